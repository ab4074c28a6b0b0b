/*
 * Builds a centered dialog from a fixed layout holding an image, a title, a message and two text
 * buttons. The constructor inflates the layout, looks up the five views and sizes the window.
 * Callers then fill in the text and the button listeners through the setters before calling
 * show(). Both buttons share one click handler, which runs the stored listener for the tapped
 * button and then, by default, dismisses the dialog. Losing window focus can also dismiss it, and
 * show() does nothing once the owning Activity is finishing.
 */
package com.brivezo.cias.cms.theater.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.util.TextUtil;

public class StandardDialog extends Dialog {
    /**
     * Kept only so show() can check whether the owning Activity is finishing.
     */
    private final Activity activity;

    private final ImageView flagImage;
    private final TextView titleView, messageView;
    private final TextView positiveButton, negativeButton;

    private OnClickListener positiveListener, negativeListener;

    /**
     * Caller-assigned number returned by getId(); it tags the dialog and has no link to view ids.
     */
    private int dialogId;
    /**
     * Defaults to false, so losing window focus keeps the dialog open until
     * setCanceledOnWindowLoseFocused(true) is called.
     */
    private boolean canceledOnWindowLoseFocused;

    /**
     * One instance serves both buttons and tells them apart by view id; attached to any other view
     * it hits the default branch and does nothing.
     */
    private final ButtonClickListener buttonClickListener = new ButtonClickListener();
    // 点击按钮后是否自动关闭
    private boolean dismissWhenButtonClick = true;

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_positive:
                    // A null listener is skipped, but the dialog still dismisses afterwards when
                    // dismissWhenButtonClick is true, so a button can close the dialog with no
                    // callback.
                    if (positiveListener != null) {
                        positiveListener.onClick(StandardDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    break;
                case R.id.btn_negative:
                    if (negativeListener != null) {
                        negativeListener.onClick(StandardDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }

                    break;
                // Ids other than the two buttons return early and skip the dismiss below.
                default:
                    return;
            }
            // Runs after the listener, so the listener sees the dialog still showing; with the
            // flag false, the listener has to dismiss the dialog itself if that is wanted.
            if (dismissWhenButtonClick) {
                dismiss();
            }
        }
    }

    protected StandardDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        // The layout must be set before the findViewById calls, or they would find nothing and
        // leave the final view fields null.
        setContentView(R.layout.dialog_standard);

        flagImage = (ImageView) findViewById(R.id.dialog_flag);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_content);
        positiveButton = (TextView) findViewById(R.id.btn_positive);
        negativeButton = (TextView) findViewById(R.id.btn_negative);

        // Called only here, so the width is fixed from the screen size at creation and is not
        // recomputed later.
        adjustWindowWidth(activity);
    }

    public StandardDialog(@NonNull Activity activity) {
        this(activity, R.style.AppDialogTheme);
    }

    private void adjustWindowWidth(Activity activity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        // Uses the shorter screen side so the width is the same in portrait and landscape: for a
        // 1080x1920 screen either way, 1080 * 0.75 gives 810 pixels, and the int cast truncates
        // any fraction.
        int windowWidth = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
        params.width = (int) (windowWidth * 0.75);

        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    public void setImage(int resId) {
        flagImage.setImageResource(resId);
    }

    public void setId(int id) {
        dialogId = id;
    }

    public int getId() {
        return dialogId;
    }

    /**
     * 设置当按钮被点击后，Dialog是否自动dismiss
     */
    public void setDismissWhenButtonClick(boolean b) {
        dismissWhenButtonClick = b;
    }

    public boolean getDismissWhenButtonClick() {
        return dismissWhenButtonClick;
    }

    /**
     * Only this overload replaces null or empty text; setTitle(int) passes the resource id
     * straight to the TextView.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (TextUtil.isEmpty(title)) { //默认显示为提示
            title = "提示";
        }
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setMessage(CharSequence message) {
        // Null or empty text becomes an empty string, which clears any earlier message.
        if (TextUtil.isEmpty(message)) {
            message = "";
        }
        messageView.setText(message);
    }

    public void setMessage(int messageId) {
        messageView.setText(messageId);
    }

    /**
     * Each button setter replaces that button's listener; passing null keeps the button wired to
     * the shared handler, so it only dismisses, if dismissing is enabled.
     */
    public void setNegativeButton(CharSequence characters, OnClickListener listener) {
        negativeListener = listener;
        bindButton(negativeButton, characters);
    }

    public void setNegativeButton(int id, OnClickListener listener) {
        negativeListener = listener;
        bindButton(negativeButton, id);
    }

    public void setPositiveButton(CharSequence characters, OnClickListener listener) {
        positiveListener = listener;
        bindButton(positiveButton, characters);
    }

    public void setPositiveButton(int id, OnClickListener listener) {
        positiveListener = listener;
        bindButton(positiveButton, id);
    }

    /**
     * The shared handler is attached only in these two overloads, so a button never bound through
     * a set*Button method never reaches it.
     */
    private void bindButton(TextView textView, CharSequence characters) {
        textView.setText(characters);
        textView.setOnClickListener(buttonClickListener);
    }

    private void bindButton(TextView textView, int id) {
        textView.setText(id);
        textView.setOnClickListener(buttonClickListener);
    }

    public void setCanceledOnWindowLoseFocused(boolean canceledOnWindowLoseFocused) {
        this.canceledOnWindowLoseFocused = canceledOnWindowLoseFocused;
    }

    /**
     * super runs first; the dismiss happens only when the flag is set and focus is lost, not when
     * focus is regained.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (canceledOnWindowLoseFocused && !hasFocus) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // Skips showing once the Activity is finishing, since its window can no longer host the
        // dialog.
        if (activity.isFinishing()) {
            return;
        } else {
            super.show();
        }
    }
}
