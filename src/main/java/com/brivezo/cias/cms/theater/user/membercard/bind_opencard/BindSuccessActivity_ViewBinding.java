/*
 * Connects the two buttons on BindSuccessActivity to its click methods and removes those links
 * again. The constructor finds each required view under the given root and attaches a
 * DebouncingOnClickListener that calls the matching activity method. unbind() detaches the
 * listeners, drops the references and then lets the base class clear its own bindings.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class BindSuccessActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {

    private BindSuccessActivity target;

    private View chargeButton;

    private View buyTicketButton;

    @UiThread
    public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
        // The one-argument form uses the window's decor view as the root for finding the buttons.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View view) {
        super(target, view);

        this.target = target;

        // findRequiredView fails if the id is not in the layout; the text names the bound method
        // for that error.
        chargeButton = Utils.findRequiredView(view, R.id.button_charge, "method 'onChargeClick'");
        chargeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChargeClick();
            }
        });

        buyTicketButton = Utils.findRequiredView(view, R.id.button_buy_tickct, "method 'onBuyTickctClick'");
        buyTicketButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyTickctClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings already cleared, so a second unbind() throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        chargeButton.setOnClickListener(null);
        chargeButton = null;
        buyTicketButton.setOnClickListener(null);
        buyTicketButton = null;

        super.unbind();
    }
}
