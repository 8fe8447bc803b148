/*
 * Tracks the selected page in selected. Each time scrolling goes idle on a new first-visible item,
 * it reports the release of the old page and then the selection of the new one.
 */
package com.android.player.widget;

import app.core.player.listener.OnPageChangeListener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A one-page-a-screen list that tells its listener which page settled, and which one it left. */
public class VideoPagerLayoutManager extends LinearLayoutManager {

    private OnPageChangeListener listener;
    private int selected = RecyclerView.NO_POSITION;

    public VideoPagerLayoutManager(Context context) {
        super(context);
    }

    public void setOnViewPagerListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Forgets the selected page, so the next one to settle is reported even at the same position. */
    public void resetState() {
        selected = RecyclerView.NO_POSITION;
    }

    @Override
    public void onScrollStateChanged(int state) {
        int position = findFirstVisibleItemPosition();
        // Nothing is reported while scrolling, without a listener, when the same page settles
        // again, or when the position is past the end. An empty list gives -1, which matches the
        // initial NO_POSITION, so it returns here.
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null || position == selected
                || position >= getItemCount()) {
            return;
        }
        if (selected != RecyclerView.NO_POSITION) {
            // The third argument is true when moving forward, e.g. from page 2 to page 3.
            listener.onPageRelease(selected, findViewByPosition(selected), position > selected);
        }
        selected = position;
        View view = findViewByPosition(position);
        // The flag tells the listener that the last item is selected, e.g. position 9 out of 10
        // items.
        listener.onPageSelected(position, view, position == getItemCount() - 1);
    }
}
