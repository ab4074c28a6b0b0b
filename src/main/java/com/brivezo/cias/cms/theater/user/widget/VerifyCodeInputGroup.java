/*
 * Verification-code row. Input is numeric and capped at 6 digits, and draw() fills that same count
 * into the reminder text.
 */
package com.brivezo.cias.cms.theater.user.widget;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import java.util.Locale;

public class VerifyCodeInputGroup extends UserInputGroup {
    public VerifyCodeInputGroup(View view, UserInputRes res, View.OnClickListener editTextClickListener) {
        super(view, res, editTextClickListener);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{getInputLengthFilter(6)});
    }

    @Override
    public void draw() {
        super.draw();
        // Reads back the reminder just set by super.draw() and uses it as a format pattern, with 6
        // as its single argument.
        String input = mTextReminder.getText().toString();
        mTextReminder.setText(String.format(Locale.getDefault(), input, 6));
    }

    /**
     * No watcher or listener is added by this class, so there is nothing to detach.
     */
    @Override
    public void destroy() {
    }

}
