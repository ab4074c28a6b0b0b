/*
 * Connects the feedback screen's submit button to the activity's onSubmit handler, on top of the
 * base action-bar activity binding. The constructor finds the view with id text_button, keeps it
 * and installs a debouncing click listener. unbind detaches that listener, clears the references
 * and then runs the base unbind. It must not be called twice.
 */
package com.brivezo.cias.cms.theater.setting.feedback;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;
import com.brivezo.cias.oscar.R;

public final class FeedbackActivity_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private FeedbackActivity target;

  private View submitButton;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the root, so the button may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is found by the id text_button; findRequiredView fails if that id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.text_button, "method 'onSubmit'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The null target marks an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitButton.setOnClickListener(null);
    submitButton = null;

    super.unbind();
  }
}
