/*
 * Shows a list of films in a RecyclerView, one row per Film, using the layout and holder kind
 * chosen by the adapter's HolderType. setData replaces the whole list and redraws it.
 * onCreateViewHolder inflates the HolderType's layout, and onBindViewHolder passes the film at a
 * position to the holder's bindView. Clicks on a row go to the OnFilmClickListener with the film
 * at the row's current layout position.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.core.utils.ViewHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {
  private final HolderType holderType;
  private final OnFilmClickListener clickListener;
  /**
   * The adapter's own copy of the films; setData copies into it, so later changes to the caller's
   * list are not seen until setData is called again.
   */
  private final List<Film> films = new ArrayList<>();
  private final LayoutInflater layoutInflater;

  public MovieAdapter(Context context, HolderType holderType, OnFilmClickListener clickListener) {
    layoutInflater = LayoutInflater.from(context);
    this.clickListener = clickListener;
    this.holderType = holderType;
  }

  /**
   * Clears the rows, then copies the new list and redraws. An empty list leaves no rows. A null
   * list makes addAll throw NullPointerException after the old rows are already cleared.
   */
  public void setData(List<Film> list) {
    films.clear();
    films.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // holderType is fixed for the adapter, so every row uses the same layout and viewType is not
    // consulted.
    View view = layoutInflater.inflate(holderType.layRes, parent, false);
    // hotList and comeList get ExtendMovieViewHolder, which also looks up score, screen-type,
    // offer and pre-sale views; cinemaList gets the plain holder with only name and poster.
    switch (holderType) {
      case hotList:
      case comeList:
        return new ExtendMovieViewHolder(view);
      default:
        return new MovieViewHolder(view);
    }
  }

  @Override
  public int getItemCount() {
    return films.size();
  }

  @Override
  public void onBindViewHolder(MovieViewHolder holder, int position) {
    holder.bindView(films.get(position));
  }

  class MovieViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;
    protected final RoundedImageView mImageView;

    public MovieViewHolder(View itemView) {
      super(itemView);
      // The listener is set once per holder, and the film is looked up at click time from
      // getLayoutPosition, so a recycled holder reports the film it now shows; with a null
      // listener clicks do nothing.
      itemView.setOnClickListener(v -> {
        if (null != clickListener) {
          clickListener.onFilmClick(v, films.get(getLayoutPosition()));
        }
      });
      nameView = (TextView) itemView.findViewById(com.brivezo.cias.oscar.R.id.tv_movie_name);
      mImageView = (RoundedImageView) itemView.findViewById(com.brivezo.cias.oscar.R.id.iv_movie_poster);
    }

    public void bindView(Film film) {
      nameView.setText(film.getFilmName());
      // Glide shows the default movie drawable until the poster loads, and rounds its corners by 3
      // dp converted with ViewHelper.dp2px and cut to whole pixels.
      GlideApp.with(mImageView)
          .load(film.getFilmPoster())
          .placeholder(R.drawable.ic_home_movie_default)
          .roundedCorners((int) ViewHelper.dp2px(3), 0)
          .into(mImageView);
    }
  }

  final class ExtendMovieViewHolder extends MovieViewHolder {
    private final TextView scoreView;
    private final TextView screenTypeView;
    private final View offersView;
    private final TextView preSellView;

    public ExtendMovieViewHolder(View itemView) {
      super(itemView);
      scoreView = (TextView) itemView.findViewById(R.id.tv_movie_score);
      screenTypeView = (TextView) itemView.findViewById(com.brivezo.cias.oscar.R.id.tv_movie_screen_type);
      offersView = itemView.findViewById(com.brivezo.cias.oscar.R.id.iv_offers);
      preSellView = (TextView) itemView.findViewById(R.id.tv_is_pre_sell);
    }

    @Override
    public void bindView(Film f) {
      super.bindView(f);
      // TextUtils.isEmpty is true for null as well as "", so either case shows a fixed placeholder
      // text instead of a blank score.
      if (TextUtils.isEmpty(f.getPoint())) {
        scoreView.setText("暂无");
      } else {
        scoreView.setText(f.getPoint());
      }
      String availableScreenType = f.getAvailableScreenType();
      // Each optional view is set to VISIBLE or GONE on every bind because holders are reused;
      // without the else branches a view shown for one film would stay visible for a later one.
      if (!TextUtil.isEmpty(availableScreenType)) {
        screenTypeView.setVisibility(View.VISIBLE);
        screenTypeView.setText(availableScreenType);
      } else {
        screenTypeView.setVisibility(View.GONE);
      }
      if (f.isDiscount()) {
        offersView.setVisibility(View.VISIBLE);
      } else {
        offersView.setVisibility(View.GONE);
      }
      if (f.isPresell()) {
        preSellView.setVisibility(View.VISIBLE);
      } else {
        preSellView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Each constant carries the layout resource that onCreateViewHolder inflates; hotList and
   * comeList share one layout and differ here only in name.
   */
  public enum HolderType {
    hotList(R.layout.item_film), comeList(R.layout.item_film), cinemaList(R.layout.item_cinema_film);
    private final int layRes;

    HolderType(int layRes) {
      this.layRes = layRes;
    }
  }

  public interface OnFilmClickListener {
    void onFilmClick(View v, Film film);
  }
}
