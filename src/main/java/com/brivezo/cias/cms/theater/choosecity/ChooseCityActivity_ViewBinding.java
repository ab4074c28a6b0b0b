/*
 * Looks up each view of the activity's layout by id, stores it in the matching activity field, and
 * wires the close and refresh buttons to closePage and locate. unbind reverses this by nulling
 * those fields and removing both click listeners. It is allowed only once per binding.
 */
package com.brivezo.cias.cms.theater.choosecity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.oscar.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept only so that unbind can detach this button's click listener.
   */
  private View closeButtonView;

  private View refreshButtonView;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'closePage'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
    closeButtonView = view;
    // The debouncing listener suppresses rapid repeated taps, so closePage is not run several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closePage();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'locate'");
    target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", ImageButton.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.locate();
      }
    });
    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'mLayTitle'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrLoadingFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mTvTitle = null;
    target.mBtnRefresh = null;
    target.mLayTitle = null;
    target.mSearchView = null;
    target.mRvCity = null;
    target.mPtrFrameLayout = null;

    // Removing the listeners drops the anonymous classes that captured target.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
