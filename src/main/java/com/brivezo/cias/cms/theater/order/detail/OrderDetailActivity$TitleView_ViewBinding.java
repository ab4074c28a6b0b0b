/*
 * Binds the order-number text view of a TitleView from the given source view and sets that field
 * back to null on unbind; the source must contain text_order_num or construction fails.
 */
package com.brivezo.cias.cms.theater.order.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public final class OrderDetailActivity$TitleView_ViewBinding implements Unbinder {
  private OrderDetailActivity.TitleView target;

  @UiThread
  public OrderDetailActivity$TitleView_ViewBinding(OrderDetailActivity.TitleView target,
      View source) {
    this.target = target;

    target.textOrderNum = Utils.findRequiredViewAsType(source, R.id.text_order_num, "field 'textOrderNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity.TitleView target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOrderNum = null;
  }
}
