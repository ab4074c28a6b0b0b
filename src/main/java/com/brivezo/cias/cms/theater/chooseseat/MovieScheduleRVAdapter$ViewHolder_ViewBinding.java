/*
 * Wires the four text views of a MovieScheduleRVAdapter.ViewHolder to the child views of its item
 * layout, and clears them again later. The constructor looks up each child by its id through
 * ButterKnife's Utils.findRequiredViewAsType, which fails when a view is absent or has the wrong
 * type. unbind nulls the same four fields.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public class MovieScheduleRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MovieScheduleRVAdapter.ViewHolder target;

  @UiThread
  public MovieScheduleRVAdapter$ViewHolder_ViewBinding(MovieScheduleRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvShowtime = Utils.findRequiredViewAsType(source, R.id.tv_showtime, "field 'mTvShowtime'", AppCompatTextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", AppCompatTextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", AppCompatTextView.class);
    target.mTvOffers = Utils.findRequiredViewAsType(source, R.id.tv_offers, "field 'mTvOffers'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieScheduleRVAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind on the same binding finds it null
    // and throws. Each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShowtime = null;
    target.mTvEndTime = null;
    target.mTvPrice = null;
    target.mTvOffers = null;
  }
}
