/*
 * A pager adapter that serves a fixed list of fragments by index. The list is kept by reference,
 * so changing it elsewhere changes what getItem and getCount return.
 */
package com.android.media.comment.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BottomAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public BottomAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
