/*
 * Shows the screen that appears after a member card is opened. onCreate builds an
 * OpenSuccessPresenter from the app's API service and the order detail in the intent, hides the
 * card view, and then calls start. The presenter calls back through the OpenSuccessContract.View
 * methods here to reveal and animate the card, fill in its fields and the info text, and show or
 * hide the coupon row. Button clicks either route somewhere directly or go to the presenter for
 * the card detail. Back, from the system button or the action bar, goes to the main screen's mine
 * tab and finishes this activity.
 */
package com.brivezo.cias.cms.theater.user.membercard.opensuccess;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.main.TabLoaderImpl;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;
import com.brivezo.cias.cms.theater.user.membercard.wight.MemberCardHolder;

import java.util.Locale;

public class OpenSuccessActivity extends BaseSimpleActionBarActivity implements OpenSuccessContract.View {


    /**
     * Holds two texts in turn: bindCardInfo replaces the content with the card-level line, then
     * showCouponInfo appends the coupon line. This works because the presenter only asks for
     * coupons after binding the card.
     */
    @BindView(R.id.text_coupon_info)
    TextView mTextCouponInfo;
    @BindView(R.id.btn_coupon_usage)
    TextView mBtnCouponUsage;
    @BindView(R.id.line_coupon)
    View mLineCoupon;


    /**
     * Owns the network flow for this screen; it is created once in onCreate with this activity as
     * its view.
     */
    private OpenSuccessPresenter    mPresenter;
    /**
     * Wraps the member card layout included in this screen, so the presenter's card data can be
     * drawn with the same holder used elsewhere.
     */
    private MemberCardHolder        mCardHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card_success);
        ButterKnife.bind(this);

        displayTitle(R.string.title_open_card_success);

        final APIService apiService = ((TheaterApp) getApplication()).getAPIServiceComponent().generateAPIService();
        // The presenter's start reads getOrderMain from this extra, so the intent that launches
        // this screen must carry it under "extra_order_detail".
        final OrderDetailResponse orderDetail =
                getIntent().getParcelableExtra("extra_order_detail");
        mPresenter = new OpenSuccessPresenter(apiService, this, orderDetail);

        // The included card layout is found by an id from the com.brivezo.cias.oscar resource
        // class, not this app's R.
        View cardHolderView = ButterKnife.findById(this, com.brivezo.cias.oscar.R.id.lay_member_card);
        mCardHolder = new MemberCardHolder(cardHolderView);
        // Stays invisible until showAnimation, which the presenter only calls after the card
        // detail request succeeds.
        mCardHolder.getGroupView().setVisibility(View.INVISIBLE);

        // Called last because the presenter's callbacks touch mCardHolder and the bound views,
        // which must already exist.
        mPresenter.start();
    }

    @Override
    public void showAnimation() {
        // 开卡成功动画
        mCardHolder.getGroupView().setVisibility(View.VISIBLE);
        View v = mCardHolder.getGroupView();
        // The 1000 ms set next overrides whatever duration the slide_in_bottom resource declares.
        Animation anim = AnimationUtils.loadAnimation(
                this, R.anim.slide_in_bottom);
        anim.setDuration(1000);
        v.setAnimation(anim);
    }

    @OnClick(com.brivezo.cias.oscar.R.id.btn_buy_ticket)
    void buyTicket() {
        ActivityRouter.gotoMain(this);
    }

    @OnClick(R.id.btn_coupon_usage)
    void couponUsage() {
        ActivityRouter.gotoCouponUsage(this);
    }

    @OnClick(R.id.btn_card_detail)
    void cardDetail() {
        mPresenter.onClickCardDetail();
    }

    @Override
    public void showLoading() {
        // Paired with decShow in cancelLoading for each request the base callback shows loading
        // for.
        DefaultRequesterDialog.incShow(this);
    }

    @Override
    public void cancelLoading() {
        DefaultRequesterDialog.decShow();
    }

    @Override
    public void showLogin() {
        ActivityRouter.turnActivity(this, LoginActivity.class);
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }

    @Override
    public void showCouponInfo(int couponCount) {
        // 送优惠券信息
        String msg = getResources().getString(R.string.label_open_card_success_coupon_info);
        // The placeholder in the label resource takes the count; for example, two coupons put 2
        // into the string.
        String format = String.format(Locale.getDefault(), msg, couponCount);
        // Uses append so the coupon line follows the card level line set by bindCardInfo instead
        // of replacing it.
        mTextCouponInfo.append(format);
        mBtnCouponUsage.setVisibility(View.VISIBLE);
        mLineCoupon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoCouponInfo() {
        // Both the usage button and its divider line are hidden so no empty coupon row remains.
        mBtnCouponUsage.setVisibility(View.GONE);
        mLineCoupon.setVisibility(View.GONE);
    }

    @Override
    public void bindCardInfo(CardDetailResponse response) {
        // 设置卡信息
        mCardHolder.bindCardDetail(response);

        String msg = getResources().getString(R.string.label_open_card_success_card_info);
        // Reads the level name from getCardDetail, so that bean must be present in the response.
        String format = String.format(Locale.getDefault(), msg, response.getCardDetail().getLevelName());
        mTextCouponInfo.setText(format);
    }

    @Override
    public void showCardDetail(CardDetailResponse response) {
        ActivityRouter.gotoCardDetill(this, response);
    }

    @Override
    public void onBackPressed() {
        exitToMine();
    }

    @Override
    protected void onBackClicked() {
        exitToMine();
    }

    /**
     * Opens the main screen on the mine tab, then finishes so this screen is not left on the back
     * stack.
     */
    private void exitToMine() {
        ActivityRouter.gotoMain(this, TabLoaderImpl.TabType.mine);
        finish();
    }

}
