/*
 * A base tab fragment that inflates its layout, keeps the root view for as long as it exists, and
 * exposes it through a null-safe findViewById. Subclasses hook into visibility and reloading
 * through onVisible and loadData.
 */
package com.android.media.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A tab page: its layout comes from getLayoutId and initViews runs once the view exists. position is
 * the tab index, page the page of the list that the presenter asks for next.
 */
public abstract class BaseFragment<P> extends Fragment {

    public P presenter;
    public int position;
    public int page = 1;
    /**
     * Set between onCreateView and onDestroyView. A null value doubles as the destroyed flag that
     * isDestroyed and findViewById read.
     */
    private View rootView;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /** The pager sets the hint on the page it shows. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is created or after it is destroyed, so onVisible
        // runs only while the root view exists.
        if (isVisibleToUser && rootView != null) {
            onVisible();
        }
    }

    public void onVisible() {
    }

    /**
     * refresh goes through loadData, so an override that resets the page and requests again serves
     * both entry points.
     */
    public void refresh() {
        loadData();
    }

    /** Starts over from the first page. */
    public void loadData() {
        page = 1;
    }

    public boolean isDestroyed() {
        return rootView == null;
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.<T>findViewById(id);
    }
}
