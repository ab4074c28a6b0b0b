/*
 * Confirms an order for opening a member card. It shows the card product and the order's payment
 * figures, counts down the time left to pay, and then either hands the order to the cashier or
 * cancels it. onCreate reads the order code and card product from the intent, builds a
 * ConfirmOrderPresenter and the two view holders, then calls start(). From then on the presenter
 * pushes data in through showCardInfo, showPayInfo, updateRemainTime and the other contract
 * methods. Back navigation goes through a confirmation dialog, and the screen is finished from
 * cancellation, the cashier hand-off or the expiry dialog. onDestroy releases the presenter
 * through recycle().
 */
package com.brivezo.cias.cms.theater.user.membercard.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivezo.cias.cms.theater.app.BaseActivity;
import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.ActivityRouter;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderMain;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPayInfoResponse;
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;
import com.brivezo.cias.cms.theater.common.util.TextUtil;
import com.brivezo.cias.cms.theater.common.util.ToastUtil;
import com.brivezo.cias.cms.theater.common.widget.ItemKVViewGroup;
import com.brivezo.cias.cms.theater.user.membercard.wight.MemberCardHolder;
import com.brivezo.cias.oscar.R;

public class ConfirmMemberOrderActivity extends BaseActivity implements ConfirmOrderContract.View {

    @BindView(R.id.tv_order_time)
    AppCompatTextView mTvOrderTime;
    @BindView(R.id.btn_confirm_pay)
    Button mBtnConfirmPay;

    private ConfirmOrderPresenter presenter;

