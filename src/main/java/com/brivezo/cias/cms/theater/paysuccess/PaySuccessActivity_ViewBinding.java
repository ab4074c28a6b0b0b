/*
 * Binds the activity's four views by id and routes order-list button clicks to clickToOrdrList;
 * unbind clears the same fields and the listener. The one-argument constructor searches the
 * window's decor view, so the layout must already be set, as onCreate does before
 * ButterKnife.bind.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View orderListView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvTicketingSummary = Utils.findRequiredViewAsType(source, R.id.tv_ticketing_summary, "field 'mTvTicketingSummary'", AppCompatTextView.class);
    // The button is looked up as a plain View first so a missing view names both the field and the
    // click method, then cast to AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_order_list, "field 'mBtnOrderList' and method 'clickToOrdrList'");
    target.mBtnOrderList = Utils.castView(view, R.id.btn_order_list, "field 'mBtnOrderList'", AppCompatButton.class);
    orderListView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open the
    // order list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickToOrdrList();
      }
    });
    target.mTvTicketingCountDown = Utils.findRequiredViewAsType(source, R.id.tv_ticketing_count_down, "field 'mTvTicketingCountDown'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTicketingSummary = null;
    target.mBtnOrderList = null;
    target.mTvTicketingCountDown = null;

    orderListView.setOnClickListener(null);
    orderListView = null;
  }
}
