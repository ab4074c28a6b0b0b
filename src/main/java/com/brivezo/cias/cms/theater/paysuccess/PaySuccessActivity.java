/*
 * Shows the pay-result screen for one order and sends the outcome on to other screens. onCreate
 * builds the component with the "extra_order_code" intent extra, injects the presenter and asks it
 * for the result once. onResume starts a countdown and onPause cancels it. Each tick shows the
 * remaining seconds and, on multiples of three, polls again. The countdown ending and the
 * order-list button both open finished cinema orders and close this screen.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.order.list.OrderListContact;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;

import javax.inject.Inject;

/**
 * 支付完成（成功、失败、等待）；
 * 其中等待操作逻辑与成功一致
 */
public class PaySuccessActivity extends BaseActivity implements PaySuccessContract.View{

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_ticketing_summary)
    AppCompatTextView mTvTicketingSummary;
    @BindView(R.id.btn_order_list)
    AppCompatButton mBtnOrderList;
    @BindView(R.id.tv_ticketing_count_down)
    AppCompatTextView mTvTicketingCountDown;

    @Inject
    PaySuccessPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);

        // 依赖注入
        DaggerPaySuccessCompenent.builder()
                .aPIServiceComponent(((TheaterApp) getApplication()).getAPIServiceComponent())
                .paySuccessModule(new PaySuccessModule(this, getIntent().getStringExtra("extra_order_code")))
                .build()
                .inject(this);

        presenter.start();
    }

    @OnClick(R.id.btn_order_list)
    void clickToOrdrList(){
        // The timer is cancelled before leaving, so no further ticks poll the result or reach
        // countDownFinish after this navigation.
        presenter.cancelCountDown();
        ActivityRouter.openOrderListByTypeAndStatue(this, OrderListContact.Presenter.OrderType.cinmea,OrderListContact.Presenter.OrderState.finished);
        finish();
    }

    @Override
    public void showOrderSuccess(OrderDetailResponse orderDetail) {
        // Unlike the failure case this screen is not finished here; the new screen covering it
        // brings onPause, which cancels the countdown.
        ActivityRouter.gotoTicketingSuccess(this, orderDetail, 1);
    }

    @Override
    public void showOrderFailure(OrderDetailResponse orderDetail) {
        ActivityRouter.gotoTicketingFailure(this, orderDetail);
        finish();
    }

    @Override
    public void updateCountDownTime(long time) {
        // Integer division drops the fraction, so 29400 ms shows 29秒, and 27000 ms gives 27, a
        // multiple of 3, so a poll is made on that tick.
        int count = (int)(time / 1000);
        mTvTicketingCountDown.setText(String.format("%d秒", count));
        if(count % 3 == 0){
            presenter.loadPayResult();
        }
    }

    @Override
    public void countDownFinish() {
        // Skips navigation when the screen is already closing, for example after a failure result
        // has finished it.
        if(!isFinishing()) {
            ActivityRouter.openOrderListByTypeAndStatue(this, OrderListContact.Presenter.OrderType.cinmea,OrderListContact.Presenter.OrderState.finished);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown resumes from the remaining time the presenter saved on its last tick, not
        // from a fresh 30 seconds.
        presenter.startCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.cancelCountDown();
    }

    @Override
    public void showLoading() {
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
    public void showErrorMessage(String error) {
        ToastUtil.showShort(getApplicationContext(), error);
    }
}
