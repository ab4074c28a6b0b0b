/*
 * Connects the activity's action-menu icon to onClickMenu, on top of the bindings from the base
 * action-bar activity, and removes that listener again on unbind.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class CardListActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
    private CardListActivity target;

    private View imgActionMenuView;

    @UiThread
    public CardListActivity_ViewBinding(CardListActivity target) {
        // With no explicit root, the views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardListActivity_ViewBinding(final CardListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout has no img_action_menu, so the menu click cannot
        // fail silently.
        view = Utils.findRequiredView(source, R.id.img_action_menu, "method 'onClickMenu'");
        imgActionMenuView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens the popup
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMenu(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of running again.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The listener is cleared before the view reference is dropped, so the icon no longer
        // holds the activity through it.
        imgActionMenuView.setOnClickListener(null);
        imgActionMenuView = null;

        super.unbind();
    }
}
