// Stand-in for androidx.recyclerview's GridLayoutManager: spanCount items a row, or fewer where the
// span size lookup gives an item more spans.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    int childWidth(int position, int width) {
        int spans = spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
        return width * Math.min(spans, spanCount) / spanCount;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
