/*
 * Default IMemberCardBindHelper that MemberCardHolder creates. Both bind methods end in
 * applyCardBackground, which sets the membercard_bg drawable whatever identity flag it receives.
 * createMoneyBuilder colors the amount in the money text white.
 */
package com.brivezo.cias.cms.theater.user.membercard.wight;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;

class MemberCardBindHelper implements IMemberCardBindHelper {
    MemberCardBindHelper(){

    }

    @Override
    public void bindCardProduct(MemberCardHolder holder, CardProductListResponse.CardProduct cardProduct) {
        boolean identity = holder.isIdentityCard(cardProduct.getCardType());
        applyCardBackground(holder, identity);
    }

    @Override
    public void bindCardDetail(MemberCardHolder holder, CardDetailResponse detail) {
        if(detail != null){
            boolean identity = holder.isIdentityCard(detail.getUseType());
        }
        boolean identity = false;
        // detail may be null at this point; the background is applied in either case.
        applyCardBackground(holder, identity);
    }

    @Override
    public void createMoneyBuilder(MemberCardHolder holder, SpannableStringBuilder builder, String money, int valueBegin, int valueEnd) {
        // The span covers valueBegin up to valueEnd. Because it is INCLUSIVE_INCLUSIVE, text
        // inserted at either edge is colored too. It sits alongside the white span the holder
        // already set on the same range.
        builder.setSpan(new ForegroundColorSpan(holder.getGroupView().getResources().getColor(R.color.white)),
                valueBegin, valueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void applyCardBackground(MemberCardHolder holder, boolean identity){
        // The same drawable is chosen whatever identity holds.
        int backgroudRes = R.drawable.membercard_bg;
        holder.setCardBackground(backgroudRes);
    }
}
