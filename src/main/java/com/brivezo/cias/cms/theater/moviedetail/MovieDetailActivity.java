/*
 * Shows the details of one film passed in the launching intent, then fills the photo, video and
 * team sections as the presenter reports back through the MovieDetailContract.View methods.
 * onCreate must read the extras first. initViews then injects the presenter through
 * DaggerMovieDetailComponent and registers it as a lifecycle observer, and only after that is
 * presenter.start called with the film. A touch listener stretches the video cover when the scroll
 * view is pulled down at its top, and a restore animation shared with that listener springs the
 * cover back on release. Clicks open the schedule, the video player, or a full-screen photo viewer
 * whose returned index scrolls the photo list.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.adapter.Adapter;
import com.brivezo.cias.cms.theater.common.datamodel.Film;
import com.brivezo.cias.cms.theater.common.datamodel.FilmResource;
import com.brivezo.cias.cms.theater.common.datamodel.TeamMember;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.CollectionUtil;
import com.brivezo.cias.cms.theater.common.util.NetworkUtil;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.TimeUtils;
import com.brivezo.cias.cms.theater.common.widget.SpaceItemDecoration;
import com.brivezo.cias.core.utils.ToastUtil;
import com.brivezo.cias.core.utils.ViewHelper;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.Rotate;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class MovieDetailActivity extends BaseSwipeBackActivity
        implements Adapter.OnClickItemListener<FilmResource>, MovieDetailContract.View {

    private static final String TAG = "MovieDetailActivity";
    /**
     * Request code for the photo viewer; onActivityResult only reacts to results that carry this
     * code.
     */
    private static final int REQUEST_CODE_FILM_PHOTO_SHOW = 10000;
    /**
     * Upper bound, in dp, on how far a pull can stretch the video cover beyond its resting height.
     */
    private static final int MAX_STRETCH_DP = 50;
    /**
     * Resting height of the video cover in dp; both the stretch and the restore animation are
     * measured from it.
     */
    private static final int COVER_DEFAULT_HEIGHT_DP = 203;

    /**
     * Filled by DaggerMovieDetailComponent inside initViews, so it is null before that call.
     */
    @Inject MovieDetailPresenter presenter;

    @BindView(R.id.tv_movie_plot) AppCompatTextView mTvMoviePlot;
    @BindView(R.id.tv_movie_plot_label) AppCompatTextView mTvMoviePlotLabel;
    @BindView(com.brivezo.cias.oscar.R.id.tv_movie_name) AppCompatTextView mTvMovieName;
    @BindView(R.id.tv_movie_second_name) AppCompatTextView mTvMovieSecondName;
    @BindView(R.id.tv_movie_release_time) AppCompatTextView mTvMovieReleaseTime;
    @BindView(com.brivezo.cias.oscar.R.id.tv_movie_length) AppCompatTextView mTvMovieLength;
    @BindView(R.id.tv_movie_score) AppCompatTextView mTvMovieScore;
    @BindView(R.id.tv_movie_genres) AppCompatTextView mTvMovieGenres;
    @BindView(R.id.tv_title) AppCompatTextView mTvTitle;
    @BindView(R.id.iv_play_icon) ImageView mIvPlayIcon;
    @BindView(com.brivezo.cias.oscar.R.id.iv_movie_poster) ImageView mIvMoviePoster;
    @BindView(R.id.iv_video_cover) ImageView mIvVideoCover;
    @BindView(R.id.iv_fold_plot) ImageView mIvFoldPlot;
    @BindView(R.id.lay_movie_content) LinearLayout mLayMovieContent;
    @BindView(R.id.lay_movie_introduction) RelativeLayout mLayMovieIntroduction;
    @BindView(R.id.lay_movie_photo) RelativeLayout mLayMoviePhoto;
    @BindView(R.id.lay_movie_team) RelativeLayout mLayMovieTeam;
    @BindView(R.id.lay_video_cover) FrameLayout mLayVideoCover;
    @BindView(R.id.lay_movie_label) LinearLayout mLayMovieLabel;
    @BindView(R.id.lay_movie_header) RelativeLayout mLayMovieHeader;
    @BindView(R.id.lay_title) FrameLayout mLayTitle;
    @BindView(R.id.rv_team) RecyclerView mRvTeam;
    @BindView(R.id.rv_photo) RecyclerView mRvPhoto;
    @BindView(R.id.sr_root) ObservableScrollView mSrRoot;
    @BindView(R.id.lay_empty_content) TextView mLayEmptyContent;
    @BindView(R.id.tv_team_label) AppCompatTextView mTvTeamLabel;
    @BindView(R.id.tv_photo_label) TextView mTvPhotoLabel;
    @BindView(R.id.btn_buy) AppCompatButton mBtnBuy;
    @BindView(com.brivezo.cias.oscar.R.id.iv_back) ImageView mIvBack;
    @BindView(com.brivezo.cias.oscar.R.id.lay_root) FrameLayout mLayRoot;
    @BindView(com.brivezo.cias.oscar.R.id.tv_movie_screen_type) TextView mTvMovieScreenType;
    @BindView(com.brivezo.cias.oscar.R.id.tv_movie_language) TextView mTvMovieLanguage;

    private TeamPhotoRVAdapter teamPhotoAdapter;
    private FilmPhotoRVAdapter filmPhotoAdapter;
    /**
     * Shared by the touch listener and restoreVideoCoverHeight so that a new touch can cancel a
     * restore still in progress; null until the first release after a drag.
     */
    private ValueAnimator coverAnimator;

    /**
     * Starts folded; onClickMovieIntroduction flips it on every tap.
     */
    private boolean plotFolded = true;

    private Film film;
    /** Is coming soon */
    private boolean comingSoon;
    /**
     * Fallback index for when the photo viewer returns no index of its own.
     */
    private int clickedPhotoIndex;

    /**
     * Null until showVideo receives a non-empty list; the play actions do nothing while it is
     * null.
     */
    private FilmResource videoResource;

    /////////////////////////////////
    // Activity 生命周期
    /////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        ButterKnife.bind(this);

        // Order matters: initViews reads film, and presenter only exists after initViews has
        // injected it.
        readIntentExtras();
        initViews();
        presenter.start(film);
    }

    /////////////////////////////////
    // private methods
    /////////////////////////////////
    private void readIntentExtras() {
        // initViews calls methods on film right away, so the launching intent must carry this
        // extra.
        film = (Film) getIntent().getParcelableExtra("extra_film");
        comingSoon = getIntent().getBooleanExtra("extra_film_coming", false);
    }

    /**
     * Injects the presenter and registers it with the lifecycle before anything else. It then
     * fills the static film fields, wires both photo lists, and installs the cover-stretch touch
     * handling and the title-bar scroll handling.
     */
    private void initViews() {
        // Init MVP
        DaggerMovieDetailComponent.builder()
                .aPIServiceComponent(((TheaterApp) getApplication()).getAPIServiceComponent())
                .movieDetailModule(new MovieDetailModule(this))
                .build()
                .inject(this);
        // Init Lifecycle
        getLifecycle().addObserver(presenter);
        // Set status bar above 5.0+ transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flag, laying out fullscreen and stable, and drawing system
            // bar backgrounds let setStatusBarColor take effect, so the cover shows under a fully
            // transparent status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // show film details from film
        GlideApp.with(this)
                .load(film.getFilmPoster())
                .placeholder(R.drawable.ic_movie_details_poster_default)
                .into(mIvMoviePoster);
        ViewCompat.setTransitionName(mIvMoviePoster, "poster");
        GlideApp.with(this)
                .load(film.getFilmPosterHorizon())
                .placeholder(R.drawable.ic_movie_detail_video_default)
                .into(mIvVideoCover);
        mTvMovieName.setText(film.getFilmName());
        mTvMovieSecondName.setText(film.getFakeName());
        mTvMovieLanguage.setText(film.getLanguage());
        ViewHelper.friendlyShowTextView(mTvMovieLanguage);
        ViewHelper.friendlyShowTextView(mTvMovieScreenType);
        // A missing or non-positive duration falls back to 90 minutes; for example, a
        // getDuration() of 0 shows 90.
        mTvMovieLength.setText(String.format("时长：%d分钟", film.getDuration() > 0 ? film.getDuration() : 90));
        if (!TextUtils.isEmpty(film.getPoint())) {
            mTvMovieScore.setText(film.getPoint());
        } else {
            mTvMovieScore.setText(R.string.no_content_temporary);
        }
        if (!TextUtil.isEmpty(film.getPublishDate())) {
            // The publish date is parsed with the yyyy-MM-dd pattern and printed again with the
            // yyyy年M月d日 pattern, so a single-digit month or day loses its leading zero.
            mTvMovieReleaseTime.setText(String.format("%s上映",
                    TimeUtils.millis2String(TimeUtils.string2Millis(film.getPublishDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                            new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()))));
        } else {
            mTvMovieReleaseTime.setText("上映时间未知");
        }
        mTvMovieGenres.setText(film.getFilmType());
        mIvBack.setOnClickListener(v -> onBackPressed());
        mIvFoldPlot.setImageResource(R.drawable.ic_down_arrow);
        // Without an introduction, the introduction section is never made visible here and the
        // plot text stays unset.
        if (!TextUtils.isEmpty(film.getIntroduction())) {
            showMovieIntroduction();
            mTvMoviePlot.setText(film.getIntroduction());
        }

        // Coming-soon films get a disabled button. Otherwise only discounted films change the
        // label, and the rest keep the layout's text.
        if (comingSoon) {
            mBtnBuy.setText("等待排期");
            mBtnBuy.setEnabled(false);
        } else {
            if (film.isDiscount()) {
                mBtnBuy.setText("特惠购票");
            }
        }

        ViewCompat.setTransitionName(mIvMoviePoster, "poster");

        teamPhotoAdapter = new TeamPhotoRVAdapter();
        mRvTeam.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvTeam.addItemDecoration(new SpaceItemDecoration(R.dimen.space_team_member));
        mRvTeam.setAdapter(teamPhotoAdapter);

        filmPhotoAdapter = new FilmPhotoRVAdapter(this);
        filmPhotoAdapter.setOnClickItemListener(this);
        mRvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(R.dimen.space_film_photo));
        mRvPhoto.setAdapter(filmPhotoAdapter);
        mSrRoot.setOnTouchListener(new View.OnTouchListener() {

            // Drag state lives in the listener: lastY is the previous touch y, with 0 meaning no
            // start point, and dragDistance is the accumulated downward movement in pixels.
            boolean isDragging;
            int dragDistance = 0;
            float lastY = 0;

            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A stretch can only begin while the scroll view is at its top. A new
                        // touch also stops any running restore so the cover does not jump.
                        if (isAtTop()) {
                            lastY = event.getY();
                            if (coverAnimator != null && coverAnimator.isRunning()) {
                                coverAnimator.cancel();
                            }
                        } else {
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once scrolled away from the top, the start point is forgotten and the
                        // scroll view scrolls normally.
                        if (!isAtTop()) {
                            lastY = 0;
                            return false;
                        }
                        // A drag starts only from a recorded start point with the finger moving
                        // down. Once started, it goes on until release even if the finger moves
                        // back up.
                        if (lastY > 0 /*初始点*/&& lastY < event.getY()/*向下滑动*/ || isDragging) {
                            isDragging = true;
                            dragDistance += (event.getY() - lastY);
                            // Only a third of the finger movement stretches the cover. For
                            // example, a 90 px pull gives offset 30, which is then clamped to the
                            // range 0 to dp2px(50).
                            int offset = dragDistance / 3;     //限制拖动阈值
                            offset = (int) limitDragOffset(offset);
                            lastY = event.getY();
                            // 改变大小
                            ViewGroup.LayoutParams lp = mLayVideoCover.getLayoutParams();
                            lp.height = (int) toCoverHeight(offset);
                            mLayVideoCover.setLayoutParams(lp);
                            // Consuming the move keeps the scroll view from scrolling while the
                            // cover stretches.
                            return true;
                        }
                        break;
                    // UP and CANCEL share handling, so an interrupted gesture resets the state and
                    // springs the cover back just like a release.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dragDistance = 0;
                        lastY = 0;
                        // Restore image
                        if (isDragging) {
                            restoreVideoCoverHeight();
                            isDragging = false;
                            return true;
                        }
                }
                return false;
            }
        });
        mSrRoot.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Once scrolled past the cover's height, the title bar gets a light background,
                // the title and a dark back icon; above that it stays transparent over the cover.
                if (mSrRoot.getScrollY() >= mLayVideoCover.getHeight()) {
                    mLayTitle.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white60, null));
                    mTvTitle.setVisibility(View.VISIBLE);
                    mIvBack.setImageResource(R.drawable.ic_back_black);
                } else {
                    mLayTitle.setBackgroundColor(Color.TRANSPARENT);
                    mTvTitle.setVisibility(View.GONE);
                    mIvBack.setImageResource(R.drawable.ic_back_arrow);
                }
            }

            @Override public void onDownMotionEvent() {}

            @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {}
        });
    }

    private void showMovieIntroduction() {
        // beginDelayedTransition animates the layout change caused by the visibility switches
        // below.
        TransitionManager.beginDelayedTransition(mLayMovieContent);
        mLayMovieIntroduction.setVisibility(View.VISIBLE);
        mLayEmptyContent.setVisibility(View.GONE);
    }

    private void showMovieTeam() {
        // The team list's children are excluded so its items are not animated one by one while the
        // section appears.
        TransitionManager.beginDelayedTransition(mLayMovieContent,
                new AutoTransition().excludeChildren(mRvTeam, true));
        mLayMovieTeam.setVisibility(View.VISIBLE);
        mLayEmptyContent.setVisibility(View.GONE);
    }

    private void showMoviePhoto() {
        // Same as showMovieTeam, with the photo list's children excluded from the transition.
        TransitionManager.beginDelayedTransition(mLayMovieContent,
                new AutoTransition().excludeChildren(mRvPhoto, true));
        mLayMoviePhoto.setVisibility(View.VISIBLE);
        mLayEmptyContent.setVisibility(View.GONE);
    }

    private boolean isAtTop() {
        Log.d(TAG, "checkHeaderScaleCondition: " + mSrRoot.getScrollY());
        // Only a scroll offset of exactly 0 counts as the top; any other offset disables the cover
        // stretch.
        return mSrRoot.getScrollY() == 0;
    }

    private float toCoverHeight(float offset) {
        // Adds the clamped pixel offset to the resting height; for example, offset 30 gives
        // dp2px(203) + 30.
        return offset + ViewHelper.dp2px(COVER_DEFAULT_HEIGHT_DP);
    }

    private float limitDragOffset(float offset) {
        Log.d(TAG, "limitOffset: " + offset);
        // Keeps the offset between 0 and dp2px(50). Negative offsets from pulling back up collapse
        // to 0, so the cover never shrinks below its resting height.
        if (offset > ViewHelper.dp2px(MAX_STRETCH_DP)) {
            return ViewHelper.dp2px(MAX_STRETCH_DP);
        } else if (offset < 0) {
            return 0;
        }
        return offset;
    }

    private void restoreVideoCoverHeight() {
        // Animates from whatever height the drag left to the resting height over one second. The
        // animator is kept in coverAnimator so a new touch can cancel it.
        coverAnimator = ValueAnimator.ofInt(
                mLayVideoCover.getHeight(), (int) ViewHelper.dp2px(COVER_DEFAULT_HEIGHT_DP));
        coverAnimator.setDuration(1000);
        coverAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        coverAnimator.addUpdateListener(animator -> {
            ViewGroup.LayoutParams lp = mLayVideoCover.getLayoutParams();
            Log.d(TAG, "onAnimationUpdate: " + animator.getAnimatedValue());
            // Each frame writes the animated height back through the layout params, which requests
            // a new layout.
            lp.height = (int) animator.getAnimatedValue();
            mLayVideoCover.setLayoutParams(lp);
        });
        coverAnimator.start();
    }

    /////////////////////////////////
    // Event clicks
    /////////////////////////////////
    @OnClick(R.id.btn_buy)
    void clickBuy() {
        ActivityRouter.gotoMovieSchedule(this, film);
    }

    @OnClick(R.id.lay_movie_introduction)
    void onClickMovieIntroduction() {
        // The arrow gets a Rotate transition while everything else uses AutoTransition, so the
        // plot's height change and the arrow turn animate together.
        TransitionSet transitionSet = new TransitionSet()
                .addTransition(new Rotate().addTarget(mIvFoldPlot))
                .addTransition(new AutoTransition().excludeTarget(mIvFoldPlot, false));
        TransitionManager.beginDelayedTransition(mLayMovieContent, transitionSet);
        // A folded plot expands to unlimited lines with the arrow turned 180 degrees; an expanded
        // one folds back to 4 lines with the arrow at 0.
        if (plotFolded) {
            mTvMoviePlot.setMaxLines(Integer.MAX_VALUE);
            mIvFoldPlot.setRotation(180);
        } else {
            mTvMoviePlot.setMaxLines(4);
            mIvFoldPlot.setRotation(0);
        }
        plotFolded = !plotFolded;
    }

    @OnClick(R.id.lay_video_cover)
    void playVideo() {
        // Mobile data is checked first and asks for confirmation. Wi-Fi plays directly, no
        // connection shows a toast, and any other connection type also plays directly.
        if (NetworkUtil.isMobileConnected(this)) {
            showMobileNetworkDialog();
        } else if (NetworkUtil.isWIFIConnected(this)) {
            if (videoResource != null) {
                ActivityRouter.gotoVideoPlayer(this, videoResource);
            }
        } else if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showShort(this, "网络貌似出了点问题，请检查网络设置");
        } else {
            if (videoResource != null) {
                ActivityRouter.gotoVideoPlayer(this, videoResource);
            }
        }
    }

    private void showMobileNetworkDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.dialog_net_is_mobile_tip)
                .title(R.string.dilaog_title_notice)
                .positiveText("算了")
                .negativeText("播放")
                .onAny((dialog, which) -> {
                    // onAny fires for every button, so only the negative action starts playback,
                    // and only once a video has arrived.
                    if (which == DialogAction.NEGATIVE && videoResource != null) {
                        ActivityRouter.gotoVideoPlayer(this, videoResource);
                    }
                }).show();
    }

    /////////////////////////////////
    // presenter interface
    /////////////////////////////////
    @Override public void showLoadingView() {
        DefaultRequesterDialog.incShow(this);
    }

    @Override public void hideLoadingView() {
        DefaultRequesterDialog.decShow();
    }

    @Override public void showLoadingError(int errCode, String msg) {
        // errCode is not used. The application context is passed so the toast does not hold on to
        // this activity.
        ToastUtil.showShort(this.getApplicationContext(), msg);
    }

    @Override public void showFilmPhoto(List<FilmResource> resources) {
        // With an empty list, the photo section is never made visible.
        if (!CollectionUtil.isEmpty(resources)) {
            showMoviePhoto();
            filmPhotoAdapter.setData(resources);
        }
    }

    @Override public void showVideo(List<FilmResource> resources) {
        if (!CollectionUtil.isEmpty(resources)) {
            // only the first video is used
            videoResource = resources.get(0);
            // The play icon marks the cover as playable once a video is known.
            mIvPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showFilmTeam(List<TeamMember> members) {
        // Same rule as showFilmPhoto, applied to the team section.
        if (!CollectionUtil.isEmpty(members)) {
            showMovieTeam();
            teamPhotoAdapter.setData(members);
        }
    }

    @Override public void showHotMall() {

    }

    @Override public void onClickItem(FilmResource model, int position) {
        Log.d(TAG, "onClickItem: " + model);
        // Remembered so the viewer result can fall back to it when no index comes back.
        clickedPhotoIndex = position;
        // The viewer gets the whole film and the tapped position as its starting point.
        ActivityRouter.gotoImageShowForResult(this, REQUEST_CODE_FILM_PHOTO_SHOW, film, position);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the photo viewer request moves the list; cancels and other
        // request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILM_PHOTO_SHOW) {
            if (data != null) {
                // If the viewer returns no index, the list scrolls to the photo that was
                // originally tapped.
                int index = data.getIntExtra("extra_image_index", clickedPhotoIndex);
                mRvPhoto.scrollToPosition(index);
            }
        }
    }
}
