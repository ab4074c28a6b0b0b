/*
 * Binds the seat-selection screen's layout views to fields of ChooseSeatActivity with Butterknife.
 * It also routes clicks on the back icon, the four seat-count buttons and the confirm button to
 * the activity's methods. The constructor finds each view by id under the given root, casts it to
 * the field's type and keeps its own reference to each clickable view. unbind later nulls the
 * activity's fields and detaches those listeners. An instance can be unbound once only: a second
 * call throws.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public class ChooseSeatActivity_ViewBinding implements Unbinder {
  @UiThread
  public ChooseSeatActivity_ViewBinding(ChooseSeatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSeatActivity_ViewBinding(final ChooseSeatActivity target, View source) {
    // Kept so that unbind can clear the activity's fields and can detect a repeated unbind.
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is not under source. It
    // names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept apart from the activity field so that unbind can still remove the listener after that
    // field is nulled.
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // This id and most of the ones below come from com.brivezo.cias.cms.theater.R, while the
    // others use the imported R. Each id must come from the class that declares it.
    target.mTvShowtimeDate = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_showtime_date, "field 'mTvShowtimeDate'", AppCompatTextView.class);
    target.mTvShowtimeWeek = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_showtime_week, "field 'mTvShowtimeWeek'", AppCompatTextView.class);
    target.mTvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_name, "field 'mTvCinemaName'", AppCompatTextView.class);
    target.mTvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'mTvMovieName'", AppCompatTextView.class);
    target.mLayTitleMiddle = Utils.findRequiredViewAsType(source, R.id.lay_title_middle, "field 'mLayTitleMiddle'", LinearLayout.class);
    target.mRvShowtime = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.rv_showtime, "field 'mRvShowtime'", RecyclerView.class);
    target.mTvHallName = Utils.findRequiredViewAsType(source, R.id.tv_hall_name, "field 'mTvHallName'", AppCompatTextView.class);
    target.mTvMovieSummary = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_movie_summary, "field 'mTvMovieSummary'", AppCompatTextView.class);
    target.mTvSmartChooseLabel = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.tv_smart_choose_label, "field 'mTvSmartChooseLabel'", AppCompatTextView.class);
    // The four seat-count buttons share one pattern: bind the field, keep the view, and forward
    // clicks to recommendOneSeat through recommendFourSeat in turn.
    view = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.btn_one, "field 'mBtnOne' and method 'recommendOneSeat'");
    target.mBtnOne = Utils.castView(view, com.brivezo.cias.cms.theater.R.id.btn_one, "field 'mBtnOne'", AppCompatButton.class);
    viewBtnOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendOneSeat();
      }
    });
    view = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.btn_two, "field 'mBtnTwo' and method 'recommendTwoSeat'");
    target.mBtnTwo = Utils.castView(view, com.brivezo.cias.cms.theater.R.id.btn_two, "field 'mBtnTwo'", AppCompatButton.class);
    viewBtnTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendTwoSeat();
      }
    });
    view = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.btn_three, "field 'mBtnThree' and method 'recommendThreeSeat'");
    target.mBtnThree = Utils.castView(view, com.brivezo.cias.cms.theater.R.id.btn_three, "field 'mBtnThree'", AppCompatButton.class);
    viewBtnThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendThreeSeat();
      }
    });
    view = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.btn_four, "field 'mBtnFour' and method 'recommendFourSeat'");
    target.mBtnFour = Utils.castView(view, com.brivezo.cias.cms.theater.R.id.btn_four, "field 'mBtnFour'", AppCompatButton.class);
    viewBtnFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendFourSeat();
      }
    });
    target.mLaySeatCount = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_seat_count, "field 'mLaySeatCount'", RelativeLayout.class);
    target.mLaySeatChoose = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_seat_choose, "field 'mLaySeatChoose'", LinearLayout.class);
    target.mSvHaveChooseSeat = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.sv_have_choose_seat, "field 'mSvHaveChooseSeat'", HorizontalScrollView.class);
    // The confirm button forwards its clicks to the activity's addOrder.
    view = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.btn_confirm_choose, "field 'mBtnConfirmChoose' and method 'addOrder'");
    target.mBtnConfirmChoose = Utils.castView(view, com.brivezo.cias.cms.theater.R.id.btn_confirm_choose, "field 'mBtnConfirmChoose'", AppCompatButton.class);
    viewBtnConfirmChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrder();
      }
    });
    target.mLayHaveChooseSeat = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_have_choose_seat, "field 'mLayHaveChooseSeat'", LinearLayout.class);
    target.mLayChooseSeatContainer = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_choose_seat_container, "field 'mLayChooseSeatContainer'", LinearLayout.class);
    target.mLaySpaceSeat = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_space_seat, "field 'mLaySpaceSeat'", LinearLayout.class);
    // Cast to TextView, so a layout element of another type at this id makes castView throw.
    target.mLayEmptySeat = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_empty_seat, "field 'mLayEmptySeat'", TextView.class);
    target.mLaySeatContainer = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.lay_seat_container, "field 'mLaySeatContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSeatActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvShowtimeDate = null;
    target.mTvShowtimeWeek = null;
    target.mTvCinemaName = null;
    target.mTvMovieName = null;
    target.mLayTitleMiddle = null;
    target.mRvShowtime = null;
    target.mTvHallName = null;
    target.mTvMovieSummary = null;
    target.mTvSmartChooseLabel = null;
    target.mBtnOne = null;
    target.mBtnTwo = null;
    target.mBtnThree = null;
    target.mBtnFour = null;
    target.mLaySeatCount = null;
    target.mLaySeatChoose = null;
    target.mSvHaveChooseSeat = null;
    target.mBtnConfirmChoose = null;
    target.mLayHaveChooseSeat = null;
    target.mLayChooseSeatContainer = null;
    target.mLaySpaceSeat = null;
    target.mLayEmptySeat = null;
    target.mLaySeatContainer = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnOne.setOnClickListener(null);
    viewBtnOne = null;
    viewBtnTwo.setOnClickListener(null);
    viewBtnTwo = null;
    viewBtnThree.setOnClickListener(null);
    viewBtnThree = null;
    viewBtnFour.setOnClickListener(null);
    viewBtnFour = null;
    viewBtnConfirmChoose.setOnClickListener(null);
    viewBtnConfirmChoose = null;
  }

  /**
   * Set to null by unbind, which also makes it the already-unbound flag.
   */
  private ChooseSeatActivity target;

  /**
   * One saved view for each of the six click bindings, used only to detach their listeners.
   */
  private View viewIvBack;

  private View viewBtnOne;

  private View viewBtnTwo;

  private View viewBtnThree;

  private View viewBtnFour;

  private View viewBtnConfirmChoose;
}
