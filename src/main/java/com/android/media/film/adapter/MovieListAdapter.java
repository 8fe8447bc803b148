/*
 * A list adapter that binds each Movie into the shared item_photo_list layout.
 */
package com.android.media.film.adapter;

import app.core.common.util.ImageLoader;

import com.android.media.film.bean.Movie;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.consistent.translator.plume.R;

import java.util.List;

/** Title and cover of each movie; the item view's tag is its Movie, which MovieFragment's click reads. */
public class MovieListAdapter extends BaseQuickAdapter<Movie, BaseViewHolder> {

    public MovieListAdapter(List<Movie> data) {
        super(R.layout.item_photo_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Movie movie) {
        // The tag is set on every bind, because a recycled item view would otherwise still carry
        // the movie it showed before.
        holder.itemView.setTag(movie);
        holder.setText(R.id.item_title, movie.getTitle());
        // Image loading is handed to ImageLoader with the cover view and the movie's img URL.
        ImageLoader.getInstance().load(holder.getView(R.id.item_cover), movie.getImg());
    }
}
