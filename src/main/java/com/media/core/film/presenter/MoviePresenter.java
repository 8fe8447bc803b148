/*
 * Loads movie pages and unlock steps for a MovieView through the BasePresenter request helpers,
 * passing each parsed answer to the matching view callback.
 */
package com.media.core.film.presenter;

import com.android.media.base.BasePresenter;
import com.android.media.film.bean.Deblocking;
import com.android.media.film.bean.Movie;
import com.google.gson.reflect.TypeToken;
import com.media.core.data.api.Api;
import com.media.core.film.contract.MovieView;

import java.util.Collections;
import java.util.List;

public class MoviePresenter extends BasePresenter<MovieView> {

    /** Asks for the view's page of movies. */
    public void loadData() {
        // The page number comes from the view, so the view's paging state decides which page is
        // fetched; the TypeToken gives Gson the list element type.
        this.<Movie>requestList(Api.MOVIE_LIST, Collections.singletonMap("page", viewPage()),
                new TypeToken<List<Movie>>() { }.getType(), true, movies -> view.showMovieList(movies));
    }

    /** One more unlock step for the key; the server answers with the progress so far. */
    public void requestDeblocking(String key) {
        // The key is sent as given, and the answer is parsed as a single Deblocking object rather
        // than a list.
        this.<Deblocking>request(Api.MOVIE_UNLOCK, Collections.singletonMap("key", key), Deblocking.class, true,
                deblocking -> view.showDeblocking(deblocking));
    }
}
