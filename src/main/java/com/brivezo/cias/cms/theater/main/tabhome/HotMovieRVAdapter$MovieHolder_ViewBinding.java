/*
 * Looks up the six views of a movie row and stores them in the holder's fields, then clears those
 * fields on unbind. Each lookup is required and typed, so a missing id or a view of another class
 * throws when the holder is bound, not later when the field is used.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HotMovieRVAdapter$MovieHolder_ViewBinding implements Unbinder {
  private HotMovieRVAdapter.MovieHolder target;

  @UiThread
  public HotMovieRVAdapter$MovieHolder_ViewBinding(HotMovieRVAdapter.MovieHolder target,
      View source) {
    this.target = target;

    target.mIvMoviePoster = Utils.findRequiredViewAsType(source, R.id.iv_movie_poster, "field 'mIvMoviePoster'", RoundedImageView.class);
    target.mIvOffers = Utils.findRequiredViewAsType(source, R.id.iv_offers, "field 'mIvOffers'", ImageView.class);
    target.mTvMovieScore = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_movie_score, "field 'mTvMovieScore'", TextView.class);
    target.mTvMovieScreenType = Utils.findRequiredViewAsType(source, R.id.tv_movie_screen_type, "field 'mTvMovieScreenType'", TextView.class);
    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'mTvMovieName'", TextView.class);
    target.mTvPreSell = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_is_pre_sell, "field 'mTvPreSell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so its views can still be nulled
    // afterwards; a second unbind throws.
    HotMovieRVAdapter.MovieHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released while the holder object itself
    // lives on.
    target.mIvMoviePoster = null;
    target.mIvOffers = null;
    target.mTvMovieScore = null;
    target.mTvMovieScreenType = null;
    target.mTvMovieName = null;
    target.mTvPreSell = null;
  }
}
