/*
 * Wires two CashierActivity views to their handlers with ButterKnife. The constructor finds the
 * pay and back views, attaches debouncing click listeners that call pay$app_oscarRelease and
 * clickBack$app_oscarRelease, and keeps the views so unbind can detach them. Unbind may be called
 * only once.
 */
package com.brivezo.cias.cms.theater.cashier;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public final class CashierActivity_ViewBinding implements Unbinder {
  private CashierActivity target;

  private View confirmPayView;

  private View backView;

  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target) {
    // Uses the window decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the string only names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "method 'pay$app_oscarRelease'");
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay$app_oscarRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack$app_oscarRelease'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack$app_oscarRelease();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
