/*
 * Turns the shared input row into a phone-number field. Only digits and spaces can be typed, up to
 * MAX_INPUT_LENGTH characters. A PhoneNumberTextWatcher inserts the spacing and reports whether
 * the number, with spaces removed, passes TextUtil.checkPhoneNumber. Each report shows or hides
 * the operation icon and is passed on to an optional listener. getInputText returns the number
 * without spaces.
 */
package com.brivezo.cias.cms.theater.user.widget;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.util.TextUtil;

public class PhoneNumberInputGroup extends UserInputGroup {

    private final PhoneNumberTextWatcher textWatcher;

    private OnPhoneNumberMatchResult matchResultListener;

    public PhoneNumberInputGroup(View view, UserInputRes res, View.OnClickListener editTextClickListener) {
        super(view, res, editTextClickListener);
        // The factory method attaches the watcher to mEditText itself; the returned reference is
        // kept only so destroy() can detach it.
        textWatcher = PhoneNumberTextWatcher.wrapEditTextView(mEditText, new PhoneNumberTextWatcher.OnPhoneNumberMatchResultChangeListener() {
            @Override
            public void onMatchResultChange(boolean matchResult) {
                updateOperationIcon(matchResult);
                if (matchResultListener != null) {
                    matchResultListener.onMatchResult(matchResult);
                }
            }
        });

        mEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The key listener is set after the input type, and only the ten digits and the space in
        // this string are accepted.
        mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        // The cap counts the separator spaces the watcher inserts as well as the 11 digits.
        mEditText.setFilters(new InputFilter[]{getInputLengthFilter(PhoneNumberTextWatcher.MAX_INPUT_LENGTH)});
    }

    private void updateOperationIcon(boolean isVisable) {
        // INVISIBLE keeps the icon's space in the layout.
        int visibility = isVisable ? View.VISIBLE : View.INVISIBLE;
        mImageOperation.setImageResource(R.drawable.login_right);
        mImageOperation.setVisibility(visibility);
    }

    /**
     * Swaps the icon to ic_tan without changing its visibility; the next match-result change or
     * draw() puts login_right back.
     */
    public void showErrorMobile(){
        mImageOperation.setImageResource(R.drawable.ic_tan);
        mEditText.setClickable(false);
    }
    /**
     * Restores only clickability; the ic_tan icon set by showErrorMobile stays until the next
     * match-result change or draw().
     */
    public void hideErrorMobileIcon(){
        mEditText.setClickable(true);
    }

    @Override
    public void draw() {
        super.draw();
        // The base draw() shows the operation icon because its resource id is positive; this call
        // hides it again until the watcher reports a match.
        updateOperationIcon(false);
    }

    @Override
    public void destroy() {
        // The text is cleared while the watcher is still attached. onTextChanged returns early on
        // empty text, but afterTextChanged still reports a result for the empty number to the icon
        // and the listener.
        mEditText.setText("");
        mEditText.removeTextChangedListener(textWatcher);
    }

    @Override
    public String getInputText() {
        String phoneNumber = mEditText.getText().toString();
        return TextUtil.PhoneNumberFormater.deformat(phoneNumber);
    }

    public void setOnPhoneNumberMatchResult(OnPhoneNumberMatchResult listener) {
        matchResultListener = listener;
    }

    public interface OnPhoneNumberMatchResult {
        void onMatchResult(boolean result);
    }

}
