/*
 * Binds the activity's view fields to views found under a root view, and clears them on unbind.
 * The one-argument constructor uses the window's decor view as that root. The superclass binds
 * BaseUserActivity's fields before this class binds its own. Every lookup is required, so a
 * missing or wrongly typed view throws during construction instead of leaving a null field.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.user.BaseUserActivity_ViewBinding;
import com.brivezo.cias.oscar.R;

public class RegisterOrRestPwdActivity_ViewBinding extends BaseUserActivity_ViewBinding {
    private RegisterOrRestPwdActivity target;

    @UiThread
    public RegisterOrRestPwdActivity_ViewBinding(RegisterOrRestPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterOrRestPwdActivity_ViewBinding(RegisterOrRestPwdActivity target, View source) {
        super(target, source);
        this.target = target;

        // Most ids come from the imported com.brivezo.cias.oscar.R, while layUserInput and
        // btnOperation use the theater package's R, matching the activity's annotations.
        target.textReminder = Utils.findRequiredViewAsType(source, R.id.text_reminder, "field 'textReminder'", TextView.class);
        target.textReminderContent = Utils.findRequiredViewAsType(source, R.id.text_reminder_content, "field 'textReminderContent'", TextView.class);
        target.layUserInput = Utils.findRequiredView(source, com.brivezo.cias.cms.theater.R.id.lay_user_input, "field 'layUserInput'");
        target.btnOperation = Utils.findRequiredViewAsType(source, com.brivezo.cias.cms.theater.R.id.btn_opreation, "field 'btnOperation'", Button.class);
        target.buttonSwitch = Utils.findRequiredView(source, R.id.btn_switch, "field 'buttonSwitch'");
        target.buttonClose = Utils.findRequiredView(source, R.id.iv_close, "field 'buttonClose'");
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterOrRestPwdActivity target = this.target;
        // The target is cleared right after this check, so a second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textReminder = null;
        target.textReminderContent = null;
        target.layUserInput = null;
        target.btnOperation = null;
        target.buttonSwitch = null;
        target.buttonClose = null;
        target.textTitle = null;

        // Base-class bindings are released last, after this class's fields.
        super.unbind();
    }
}
