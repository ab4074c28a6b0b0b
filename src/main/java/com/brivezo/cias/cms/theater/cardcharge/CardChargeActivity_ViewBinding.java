/*
 * Binds CardChargeActivity's confirm-pay button to goPay and its back button to clickBack, and
 * unbinds both. The one-argument constructor looks views up under the window's decor view; both
 * lookups must succeed, and unbind may run only once.
 */
package com.brivezo.cias.cms.theater.cardcharge;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public final class CardChargeActivity_ViewBinding implements Unbinder {
    private CardChargeActivity target;
    private View backView;
    private View confirmPayView;

    @UiThread
    public CardChargeActivity_ViewBinding(CardChargeActivity cardChargeActivity) {
        this(cardChargeActivity, cardChargeActivity.getWindow().getDecorView());
    }

    @UiThread
    public CardChargeActivity_ViewBinding(final CardChargeActivity cardChargeActivity, View view) {
        this.target = cardChargeActivity;
        // Confirm-pay is bound first, so if btn_confirm_pay is missing, findRequiredView throws
        // before the back button is looked up.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_confirm_pay, "method 'goPay'");
        this.confirmPayView = findRequiredView;
        // Debouncing drops a quick second tap, so goPay is not started twice by one double tap.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cardChargeActivity.goPay();
            }
        });
        // The local variable is reused for the second view, while backView keeps its own reference
        // for unbind.
        findRequiredView = Utils.findRequiredView(view, R.id.btn_back, "method 'clickBack'");
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cardChargeActivity.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.confirmPayView.setOnClickListener(null);
        this.confirmPayView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
