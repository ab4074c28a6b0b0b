/*
 * Runs a password field's show/hide toggle. Clicking the operation image flips contentVisible and
 * switches the edit text between the masked password type and the stored visible type. The cursor
 * position is kept, and the image is marked selected while the content is visible. A length filter
 * caps the input. A text watcher shows the image only while there is text and passes each new
 * password to an optional listener.
 */
package com.brivezo.cias.cms.theater.user.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class PwdOperationGroup {
    private final EditText editText;
    private final ImageView operationImage;
    /**
     * Starts false, so the constructor applies the masked type before any click.
     */
    private boolean contentVisible = false;
    /**
     * The type used when content is shown. setIuputType only updates this field; the new type
     * takes effect at the next toggle or setContentVisiable call.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    private OnPasswordChangeListener passwordChangeListener;

    public PwdOperationGroup(EditText editText, ImageView view) {
        // The two-argument form caps the password at 12 characters.
        this(editText, view, 12);
    }

    public PwdOperationGroup(EditText editText, ImageView view, int maxInputCount) {
        this.editText = editText;
        operationImage = view;
        applyContentVisible(contentVisible);
        operationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentVisible = !contentVisible;
                applyContentVisible(contentVisible);
            }
        });
        // setFilters replaces the edit text's whole filter list with this single length filter.
        this.editText.setFilters(new InputFilter[]{UserInputGroup.getInputLengthFilter(maxInputCount)});
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the image disappears as soon as the field is emptied.
                setOperationVisiable();
                if (passwordChangeListener != null) {
                    passwordChangeListener.onPasswordChang(s.toString());
                }
            }
        });
    }

    public void setOperationVisiable() {
        // INVISIBLE rather than GONE, so the image keeps its space while hidden.
        int visibility = (editText.getText().length() > 0) ? View.VISIBLE : View.INVISIBLE;
        operationImage.setVisibility(visibility);
    }

    private void applyContentVisible(boolean isVisible) {
        //记下输入光标位置
        int position = editText.getSelectionStart();
        if (isVisible) {
            editText.setInputType(inputType);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        operationImage.setSelected(isVisible);
        // 还原输入光标
        editText.setSelection(position);
    }

    /**
     * Sets an explicit state instead of flipping it, so passing the current value just re-applies
     * the same input type.
     */
    public void setContentVisiable(boolean isShow) {
        contentVisible = isShow;
        applyContentVisible(isShow);
    }

    public void setIuputType(int inputType) {
        this.inputType = inputType;
    }

    public void setOnPasswordChangeListener(OnPasswordChangeListener listener) {
        passwordChangeListener = listener;
    }

    public interface OnPasswordChangeListener {
        void onPasswordChang(String password);
    }
}
