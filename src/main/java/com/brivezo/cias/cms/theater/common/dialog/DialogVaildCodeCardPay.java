/*
 * Dialog in which the user types a six-character verification code sent to the logged-in phone
 * number, with a resend link locked by a 60-second countdown. The constructor wires the input to a
 * VaildCodeInputWatcher subclass; it passes a finished code to the caller's watcher and clears
 * error text on every edit. sendQueryValidcode starts VaildCodeTimer, a Handler that ticks once a
 * second and updates the resend label. On the 60th tick, or when the dialog stops, the timer
 * unlocks resend and sets canSend back to true. A resend click only notifies the
 * OnClickSendButtonListener; the dialog itself never calls sendQueryValidcode.
 */
package com.brivezo.cias.cms.theater.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.common.widget.SquareValidCodeEditText;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.oscar.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

/** 验证码输入对话框 */
public class DialogVaildCodeCardPay extends Dialog {

    private final TextView errorReminder;

    private final VaildCodeTimer timer;
    private final TextView resendView;
    private final SquareValidCodeEditText validCodeInput;


    /**
     * Close dismisses the dialog. The resend link notifies sendButtonListener when one is set, and
     * any other id does nothing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id != R.id.iv_close) {
                if (id == com.brivezo.cias.cms.theater.R.id.text_resend && sendButtonListener != null) {
                    sendButtonListener.onClickSendButton();
                }
            } else {
                dismiss();
            }
        }
    };

    public DialogVaildCodeCardPay(Context context, VaildCodeInputWatcher watcher) {
        this(context, com.brivezo.cias.cms.theater.R.style.AppDialogTheme, watcher);
    }

    public DialogVaildCodeCardPay(Context context, int themeResId, final VaildCodeInputWatcher watcher) {
        super(context, themeResId);

        setContentView(com.brivezo.cias.cms.theater.R.layout.dialog_vaild_code);

        TextView phoneNumberView = (TextView) findViewById(com.brivezo.cias.cms.theater.R.id.text_phone_number);
        // The phone number comes from the current login info and is shown spaced 3-4-4 by
        // PhoneNumberFormater.
        phoneNumberView.setText(PhoneNumberFormater.format(UserManager.getLoginInfo().getPhoneNumber()));

        resendView = (TextView) findViewById(com.brivezo.cias.cms.theater.R.id.text_resend);
        resendView.setOnClickListener(clickListener);

        timer = new VaildCodeTimer(this);

        validCodeInput = (SquareValidCodeEditText) findViewById(com.brivezo.cias.cms.theater.R.id.edit_vaild_code);
        // The wrapper forwards a finished code to the caller's watcher, which may be null, and
        // hides both error displays on every edit.
        validCodeInput.addTextChangedListener(new VaildCodeInputWatcher() {
            @Override
            protected void onVaildCodeInputFinished(String input) {
                if (watcher != null) {
                    watcher.onVaildCodeInputFinished(input);
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                cancelVaildError();
                cancelSendError();
            }
        });
        // Capping input at six characters means the watcher's length >= 6 check fires once the
        // sixth character is in.
        validCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        findViewById(R.id.iv_close).setOnClickListener(clickListener);

        errorReminder = (TextView) findViewById(com.brivezo.cias.cms.theater.R.id.inputErrorReminder);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** 开始重新发送倒计时, 并清除输入和错误提示 */
    public void sendQueryValidcode() {
        // Restarting the timer disables resend first. Clearing the text also fires the watcher,
        // which hides errors again.
        timer.start();
        validCodeInput.setText("");
        cancelVaildError();
        cancelSendError();
    }

    private void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public boolean isCanSend() {
        return canSend;
    }

    private void resetResendButton() {
        setResendEnabled(true);
        resendView.setText("重新发送验证码");
    }

    private void disableResend() {
        setResendEnabled(false);
    }

    private void setResendEnabled(boolean enabled) {
        resendView.setEnabled(enabled);
    }

    public void setResendTimer(int second) {
        resendView.setText(String.format(Locale.getDefault(), "%ds后重新发送", second));
    }

