/*
 * Binds the usage screen's ListView, found by the android list id, on top of the parent action-bar
 * binding. On unbind it releases the ListView before the parent unbinds.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class ActivityCouponUsage_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private ActivityCouponUsage target;

  @UiThread
  public ActivityCouponUsage_ViewBinding(ActivityCouponUsage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCouponUsage_ViewBinding(ActivityCouponUsage target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the layout has no view with that id or when the view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ActivityCouponUsage target = this.target;
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    super.unbind();
  }
}
