/*
 * Seat-selection screen for one show session. It reads the chosen session and its sibling sessions
 * from the launching intent, lists the sessions in a horizontal strip, and hands seat loading,
 * best-seat search and order creation to an injected presenter, which reports back through the
 * view methods here. A full seat map and a small overview map share one container: zoom callbacks
 * show the overview, and a delayed runnable fades it out. Each selection change rebuilds the seat
 * labels and the total price on the confirm button. Confirming checks that sales are still open
 * and that the seat choice is valid before the presenter creates an order; the login and
 * unpaid-order paths both end by calling addOrder again.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.MovieSchedule;
import com.brivezo.cias.cms.theater.common.datamodel.Seat;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.Arith;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.common.util.ResourceUtil;
import com.brivezo.cias.cms.theater.common.util.TimeUtils;
import com.brivezo.cias.cms.theater.common.widget.SeatView;
import com.brivezo.cias.cms.theater.common.widget.SmallSeatView;
import com.brivezo.cias.cms.theater.user.login.lite.dialog.LiteLoginDialogFragment;
import com.brivezo.cias.cms.theater.user.login.lite.event.LiteLoginDialogEvent;
import com.brivezo.cias.core.utils.ToastUtil;
import com.transitionseverywhere.TransitionManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选座页面.
 */
public class ChooseSeatActivity extends BaseSwipeBackActivity implements ChooseSeatContract.View, MovieScheduleRVAdapter.OnClickMovieScheduleListener, SeatView.IOnChooseSeatListener {

  /**
   * Quick-pick buttons that ask the presenter for one to four recommended seats; their clicks are
   * bound to the recommend methods below.
   */
  @BindView(R.id.tv_smart_choose_label)AppCompatTextView mTvSmartChooseLabel;
  @BindView(R.id.btn_one) AppCompatButton mBtnOne;
  @BindView(R.id.btn_two)AppCompatButton mBtnTwo;
  @BindView(R.id.btn_three)AppCompatButton mBtnThree;
  @BindView(R.id.btn_four) AppCompatButton mBtnFour;

  @BindView(R.id.lay_space_seat) LinearLayout mLaySpaceSeat;
  @BindView(R.id.lay_seat_container) FrameLayout mLaySeatContainer;
  @BindView(R.id.lay_choose_seat_container) LinearLayout mLayChooseSeatContainer;
  @BindView(R.id.sv_have_choose_seat) HorizontalScrollView mSvHaveChooseSeat;
  @BindView(R.id.lay_have_choose_seat) LinearLayout mLayHaveChooseSeat;
  @BindView(R.id.lay_empty_seat) TextView mLayEmptySeat;
  @BindView(R.id.lay_seat_count) RelativeLayout mLaySeatCount;
  @BindView(R.id.btn_confirm_choose) AppCompatButton mBtnConfirmChoose;

  @BindView(R.id.rv_showtime) RecyclerView mRvShowtime;

  @BindView(R.id.tv_showtime_date) AppCompatTextView mTvShowtimeDate;
  @BindView(R.id.tv_showtime_week) AppCompatTextView mTvShowtimeWeek;

  /**
   * Created in code instead of bound from the layout. It holds the seat selection that the label,
   * price and order methods all read.
   */
  private SeatView seatView;
  /**
   * Overview map drawn on top of seatView in the same FrameLayout; it stays transparent except
   * while zooming and during the following fade.
   */
  private SmallSeatView smallSeatView;

  /**
   * Set by the Dagger component built in initData, so it is null until initData has run; every
   * presenter call must come after that.
   */
  @Inject ChooseSeatPresenter presenter;

  @BindView(R.id.lay_seat_choose) LinearLayout mLaySeatChoose;

  @BindView(com.brivezo.cias.oscar.R.id.lay_title_middle) LinearLayout mLayTitleMiddle;
  @BindView(com.brivezo.cias.oscar.R.id.iv_back) ImageView mIvBack;
  @BindView(com.brivezo.cias.oscar.R.id.tv_cinema_name)AppCompatTextView mTvCinemaName;
  @BindView(com.brivezo.cias.oscar.R.id.tv_movie_name) AppCompatTextView mTvMovieName;
  @BindView(R.id.tv_movie_summary) AppCompatTextView mTvMovieSummary;
  @BindView(com.brivezo.cias.oscar.R.id.tv_hall_name) AppCompatTextView mTvHallName;

