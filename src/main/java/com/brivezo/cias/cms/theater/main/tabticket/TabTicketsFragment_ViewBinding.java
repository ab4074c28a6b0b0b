/*
 * Binds TabTicketsFragment's three buttons and content frame to views found under the given root,
 * and routes each button's clicks to the fragment's matching method. The constructor looks up each
 * required view and casts it to the field's type, failing with the quoted description if the view
 * is missing or of the wrong type. unbind reverses this once, clearing the fragment's fields and
 * the click listeners.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class TabTicketsFragment_ViewBinding implements Unbinder {
  private TabTicketsFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewBtnMovie;

  private View viewBtnCinema;

  private View viewBtnCity;

  @UiThread
  public TabTicketsFragment_ViewBinding(final TabTicketsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_movie, "field 'mBtnMovie' and method 'selectedMovie'");
    target.mBtnMovie = Utils.castView(view, R.id.btn_movie, "field 'mBtnMovie'", AppCompatButton.class);
    viewBtnMovie = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // calls selectedMovie once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedMovie();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cinema, "field 'mBtnCinema' and method 'selectedCinema'");
    target.mBtnCinema = Utils.castView(view, R.id.btn_cinema, "field 'mBtnCinema'", AppCompatButton.class);
    viewBtnCinema = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedCinema();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'mBtnCity' and method 'selectCity'");
    target.mBtnCity = Utils.castView(view, R.id.btn_city, "field 'mBtnCity'", AppCompatButton.class);
    viewBtnCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
    target.mMovieContent = Utils.findRequiredViewAsType(source, R.id.movie_content, "field 'mMovieContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTicketsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMovie = null;
    target.mBtnCinema = null;
    target.mBtnCity = null;
    target.mMovieContent = null;

    // Removing the listeners means the views no longer hold the callbacks that point back at the
    // fragment.
    viewBtnMovie.setOnClickListener(null);
    viewBtnMovie = null;
    viewBtnCinema.setOnClickListener(null);
    viewBtnCinema = null;
    viewBtnCity.setOnClickListener(null);
    viewBtnCity = null;
  }
}
