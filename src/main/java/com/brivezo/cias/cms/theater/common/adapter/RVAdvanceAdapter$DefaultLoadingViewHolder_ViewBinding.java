/*
 * Connects the mLoadingView field of RVAdvanceAdapter.DefaultLoadingViewHolder to the child view
 * with id loading. Utils.findRequiredViewAsType fails when that view is absent or is not a
 * LoadingView. unbind clears the field and throws if called twice.
 */
package com.brivezo.cias.cms.theater.common.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.common.widget.LoadingView;
import com.brivezo.cias.oscar.R;

public final class RVAdvanceAdapter$DefaultLoadingViewHolder_ViewBinding implements Unbinder {
  private RVAdvanceAdapter.DefaultLoadingViewHolder target;

  @UiThread
  public RVAdvanceAdapter$DefaultLoadingViewHolder_ViewBinding(
      RVAdvanceAdapter.DefaultLoadingViewHolder target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    RVAdvanceAdapter.DefaultLoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
  }
}
