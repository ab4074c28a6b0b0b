/*
 * Connects ConfirmMemberOrderActivity's annotated fields and click handlers to its views. The
 * constructor looks up the countdown text and the pay button, then attaches listeners that call
 * confirmPay and clickBack; unbind undoes all of this. A lookup throws, naming the field or
 * method, when a required id is missing.
 */
package com.brivezo.cias.cms.theater.user.membercard.confirmorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public class ConfirmMemberOrderActivity_ViewBinding implements Unbinder {
  private ConfirmMemberOrderActivity target;

  private View confirmPayView;
  private View backView;

  @UiThread
  public ConfirmMemberOrderActivity_ViewBinding(ConfirmMemberOrderActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the content view are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmMemberOrderActivity_ViewBinding(final ConfirmMemberOrderActivity target,
      View source) {
    this.target = target;

    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", AppCompatTextView.class);
    View confirmPay = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'mBtnConfirmPay' and method 'confirmPay'");
    target.mBtnConfirmPay = Utils.castView(confirmPay, R.id.btn_confirm_pay, "field 'mBtnConfirmPay'", Button.class);
    confirmPayView = confirmPay;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // call confirmPay twice.
    confirmPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    View back = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmMemberOrderActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderTime = null;
    target.mBtnConfirmPay = null;

    // The listeners are removed so that the views no longer refer back to the activity.
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
