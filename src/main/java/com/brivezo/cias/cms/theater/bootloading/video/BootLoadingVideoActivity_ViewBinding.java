/*
 * Binds the boot loading video activity's skip layout to its clickSkip method and releases that
 * binding on unbind. The one-argument constructor searches the window's decor view, and unbind may
 * run only once because a second call throws.
 */
package com.brivezo.cias.cms.theater.bootloading.video;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public final class BootLoadingVideoActivity_ViewBinding implements Unbinder {
    private BootLoadingVideoActivity target;
    private View skipView;

    @UiThread
    public BootLoadingVideoActivity_ViewBinding(BootLoadingVideoActivity bootLoadingVideoActivity) {
        this(bootLoadingVideoActivity, bootLoadingVideoActivity.getWindow().getDecorView());
    }

    @UiThread
    public BootLoadingVideoActivity_ViewBinding(final BootLoadingVideoActivity bootLoadingVideoActivity, View view) {
        this.target = bootLoadingVideoActivity;
        // Throws if R.id.lay_skip is absent from the view tree; the quoted text names the bound
        // method in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.lay_skip, "method 'clickSkip'");
        this.skipView = findRequiredView;
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not run
        // clickSkip several times.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                bootLoadingVideoActivity.clickSkip();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing the listener drops its reference to the activity, so the view no longer keeps
        // the activity reachable.
        this.skipView.setOnClickListener(null);
        this.skipView = null;
    }
}
