/*
 * Fills the unbind button, card container and swipe layout of CardListAdapter.ViewHolder from a
 * row view, after the base MemberCardHolder fields are bound. On unbind it clears them again, once
 * per binding.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.widget.SwipeLayout;
import com.brivezo.cias.cms.theater.user.membercard.wight.MemberCardHolder_ViewBinding;

public final class CardListAdapter$ViewHolder_ViewBinding extends MemberCardHolder_ViewBinding {
    private CardListAdapter.ViewHolder target;

    @UiThread
    public CardListAdapter$ViewHolder_ViewBinding(CardListAdapter.ViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.btnUnBind = Utils.findRequiredViewAsType(source, R.id.button_unbind, "field 'btnUnBind'", Button.class);
        // The card container id comes from com.brivezo.cias.oscar.R, not the app's own R, and it
        // matches the id named in the holder's annotation.
        target.layMemberCard = Utils.findRequiredView(source, com.brivezo.cias.oscar.R.id.lay_member_card, "field 'layMemberCard'");
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeLayout.class);
    }

    @Override
    public void unbind() {
        CardListAdapter.ViewHolder target = this.target;
        // The target is read into a local first, so it can be cleared before its fields are
        // nulled; a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.btnUnBind = null;
        target.layMemberCard = null;
        target.mSwipeLayout = null;

        super.unbind();
    }
}
