/*
 * Callbacks a movie screen implements for its presenter: a page of the movie list, an unlock
 * progress answer, and anchor details.
 */
package com.media.core.film.contract;

import com.android.media.base.BaseView;
import com.android.media.film.bean.AnchorDetails;
import com.android.media.film.bean.Deblocking;
import com.android.media.film.bean.Movie;

import java.util.List;

public interface MovieView extends BaseView {

    void showMovieList(List<Movie> movies);

    void showDeblocking(Deblocking deblocking);

    void showAnchor(AnchorDetails anchor);
}
