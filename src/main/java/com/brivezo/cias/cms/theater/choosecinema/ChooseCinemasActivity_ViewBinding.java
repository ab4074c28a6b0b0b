/*
 * Finds the activity's views under a root view and wires the back and city buttons to clickBack
 * and clickCity through debouncing click listeners; unbind undoes this. The one-argument
 * constructor uses the window's decor view as the root. Every lookup is required, so a missing id
 * or a wrong view type fails while binding rather than on later use.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;

public class ChooseCinemasActivity_ViewBinding implements Unbinder {
  private ChooseCinemasActivity target;

  private View viewIvBack;

  private View viewBtnCity;

  @UiThread
  public ChooseCinemasActivity_ViewBinding(ChooseCinemasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCinemasActivity_ViewBinding(final ChooseCinemasActivity target, View source) {
    this.target = target;

    View view;
    target.mRvCinemas = Utils.findRequiredViewAsType(source, R.id.rv_cinemas, "field 'mRvCinemas'", RecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports every member
    // that needs this view.
    view = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.iv_back, "field 'mIvBack' and method 'clickBack'");
    target.mIvBack = Utils.castView(view, com.brivezo.cias.oscar.R.id.iv_back, "field 'mIvBack'", ImageButton.class);
    // Kept so unbind can remove the click listener again.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'mBtnCity' and method 'clickCity'");
    target.mBtnCity = Utils.castView(view, R.id.btn_city, "field 'mBtnCity'", AppCompatButton.class);
    viewBtnCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCity();
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrLoadingFrameLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCinemasActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCinemas = null;
    target.mIvBack = null;
    target.mBtnCity = null;
    target.mPtrFrameLayout = null;
    target.mSearchView = null;

    // Removing the listeners drops their reference to the activity, and then the views themselves
    // are released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnCity.setOnClickListener(null);
    viewBtnCity = null;
  }
}
