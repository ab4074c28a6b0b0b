/*
 * Binds BaseSimpleActionBarActivity's title view and back button. The constructor looks both up
 * under a source view, the window's decor view by default, and routes the button's clicks to
 * onBackClicked. unbind clears the field and the listener and may run only once.
 */
package com.brivezo.cias.cms.theater.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class BaseSimpleActionBarActivity_ViewBinding implements Unbinder {
  private BaseSimpleActionBarActivity target;

  private View view_iv_back;

  @UiThread
  public BaseSimpleActionBarActivity_ViewBinding(BaseSimpleActionBarActivity target) {
    // The one-argument form searches the whole window, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSimpleActionBarActivity_ViewBinding(final BaseSimpleActionBarActivity target, View source) {
    this.target = target;

    View view;
    // Both views come from layout_simple_action_bar; binding throws when the layout lacks them.
    target.mTextActionTitle = Utils.findRequiredViewAsType(source, R.id.text_action_title, "field 'mTextActionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view_iv_back = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSimpleActionBarActivity target = this.target;
    // A second unbind throws instead of passing quietly, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextActionTitle = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
