/*
 * Looks up the group header's text view in a row view and stores it on a GroupViewHolder, and
 * unbind later clears that field again; unbind can succeed only once per binding.
 */
package com.brivezo.cias.cms.theater.choosecity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class CityGroupRVAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CityGroupRVAdapter.GroupViewHolder target;

  @UiThread
  public CityGroupRVAdapter$GroupViewHolder_ViewBinding(CityGroupRVAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the row has no tv_group_name view or that view is not a TextView.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityGroupRVAdapter.GroupViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupName = null;
  }
}