  /**
   * Current session; it is replaced by onNewIntent, by a tap in the session strip, or by the
   * schedule-closed dialog.
   */
  private MovieSchedule movieSchedule;
  private List<MovieSchedule> movieScheduleList;
  private Cinema cinema;
  private MovieScheduleRVAdapter movieScheduleAdapter;

  private LiteLoginDialogFragment loginDialogFragment;

  /**
   * Created during activity construction, so posted runnables run on the main thread; used only to
   * schedule and cancel fadeOutRunnable.
   */
  private Handler handler = new Handler();

  /**
   * Both zoom callbacks first cancel any pending fade and then post a new one 3 seconds out, so
   * the overview fades only after 3 seconds without zoom activity.
   */
  private SeatView.IOnZoomListener zoomListener = new SeatView.IOnZoomListener() {
    @Override public void onZoomStart() {
      handler.removeCallbacks(fadeOutRunnable);
      // Copies the current selection onto the overview before showing it at full opacity, so it
      // never shows stale selected seats.
      syncSmallSeatView();
      smallSeatView.setAlpha(1);
      handler.postDelayed(fadeOutRunnable, 3000);
    }

    @Override public void onZoom() {
      handler.removeCallbacks(fadeOutRunnable);
      handler.postDelayed(fadeOutRunnable, 3000);
      // Moves the overview's viewport box to the part of the seat map now on screen.
      smallSeatView.updateSeatArea(seatView.getScreenSeatRect());
    }

    // True only at full opacity; during the 500 ms fade the alpha lies between 1 and 0, so this
    // returns false.
    @Override public boolean isStart() {
      return smallSeatView.getAlpha() == 1;
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_seat);
    // Order matters: views must be bound and initData must have set the presenter, session, list
    // and cinema before initViews reads them.
    ButterKnife.bind(this);
    initData();
    initViews();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent must come first so that getIntent below returns the new extras and not those of
    // the first launch.
    setIntent(intent);
    movieSchedule = getIntent().getParcelableExtra("extra_movie_schedule");
    movieScheduleList = getIntent().getParcelableArrayListExtra("extra_movie_schedule_list");
    cinema = LocalSaveHelper.getSelectedCinema();
    movieScheduleAdapter.setMovieSchedules(movieScheduleList);
    movieScheduleAdapter.selectSchedule(movieSchedule);
  }

  private void initData() {
    // Builds the component from the app-wide component plus a module holding this view, then
    // injects the presenter field.
    DaggerChooseSeatComponent.builder()
        .appComponent(((TheaterApp) getApplication()).getAppComponent())
        .chooseSeatModule(new ChooseSeatModule(this))
        .build().inject(this);
    // initViews dereferences this session, so the launching intent must carry this extra.
    movieSchedule = getIntent().getParcelableExtra("extra_movie_schedule");
    movieScheduleList = getIntent().getParcelableArrayListExtra("extra_movie_schedule_list");
    cinema = LocalSaveHelper.getSelectedCinema();
  }

  private void initViews() {

    // From Lollipop on, lets the layout draw behind the status bar and paints the bar in the app
    // colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.app_status_bar_color, null));
    }

    seatView = new SeatView(this);
    seatView.setIOnZoomListener(zoomListener);
    // Starts with an empty selection before the selection listener is attached.
    seatView.clearSelectedSeats();
    seatView.setOnChooseSeatListener(this);
    mLaySeatContainer.addView(seatView);

    smallSeatView = new SmallSeatView(this);
    smallSeatView.setBackgroundResource(R.color.small_seat_view_bg);
    // Overview box: content width, 80dp tall, placed 30dp from the top and 24dp from the left of
    // the seat container.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtil.dp2px(this, 80));
    params.topMargin = ResourceUtil.dp2px(this, 30);
    params.leftMargin = ResourceUtil.dp2px(this, 24);
    mLaySeatContainer.addView(smallSeatView, params);
    smallSeatView.setAlpha(0);

