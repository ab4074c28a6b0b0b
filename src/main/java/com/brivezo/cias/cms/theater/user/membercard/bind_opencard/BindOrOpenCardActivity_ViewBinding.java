/*
 * Wires the activity's Next button when the binding is created. The text_action_next view is
 * looked up in the decor view. Its clicks reach onAcitonNext through ButterKnife's debouncing
 * listener, which drops repeated clicks in quick succession. unbind clears that listener and the
 * stored references, then lets the superclass unbind its own views.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class BindOrOpenCardActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private BindOrOpenCardActivity target;

  private View actionNextView;

  @UiThread
  public BindOrOpenCardActivity_ViewBinding(BindOrOpenCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindOrOpenCardActivity_ViewBinding(final BindOrOpenCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the target method
    // in that error.
    view = Utils.findRequiredView(source, R.id.text_action_next, "method 'onAcitonNext'");
    actionNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcitonNext();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    actionNextView.setOnClickListener(null);
    actionNextView = null;

    super.unbind();
  }
}
