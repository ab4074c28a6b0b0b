/*
 * Shows a horizontal row of film photos. For each bound item, Glide loads the image URL into a
 * ViewHolder built from the photo item layout, with a default drawable shown until the image
 * arrives. Clicks go through a SimpleItemOnClickListener set on the item view, and the bound
 * FilmResource is kept as the view's tag.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.common.adapter.Adapter;
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource;

public class FilmPhotoRVAdapter extends Adapter<FilmResource, FilmPhotoRVAdapter.ViewHolder> {

    /**
     * Glide requests are tied to this activity, so loads follow its lifecycle.
     */
    private Activity activity;

    public FilmPhotoRVAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_film_photo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Listener and tag are set again on every bind because a recycled holder can still carry
        // an earlier position's item.
        holder.itemView.setOnClickListener(new SimpleItemOnClickListener());
        holder.itemView.setTag(getItem(position));

        FilmResource item = getItem(position);

        GlideApp.with(activity)
                .load(item.getUrl())
                .placeholder(R.drawable.ic_film_photo_default)
                .into(holder.mIvFilmPhoto);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_film_photo)
        ImageView mIvFilmPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
