// Stand-in for androidx.viewpager's PagerAdapter.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * No destroyItem or notifyDataSetChanged here, unlike androidx.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }
}
