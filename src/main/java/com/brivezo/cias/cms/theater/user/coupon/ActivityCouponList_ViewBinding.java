/*
 * Connects an ActivityCouponList to its list, pull-to-refresh frame, empty view and coupon-usage
 * link, on top of the parent binding for the action-bar views. Construction calls the parent
 * first. unbind clears this class's bindings and then hands over to the parent's unbind.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;
import com.brivezo.cias.cms.theater.common.widget.PtrLoadingFrameLayout;
import com.brivezo.cias.oscar.R;

public class ActivityCouponList_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private ActivityCouponList target;

  private View viewActionCoupon;

  @UiThread
  public ActivityCouponList_ViewBinding(ActivityCouponList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCouponList_ViewBinding(final ActivityCouponList target, View source) {
    // The parent binds first, so the inherited views are ready before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Finds the view and checks its class, and throws with the field name when the view is missing
    // or of another type.
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    // The imported R belongs to the oscar package, so ids from the theater package are written
    // with the full class name.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'", PtrLoadingFrameLayout.class);
    target.emptyView = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.emptyView, "field 'emptyView'");
    view = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.text_action_coupon, "method 'clickCouponUsage'");
    viewActionCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCouponUsage();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCouponList target = this.target;
    // Fails on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupon = null;
    target.mPtrClassicFrameLayout = null;
    target.emptyView = null;

    viewActionCoupon.setOnClickListener(null);
    viewActionCoupon = null;

    // The parent unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
