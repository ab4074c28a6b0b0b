/*
 * Binds OpenSuccessActivity's views and click handlers to the layout and releases them again. The
 * constructor finds the coupon text, coupon button and divider by id and assigns them to the
 * activity. It attaches debounced click listeners that call couponUsage, buyTicket and cardDetail,
 * and keeps the three clicked views so unbind can detach those listeners.
 */
package com.brivezo.cias.cms.theater.user.membercard.opensuccess;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class OpenSuccessActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private OpenSuccessActivity target;

  private View viewCouponUsage;

  private View viewBuyTicket;

  private View viewCardDetail;

  @UiThread
  public OpenSuccessActivity_ViewBinding(OpenSuccessActivity target) {
    // Uses the window's decor view as the root that the constructor below searches for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenSuccessActivity_ViewBinding(final OpenSuccessActivity target, View source) {
    // The base class binds its own views before this class binds the activity's fields.
    super(target, source);

    this.target = target;

    View view;
    target.mTextCouponInfo = Utils.findRequiredViewAsType(source, R.id.text_coupon_info, "field 'mTextCouponInfo'", TextView.class);
    // The same view is both a field and a click target, so the description names both for the
    // error a missing id would raise.
    view = Utils.findRequiredView(source, R.id.btn_coupon_usage, "field 'mBtnCouponUsage' and method 'couponUsage'");
    target.mBtnCouponUsage = Utils.castView(view, R.id.btn_coupon_usage, "field 'mBtnCouponUsage'", TextView.class);
    viewCouponUsage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.couponUsage();
      }
    });
    target.mLineCoupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'mLineCoupon'");
    // This id comes from the com.brivezo.cias.oscar resource class and is used only for its click,
    // not stored in a field.
    view = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.btn_buy_ticket, "method 'buyTicket'");
    viewBuyTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_detail, "method 'cardDetail'");
    viewCardDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardDetail();
      }
    });
  }

  @Override
  public void unbind() {
    OpenSuccessActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCouponInfo = null;
    target.mBtnCouponUsage = null;
    target.mLineCoupon = null;

    // Detaching the listeners drops the anonymous listeners that hold the activity.
    viewCouponUsage.setOnClickListener(null);
    viewCouponUsage = null;
    viewBuyTicket.setOnClickListener(null);
    viewBuyTicket = null;
    viewCardDetail.setOnClickListener(null);
    viewCardDetail = null;

    // Base bindings are released after this class's own bindings.
    super.unbind();
  }
}
