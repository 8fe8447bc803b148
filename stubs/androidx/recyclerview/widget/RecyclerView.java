// Stand-in for androidx.recyclerview's RecyclerView: one child per item, rebound on
// notifyDataSetChanged, laid out in rows by its layout manager and scrolled to a position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int firstPosition;
    private int targetPosition = NO_POSITION;
    private int targetOffset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    /**
     * Ignored here, unlike androidx, where it lets item changes skip re-laying out the list
     * itself.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, while androidx accepts null to clear the list.
        adapter.recyclerView = this;
        removeAllViews();
        holders.clear();
        dataChanged();
    }

    /**
     * Every item is rebound on each change, and there is one child per item for the whole list
     * with no view recycling, unlike androidx.
     */
    @SuppressWarnings("unchecked")
    void dataChanged() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    holders.remove(i);
                    removeViewAt(i);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                holders.add(i, holder);
                addView(holder.itemView, i);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(count);
            removeViewAt(count);
        }
        firstPosition = Math.max(0, Math.min(firstPosition, count - 1));
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        // Jumps without animation, unlike androidx, which scrolls smoothly.
        scrollToPositionWithOffset(position, 0);
    }

    void scrollToPositionWithOffset(int position, int offset) {
        targetPosition = position;
        targetOffset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = layoutManager == null ? width : layoutManager.childWidth(i, width);
            LayoutParams lp = child.getLayoutParams();
            int childHeight = lp != null && lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        if (targetPosition != NO_POSITION && targetPosition < getChildCount() && layoutManager != null) {
            firstPosition = targetPosition;
            // Moves only by scrollTo: there is no touch scrolling here, unlike androidx.
            scrollTo(0, getChildAt(targetPosition).getTop() - targetOffset);
            targetPosition = NO_POSITION;
            // Only idle is reported, after a jump, while androidx also reports settling for smooth
            // scrolls.
            post(() -> layoutManager.onScrollStateChanged(SCROLL_STATE_IDLE));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        int childWidth(int position, int width) {
            return width;
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public View findViewByPosition(int position) {
            return recyclerView == null ? null : recyclerView.getChildAt(position);
        }

        int firstPosition() {
            return recyclerView == null ? NO_POSITION : recyclerView.firstPosition;
        }

        public void onScrollStateChanged(int state) {
        }
    }
}
