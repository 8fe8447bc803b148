/*
 * Binds each Photo to a cell of the item_photo_list layout: the title goes into item_title, the
 * cover is loaded into item_cover through ImageLoader, and the Photo itself is stored as the item
 * view's tag.
 */
package com.android.media.picture.adapter;

import app.core.common.util.ImageLoader;
import app.list.base.adapter.core.module.AdapterModule;

import android.widget.ImageView;

import com.android.media.picture.bean.Photo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.consistent.translator.plume.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotoListAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> implements AdapterModule {

    public PhotoListAdapter(@Nullable List<Photo> data) {
        super(R.layout.item_photo_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo photo) {
        // PhotoFragment's item click listener reads this tag to learn which Photo was tapped, so
        // without it taps open nothing.
        holder.itemView.setTag(photo);
        holder.setText(R.id.item_title, photo.getTitle());
        ImageView img = holder.getView(R.id.item_cover);
        ImageLoader.getInstance().load(img, photo.getImg());
    }
}
