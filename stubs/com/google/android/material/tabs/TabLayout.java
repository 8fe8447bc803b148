// Stand-in for Material Components' TabLayout: a row of tab views; a click or select() makes a tab
// the selected one and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        // Adds the custom view itself, so a tab without one fails here; Material's TabLayout wraps
        // each tab in its own view and allows tabs with only text or an icon.
        addView(tab.customView);
        tab.customView.setOnClickListener(v -> tab.select());
        if (selected == null) {
            tab.select();
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(Tab tab) {
        Tab previous = selected;
        selected = tab;
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.onTabReselected(tab);
                continue;
            }
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
        if (previous != null) {
            previous.customView.setSelected(false);
        }
        tab.customView.setSelected(true);
    }

    public class Tab {

        private int position;
        private View customView;

        public int getPosition() {
            return position;
        }

        public Tab setCustomView(View view) {
            customView = view;
            return this;
        }

        public boolean isSelected() {
            return selected == this;
        }

        public void select() {
            TabLayout.this.select(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                // This also runs when the page's tab is already selected, which fires
                // onTabReselected; Material's listener selects only a tab other than the current
                // one.
                tab.select();
            }
        }
    }
}
