/*
 * Binds CardChargeSuccessActivity's close button to closePage and its home button to goHome, and
 * clears both listeners on unbind. The one-argument constructor starts its lookups at the window's
 * decor view, and a second unbind throws.
 */
package com.brivezo.cias.cms.theater.cardcharge;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public final class CardChargeSuccessActivity_ViewBinding implements Unbinder {
    private CardChargeSuccessActivity target;
    private View closeView;
    private View homeView;

    @UiThread
    public CardChargeSuccessActivity_ViewBinding(CardChargeSuccessActivity cardChargeSuccessActivity) {
        this(cardChargeSuccessActivity, cardChargeSuccessActivity.getWindow().getDecorView());
    }

    @UiThread
    public CardChargeSuccessActivity_ViewBinding(final CardChargeSuccessActivity cardChargeSuccessActivity, View view) {
        this.target = cardChargeSuccessActivity;
        // btn_close is looked up through the imported R class, whose package differs from this
        // one.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_close, "method 'closePage'");
        this.closeView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cardChargeSuccessActivity.closePage();
            }
        });
        // btn_home comes from the theater R class named in full, so the ids from both R classes
        // must be present in the view tree being bound.
        findRequiredView = Utils.findRequiredView(view, com.brivezo.cias.cms.theater.R.id.btn_home, "method 'goHome'");
        this.homeView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                cardChargeSuccessActivity.goHome();
            }
        });
    }

    @Override
    public void unbind() {
        // A cleared target marks the binding as already released, so a repeated unbind fails here
        // before it reaches views already set to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.homeView.setOnClickListener(null);
        this.homeView = null;
    }
}
