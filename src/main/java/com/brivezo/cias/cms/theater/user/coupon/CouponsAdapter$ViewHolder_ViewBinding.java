/*
 * Looks up the four text views of a coupon row inside the given root view and stores them on the
 * holder, and clears them again on unbind. The constructor throws if any of the four ids is
 * missing from the row, and unbind may run only once per binding.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public final class CouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private CouponsAdapter.ViewHolder target;

  @UiThread
  public CouponsAdapter$ViewHolder_ViewBinding(CouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'mTvCouponDesc'", TextView.class);
    target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextType = null;
    target.mTvCouponName = null;
    target.mTvCouponDesc = null;
    target.mTvValidDate = null;
  }
}
