// Stand-in for androidx.viewpager's ViewPager: it keeps the pages within the offscreen limit alive,
// shows the current one only, and tells the adapter and the listeners which page is current.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * No swiping here: pages change only through setCurrentItem, and pages outside the limit are never
 * destroyed.
 */
public class ViewPager extends FrameLayout {

    private final SparseArray<Object> items = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        items.clear();
        current = 0;
        populate();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, while androidx clamps them to the first or last
        // page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    private void populate() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int last = Math.min(adapter.getCount() - 1, current + offscreenPageLimit);
        for (int i = Math.max(0, current - offscreenPageLimit); i <= last; i++) {
            if (items.get(i) == null) {
                items.put(i, adapter.instantiateItem(this, i));
            }
        }
        adapter.setPrimaryItem(this, current, items.get(current));
        adapter.finishUpdate(this);
        showCurrent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent() {
        Object page = items.get(current);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
