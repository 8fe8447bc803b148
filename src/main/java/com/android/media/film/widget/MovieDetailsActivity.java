/*
 * Reads everything from the launching intent, so a missing extra gives a null id, title, or cover
 * URL.
 */
package com.android.media.film.widget;

import app.core.common.util.ImageLoader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.media.base.BaseActivity;
import com.android.media.film.dialog.ProgressPosition;
import com.consistent.translator.plume.R;

/** Title and cover of a movie; its unlock button opens the unlock progress of the movie's id. */
public class MovieDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // The id is read once here and captured by the click handler, so every click uses the same
        // key.
        String id = getIntent().getStringExtra("id");
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageLoader.getInstance().load(findViewById(R.id.ic_cover), getIntent().getStringExtra("cover"));
        View unlock = findViewById(R.id.btn_unlock);
        // Each click creates a new ProgressPosition and calls showProgress with "0", "0" and true.
        // The finish listener hides the button once that progress finishes.
        unlock.setOnClickListener(v -> ProgressPosition.create(this).setKey(id)
                .setFinishListener(() -> unlock.setVisibility(View.GONE)).showProgress("0", "0", true));
    }
}
