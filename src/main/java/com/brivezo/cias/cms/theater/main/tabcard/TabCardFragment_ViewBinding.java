/*
 * Connects the menu icon of the card tab to onClickMenu and undoes that link on unbind.
 */
package com.brivezo.cias.cms.theater.main.tabcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class TabCardFragment_ViewBinding implements Unbinder {
  private TabCardFragment target;

  private android.view.View view;

  @UiThread
  public TabCardFragment_ViewBinding(final TabCardFragment target, android.view.View source) {
    this.target = target;

    android.view.View view;
    // Throws if the layout lacks img_action_menu, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.img_action_menu, "method 'onClickMenu'");
    this.view = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap opens the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClickMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently passing, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
