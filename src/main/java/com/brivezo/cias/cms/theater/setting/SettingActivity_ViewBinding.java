/*
 * Connects the settings screen's logout button to the activity's onLogout handler, on top of the
 * base action-bar activity binding. The constructor finds the button, keeps a reference to it and
 * installs a debouncing click listener. unbind removes that listener, clears the references and
 * then runs the base unbind. It may be called only once.
 */
package com.brivezo.cias.cms.theater.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;
import com.brivezo.cias.oscar.R;

public final class SettingActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private SettingActivity target;

  private View logoutButton;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root when views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if no view with this id exists under source; the description string
    // only labels that failure.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogout'");
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogout();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutButton.setOnClickListener(null);
    logoutButton = null;

    super.unbind();
  }
}
