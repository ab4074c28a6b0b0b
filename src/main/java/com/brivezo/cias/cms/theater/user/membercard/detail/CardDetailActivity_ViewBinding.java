/*
 * Connects CardDetailActivity's annotated fields to views found under a source view. It also
 * attaches debounced click listeners that call the activity's handler methods, and unbind undoes
 * all of this. Each lookup goes through ButterKnife's Utils, which throws IllegalStateException
 * naming the field when a required view is missing or has the wrong type. The four clickable views
 * are also kept in fields of their own, so unbind can remove their listeners after the activity's
 * fields are cleared.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class CardDetailActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    private CardDetailActivity target;

    /**
     * Clickable views are held here so unbind can remove their listeners.
     */
    private View openCardView;
    private View noticeView;
    private View agreementView;
    private View chargeView;

    @UiThread
    public CardDetailActivity_ViewBinding(CardDetailActivity target) {
        // With no source given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);
        this.target = target;

        target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", CheckBox.class);
        // The view is looked up once as a plain View, then cast for the field, so the same view
        // backs both the field and the click handler. That is why the description names both.
        openCardView = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.btn_open_card, "field 'mBtnOpenCard' and method 'openCard'");
        target.mBtnOpenCard = Utils.castView(openCardView, com.brivezo.cias.oscar.R.id.btn_open_card, "field 'mBtnOpenCard'", Button.class);
        // ButterKnife's debouncing listener forwards the click to the activity's annotated method.
        openCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openCard();
            }
        });
        target.mGroupPrivilege = Utils.findRequiredView(source, R.id.group_privilege, "field 'mGroupPrivilege'");
        target.mLayPrivilege = Utils.findRequiredViewAsType(source, R.id.lay_privilege, "field 'mLayPrivilege'", LinearLayout.class);
        target.mGroupCinemas = Utils.findRequiredView(source, R.id.group_cinemas, "field 'mGroupCinemas'");
        target.mLayCinemas = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.lay_cinemas, "field 'mLayCinemas'", LinearLayout.class);
        target.mTextSupportCinemaSize = Utils.findRequiredViewAsType(source, R.id.text_support_cinema_count, "field 'mTextSupportCinemaSize'", TextView.class);
        noticeView = Utils.findRequiredView(source, R.id.text_notice, "field 'mTextNotice' and method 'clickNotice'");
        target.mTextNotice = Utils.castView(noticeView, R.id.text_notice, "field 'mTextNotice'", TextView.class);
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickNotice();
            }
        });
        agreementView = Utils.findRequiredView(source, R.id.text_agreement, "field 'mTextAgreemnt' and method 'clickAgreement'");
        target.mTextAgreemnt = Utils.castView(agreementView, R.id.text_agreement, "field 'mTextAgreemnt'", TextView.class);
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickAgreement();
            }
        });
        target.mLayAgreement = Utils.findRequiredView(source, R.id.lay_agreement, "field 'mLayAgreement'");
        chargeView = Utils.findRequiredView(source, R.id.text_action_charge, "field 'mTextActionCharge' and method 'clickCharge'");
        target.mTextActionCharge = Utils.castView(chargeView, R.id.text_action_charge, "field 'mTextActionCharge'", TextView.class);
        chargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickCharge();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is nulled, so the fields below can
        // still be cleared. A second call finds null and throws.
        CardDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCheckAgreement = null;
        target.mBtnOpenCard = null;
        target.mGroupPrivilege = null;
        target.mLayPrivilege = null;
        target.mGroupCinemas = null;
        target.mLayCinemas = null;
        target.mTextSupportCinemaSize = null;
        target.mTextNotice = null;
        target.mTextAgreemnt = null;
        target.mLayAgreement = null;
        target.mTextActionCharge = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        openCardView.setOnClickListener(null);
        openCardView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;

        // The base class unbinds last, after this class's own fields.
        super.unbind();
    }
}
