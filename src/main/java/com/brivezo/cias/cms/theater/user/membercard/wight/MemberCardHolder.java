/*
 * Fills the member card layout as a view holder over CardDetailResponse items. The constructor
 * binds the child views and then creates a MemberCardBindHelper. bindCardProduct shows a card
 * offered for sale with its sale price. bindCardDetail, also reached through bindView, shows an
 * owned card with its balance unless the use type marks an identity card. Both build the amount
 * with buildMoneyText and then pass the holder to the helper for the background and extra styling.
 */
package com.brivezo.cias.cms.theater.user.membercard.wight;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.adapter.RVAdapter;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.util.NumberUtil;

import java.util.Locale;

public class MemberCardHolder extends RVAdapter.RVViewHolder<CardDetailResponse>{

    /**
     * The root passed to the constructor; callers use it for visibility and animation, and it
     * supplies the resources used for colors.
     */
    private final View groupView;
    /**
     * Checked for null before each use, though createBindHelper returns a new helper every time.
     */
    private final IMemberCardBindHelper bindHelper;

    @BindView(R.id.card_desc)
    TextView    mTextCardDesc;
    @BindView(R.id.card_backgroud)
    ImageView   mCardBackgroud;
    @BindView(com.brivezo.cias.oscar.R.id.text_card)
    TextView    mTextCard;
    @BindView(com.brivezo.cias.oscar.R.id.text_card_money)
    TextView    mTextCardMoney;
    @BindView(com.brivezo.cias.oscar.R.id.text_card_vaild_date)
    TextView    mTextCardVaildDate;
    @BindView(com.brivezo.cias.oscar.R.id.text_name)
    TextView mTextName;

    private CardDetailResponse cardDetailResponse;


    public MemberCardHolder(View itemView) {
        super(itemView);
        // 记录当前view
        this.groupView = itemView;
        // 绑定控件
        ButterKnife.bind(this,itemView);
        // 创建绑定辅助类
        this.bindHelper = createBindHelper();

    }

    private IMemberCardBindHelper createBindHelper() {
        return new MemberCardBindHelper();
    }


    @Override
    protected void bindView(CardDetailResponse item) {
        bindCardDetail(item);
    }

    public void setCardNum(String cardNum) {
        mTextCard.setText(cardNum);
    }

    public void setCardDesc(String desc) {
        mTextCardDesc.setText(desc);
    }

    public void setEncryptCardNum() {
        setCardNum("");
    }


    public View getGroupView() {
        return groupView;
    }

    public void setCardName(String cardName) {
        mTextName.setText(cardName);
    }

    public void setVaildDesc(String vaildDesc) {
        mTextCardVaildDate.setText(vaildDesc);
    }

    public void setMoneyDesc(CharSequence moneyDesc) {
        mTextCardMoney.setText(moneyDesc);
    }

    public void bindCardProduct(CardProductListResponse.CardProduct cardProduct){
        // Wraps the cinema name in brackets; a cinema named X shows as 【X】.
        setCardDesc(String.format(Locale.getDefault(),"【%s】", cardProduct.getCinemaName()));
        setCardName(cardProduct.getCardTypeName());
        // For a product, the card number field shows the discount description.
        setCardNum(cardProduct.getDiscountDesc());
        setVaildDesc(cardProduct.getExpireDate());
        setMoneyDesc(buildMoneyText("售价 :", cardProduct.getSaleMoney()));
        if(bindHelper != null){
            bindHelper.bindCardProduct(this, cardProduct);
        }
    }

    /**
     * Example: leading "售价 :" has 4 characters, and the space makes 5, so valueBegin is 5. If
     * plain is "30", valueEnd is 7 and the text reads "售价 : 30 元", with the 17dp white spans
     * covering only "30".
     */
    private CharSequence buildMoneyText(String leading, double money) {
        SpannableStringBuilder builder = new SpannableStringBuilder(leading);
        String plain = NumberUtil.format2Integer(money);
        builder.append(" ");
        int valueBegin = builder.length();
        builder.append(plain);
        builder.append(" 元");

        int valueEnd = valueBegin + plain.length();
        // The true argument makes 17 a dip size, not pixels.
        builder.setSpan(new AbsoluteSizeSpan(17, true),
                valueBegin, valueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getGroupView().getResources().getColor(R.color.white)),
                valueBegin, valueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        if(bindHelper != null){
            bindHelper.createMoneyBuilder(this, builder, plain, valueBegin, valueEnd);
        }

        return builder;
    }


    /**
     * detail must be non-null because it is read before the helper's own null check. It is stored
     * so getCardDetailResponse returns the last card bound.
     */
    public void bindCardDetail(CardDetailResponse detail){
        this.cardDetailResponse = detail;
        setCardNum(detail.getCardNo());
        setVaildDesc(detail.getExpireDate());
        setCardName(detail.getUseTypeName());
        CardDetailResponse.CardDetailBean cardDetailBean = detail.getCardDetail();

        // Use type 2 clears the money text; any other type shows the balance, which needs
        // getCardDetail to be non-null.
        boolean identity = isIdentityCard(detail.getUseType());
        if (identity) {
            setMoneyDesc("");
        } else {
            setMoneyDesc(buildMoneyText("余额 :", cardDetailBean.getBalance()));
        }

        if(bindHelper != null){
            bindHelper.bindCardDetail(this, detail);
        }
    }

    public void setCardBackground(int backgroudRes) {
        mCardBackgroud.setImageResource(backgroudRes);
    }

    public CardDetailResponse getCardDetailResponse() {
        return cardDetailResponse;
    }

    /**
     * Only type 2 counts as an identity card; all other values are balance cards.
     */
    protected boolean isIdentityCard(int type){
        return 2 == type;
    }
}