    /**
     * OrderInfo fills the key/value rows and the pay button, while MemberCardHolder renders the
     * card itself.
     */
    private OrderInfo orderInfo;
    private MemberCardHolder memberCardHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brivezo.cias.cms.theater.R.layout.activity_confirm_member_order);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String orderCode = intent.getStringExtra("extra_order_code");
        CardProductListResponse.CardProduct cardProduct = intent.getParcelableExtra("extra_card_product");

        APIServiceComponent component = ((TheaterApp) getApplication()).getAPIServiceComponent();
        this.presenter = new ConfirmOrderPresenter(component.generateAPIService(), this, orderCode, cardProduct);

        // The holders are created before presenter.start() so that any view callback made during
        // start finds them ready.
        orderInfo = new OrderInfo(ButterKnife.findById(this, com.brivezo.cias.cms.theater.R.id.lay_info),
                mBtnConfirmPay);
        memberCardHolder = new MemberCardHolder(ButterKnife.findById(this,
                com.brivezo.cias.cms.theater.R.id.layout_member_card));

        presenter.start();
    }

    @OnClick(R.id.btn_confirm_pay) void confirmPay(){
        presenter.onConfirmPay();
    }

    /**
     * incShow and decShow are used as a pair, so every showLoading from the presenter needs a
     * matching cancelLoading.
     */
    @Override public void showLoading() {
        DefaultRequesterDialog.incShow(this);
    }

    @Override public void cancelLoading() {
        DefaultRequesterDialog.decShow();
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        onBackPressed();
    }

    /**
     * super is never called, so the system back key cannot close the screen directly. Both the
     * back key and the on-screen back icon end at the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showBackConfirmDialog();
    }

    /**
     * 显示订单返回确认对话框
     */
    private void showBackConfirmDialog() {
        new MaterialDialog.Builder(this)
                .title(com.brivezo.cias.cms.theater.R.string.dilaog_title_notice)
                .content(com.brivezo.cias.cms.theater.R.string.dialog_card_order_back_cancel_msg)
                .positiveText(com.brivezo.cias.cms.theater.R.string.dialog_button_order_continue)
                .negativeText(com.brivezo.cias.cms.theater.R.string.dialog_button_order_cancel)
                .onAny((dialog, which) -> {
                    // Only the negative button cancels the order; the positive button just
                    // dismisses the dialog and leaves the order open. The activity itself finishes
                    // later, in showCancelFinish.
                    switch (which) {
                        case NEGATIVE:
                            presenter.cancelOrder();
                            break;
                    }
                })
                .show();
    }

    @Override
    public void showCancelFinish() {
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(getApplicationContext(), message);
    }

    @Override
    public void showCardInfo(CardProductListResponse.CardProduct cardProduct) {
        memberCardHolder.bindCardProduct(cardProduct);
        orderInfo.bindCardInfo(cardProduct);
    }

    @Override
    public void openCashier(String orderCode) {
        // Payment continues in the cashier screen, so this screen reports RESULT_OK to its caller
        // and closes.
        ActivityRouter.gotoCashier(this, orderCode, 4L, false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLogin() {
        ActivityRouter.gotoLogin(this);
    }

    @Override
    public void showPayInfo(OrderPayInfoResponse orderInfo) {
        // Late presenter callbacks are ignored once the activity is finishing. The parameter
        // shadows the field, which is why the field is reached through this.orderInfo.
        if(isFinishing()) return;

        this.orderInfo.bind(orderInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.recycle();
    }

    @Override
    public void updateRemainTime(long remainTimeMills) {
        if(isFinishing()) return;

        // Truncates the time to whole seconds and splits it into minutes and seconds for the
        // format string. For example, 125900 ms gives 125 s, which is passed on as 2 and 5.
        int seconds = (int) (remainTimeMills / 1000);
        mTvOrderTime.setText(String.format(getString(com.brivezo.cias.cms.theater.R.string.pay_order_end_time),
                seconds/60, seconds%60));
    }

    @Override
    public void showOrderExpired() {
        if(isFinishing()) return;

        // The dialog is not cancelable, so the only way out is its button, and that finishes the
        // activity.
        new MaterialDialog.Builder(this)
                .title(com.brivezo.cias.cms.theater.R.string.dilaog_title_notice)
                .content(com.brivezo.cias.cms.theater.R.string.dialog_order_expired)
                .positiveText(com.brivezo.cias.cms.theater.R.string.dialog_button_i_known)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * Holds the order's labelled key/value rows from the info layout, plus the pay button whose
     * text carries the amount due.
     */
    private static final class OrderInfo {
        private final ItemKVViewGroup cardType;
        private final ItemKVViewGroup cardDiscount;
        private final ItemKVViewGroup cardValid;
        private final ItemKVViewGroup cardPhone;
        private final ItemKVViewGroup orderPrice;
        private final ItemKVViewGroup totalCost;
        private final ItemKVViewGroup privilegeMoney;

        private final Button payButton;

        public OrderInfo(View root, Button payBtn) {
            this.cardType = new ItemKVViewGroup(ButterKnife.findById(root, com.brivezo.cias.cms.theater.R.id.card_type),
                    com.brivezo.cias.cms.theater.R.string.order_desc_card_type);
            this.cardDiscount = new ItemKVViewGroup(ButterKnife.findById(root, com.brivezo.cias.cms.theater.R.id.card_discount),
                    com.brivezo.cias.cms.theater.R.string.order_desc_card_discount);
            this.cardValid = new ItemKVViewGroup(ButterKnife.findById(root, com.brivezo.cias.cms.theater.R.id.card_vaild),
                    com.brivezo.cias.cms.theater.R.string.order_desc_card_vaild);
            this.cardPhone = new ItemKVViewGroup(ButterKnife.findById(root, com.brivezo.cias.cms.theater.R.id.card_phone),
                    com.brivezo.cias.cms.theater.R.string.order_desc_card_phone);
            this.orderPrice = new ItemKVViewGroup(ButterKnife.findById(root, com.brivezo.cias.cms.theater.R.id.order_price),
                    com.brivezo.cias.cms.theater.R.string.order_desc_price);
            this.totalCost = new ItemKVViewGroup(ButterKnife.findById(root, com.brivezo.cias.cms.theater.R.id.total_cost),
                    com.brivezo.cias.cms.theater.R.string.order_desc_cost);
            this.privilegeMoney = new ItemKVViewGroup(ButterKnife.findById(root, com.brivezo.cias.cms.theater.R.id.privilege_money),
                    com.brivezo.cias.cms.theater.R.string.order_desc_privilege);
            this.payButton = payBtn;
        }

        /**
         * Fills the rows that are known from the product alone. Amounts here are appended as the
         * product returns them, without the divide-by-100 applied in bind.
         */
        public void bindCardInfo(CardProductListResponse.CardProduct cardProduct){
            cardType.setTextValue(cardProduct.getCardTypeName());
            cardDiscount.setTextValue(cardProduct.getDiscountDesc());
            cardValid.setTextValue(cardProduct.getExpireDate());

            totalCost.setTextValue("\uffe5"+cardProduct.getRechargeMoney());
            orderPrice.setTextValue("\uffe5"+cardProduct.getSaleMoney());
        }

        public void bind(OrderPayInfoResponse info) {
            // The mobile number comes from the pay info rather than the product, so this row stays
            // empty until showPayInfo arrives.
            cardPhone.setTextValue(TextUtil.PhoneNumberFormater.format(info.getMobile()));

            OrderMain orderMain = info.getOrderMain();
            // The discount is always displayed as negative, whatever its sign. A value of 300 or
            // -300 both become "-" followed by formatMoney(300), which ends in 3.0.
            String privilege = "-" + formatMoney(Math.abs(orderMain.getDiscountMoney().longValue()));
            privilegeMoney.setTextValue(privilege);

            // The pay button's text is the confirm_pay format filled with the receive money,
            // passed through formatMoney.
            payButton.setText(String.format(payButton.getResources().getString(com.brivezo.cias.cms.theater.R.string.confirm_pay),
                    formatMoney(orderMain.getReceiveMoney().longValue())));
        }

        /**
         * Divides the amount by 100 in float arithmetic and prefixes the currency sign. For
         * example, 1250 gives 12.5 and 1200 gives 12.0, because Float's string form keeps at least
         * one decimal.
         */
        private String formatMoney(long fen){
            return "\uffe5" + fen/100f;
        }
    }
}
