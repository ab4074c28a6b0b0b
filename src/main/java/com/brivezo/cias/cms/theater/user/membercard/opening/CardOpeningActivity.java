/*
 * Hosts the waiting screen shown while a newly bought card is being opened. onCreate binds the
 * loading image and plays a GIF in it. It then builds an APIService from the application's
 * component and hands the order code from the intent to a CardOpeningPresenter. The presenter
 * polls the order and calls back into this view to open the success page, open login, or close.
 */
package com.brivezo.cias.cms.theater.user.membercard.opening;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseActivity;
import com.brivezo.cias.cms.theater.app.GlideApp;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.user.login.LoginActivity;

public class CardOpeningActivity extends BaseActivity implements CardOpeningContract.View {

    @BindView(R.id.img_loading)
    ImageView mImgLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_opening);
        ButterKnife.bind(this);

        GlideApp.with(this).asGif().load(R.drawable.cardout_loading).into(mImgLoading);

        APIService apiService = ((TheaterApp) getApplication()).getAPIServiceComponent().generateAPIService();
        // A missing extra yields null here, and that null is passed to the presenter as the order
        // code.
        String orderCode = getIntent().getStringExtra("extra_order_code");
        new CardOpeningPresenter(apiService, this, orderCode).start();
    }

    @Override
    public void showLogin() {
        ActivityRouter.turnActivity(this, LoginActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void cancelLoading() {

    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getApplicationContext(), message);
    }

    @Override
    public void showCardSuccess(OrderDetailResponse orderDetailResponse) {
        ActivityRouter.gotoOpenCardSuccess(this, orderDetailResponse);
        finish();
    }

    @Override
    public void exit() {
        // Keeps finish from running twice when the presenter exits after the activity is already
        // closing.
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        //do nothing.
    }

}
