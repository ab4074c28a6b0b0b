/*
 * Binds an OrderDetailActivity's order detail layout and content frame into its fields, on top of
 * the bindings that the base action-bar binding sets up. Construction runs the parent binding
 * first, and unbind clears this class's fields before handing over to the parent's unbind.
 */
package com.brivezo.cias.cms.theater.order.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layOrderDetail = Utils.findRequiredView(source, R.id.lay_order_detail, "field 'layOrderDetail'");
    // The lay_content id comes from another package's R class and the view is cast to FrameLayout,
    // so a view of a different type under that id fails here.
    target.mLayContent = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.lay_content, "field 'mLayContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local before nulling the field keeps it usable for clearing the
    // fields below.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layOrderDetail = null;
    target.mLayContent = null;

    super.unbind();
  }
}
