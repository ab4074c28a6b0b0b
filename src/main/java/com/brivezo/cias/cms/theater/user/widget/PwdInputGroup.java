/*
 * Password variant of the input row. It attaches a PwdOperationGroup for show/hide toggling and
 * re-applies the icon visibility after draw(). destroy() clears the text and sets its input type
 * to TYPE_NULL.
 */
package com.brivezo.cias.cms.theater.user.widget;

import android.text.InputType;
import android.view.View;

public class PwdInputGroup extends UserInputGroup {
    private final PwdOperationGroup pwdOperationGroup;

    public PwdInputGroup(View view, UserInputRes res, View.OnClickListener editTextClickListener) {
        super(view, res, editTextClickListener);
        pwdOperationGroup = new PwdOperationGroup(mEditText, mImageOperation);
    }

    @Override
    public void draw() {
        super.draw();
        pwdOperationGroup.setOperationVisiable();
    }

    @Override
    public void destroy() {
        mEditText.setText("");
        mEditText.setInputType(InputType.TYPE_NULL);
    }

    public PwdOperationGroup getPwdOperationGroup() {
        return pwdOperationGroup;
    }
}
