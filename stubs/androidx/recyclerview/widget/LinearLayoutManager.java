// Stand-in for androidx.recyclerview's LinearLayoutManager: one item a row.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) {
            recyclerView.scrollToPositionWithOffset(position, offset);
        }
    }

    public int findFirstVisibleItemPosition() {
        // The last scroll target, not the first view on screen as androidx gives.
        return firstPosition();
    }
}
