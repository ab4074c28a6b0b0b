/*
 * Binds the ticketing-failure activity's views by looking up each id in a source view and storing
 * the cast result in the activity's fields. It also wires the close and choose-set buttons to the
 * activity's clickClose and gotoChooseSet methods. The binding keeps the activity and both
 * clickable views so that unbind can null the fields and detach the listeners. It must run after
 * the layout is set and before any bound field is used, and unbind may run only once.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

/**
 * The target field doubles as the "still bound" flag, so a second unbind on the same instance is
 * refused.
 */
public class TicketingFailureActivity_ViewBinding implements Unbinder {
  private TicketingFailureActivity target;

  private View closeButtonView;

  private View choseSetButtonView;

  @UiThread
  public TicketingFailureActivity_ViewBinding(TicketingFailureActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketingFailureActivity_ViewBinding(final TicketingFailureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source or the view has another
    // type. A layout lacking any of these ids therefore fails here rather than later.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mLayShowtime = Utils.findRequiredViewAsType(source, R.id.lay_showtime, "field 'mLayShowtime'", GridLayout.class);
    target.mIvHall = Utils.findRequiredViewAsType(source, R.id.iv_hall, "field 'mIvHall'", ImageView.class);
    // These ids come from the com.brivezo.cias.oscar R class, so the layout in use must contain
    // them.
    target.mTvHallName = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_hall_name, "field 'mTvHallName'", AppCompatTextView.class);
    target.mTvMovieSummary = Utils.findRequiredViewAsType(source, R.id.tv_movie_summary, "field 'mTvMovieSummary'", AppCompatTextView.class);
    target.mLayScheduleInfo = Utils.findRequiredViewAsType(source, R.id.lay_schedule_info, "field 'mLayScheduleInfo'", LinearLayout.class);
    target.mLayHall = Utils.findRequiredViewAsType(source, R.id.lay_hall, "field 'mLayHall'", FrameLayout.class);
    target.mTvOffersLabel = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_offers_label, "field 'mTvOffersLabel'", AppCompatTextView.class);
    target.mTvOffersContent = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_offers_content, "field 'mTvOffersContent'", AppCompatTextView.class);
    target.mLayOffers = Utils.findRequiredViewAsType(source, R.id.lay_offers, "field 'mLayOffers'", LinearLayout.class);
    // The raw view is looked up first and cast separately so the same object can also be kept for
    // clearing its listener in unbind.
    view = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.btn_close, "field 'mBtnClose' and method 'clickClose'");
    target.mBtnClose = Utils.castView(view, com.brivezo.cias.oscar.R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
    closeButtonView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // debounced, so a quick double tap calls clickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'mLayTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chose_set, "field 'mBtnChoseSet' and method 'gotoChooseSet'");
    target.mBtnChoseSet = Utils.castView(view, R.id.btn_chose_set, "field 'mBtnChoseSet'", AppCompatButton.class);
    choseSetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoChooseSet();
      }
    });
    target.mLayEmpty = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.lay_empty, "field 'mLayEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketingFailureActivity target = this.target;
    // Target is cleared before the fields below, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mLayShowtime = null;
    target.mIvHall = null;
    target.mTvHallName = null;
    target.mTvMovieSummary = null;
    target.mLayScheduleInfo = null;
    target.mLayHall = null;
    target.mTvOffersLabel = null;
    target.mTvOffersContent = null;
    target.mLayOffers = null;
    target.mBtnClose = null;
    target.mLayTitle = null;
    target.mBtnChoseSet = null;
    target.mLayEmpty = null;

    // Each anonymous listener holds the activity, so clearing it stops the views from keeping the
    // activity reachable.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    choseSetButtonView.setOnClickListener(null);
    choseSetButtonView = null;
  }
}
