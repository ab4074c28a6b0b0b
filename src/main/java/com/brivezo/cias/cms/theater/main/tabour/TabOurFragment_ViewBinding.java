/*
 * Connects TabOurFragment to its inflated layout. The constructor looks up each view by id, fills
 * the fragment's fields and attaches debounced click listeners that call the fragment's handler
 * methods. Views that carry listeners are kept in fields so unbind can detach them. unbind clears
 * every field and listener and can run only once per binding.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TabOurFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also marks the binding as already cleared.
   */
  private TabOurFragment target;

  private View viewButtonEditUser;

  private View viewButtonMemberCard;

  private View viewButtonCharge;

  private View viewOrderCinema;

  private View viewPersonalButtonAllOrder;

  private View viewPersonalButtonSetting;

  private View viewPersonalButtonAccount;

  private View viewButtonCoupon;

  @UiThread
  public TabOurFragment_ViewBinding(final TabOurFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'mUserHeadImg'", CircleImageView.class);
    target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'mTextUserName'", TextView.class);
    // The edit-user button is both a field and a click target, so one lookup serves both, and the
    // same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_edit_user, "field 'buttonEditUser' and method 'onClickEditUser'");
    target.buttonEditUser = view;
    viewButtonEditUser = view;
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so a quick
    // double tap starts only one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_member_card, "field 'mButtonMemberCard' and method 'onClickMemberCard'");
    // castView checks that the view fetched as a plain View for the listener is a TextView before
    // storing it in the typed field.
    target.mButtonMemberCard = Utils.castView(view, R.id.button_member_card, "field 'mButtonMemberCard'", TextView.class);
    viewButtonMemberCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMemberCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_charge, "field 'mButtonCharge' and method 'onClickCardCharge'");
    target.mButtonCharge = Utils.castView(view, R.id.button_charge, "field 'mButtonCharge'", TextView.class);
    viewButtonCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardCharge();
      }
    });
    target.mCircleImageViewCircleNotice = Utils.findRequiredViewAsType(source, R.id.iv_circle_notice, "field 'mCircleImageViewCircleNotice'", CircleImageView.class);
    // Views that have only a click handler, like this one, are not stored in the fragment; only
    // this binding keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.order_cinema, "method 'onClickCinemaOrder'");
    viewOrderCinema = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCinemaOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_button_all_order, "method 'onClickAllOrder'");
    viewPersonalButtonAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_button_setting, "method 'onClickSetting'");
    viewPersonalButtonSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_button_accout, "method 'onClickAccount'");
    viewPersonalButtonAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_coupon, "method 'onClickCoupon'");
    viewButtonCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabOurFragment target = this.target;
    // A second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadImg = null;
    target.mTextUserName = null;
    target.buttonEditUser = null;
    target.mButtonMemberCard = null;
    target.mButtonCharge = null;
    target.mCircleImageViewCircleNotice = null;

    // Removing the listeners stops the kept views from holding the fragment through the anonymous
    // classes that capture target.
    viewButtonEditUser.setOnClickListener(null);
    viewButtonEditUser = null;
    viewButtonMemberCard.setOnClickListener(null);
    viewButtonMemberCard = null;
    viewButtonCharge.setOnClickListener(null);
    viewButtonCharge = null;
    viewOrderCinema.setOnClickListener(null);
    viewOrderCinema = null;
    viewPersonalButtonAllOrder.setOnClickListener(null);
    viewPersonalButtonAllOrder = null;
    viewPersonalButtonSetting.setOnClickListener(null);
    viewPersonalButtonSetting = null;
    viewPersonalButtonAccount.setOnClickListener(null);
    viewPersonalButtonAccount = null;
    viewButtonCoupon.setOnClickListener(null);
    viewButtonCoupon = null;
  }
}
