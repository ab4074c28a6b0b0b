/*
 * Binds the views of a MovieDetailActivity layout to the activity's fields, wires three of them to
 * click handlers, and later undoes both. The two-argument constructor looks up each required id
 * under a root view, casts the view to the field's declared type and assigns it. The one-argument
 * form uses the window's decor view as that root, so it can only run after the activity's content
 * view is set. The three clickable views are kept in fields so that unbind can detach their
 * listeners after it clears every target field. unbind may run once; a second call throws.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.brivezo.cias.cms.theater.R;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and nulled by unbind, which uses that null to
   * detect a repeat call.
   */
  private MovieDetailActivity target;

  /**
   * This field and the next two hold views only so that unbind can remove the click listeners set
   * on them; the matching fields on the target are cleared separately.
   */
  private View playIconView;

  private View buyView;

  private View introductionView;

  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    // Delegates with the decor view as the search root, so every id below must exist somewhere in
    // the activity's window hierarchy once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once untyped, cast for the field, and kept
    // for the listener.
    View view;
    // Each findRequiredViewAsType fails with an exception if the id is missing under source or the
    // view is not of the given class; the string names the field in that error.
    target.mIvVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
    target.mLayVideoCover = Utils.findRequiredViewAsType(source, R.id.lay_video_cover, "field 'mLayVideoCover'", FrameLayout.class);
    // The untyped lookup is used here because the same view also gets a click listener; the
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_play_icon, "field 'mIvPlayIcon' and method 'playVideo'");
    target.mIvPlayIcon = Utils.castView(view, R.id.iv_play_icon, "field 'mIvPlayIcon'", ImageView.class);
    playIconView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has just handled,
    // so rapid taps do not call playVideo repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    // Some ids are read from com.brivezo.cias.oscar.R and others from the app's own R. Each id must
    // resolve in the class it is read from.
    target.mIvMoviePoster = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.iv_movie_poster, "field 'mIvMoviePoster'", ImageView.class);
    target.mTvMovieName = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_movie_name, "field 'mTvMovieName'", AppCompatTextView.class);
    target.mTvMovieSecondName = Utils.findRequiredViewAsType(source, R.id.tv_movie_second_name, "field 'mTvMovieSecondName'", AppCompatTextView.class);
    target.mTvMovieGenres = Utils.findRequiredViewAsType(source, R.id.tv_movie_genres, "field 'mTvMovieGenres'", AppCompatTextView.class);
    target.mTvMovieLength = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_movie_length, "field 'mTvMovieLength'", AppCompatTextView.class);
    target.mTvMovieReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_movie_release_time, "field 'mTvMovieReleaseTime'", AppCompatTextView.class);
    target.mTvMovieScreenType = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_movie_screen_type, "field 'mTvMovieScreenType'", TextView.class);
    target.mTvMovieLanguage = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_movie_language, "field 'mTvMovieLanguage'", TextView.class);
    target.mLayMovieLabel = Utils.findRequiredViewAsType(source, R.id.lay_movie_label, "field 'mLayMovieLabel'", LinearLayout.class);
    target.mLayMovieHeader = Utils.findRequiredViewAsType(source, R.id.lay_movie_header, "field 'mLayMovieHeader'", RelativeLayout.class);
    target.mTvMoviePlot = Utils.findRequiredViewAsType(source, R.id.tv_movie_plot, "field 'mTvMoviePlot'", AppCompatTextView.class);
    target.mRvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'mRvTeam'", RecyclerView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mLayMovieContent = Utils.findRequiredViewAsType(source, R.id.lay_movie_content, "field 'mLayMovieContent'", LinearLayout.class);
    target.mSrRoot = Utils.findRequiredViewAsType(source, R.id.sr_root, "field 'mSrRoot'", ObservableScrollView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'mLayTitle'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayRoot = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.lay_root, "field 'mLayRoot'", FrameLayout.class);
    target.mIvFoldPlot = Utils.findRequiredViewAsType(source, R.id.iv_fold_plot, "field 'mIvFoldPlot'", ImageView.class);
    target.mTvMovieScore = Utils.findRequiredViewAsType(source, R.id.tv_movie_score, "field 'mTvMovieScore'", AppCompatTextView.class);
    // Same pattern as the play icon: one lookup serves both mBtnBuy and the clickBuy listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'clickBuy'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", AppCompatButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuy();
      }
    });
    target.mTvMoviePlotLabel = Utils.findRequiredViewAsType(source, R.id.tv_movie_plot_label, "field 'mTvMoviePlotLabel'", AppCompatTextView.class);
    target.mTvTeamLabel = Utils.findRequiredViewAsType(source, R.id.tv_team_label, "field 'mTvTeamLabel'", AppCompatTextView.class);
    target.mTvPhotoLabel = Utils.findRequiredViewAsType(source, R.id.tv_photo_label, "field 'mTvPhotoLabel'", TextView.class);
    // mLayEmptyContent is bound as a TextView, so the layout's lay_empty_content must be a
    // TextView or a subclass of it.
    target.mLayEmptyContent = Utils.findRequiredViewAsType(source, R.id.lay_empty_content, "field 'mLayEmptyContent'", TextView.class);
    // The whole introduction layout is clickable and calls onClickMovieIntroduction through a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.lay_movie_introduction, "field 'mLayMovieIntroduction' and method 'onClickMovieIntroduction'");
    target.mLayMovieIntroduction = Utils.castView(view, R.id.lay_movie_introduction, "field 'mLayMovieIntroduction'", RelativeLayout.class);
    introductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMovieIntroduction();
      }
    });
    target.mLayMovieTeam = Utils.findRequiredViewAsType(source, R.id.lay_movie_team, "field 'mLayMovieTeam'", RelativeLayout.class);
    target.mLayMoviePhoto = Utils.findRequiredViewAsType(source, R.id.lay_movie_photo, "field 'mLayMoviePhoto'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be nulled before the fields are cleared; the null
    // check makes a second unbind fail instead of doing nothing.
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity object no longer keeps the view hierarchy
    // reachable after unbinding.
    target.mIvVideoCover = null;
    target.mLayVideoCover = null;
    target.mIvPlayIcon = null;
    target.mIvMoviePoster = null;
    target.mTvMovieName = null;
    target.mTvMovieSecondName = null;
    target.mTvMovieGenres = null;
    target.mTvMovieLength = null;
    target.mTvMovieReleaseTime = null;
    target.mTvMovieScreenType = null;
    target.mTvMovieLanguage = null;
    target.mLayMovieLabel = null;
    target.mLayMovieHeader = null;
    target.mTvMoviePlot = null;
    target.mRvTeam = null;
    target.mRvPhoto = null;
    target.mLayMovieContent = null;
    target.mSrRoot = null;
    target.mIvBack = null;
    target.mLayTitle = null;
    target.mTvTitle = null;
    target.mLayRoot = null;
    target.mIvFoldPlot = null;
    target.mTvMovieScore = null;
    target.mBtnBuy = null;
    target.mTvMoviePlotLabel = null;
    target.mTvTeamLabel = null;
    target.mTvPhotoLabel = null;
    target.mLayEmptyContent = null;
    target.mLayMovieIntroduction = null;
    target.mLayMovieTeam = null;
    target.mLayMoviePhoto = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    playIconView.setOnClickListener(null);
    playIconView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    introductionView.setOnClickListener(null);
    introductionView = null;
  }
}
