/*
 * Lets MemberCardHolder hand off extra per-card styling. After the holder fills its text fields,
 * it passes itself with either a card product or a card detail. After it builds the money text, it
 * passes the builder and the span range that covers the amount.
 */
package com.brivezo.cias.cms.theater.user.membercard.wight;

import android.text.SpannableStringBuilder;

import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;

public interface IMemberCardBindHelper {

    void bindCardProduct(MemberCardHolder holder, CardProductListResponse.CardProduct cardProduct);
    void bindCardDetail(MemberCardHolder holder, CardDetailResponse detail);

    void createMoneyBuilder(MemberCardHolder holder, SpannableStringBuilder builder, String money,
                            int valueBegin, int valueEnd);
}
