/*
 * Screen shown after a ticket order succeeds. It reads the order detail and navigation flags from
 * the launching intent and builds its presenter through a Dagger component given the open type. It
 * then fills the views from the order's ticket and starts the presenter. The presenter can call
 * showDiscussDialog, which offers a jump to the app market. Back and the close button share one
 * path: either pop to the previous screen, or route to the main screen and finish.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.util.QRCodeUtils;
import com.brivezo.cias.core.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 出票成功：展示订单的影片、场次、座位以及取票码（含二维码）
 */
public class TicketingSuccessActivity extends BaseActivity implements TicketingContract.View {

    /**
     * Bound by ButterKnife in onCreate and null until bind runs, so showTicket must come after it.
     */
    @BindView(R.id.tv_movie_name)     AppCompatTextView mTvMovieName;
    @BindView(R.id.tv_cinema_name)    AppCompatTextView mTvCinemaName;
    @BindView(R.id.tv_hall_name)      AppCompatTextView mTvHallName;
    @BindView(R.id.tv_showtime)       AppCompatTextView mTvShowtime;
    @BindView(R.id.tv_seats)          AppCompatTextView mTvSeats;
    @BindView(R.id.tv_valid_code)     AppCompatTextView mTvValidCode;
    @BindView(R.id.tv_valid_info)     AppCompatTextView mTvValidInfo;
    @BindView(R.id.iv_qr_code)        ImageView mIvQrCode;
    @BindView(R.id.tv_order_code)     AppCompatTextView mTvOrderCode;

    /**
     * Set by the Dagger component built in onCreate and null until inject runs.
     */
    @Inject
    TicketingPresenter mPresenter;

    private OrderDetailResponse orderDetail;

    /**
     * True when opened from a list (order list, home); back then returns there. Otherwise back
     * leads to the main screen.
     */
    private boolean backPrevious;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketing_success);
        ButterKnife.bind(this);

        // Null when the extra is absent, and showTicket then leaves the views as the layout
        // defines them.
        orderDetail = getIntent().getParcelableExtra(ActivityRouter.EXTRA_ORDER_DETAIL);
        backPrevious = getIntent().getBooleanExtra(ActivityRouter.EXTRA_BACK_TO_PREVIOUS, false);
        // A missing open type defaults to OPEN_TYPE_SELECT. It is passed only to the module.
        int openType = getIntent().getIntExtra(ActivityRouter.EXTRAS_TICKETING_OPEN_TYPE,
                TicketingContract.OPEN_TYPE_SELECT);

        DaggerTicketingComponent.builder()
                .aPIServiceComponent(((TheaterApp) getApplication()).getAPIServiceComponent())
                .ticketingModule(new TicketingModule(this, openType))
                .build()
                .inject(this);

        showTicket();

        // Called last, so the presenter starts only after inject has set it and the ticket is on
        // screen.
        mPresenter.start();
    }

    private void showTicket() {
        // Both a missing order and an order without a ticket stop here, which also leaves the
        // order code unset.
        OrderTicket ticket = orderDetail == null ? null : orderDetail.getOrderTicket();
        if (ticket == null) {
            return;
        }

        mTvMovieName.setText(ticket.getFilmName());
        mTvCinemaName.setText(ticket.getCinemaName());
        mTvHallName.setText(ticket.getScreenName());
        if (ticket.getPlanBeginTime() != null) {
            // The begin time is read as epoch millis (a boxed value, hence the null check) and
            // shown without seconds, such as 2018-05-20 19:30.
            mTvShowtime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(ticket.getPlanBeginTime())));
        }
        // Seats come comma-separated, e.g. "5排6座,5排7座".
        mTvSeats.setText(TextUtils.isEmpty(ticket.getSeatInfo()) ? "" : ticket.getSeatInfo().replace(",", "  "));

        // The order code is shown only when both the main order and its code are present.
        if (orderDetail.getOrderMain() != null && orderDetail.getOrderMain().getOrderCode() != null) {
            mTvOrderCode.setText("订单号：" + orderDetail.getOrderMain().getOrderCode());
        }

        String validCode = ticket.getValidCode();
        // An empty code means the ticket is not issued yet, so the text asks the user to check the
        // order later and the QR image is hidden.
        if (TextUtils.isEmpty(validCode)) {
            mTvValidCode.setText("取票码：出票中，请稍后在订单中查看");
            mIvQrCode.setVisibility(View.GONE);
        } else {
            mTvValidCode.setText("取票码：" + validCode);
            // The QR image is a 180 dp square, which is 540 px at density 3.
            int size = (int) ViewHelper.dp2px(180);
            Bitmap qrCode = QRCodeUtils.generateQRImage(validCode, size, size);
            // A null bitmap from the generator hides the image instead of leaving an empty box.
            if (qrCode != null) {
                mIvQrCode.setImageBitmap(qrCode);
                mIvQrCode.setVisibility(View.VISIBLE);
            } else {
                mIvQrCode.setVisibility(View.GONE);
            }
        }

        // The exchange code and password, when the cinema issues them.
        if (TextUtils.isEmpty(ticket.getValidInfoBak())) {
            mTvValidInfo.setVisibility(View.GONE);
        } else {
            mTvValidInfo.setText(ticket.getValidInfoBak());
            mTvValidInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDiscussDialog() {
        // A callback that arrives once finishing has begun is dropped, so no dialog opens on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        // Only the positive button has a handler. The negative button just dismisses.
        new MaterialDialog.Builder(this)
                .title(R.string.dilaog_title_notice)
                .content(R.string.ticketing_discuss_content)
                .positiveText(R.string.ticketing_discuss_go)
                .negativeText(R.string.ticketing_discuss_later)
                .onPositive((dialog, which) -> ActivityRouter.gotoAppMarket(this))
                .show();
    }

    @OnClick(R.id.btn_close)
    void clickClose() {
        // Close goes through onBackPressed, so both exits follow backPrevious.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (backPrevious) {
            super.onBackPressed();
        } else {
            // Routes to the main screen and finishes this one, so it does not stay in the back
            // stack.
            ActivityRouter.gotoMain(this);
            finish();
        }
    }
}