    movieScheduleAdapter = new MovieScheduleRVAdapter();
    movieScheduleAdapter.setOnClickMovieScheduleListener(this);
    movieScheduleAdapter.setMovieSchedules(movieScheduleList);
    mRvShowtime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    mRvShowtime.setAdapter(movieScheduleAdapter);
    movieScheduleAdapter.selectSchedule(movieSchedule);
    // findSelectedScheduleIndex gives -1 when no session in the list has the current session id.
    mRvShowtime.scrollToPosition(findSelectedScheduleIndex());

    mTvCinemaName.setText(cinema.getCinemaName());
    // Only the first film entry of the session is used for the name, here and in showScheduleInfo.
    mTvMovieName.setText(movieSchedule.getFilmInfo().get(0).getFilmName());
    mTvShowtimeDate.setText(TimeUtils.millis2String(TimeUtils.string2Millis(movieSchedule.getStartTime()), new SimpleDateFormat("MM.dd", Locale.getDefault())));
    updateShowtimeWeek();
    showScheduleInfo(movieSchedule);
  }

  private void updateShowtimeWeek() {
    // Counts whole-day units of 86,400,000 ms from today's midnight to the start time; 0, 1 and 2
    // map to today, tomorrow and the day after, and any other value shows the weekday name.
    long day = TimeUtils.getTimeSpan(getToday(), TimeUtils.string2Date(movieSchedule.getStartTime()), 86400000);
    if (day == 0) {
      mTvShowtimeWeek.setText("今天");
    } else if (day == 1) {
      mTvShowtimeWeek.setText("明天");
    } else if (day == 2) {
      mTvShowtimeWeek.setText("后天");
    } else {
      mTvShowtimeWeek.setText(TimeUtils.getChineseWeek(movieSchedule.getStartTime()));
    }
  }

  /**
   * Midnight of the current local day, used as the reference for every day count in this class.
   */
  @SuppressLint("WrongConstant")
  private Date getToday() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  private void showScheduleInfo(MovieSchedule movieSchedule) {
    mTvHallName.setText(movieSchedule.getScreenName());
    Film film = movieSchedule.getFilmInfo().get(0);
    // Commas in the genre list become spaces, so genres "Action,Drama" with language "English"
    // show as "Action Drama English".
    mTvMovieSummary.setText(film.getFilmType().replace(",", " ") + " " + film.getLanguage());
  }

  @Override protected void onStart() {
    super.onStart();
    // Registered here and unregistered in onStop, so login events arrive only while the screen is
    // started.
    EventBus.getDefault().register(this);
  }

  @Override protected void onResume() {
    super.onResume();
    presenter.start();
    // Runs on every resume, so the seat icons are requested again each time the screen comes back.
    presenter.loadSeatIcon(movieSchedule.getFilmInfo().get(0).getFilmId());
  }

  @Override protected void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
    // Dropping the reference makes showLoginView build a fresh dialog the next time.
    loginDialogFragment = null;
  }

  @Override public void showSeatView(List<Seat> seats) {
    // Animates the empty-label change; an empty list shows the label and is still passed to both
    // maps.
    TransitionManager.beginDelayedTransition(mLaySeatContainer);
    if (CollectionUtil.isEmpty(seats)) {
      mLayEmptySeat.setVisibility(View.VISIBLE);
    } else {
      mLayEmptySeat.setVisibility(View.GONE);
    }
    seatView.setData(seats);
    smallSeatView.setData(seats);
  }

  @Override public void showError(String msg) {
    Log.d("ChooseSeatActivity", "showMobileNumberError: " + msg);
    ToastUtil.showShort(this, msg);
  }

  @Override public void showAddOrderSuccess(String orderId, @Nullable String orderNum) {
    // A session on a later day than today first gets a dialog naming its day and date; a same-day
    // session goes straight to payment.
    if (TimeUtils.getTimeSpan(getToday(), TimeUtils.string2Date(movieSchedule.getStartTime()), 86400000) > 0) {
      showPayOrderDialog(orderId, orderNum);
    } else {
      ActivityRouter.gotoPayOrder(ChooseSeatActivity.this, orderId, orderNum);
    }
  }

  @Override public void showAddOrderError(String msg) {
    ToastUtil.showShort(this, msg);
  }

  @Override
  public void showLoadingView() {
    // Paired with decShow in hideLoadingView, so each show call needs one matching hide.
    DefaultRequesterDialog.incShow(this);
  }

  @Override
  public void hideLoadingView() {
    DefaultRequesterDialog.decShow();
  }

  @Override
  public void showNetSeatIcon(ArrayList<Bitmap> icons) {
    ArrayList<BitmapDrawable> drawables = new ArrayList<>();
    for (int i = 0; i < CollectionUtil.size(icons); i++) {
      drawables.add(new BitmapDrawable(getResources(), icons.get(i)));
    }
    // One drawable per downloaded bitmap, in the order the presenter supplied them.
    seatView.setSeatSelettedDrawables(drawables);
  }

  /**
   * Confirming cancels the unpaid order; showCancelOrderSuccess then calls addOrder again with the
   * current selection.
   */
  @Override public void showHaveUnpayOrder(String orderId) {
    new MaterialDialog.Builder(this)
        .content(R.string.dialog_place_order_has_unpay_order)
        .positiveText(R.string.dialog_button_i_known)
        .onPositive((dialog, which) -> presenter.cancelOrder(orderId))
        .show();
  }

  @Override public void showCancelOrderSuccess() {
    addOrder();
  }

  @Override public void showCancelOrderFailure() {
    ToastUtil.showShort(this, "取消错误");
  }

  /**
   * Copies the main map's selection, then requests layout and a redraw so the overview repaints at
   * once.
   */
  private void syncSmallSeatView() {
    smallSeatView.setSelectedSeats(seatView.getSelectedSeat());
    smallSeatView.requestLayout();
    smallSeatView.invalidate();
  }

  @Override public void onSelectedSeatSold() {
    Log.d("ChooseSeatActivity", "onSelectedSeatSold: ");
  }

  @Override public void updateSelectedSeatInfo() {
    Log.d("ChooseSeatActivity", "updateSelectedSeatInfo: ");
    // Hides the chosen-seat strip when nothing is selected, then refreshes the overview, the
    // labels and the price.
    if (CollectionUtil.isEmpty(seatView.getSelectedSeat())) {
      mLayHaveChooseSeat.setVisibility(View.GONE);
    } else {
      mLayHaveChooseSeat.setVisibility(View.VISIBLE);
    }
    syncSmallSeatView();
    refreshSelectedSeatInfo();
  }

  private void refreshSelectedSeatInfo() {
    List<Seat> selectedSeats = seatView.getSelectedSeat();
    // Labels are rebuilt from scratch on each call; each shows "row排column座" and keeps its Seat in
    // the tag, so a tap removes that seat from the map.
    mLayChooseSeatContainer.removeAllViews();
    for (Seat seat : selectedSeats) {
      View view = LayoutInflater.from(this).inflate(R.layout.selected_seat_info, mLayChooseSeatContainer, false);
      TextView tvSeatInfo = (TextView) view.findViewById(R.id.tv_seat_info);
      tvSeatInfo.setText(seat.getRowNum() + "排" + seat.getColumnNum() + "座");
      tvSeatInfo.setTag(seat);
      tvSeatInfo.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          Seat selectedSeat = (Seat) view.getTag();
          seatView.removeSeat(selectedSeat);
        }
      });
      mLayChooseSeatContainer.addView(view);
    }
    int selectedSize = CollectionUtil.size(seatView.getSelectedSeat());
    if (selectedSize > 0) {
      // Total is seat count times the session's standard price, formatted with up to two decimals:
      // 3 seats at 35.5 give "￥ 106.5元 ", 2 at 40 give "￥ 80元 ".
      double mul = Arith.mul(selectedSize, movieSchedule.getStandardPrice());
      StringBuilder price = new StringBuilder();
      price.append("￥ ")
          .append(new DecimalFormat("0.##").format(mul))
          .append("元 ")
          .append(getString(R.string.confirm_choose_seat));
      mBtnConfirmChoose.setText(price);
    } else {
      mBtnConfirmChoose.setText(R.string.confirm_choose_seat);
    }
  }

  /**
   * Each quick-pick passes its seat count; the presenter answers through showBestSeat.
   */
  @OnClick(R.id.btn_one) void recommendOneSeat() {
    presenter.findBestSeat(1);
  }

  @OnClick(R.id.btn_two) void recommendTwoSeat() {
    presenter.findBestSeat(2);
  }

  @OnClick(R.id.btn_three) void recommendThreeSeat() {
    presenter.findBestSeat(3);
  }

  @OnClick(R.id.btn_four) void recommendFourSeat() {
    presenter.findBestSeat(4);
  }

  @Override public void showBestSeat(int recommendCount) {
    seatView.setRecommendCount(recommendCount);
    // The map selects seats for the set count; an empty result means no matching block was found,
    // so a toast is shown.
    if (CollectionUtil.isEmpty(seatView.selectRecommendSeat())) {
      ToastUtil.showShort(this, R.string.msg_seat_view_no_recommendSeat);
    }
  }

  /**
   * Also reached after login success and after an unpaid order is cancelled. Checks run in order:
   * sales open, then the map's seat check, then a non-empty id list.
   */
  @OnClick(R.id.btn_confirm_choose) void addOrder() {
    if (isCurrentScheduleAvailable()) {
      if (seatView.checkSeatChooseAvailable()) {
        String seatIds = getSelectedSeatIds();
        // getSelectedSeatIds has already shown a toast when it returns an empty string, so no
        // request is sent.
        if (!seatIds.isEmpty()) {
          presenter.addOrder(movieSchedule.getCinemaId(), movieSchedule.getSessionId(), seatIds);
        }
      } else {
        showSpaceSeatAnimation();
      }
    } else {
      showScheduleClosedDialog();
    }
  }

  private boolean isCurrentScheduleAvailable() {
    return isScheduleAvailable(movieSchedule);
  }

  // Sales close 15 minutes before the show starts.
  private boolean isScheduleAvailable(MovieSchedule movieSchedule) {
    // 900,000 ms is 15 minutes: a 20:00 show checked at 19:46 has 14 minutes left and counts as
    // closed; a null session also counts as closed.
    return movieSchedule != null && TimeUtils.string2Millis(movieSchedule.getStartTime()) - System.currentTimeMillis() > 900000L;
  }

  private void showScheduleClosedDialog() {
    // Whichever button closes the dialog, the session list is narrowed to open sessions; if none
    // are left the screen finishes, otherwise the first open one becomes current and is selected
    // in the strip.
    new MaterialDialog.Builder(this).content("该场次售卖已关闭，请更换其他场次").positiveText(R.string.dialog_button_i_known).onAny(new MaterialDialog.SingleButtonCallback() {
      @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        movieScheduleList = filterAvailableSchedules();
        if (movieScheduleList == null || movieScheduleList.isEmpty()) {
          finish();
        } else {
          movieSchedule = movieScheduleList.get(0);
          movieScheduleAdapter.setMovieSchedules(movieScheduleList);
          movieScheduleAdapter.selectSchedule(movieSchedule);
        }
      }
    }).show();
  }

  /**
   * Null or empty input gives null, otherwise a new list that may be empty; the dialog treats both
   * as having no sessions.
   */
  private ArrayList<MovieSchedule> filterAvailableSchedules() {
    if (movieScheduleList == null || movieScheduleList.isEmpty()) {
      return null;
    }
    ArrayList<MovieSchedule> result = new ArrayList<>();
    for (MovieSchedule mcs : movieScheduleList) {
      if (isScheduleAvailable(mcs)) {
        result.add(mcs);
      }
    }
    return result;
  }

  private void showPayOrderDialog(String orderId, String orderNum) {
    // Builds "您选的是" + day text in the accent colour + "的场次，请仔细核对"; any button then opens payment.
    SpannableStringBuilder sb = new SpannableStringBuilder();
    sb.append("您选的是");

    SpannableStringBuilder day = new SpannableStringBuilder(getShowtimeText());
    day.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.app_second_color, null)), 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sb.append(day);

    sb.append("的场次，请仔细核对");
    new MaterialDialog.Builder(this)
        .content(sb)
        .positiveText(R.string.dialog_button_i_known)
        .onAny((dialog, which) -> ActivityRouter.gotoPayOrder(ChooseSeatActivity.this, orderId, orderNum))
        .show();
  }

  private String getShowtimeText() {
    // Same day mapping as updateShowtimeWeek, followed by a space and the start date in the "M月d日"
    // pattern.
    final long day = TimeUtils.getTimeSpan(getToday(), TimeUtils.string2Date(movieSchedule.getStartTime()), 86400000);
    String formatDate;
    String formatStartTime;
    StringBuilder sb = new StringBuilder();
    if (day == 0) {
      formatDate = "今天";
      sb.append(formatDate);
    } else if (day == 1) {
      formatDate = "明天";
      sb.append(formatDate);
    } else if (day == 2) {
      formatDate = "后天";
      sb.append(formatDate);
    } else {
      formatDate = TimeUtils.getChineseWeek(movieSchedule.getStartTime());
      sb.append(formatDate);
    }
    sb.append(" ");
    formatStartTime = TimeUtils.millis2String(
        TimeUtils.string2Millis(movieSchedule.getStartTime()),
        new SimpleDateFormat("M月d日", Locale.CHINA));
    sb.append(formatStartTime);
    return sb.toString();
  }

  @OnClick(com.brivezo.cias.oscar.R.id.iv_back) void clickBack() {
    onBackPressed();
  }

  /**
   * Returns the seat ids joined with commas, with a trailing comma: ids 11 and 12 give "11,12,".
   */
  private String getSelectedSeatIds() {
    List<Seat> selectedSeat = seatView.getSelectedSeat();
    if (CollectionUtil.isEmpty(selectedSeat)) {
      ToastUtil.showShort(this, "请选择座位");
      return "";
    }
    StringBuilder stringBuilder = new StringBuilder();
    for (Seat seat : selectedSeat) {
      stringBuilder.append(seat.getSeatId()).append(",");
    }
    return stringBuilder.toString();
  }

  @Override public void onClickMovieSchedule(MovieSchedule movieSchedule) {
    // Switching sessions updates the hall and summary labels, clears the selection and its labels
    // and price, then loads the seats for the new session id.
    this.movieSchedule = movieSchedule;
    showScheduleInfo(this.movieSchedule);
    if (seatView != null) {
      seatView.clearSelectedSeats();
      updateSelectedSeatInfo();
    }
    presenter.loadSeat(movieSchedule.getSessionId());
  }

  /**
   * Linear search on session id; returns the first matching index, or -1 when nothing matches.
   */
  private int findSelectedScheduleIndex() {
    int selectedIndex = -1;
    for (int i = 0; i < CollectionUtil.size(movieScheduleList); i++) {
      if (movieScheduleList.get(i).getSessionId().compareTo(movieSchedule.getSessionId()) == 0) {
        selectedIndex = i;
        break;
      }
    }
    return selectedIndex;
  }

  @Override public void showLoginView() {
    // One dialog instance is reused until onStop clears it; it is shown only while the activity
    // isn't finishing and the fragment isn't detached.
    if (loginDialogFragment == null) {
      loginDialogFragment = new LiteLoginDialogFragment();
    }
    if (!isFinishing() && !loginDialogFragment.isDetached()) {
      loginDialogFragment.show(getSupportFragmentManager(), "dialog_lite_login_number");
    }
  }

  /**
   * Result from the login dialog arrives through EventBus; on success the pending order is
   * submitted again through addOrder.
   */
  @Subscribe public void onLiteLoginEvent(LiteLoginDialogEvent loginSuccessEvent) {
    if (loginSuccessEvent.getLoginSuccess()) {
      ToastUtil.showShort(getApplication(), "登录成功");
      addOrder();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Fade-in of 1 second played once more in reverse, so the hint fades in and out over about 2
   * seconds; bringToFront keeps it above the seat map, and it is visible only while the animation
   * runs.
   */
  private void showSpaceSeatAnimation() {
    Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setRepeatCount(1);
    animation.setDuration(1000);
    mLaySpaceSeat.bringToFront();
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        mLaySpaceSeat.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationEnd(Animation animation) {
        mLaySpaceSeat.setVisibility(View.GONE);
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });

    mLaySpaceSeat.startAnimation(animation);
  }

  /**
   * Fades the overview from 1 to 0 over 500 ms; it is posted 3 seconds after the last zoom
   * callback.
   */
  private Runnable fadeOutRunnable = new Runnable() {
    @Override public void run() {
      ObjectAnimator anim = ObjectAnimator.ofFloat(smallSeatView, "alpha", 1.0f, 0f);
      anim.setDuration(500);
      anim.start();
    }
  };
}
