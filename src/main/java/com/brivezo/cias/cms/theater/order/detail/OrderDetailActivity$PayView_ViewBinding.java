/*
 * Looks up the service-cost text view in a PayView's layout and stores it in that holder's field,
 * then sets the field back to null on unbind; the layout must contain text_service_cost or
 * construction fails.
 */
package com.brivezo.cias.cms.theater.order.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public final class OrderDetailActivity$PayView_ViewBinding implements Unbinder {
  private OrderDetailActivity.PayView target;

  @UiThread
  public OrderDetailActivity$PayView_ViewBinding(OrderDetailActivity.PayView target, View source) {
    this.target = target;

    target.mTextServiceCost = Utils.findRequiredViewAsType(source, R.id.text_service_cost, "field 'mTextServiceCost'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity.PayView target = this.target;
    // A second unbind throws here because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextServiceCost = null;
  }
}
