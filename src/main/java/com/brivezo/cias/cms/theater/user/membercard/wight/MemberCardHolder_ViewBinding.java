/*
 * Finds MemberCardHolder's six child views in the given source view, assigns them to its fields,
 * and clears them in unbind. Each lookup is required, so a missing id or a view of the wrong type
 * fails construction with the field name in the message. unbind clears the stored target first, so
 * a second call throws IllegalStateException.
 */
package com.brivezo.cias.cms.theater.user.membercard.wight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;

public class MemberCardHolder_ViewBinding implements Unbinder {
  private MemberCardHolder target;

  @UiThread
  public MemberCardHolder_ViewBinding(MemberCardHolder target, View source) {
    // Kept so unbind can later clear the same holder's fields.
    this.target = target;

    target.mTextCardDesc = Utils.findRequiredViewAsType(source, R.id.card_desc, "field 'mTextCardDesc'", TextView.class);
    target.mCardBackgroud = Utils.findRequiredViewAsType(source, R.id.card_backgroud, "field 'mCardBackgroud'", ImageView.class);
    // These ids come from the com.brivezo.cias.oscar resource class, not this app's R.
    target.mTextCard = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.text_card, "field 'mTextCard'", TextView.class);
    target.mTextCardMoney = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.text_card_money, "field 'mTextCardMoney'", TextView.class);
    target.mTextCardVaildDate = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.text_card_vaild_date, "field 'mTextCardVaildDate'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, com.brivezo.cias.oscar.R.id.text_name, "field 'mTextName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCardDesc = null;
    target.mCardBackgroud = null;
    target.mTextCard = null;
    target.mTextCardMoney = null;
    target.mTextCardVaildDate = null;
    target.mTextName = null;
  }
}
