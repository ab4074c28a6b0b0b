/*
 * Keeps a phone-number EditText in a 3-4-4 spaced layout. After every change it rebuilds the text
 * and, if the result differs, writes it back with the cursor adjusted. After each change it tells
 * a listener whether the number, with spaces removed, is valid. wrapEditTextView creates the
 * watcher and attaches it in one step. Because onTextChanged calls setText on the same EditText,
 * it runs again on the rewritten text; that pass finds the text already formatted and stops.
 */
package com.brivezo.cias.cms.theater.user.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brivezo.cias.cms.theater.common.util.TextUtil;

/**
 * 手机号码输入框监听器
 * <p/>
 * 将输入的内容格式化为：135 XXXX XXXX的格式
 */
public final class PhoneNumberTextWatcher implements TextWatcher {

    /**
     * 11 digits plus one character for each separator position listed in SPECIAL_SYMBOL_INDEX.
     */
    public static final int MAX_INPUT_LENGTH = 11 + TextUtil.PhoneNumberFormater.SPECIAL_SYMBOL_INDEX.length;

    private final OnPhoneNumberMatchResultChangeListener listener;
    private EditText editText;

    public static PhoneNumberTextWatcher wrapEditTextView(
            EditText editText, OnPhoneNumberMatchResultChangeListener listener) {
        PhoneNumberTextWatcher textWatcher = new PhoneNumberTextWatcher(editText, listener);
        editText.addTextChangedListener(textWatcher);
        return textWatcher;
    }

    private PhoneNumberTextWatcher(EditText editText, OnPhoneNumberMatchResultChangeListener listener) {
        this.listener = listener;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is left alone, so clearing the field never causes a rewrite.
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Every non-space character is kept, and so is whatever sits at index 3 or 8 of the
            // current text, even a space; all other spaces are dropped.
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                // When the 4th or 9th output character is not a space, a space is inserted before
                // it. Typing "1351" thus becomes "135 1", and the separators end up after 3 and 7
                // digits.
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // The text is only rewritten when formatting changed it, which also ends the re-entrant
        // call caused by setText.
        if (!sb.toString().equals(s.toString())) {
            // The cursor goes after the edited character and skips over a separator. Typing the
            // 4th digit: start=3, before=0, sb "135 1" has a space at 3, so index is 5. Deleting
            // the space in "135 1234": start=3, before=1, the space is restored, and index is 3.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }

            editText.setText(sb.toString());
            // min keeps the cursor from going past the end of the new text.
            editText.setSelection(Math.min(index, sb.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            // The check runs on the deformatted text after every change, including the nested
            // change caused by the rewrite.
            boolean matchResult = TextUtil.checkPhoneNumber(TextUtil.PhoneNumberFormater.deformat(s.toString()));
            listener.onMatchResultChange(matchResult);
        }

    }

    public interface OnPhoneNumberMatchResultChangeListener {

        void onMatchResultChange(boolean matchResult);
    }
}
