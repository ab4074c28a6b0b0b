/*
 * Base class for the login input rows. The constructor finds the edit text, operation icon,
 * reminder text and reminder icon in the given view, attaches the click listener, and clears the
 * text. draw() then applies the hint, the reminder text and both icons from a UserInputRes.
 * Subclasses add their own input rules and must implement destroy().
 */
package com.brivezo.cias.cms.theater.user.widget;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;

/**
 * 用户登录输入框组合布局
 *
 */
public abstract class UserInputGroup {
    protected final EditText mEditText;
    protected final ImageView mImageOperation;
    protected final TextView mTextReminder;
    private final ImageView reminderImage;
    private final UserInputRes res;

    public UserInputGroup(View view, UserInputRes res, View.OnClickListener editTextClickListener) {
        mEditText = (EditText) view.findViewById(R.id.editText);
        mEditText.setOnClickListener(editTextClickListener);
        mImageOperation = (ImageView) view.findViewById(R.id.drawable_operation);

        // The reminder text id is taken from a different R class than the other three views.
        mTextReminder = (TextView) view.findViewById(com.brivezo.cias.oscar.R.id.text_reminder);
        reminderImage = (ImageView) view.findViewById(R.id.drawable_reminder);

        this.res = res;
        mEditText.setText("");
    }

    public void draw() {
        mEditText.setHint(res.hintTextRes);

        mTextReminder.setText(res.reminderTextRes);
        setIconOrHide(res.reminderIconRes, reminderImage);
        setIconOrHide(res.oprationIconRes, mImageOperation);
    }

    public abstract void destroy();

    private void setIconOrHide(int iconRes, ImageView imageView) {
        // Only a positive id shows the icon; DEFAULT_RES_VALUE (-1) or 0 hides it with GONE, which
        // removes its space from the layout.
        if (iconRes > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconRes);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public String getInputText() {
        return mEditText.getText().toString();
    }

    /**
     * Shared by the subclasses and PwdOperationGroup. Note that setFilters with this filter
     * replaces any earlier filters.
     */
    public static InputFilter getInputLengthFilter(int count) {
        return new InputFilter.LengthFilter(count);
    }
}
