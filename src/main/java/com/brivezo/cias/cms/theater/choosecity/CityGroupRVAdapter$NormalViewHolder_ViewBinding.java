/*
 * Looks up the city name text and the check-mark image in a city row view and stores both on a
 * NormalViewHolder. unbind clears the target first and then both fields, so calling it again
 * throws instead of touching the holder twice.
 */
package com.brivezo.cias.cms.theater.choosecity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class CityGroupRVAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private CityGroupRVAdapter.NormalViewHolder target;

  @UiThread
  public CityGroupRVAdapter$NormalViewHolder_ViewBinding(CityGroupRVAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing view or a view of the wrong type fails here, while the
    // row is being built.
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", AppCompatTextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityGroupRVAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.mTvCityName = null;
    target.mIvCheck = null;
  }
}
