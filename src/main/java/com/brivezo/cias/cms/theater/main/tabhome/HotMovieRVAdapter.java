/*
 * Shows a list of films as poster cards in a RecyclerView. setFilms replaces the backing list and
 * redraws every row. onBindViewHolder fills a recycled holder from the film at that position. A
 * tap on a poster is passed, with its film, to the listener set through setOnClickMovieListener.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.core.utils.ViewHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HotMovieRVAdapter extends RecyclerView.Adapter<HotMovieRVAdapter.MovieHolder> {

    /**
     * Held by reference, not copied; changing the list without calling setFilms again leaves rows
     * out of step with the data.
     */
    private List<Film> films;
    private OnClickMovieListener listener;

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_movie_item, parent, false);
        return new MovieHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {
        final Film film = films.get(position);

        GlideApp.with(holder.itemView)
                .load(film.getFilmPoster())
                .placeholder(R.drawable.ic_home_movie_default)
                .into(holder.mIvMoviePoster);

        holder.mTvMovieName.setText(film.getFilmName());
        // TextUtils.isEmpty treats null and empty alike, so a film with no score shows the
        // placeholder text instead.
        if (!TextUtils.isEmpty(film.getPoint())) {
            holder.mTvMovieScore.setText(film.getPoint());
        } else {
            holder.mTvMovieScore.setText(R.string.no_content_temporary);
        }
        holder.mTvMovieScreenType.setText(film.getAvailableScreenType());
        ViewHelper.friendlyShowTextView(holder.mTvMovieScreenType);

        // Both branches set visibility because holders are reused; setting only VISIBLE would
        // leave the badge on a later film without a discount.
        if (film.isDiscount()) {
            holder.mIvOffers.setVisibility(View.VISIBLE);
        } else {
            holder.mIvOffers.setVisibility(View.GONE);
        }

        //预售
        if(film.isPresell()){
            holder.mTvPreSell.setVisibility(View.VISIBLE);
        }else {
            holder.mTvPreSell.setVisibility(View.GONE);
        }

        // The film is captured per bind and the listener is read at tap time, so a listener set
        // after binding still receives taps; with none set, the tap is ignored.
        holder.mIvMoviePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickMovie(view, film);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setFilms is called, or after it is given null, the adapter reports zero rows.
        return films == null ? 0 : films.size();
    }

    public void setFilms(List<Film> films) {
        this.films = films;
        notifyDataSetChanged();
    }

    public void setOnClickMovieListener(OnClickMovieListener listener) {
        this.listener = listener;
    }

    static class MovieHolder extends RecyclerView.ViewHolder {

        @BindView(com.brivezo.cias.oscar.R.id.iv_movie_poster) RoundedImageView mIvMoviePoster;
        @BindView(com.brivezo.cias.oscar.R.id.iv_offers) ImageView mIvOffers;
        @BindView(com.brivezo.cias.oscar.R.id.tv_movie_name) TextView mTvMovieName;
        @BindView(R.id.tv_movie_score) TextView mTvMovieScore;
        @BindView(com.brivezo.cias.oscar.R.id.tv_movie_screen_type) TextView mTvMovieScreenType;

        @BindView(R.id.tv_is_pre_sell)
        TextView mTvPreSell;

        public MovieHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from the item view once per holder, so later binds only
            // update content.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickMovieListener {
        void onClickMovie(View view, Film film);
    }
}
