/*
 * Connects a BaseUserActivity to its views. It looks up the message layout and the three buttons
 * in a source view, routes their clicks to the activity's handlers, and undoes all of this in
 * unbind. Binding happens at construction, and unbind may run only once; afterwards the activity's
 * layout field is null.
 */
package com.brivezo.cias.cms.theater.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class BaseUserActivity_ViewBinding implements Unbinder {
  private BaseUserActivity target;

  private View viewOperation;

  private View viewClose;

  private View viewSwitch;

  @UiThread
  public BaseUserActivity_ViewBinding(BaseUserActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUserActivity_ViewBinding(final BaseUserActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the source, naming the field or method in the message.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    view = Utils.findRequiredView(source, R.id.btn_opreation, "method 'onOperation'");
    viewOperation = view;
    // The debouncing listener collapses rapid repeat clicks into one, and the call reaches the
    // subclass override of the abstract handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOperation();
      }
    });
    view = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.iv_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.btn_switch, "method 'onSwitchPage'");
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUserActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    viewOperation.setOnClickListener(null);
    viewOperation = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
  }
}
