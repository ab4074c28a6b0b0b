/*
 * Shows one shared, non-cancelable loading dialog while requests are pending, counting them in
 * static fields. Each counted incShow must be balanced by one decShow: the first count creates and
 * shows the dialog, and reaching zero dismisses it.
 */
package com.brivezo.cias.cms.theater.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.widget.LoadingView;

public class DefaultRequesterDialog extends Dialog{

    private static DefaultRequesterDialog instance;

    private static int showCount;

    /**
     * A null or finishing activity is ignored and not counted. For example, two counted incShow
     * calls followed by one decShow leave the count at 1 and the dialog still showing.
     */
    public static void incShow(Activity activity){
        if(activity == null || activity.isFinishing()){
            return;
        }

        showCount++;

        if(instance == null){
            instance = new DefaultRequesterDialog(activity);
            instance.show();
        }
    }

    public static void decShow() {
        showCount--;

        // Clamping at zero keeps surplus decShow calls from driving the count negative, which
        // would otherwise delay dismissal after the next incShow.
        if (showCount <= 0) {
            showCount = 0;

            if (instance != null) {
                try {
                    instance.dismiss();
                } catch (RuntimeException e) {
                    // no-op
                } finally {
                    // Cleared even when dismiss throws, so the next incShow builds a fresh dialog.
                    instance = null;
                }
            }
        }
    }


    private final LoadingView loadingView;

    private DefaultRequesterDialog(Context ctx) {
        this(ctx, R.style.AppDialogTheme);
    }

    private DefaultRequesterDialog(Context ctx, int theme) {
        super(ctx, theme);

        loadingView = new LoadingView(ctx.getApplicationContext());
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(loadingView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        loadingView.requestStop();

        // The static reference is cleared only if it still points at this dialog, so stopping an
        // older dialog cannot drop a newer one; showCount is left unchanged.
        if(instance == this){
            instance = null;
        }
    }

}
