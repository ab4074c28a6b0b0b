/*
 * Holds the string and drawable resource ids that one input row needs. Instances come from three
 * factories, for phone number, password and verification code, and UserInputGroup.draw reads the
 * fields directly.
 */
package com.brivezo.cias.cms.theater.user.widget;

import com.brivezo.cias.cms.theater.R;

public class UserInputRes {
    /**
     * Marks an icon as absent; UserInputGroup.draw hides any icon whose id is not positive.
     */
    public static final int DEFAULT_RES_VALUE = -1;

    public final int reminderTextRes;
    public final int hintTextRes;
    public final int reminderIconRes;
    public final int oprationIconRes;

    /**
     * Leaves both icon ids at DEFAULT_RES_VALUE.
     */
    private UserInputRes(int reminderTextRes, int hintTextRes) {
        this(reminderTextRes, hintTextRes, DEFAULT_RES_VALUE, DEFAULT_RES_VALUE);
    }

    private UserInputRes(int reminderTextRes, int hintTextRes, int reminderIconRes, int oprationIconRes) {
        this.reminderTextRes = reminderTextRes;
        this.hintTextRes = hintTextRes;
        this.reminderIconRes = reminderIconRes;
        this.oprationIconRes = oprationIconRes;
    }

    public static UserInputRes createPhoneNumber() {
        return new UserInputRes(R.string.input_remind_phone_number,
                R.string.input_hint_phone_number,
                R.drawable.login_phone,
                R.drawable.login_right);
    }

    public static UserInputRes createPwd() {
        return new UserInputRes(R.string.input_remind_pwd,
                R.string.input_hint_pwd,
                R.drawable.login_password,
                R.drawable.selector_opration_icon_res);
    }

    /**
     * Neither icon is given, so both fall back to DEFAULT_RES_VALUE and are hidden when drawn.
     */
    public static UserInputRes createVerifyCode() {
        return new UserInputRes(R.string.input_remind_verify_code,
                R.string.input_hint_verify_code);
    }
}
