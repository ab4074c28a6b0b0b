/*
 * Looks up text_agreement among the activity's views and stores it in mTextAgreement; unbind
 * clears that field and then the base class bindings.
 */
package com.brivezo.cias.cms.theater.user.membercard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity_ViewBinding;

public class ActivityAgreement_ViewBinding extends BaseSimpleActionBarActivity_ViewBinding {
  private ActivityAgreement target;

  @UiThread
  public ActivityAgreement_ViewBinding(ActivityAgreement target) {
    // Without an explicit source view, the window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAgreement_ViewBinding(ActivityAgreement target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no text_agreement view or that view is not a TextView.
    target.mTextAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'mTextAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAgreement target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextAgreement = null;

    super.unbind();
  }
}
