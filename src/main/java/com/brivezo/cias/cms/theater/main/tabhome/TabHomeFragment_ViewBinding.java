/*
 * Links the nearest-cinema text of the home tab to clickNearestCinema with a debounced click
 * listener and removes that listener on unbind.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public final class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  private View view;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    // A layout without tv_nearest_cinema throws here, instead of failing at the first click.
    view = Utils.findRequiredView(source, R.id.tv_nearest_cinema, "method 'clickNearestCinema'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNearestCinema();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the second call finds the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
