/*
 * Shows the showtimes for the cinema, film and day of an order passed in the intent, so that one
 * can be picked and opened for seat choice. onCreate binds the views, injects the presenter, reads
 * the order and posts a schedule request. The presenter answers through showMovieSchedule, which
 * places one pooled item view per schedule in a grid. Tapping an on-sale item, or the automatic
 * pick of the first one, fills the detail panel and records selectedSchedule, which gotoChooseSet
 * passes on. The back key, the close button and the main button with no selection all route to the
 * main screen.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.TimeUtils;
import com.brivezo.cias.core.utils.ToastUtil;
import com.brivezo.cias.core.utils.ViewHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TicketingFailureActivity extends BaseActivity implements TicketingFailureContract.View {

  /**
   * Shared by all instances; formats start and end times as 24-hour hour:minute, for example
   * 19:05.
   */
  private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

  @Inject TicketingFailurePresenter presenter;

  @BindView(R.id.iv_header)        ImageView mIvHeader;
  @BindView(R.id.lay_title)        FrameLayout mLayTitle;
  @BindView(R.id.iv_hall)          ImageView mIvHall;
  @BindView(com.brivezo.cias.oscar.R.id.tv_hall_name)     AppCompatTextView mTvHallName;
  @BindView(R.id.tv_movie_summary) AppCompatTextView mTvMovieSummary;
  @BindView(R.id.btn_chose_set)    AppCompatButton mBtnChoseSet;
  @BindView(R.id.lay_hall)         FrameLayout mLayHall;
  @BindView(R.id.lay_offers)       LinearLayout mLayOffers;
  @BindView(com.brivezo.cias.oscar.R.id.tv_offers_label)  AppCompatTextView mTvOffersLabel;
  @BindView(com.brivezo.cias.oscar.R.id.tv_offers_content)AppCompatTextView mTvOffersContent;
  @BindView(R.id.lay_showtime)     GridLayout mLayShowtime;
  @BindView(com.brivezo.cias.oscar.R.id.lay_empty)        LinearLayout mLayEmpty;
  @BindView(com.brivezo.cias.oscar.R.id.btn_close)        ImageButton mBtnClose;
  @BindView(R.id.lay_schedule_info)LinearLayout mLayScheduleInfo;

  /**
   * Null when the intent has no order detail, and then no schedules are requested.
   */
  private OrderDetailResponse orderDetail;
  /**
   * Recycles showtime item views between loads, so a reload does not inflate every item again.
   */
  private Pools.SimplePool<View> viewPool;
  private List<MovieSchedule> schedules;
  private MovieSchedule selectedSchedule;

  /**
   * The item that is highlighted now; cleared when the grid is rebuilt so that a recycled view is
   * not deselected later.
   */
  private View selectedView;
  /**
   * Limits the automatic pick to the first on-sale item of each load; reset at the start of every
   * load.
   */
  private boolean initialSelectDone;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ticketing_faiure);
    ButterKnife.bind(this);

    initInjection();

    requestSchedules();
  }

  private void requestSchedules() {
    // The pool must exist before showMovieSchedule runs, so it is created before the request is
    // queued.
    initViewPool();
    // The posted task runs later on the UI thread, after onCreate has set orderDetail.
    mLayShowtime.post(() -> {
      if(orderDetail != null){
        OrderTicket orderTicket = orderDetail.getOrderTicket();
        // Only the day of the order's planned start is sent, as a yyyy-MM-dd string, together with
        // its cinema and film ids.
        presenter.loadMovieSchedule(orderTicket.getCinemaId(), orderTicket.getFilmId(),
            TimeUtils.millis2String(orderTicket.getPlanBeginTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
      }
    });
  }

  private void initInjection(){

    DaggerTicketingFailureComponent.builder()
        .appComponent(((TheaterApp) getApplication()).getAppComponent())
        .ticketingFailureModule(new TicketingFailureModule(this))
        .build().inject(this);

    // Read after injection but before the posted request task runs, and that task depends on it.
    this.orderDetail = getIntent().getParcelableExtra("extra_order_detail");
  }

  /**
   * Resets an item to unselected, sizes it and places it in the grid, fills its texts from the
   * schedule, and makes it clickable only when the schedule is on sale.
   */
  private void bindShowtimeView(View showtimeView, int index, MovieSchedule schedule){
    // Pooled views may still be selected from an earlier load, so the selection is cleared first.
    showtimeView.setSelected(false);

    GridLayout.LayoutParams params = (GridLayout.LayoutParams) showtimeView.getLayoutParams();
    // Splits the screen width minus 26 dp evenly across the columns; for example, a 1080 px screen
    // at 3 px per dp with 3 columns gives (1080 - 78) / 3 = 334 px.
    params.width = (int)(ViewHelper.getScreenWidthPx() - ViewHelper.dp2px(26)) / mLayShowtime.getColumnCount();
    params.bottomMargin = (int) ViewHelper.dp2px(5);
    // Items fill the grid row by row; with 3 columns, index 4 goes to column 4 % 3 = 1, row 4 / 3
    // = 1.
    params.columnSpec = GridLayout.spec(index % mLayShowtime.getColumnCount(), 1);
    params.rowSpec = GridLayout.spec(index / mLayShowtime.getColumnCount(), 1);

    if(schedule.getIsDiscount() == 1){
      // INVISIBLE rather than GONE keeps the badge's space, so items with and without a discount
      // line up.
      ButterKnife.findById(showtimeView, com.brivezo.cias.oscar.R.id.tv_offers).setVisibility(View.VISIBLE);
    } else {
      ButterKnife.findById(showtimeView, com.brivezo.cias.oscar.R.id.tv_offers).setVisibility(View.INVISIBLE);
    }

    ((TextView)ButterKnife.findById(showtimeView, com.brivezo.cias.oscar.R.id.tv_showtime))
        .setText(TimeUtils.millis2String(TimeUtils.string2Millis(schedule.getStartTime()), timeFormat));

    ((TextView)ButterKnife.findById(showtimeView, com.brivezo.cias.oscar.R.id.tv_end_time))
        .setText(TimeUtils.millis2String(TimeUtils.string2Millis(schedule.getEndTime()), timeFormat) + "散场");

    ((TextView)ButterKnife.findById(showtimeView, com.brivezo.cias.oscar.R.id.tv_price))
        .setText("￥"+new DecimalFormat("0.##").format(schedule.getStandardPrice()) + "元");


    // Only on-sale schedules get a tag and a click listener; other items are disabled and have
    // their start time replaced by a fixed label.
    if(schedule.getIsSale() == 1){
      showtimeView.setEnabled(true);
      showtimeView.setTag(schedule);
      showtimeView.setOnClickListener(scheduleClickListener);

      if(!initialSelectDone){
        // Calling the listener directly fills the detail panel for the first on-sale schedule, so
        // the seat button has a target without a tap.
        scheduleClickListener.onClick(showtimeView);
        initialSelectDone = true;
      }

    } else {
      showtimeView.setEnabled(false);
      ((TextView)ButterKnife.findById(showtimeView, com.brivezo.cias.oscar.R.id.tv_showtime)).setText("停售");
    }

    // Added with the computed params, so the grid uses the width and cell given above.
    mLayShowtime.addView(showtimeView, params);
  }

  /**
   * With a null or empty list, the empty layout is shown and the button gets its go-home label;
   * otherwise the grid is rebuilt from the new schedules.
   */
  @Override public void showMovieSchedule(List<MovieSchedule> schedules) {
    if (CollectionUtil.isEmpty(schedules)) {
      mLayEmpty.setVisibility(View.VISIBLE);

      mBtnChoseSet.setText("回首页");

    } else {
      this.schedules = schedules;

      mBtnChoseSet.setText("去选座");

      mLayEmpty.setVisibility(View.GONE);
      if (mLayShowtime.getChildCount() > 0) {
        // Each current child goes back to the pool before all are removed; once 30 views are held,
        // further ones are not kept.
        for (int index = 0; index < mLayShowtime.getChildCount(); index++) {
          viewPool.release(mLayShowtime.getChildAt(index));
        }
        // Cleared because the highlighted view is about to be recycled.
        selectedView = null;
        mLayShowtime.removeAllViews();
      }

      initialSelectDone = false;

      for (int iIndex = 0; iIndex < schedules.size(); iIndex++) {
        // Reuses a pooled view when one is free; otherwise a new one is inflated without being
        // attached, because bindShowtimeView adds it itself.
        View pickupView = viewPool.acquire();
        if (pickupView == null) {
          pickupView = LayoutInflater.from(this).inflate(R.layout.adapter_showtime_item, mLayShowtime, false);
        }

        bindShowtimeView(pickupView, iIndex, schedules.get(iIndex));
      }
    }
  }

  // viewPool 初始化
  private void initViewPool() {
    // Holds at most 30 released views.
    viewPool = new Pools.SimplePool<>(30);
  }

  @Override
  public void showLoadingView() {
    DefaultRequesterDialog.incShow(this);
  }
  @Override
  public void hideLoadingView() {
    DefaultRequesterDialog.decShow();
  }
  @Override
  public void showLoadingError(int errorCode, String msg) {
    ToastUtil.showShort(this, msg);
  }

  /**
   * Moves the highlight to the tapped item and fills the detail panel from the schedule in its
   * tag; only on-sale items carry that tag.
   */
  private View.OnClickListener scheduleClickListener = view -> {
    if(selectedView != null){
      selectedView.setSelected(false);
    }

    mLayScheduleInfo.setVisibility(View.VISIBLE);

    MovieSchedule schedule = (MovieSchedule)view.getTag();
    selectedSchedule = schedule;

    // The offers row appears only for discounted schedules; otherwise it is removed from the
    // layout.
    if(schedule.getIsDiscount() == 1){
      mTvOffersContent.setText(schedule.getDiscount());
      mLayOffers.setVisibility(View.VISIBLE);
    }else{
      mLayOffers.setVisibility(View.GONE);
    }

    Glide.with(this)
        .load(schedule.getScreenImage())
        .into(mIvHall);

    mTvHallName.setText(schedule.getScreenName());

    // Expects at least one film entry and uses only the first.
    Film film = schedule.getFilmInfo().get(0);
    // A missing film type becomes empty so that the replace below gets a string; commas become
    // spaces, so type "2D,IMAX" with language "English" gives "2D IMAX English".
    if(TextUtils.isEmpty(film.getFilmType())){
      film.setFilmType("");
    }
    mTvMovieSummary.setText(film.getFilmType().replace(",", " ") + " " + film.getLanguage());

    view.setSelected(true);
    selectedView = view;
  };

  @Override
  public void onBackPressed() {
    // super is not called, so the default back handling is skipped and gotoMain runs instead.
    ActivityRouter.gotoMain(this);
  }

  @OnClick(com.brivezo.cias.oscar.R.id.btn_close)
  void clickClose(){
    ActivityRouter.gotoMain(this);
  }

  @OnClick(R.id.btn_chose_set)
  void gotoChooseSet(){
    // Going to seat choice needs both a selected schedule and a non-empty list; otherwise the
    // button goes home, as its label from the empty case says.
    if(selectedSchedule != null && !CollectionUtil.isEmpty(schedules)){
      ActivityRouter.gotoChooseSeatAsTop(this, schedules, selectedSchedule);
    }else{
      ActivityRouter.gotoMain(this);
    }
  }
}
