/*
 * Wires BootLoadingImageActivity's skip control. The constructor finds the lay_skip view under the
 * given root, the window's decor view by default, and sends its clicks to clickSkip. unbind
 * removes the listener and drops both references.
 */
package com.brivezo.cias.cms.theater.bootloading.image;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public final class BootLoadingImageActivity_ViewBinding implements Unbinder {
  private BootLoadingImageActivity target;

  private View skipView;

  @UiThread
  public BootLoadingImageActivity_ViewBinding(BootLoadingImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BootLoadingImageActivity_ViewBinding(final BootLoadingImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if lay_skip is missing. The string names this binding in that error message.
    view = Utils.findRequiredView(source, R.id.lay_skip, "method 'clickSkip'");
    skipView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap runs clickSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSkip();
      }
    });
  }

  @Override
  public void unbind() {
    BootLoadingImageActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
