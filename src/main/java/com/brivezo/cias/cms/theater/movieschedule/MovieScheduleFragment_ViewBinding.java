/*
 * Wires the map icon and the refresh button in a MovieScheduleFragment's view to onClickMap and
 * onClickRefresh. It keeps references to both views so that unbind can detach their listeners. The
 * caller supplies the root view that is searched for both ids.
 */
package com.brivezo.cias.cms.theater.movieschedule;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public final class MovieScheduleFragment_ViewBinding implements Unbinder {
  private MovieScheduleFragment target;

  private View viewIvMap;

  private View viewBtnRefresh;

  @UiThread
  public MovieScheduleFragment_ViewBinding(final MovieScheduleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onClickMap'");
    viewIvMap = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not trigger
    // onClickMap twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClickRefresh'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind nulls the target first, so a second call throws IllegalStateException. The listeners
    // are then cleared so the views stop referring back to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvMap.setOnClickListener(null);
    viewIvMap = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
