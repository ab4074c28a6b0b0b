/*
 * Wires a TicketingSuccessActivity to its layout. The constructor finds the close button and nine
 * ticket views in a source view, stores the views in the activity's fields and routes close clicks
 * to clickClose. unbind reverses this by clearing those fields and the listener, and it uses the
 * nulled target field to detect a second call. Utils.findRequiredView and findRequiredViewAsType
 * throw if a required view is missing from the layout, so the constructor fails in that case.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

/**
 * Binds the ticket views and the close click. unbind may run only once.
 */
public class TicketingSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private TicketingSuccessActivity target;

  /**
   * Kept only so unbind can detach the listener attached here.
   */
  private View closeView;

  @UiThread
  public TicketingSuccessActivity_ViewBinding(TicketingSuccessActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketingSuccessActivity_ViewBinding(final TicketingSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
    closeView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // double tap calls clickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose();
      }
    });
    // The string argument only names the field in the exception thrown when the id is missing or
    // the view has a different class.
    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'mTvMovieName'", AppCompatTextView.class);
    target.mTvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name, "field 'mTvCinemaName'", AppCompatTextView.class);
    target.mTvHallName = Utils.findRequiredViewAsType(source, R.id.tv_hall_name, "field 'mTvHallName'", AppCompatTextView.class);
    target.mTvShowtime = Utils.findRequiredViewAsType(source, R.id.tv_showtime, "field 'mTvShowtime'", AppCompatTextView.class);
    target.mTvSeats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'mTvSeats'", AppCompatTextView.class);
    target.mTvValidCode = Utils.findRequiredViewAsType(source, R.id.tv_valid_code, "field 'mTvValidCode'", AppCompatTextView.class);
    target.mTvValidInfo = Utils.findRequiredViewAsType(source, R.id.tv_valid_info, "field 'mTvValidInfo'", AppCompatTextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketingSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMovieName = null;
    target.mTvCinemaName = null;
    target.mTvHallName = null;
    target.mTvShowtime = null;
    target.mTvSeats = null;
    target.mTvValidCode = null;
    target.mTvValidInfo = null;
    target.mIvQrCode = null;
    target.mTvOrderCode = null;

    // The anonymous listener captures target, so detaching it keeps the button from holding the
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
