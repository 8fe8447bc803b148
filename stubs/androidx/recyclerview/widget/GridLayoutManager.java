// Stand-in for androidx.recyclerview's GridLayoutManager: spanCount items a row; an item of another
// view type than 0 (a header or an empty view) takes a whole row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    int childWidth(int position, int width) {
        // Non-zero view types take a whole row here, while androidx needs a SpanSizeLookup for
        // that.
        return recyclerView.getAdapter().getItemViewType(position) == 0 ? width / spanCount : width;
    }
}
