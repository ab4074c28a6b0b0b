/*
 * Connects the back button in a MovieScheduleActivity's layout to the activity's onClickBack
 * handler using ButterKnife, and undoes that connection on unbind. The one-argument constructor
 * searches the window's decor view for the button.
 */
package com.brivezo.cias.cms.theater.movieschedule;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivezo.cias.oscar.R;

public final class MovieScheduleActivity_ViewBinding implements Unbinder {
  private MovieScheduleActivity target;

  private View viewIvBack;

  @UiThread
  public MovieScheduleActivity_ViewBinding(MovieScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieScheduleActivity_ViewBinding(final MovieScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is missing from the layout, and names the handler in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Because the target is nulled first, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
