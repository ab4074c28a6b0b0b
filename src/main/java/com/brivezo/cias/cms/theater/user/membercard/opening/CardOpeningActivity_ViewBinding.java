/*
 * Connects the loading ImageView of CardOpeningActivity to its layout view and releases it again.
 * The one-argument constructor searches the window's decor view. unbind clears the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.brivezo.cias.cms.theater.user.membercard.opening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class CardOpeningActivity_ViewBinding implements Unbinder {
  private CardOpeningActivity target;

  @UiThread
  public CardOpeningActivity_ViewBinding(CardOpeningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardOpeningActivity_ViewBinding(CardOpeningActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not an ImageView.
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardOpeningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLoading = null;
  }
}
