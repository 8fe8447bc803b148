/*
 * Callbacks for a paged list of views: one when a page becomes selected and one when a page is
 * released.
 */
package app.core.player.listener;

import android.view.View;

public interface OnPageChangeListener {

    /** isLast: the page is the last item of the list. */
    void onPageSelected(int position, View view, boolean isLast);

    void onPageRelease(int position, View view, boolean isNext);
}