    public void showVaildError(String error) {
        // The text is cleared before the error is shown because clearing fires onTextChanged,
        // which hides errors. In the reverse order the new error would vanish at once.
        validCodeInput.setText("");
        validCodeInput.showError();

        errorReminder.setText(error);
        errorReminder.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showVaildError, this leaves the typed code as it is and does not mark the input.
     */
    public void showSendError(String error) {
        errorReminder.setText(error);
        errorReminder.setVisibility(View.VISIBLE);
    }

    public void cancelVaildError() {
        validCodeInput.cancelError();
        errorReminder.setVisibility(View.GONE);
    }

    public void cancelSendError() {
        errorReminder.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping the timer removes the queued tick and re-enables resend, so no countdown
        // message runs after the dialog stops.
        timer.stop();
    }

    private OnClickSendButtonListener sendButtonListener;
    public void setOnClickSendButtonListener(OnClickSendButtonListener listener) {
        this.sendButtonListener = listener;
    }

    /**
     * False from timer start until the countdown ends or stop runs; isCanSend exposes it.
     */
    private boolean canSend = true;

    public interface OnClickSendButtonListener {
        void onClickSendButton();
    }

    /** 格式为 xxx xxxx xxxx */
    private static final class PhoneNumberFormater {
        public static final char SPECIAL_SYMBOLS = ' ';
        public static final int[] SPECIAL_SYMBOL_INDEX = new int[] {3, 8};

        /**
         * Inserts a space at index 3 and then at index 8, unless a space is already there, and
         * stops early for short input. For example, 12345678901 becomes 123 45678901 and then 123
         * 4567 8901, while 1234 becomes 123 4. Null or empty input is returned unchanged.
         */
        public static String format(String phoneNum) {
            if (TextUtils.isEmpty(phoneNum)) {
                return phoneNum;
            }

            StringBuilder sb = new StringBuilder(phoneNum);
            int length = sb.length();
            for (int index : SPECIAL_SYMBOL_INDEX) {
                if (length <= index) {
                    return sb.toString();
                }

                if (sb.charAt(index) != SPECIAL_SYMBOLS) {
                    sb = sb.insert(index, String.valueOf(SPECIAL_SYMBOLS));
                }
            }

            return sb.toString();
        }
    }


    /**
     * 60s倒数计时器
     */
    private static final class VaildCodeTimer extends Handler {

        private int tickCount = 0;

        /**
         * Held weakly so queued tick messages do not keep a closed dialog in memory. A cleared
         * reference makes the next tick stop the timer.
         */
        private final WeakReference<DialogVaildCodeCardPay> dialogRef;

        public VaildCodeTimer(DialogVaildCodeCardPay dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        /**
         * Each tick counts one second. Tick 1 shows 59 and tick 59 shows 1; tick 60 calls stop, 60
         * seconds after start.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            DialogVaildCodeCardPay dialog = dialogRef.get();
            if (null != dialog) {
                tickCount++;
                if (60 <= tickCount) {
                    stop();
                } else {
                    dialog.setResendTimer(60 - tickCount);
                    scheduleTick();
                }
            } else {  // dialog already released
                stop();
            }
        }

        private void scheduleTick() {
            // Ticks use message code 0, and start and stop remove that code, so restarting never
            // leaves two ticks queued.
            sendMessageDelayed(obtainMessage(0), 1000L);
        }

        /** 启动计时器, 60s后恢复可以再次发送验证码 */
        public void start() {
            // Clearing queued ticks and the count first lets a restart mid-countdown begin again
            // from 60.
            removeMessages(0);
            tickCount = 0;
            {
                DialogVaildCodeCardPay dialog = dialogRef.get();
                if (dialog != null) {
                    dialog.setCanSend(false);
                    dialog.disableResend();
                    dialog.setResendTimer(60);
                }
            }

            scheduleTick();
        }

        /** 停止计时器, 可以再次发送验证码 */
        public void stop() {
            // Runs on the 60th tick, from onStop, and when the dialog reference is gone. The
            // resend label and canSend are reset only if the dialog still exists.
            removeMessages(0);
            tickCount = 0;
            {
                DialogVaildCodeCardPay dialog = dialogRef.get();
                if ( dialog != null ) {
                    tickCount ++;
                    dialog.resetResendButton();
                    dialog.setCanSend(true);
                }
            }
        }
    }

    /**
     * Base TextWatcher whose final afterTextChanged reports the whole text once it holds six or
     * more characters. Subclasses may still override onTextChanged, as the dialog's wrapper does.
     */
    public static abstract class VaildCodeInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (s.length() >= 6) {
                onVaildCodeInputFinished(s.toString());
            }
        }

        protected abstract void onVaildCodeInputFinished(String input);

    }
}
