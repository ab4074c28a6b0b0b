/*
 * Looks up the fragment's four bound views by id when constructed, failing if one is missing or
 * has the wrong type, and clears them again on unbind.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;

public class CinemaFragment_ViewBinding implements Unbinder {
  private CinemaFragment target;

  @UiThread
  public CinemaFragment_ViewBinding(CinemaFragment target, View source) {
    this.target = target;

    // Each lookup names its field, so a failure message points at the right binding.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ExpandableListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrLoadingFrameLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mLayoutList = Utils.findRequiredViewAsType(source, R.id.lay_list, "field 'mLayoutList'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CinemaFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails fast instead of nulling the fields
    // again.
    this.target = null;

    target.listView = null;
    target.mPtrFrameLayout = null;
    target.mSearchView = null;
    target.mLayoutList = null;
  }
}
