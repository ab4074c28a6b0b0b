/*
 * Shows the cashier screen for a pending order and drives its payment. Intent extras (order code,
 * order type and a back-to-home flag) are used to build the Dagger component, which injects the
 * presenter and starts it. The presenter then calls back through the View methods with the order
 * detail, countdown, loading state and cancel results. showOrderDetail stores the detail, sets
 * cardCharge and registers the enabled payment views, and the PaymentLayout reports the chosen
 * Payer through onPaymentChange. Paying takes two steps: pay() asks the presenter for pay info,
 * then callPay() passes the sign or URL to PayRouter, whose outcome comes back through the
 * IOnPayListener methods.
 */
package com.brivezo.cias.cms.theater.cashier

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.util.Log
import android.view.View
import android.view.WindowManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.app.FunConfig
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.PayerFactory
import com.brivezo.cias.cms.theater.common.datamodel.PayInfo
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.widget.payment.PaymentLayout
import com.brivezo.cias.core.utils.ToastUtil
import com.brivezo.lib.payment.PayRouter
import com.brivezo.payment.IOnPayListener
import com.brivezo.payment.Payer
import com.brivezo.payment.alipay.AlipayPluginPayer
import com.brivezo.payment.wxpay.WXPayer
import com.tencent.mm.sdk.openapi.WXAPIFactory

import javax.inject.Inject

class CashierActivity : BaseActivity(), CashierContract.View, PaymentLayout.onPaymentChangeListener, IOnPayListener {

    @Inject
    internal lateinit var mPresenter: CashierPresenter

    /**
     * Built on first use, which only happens on back for non-card orders. Only the negative button
     * cancels the order; the positive button just dismisses the dialog and keeps the order open.
     */
    private val cancelOrderAlertDialog: MaterialDialog by lazy {
        com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(R.string.dilaog_title_notice)
                .content(R.string.dialog_order_back_cancel_msg)
                .positiveText(R.string.dialog_button_order_continue)
                .negativeText(R.string.dialog_button_order_cancel)
                .onAny { _, which ->
                    if (which === DialogAction.NEGATIVE) {
                        mPresenter!!.cancelOrder()
                    }
                }.build()
    }


    /**
     * Set only by onPaymentChange. It stays null until the layout reports a Payer, and pay() stops
     * with a toast while it is null.
     */
    private var selectedPayer: Payer? = null

    /**
     * Cached by showOrderDetail. pay() and onPayPluginSucceed dereference it with !!, so both
     * depend on the detail having arrived first.
     */
    private var orderDetailResponse: OrderDetailResponse? = null

    /**
     * True when showOrderDetail classifies the order as a membership-card order. It changes what
     * back, expiry and cancel results do.
     */
    private var cardCharge: Boolean = false
    /**
     * Read from the intent. After a ticket order is cancelled, it sends the user to the main
     * screen instead of just finishing.
     */
    private var backToHome: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashier)

        ButterKnife.bind(this)
        // Runs after ButterKnife.bind, so the click bindings and views exist before the presenter
        // is started.
        initializeOrder()
        configureStatusBarIfSupported()
    }

    private fun configureStatusBarIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor()
        }
    }

    private fun initializeOrder() {
        val intent = intent
        if (intent != null) {
            val orderCode = intent.getStringExtra("extra_order_code")
            // With no type extra, the order is treated as type 3. The router puts it as a long.
            val orderType = intent.getLongExtra("extra_order_type", 3L).toInt()
            backToHome = intent.getBooleanExtra("extra_back_to_home", false)

            // The component combines the app-wide API component with a module carrying this view,
            // the order code and the type. inject() fills mPresenter, which must happen before
            // start() is called.
            DaggerCashierComponent.builder()
                    .aPIServiceComponent((this.getApplication() as TheaterApp).apiServiceComponent)
                    .cashierModule(CashierModule(this, orderCode, orderType))
                    .build().inject(this)

            mPresenter!!.start()
        }
    }

    @RequiresApi(21)
    private fun applyStatusBarColor() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)  //取消半透明状态栏

        val decorView = window.decorView
        // Lets content lay out behind the status bar while keeping the insets stable.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // 由应用绘制状态栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ResourcesCompat.getColor(resources,
                R.color.app_status_bar_color, null)
    }

    override fun showLoadingView() {
        // incShow and decShow work as a pair, so each showLoadingView should be matched by one
        // hideLoadingView.
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String) {
        ToastUtil.showShort(this, error)
    }

    override fun showLoginView() {
        ActivityRouter.gotoLoginViewWithResult(this)
    }

    override fun updateRemainTime(remainTime: Long) {
        // Integer division drops partial seconds. Example: 125000 ms becomes 125 s, which is
        // formatted as minutes 2 and seconds 5.
        val remainTimeInSecond = (remainTime / 1000).toInt()
        val tvOrderTime = findViewById(R.id.tv_order_time) as AppCompatTextView
        tvOrderTime.text = String.format(getString(R.string.pay_order_end_time), remainTimeInSecond / 60, remainTimeInSecond
                % 60)
    }

    override fun showOrderExpired() {
        // Shows the dialog only while the activity is alive, so no dialog window is attached to a
        // finishing or destroyed activity.
        if (!isFinishing && !isDestroyed) {
            MaterialDialog.Builder(this)
                    .title(R.string.dilaog_title_notice)
                    .content(R.string.dialog_order_expired)
                    .positiveText(R.string.dialog_button_i_known)
                    .onPositive { _, _ ->
                        if (cardCharge) {
                            finish()
                        } else {
                            ActivityRouter.gotoMovieScheduleAsTop(this)
                        }
                    }.cancelable(false).show()
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter!!.resume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter!!.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter!!.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPaymentChange(oldPaymentView: Any?, newPaymentView: Any?) {
        // Any view that is not a Payer clears the selection, which makes pay() show the
        // choose-a-payment toast.
        selectedPayer = if (newPaymentView is Payer) newPaymentView else null
    }

    @OnClick(R.id.btn_confirm_pay)
    internal fun pay() {
        val payer = selectedPayer
        if (payer == null) {
            ToastUtil.showShort(this,"请选择支付方式")
            return
        }

        // Alipay uses channel 1 and takes orderMain's cinemaId, falling back to orderDetail's when
        // that is ≤0. Example: orderMain 0 and detail 12 sends "12". WeChat below uses channel 5
        // with no fallback.
        if (payer is AlipayPluginPayer) {
            val orderMain = orderDetailResponse!!.orderMain
            var cinemaId: String = orderMain.cinemaId.toString()
            if (orderMain.cinemaId <= 0) {
                cinemaId = orderDetailResponse!!.orderDetail.cinemaId.toString()
            }
            mPresenter!!.loadPayInfo(1, cinemaId, orderMain.orderCode!!.toString())
        } else if (payer is WXPayer) {
            // When the WeChat client check fails, no pay-info request is sent.
            if (isWeChatPaySupported) {
                val orderMain = orderDetailResponse!!.orderMain
                val cinemaId = orderMain.cinemaId.toString()
                mPresenter!!.loadPayInfo(5, cinemaId, orderMain.orderCode!!.toString())
            } else {
                ToastUtil.showShort(this,"未安装微信客户端或者微信版本过低")
            }
        }
    }

    /**
     * Called by the presenter with the result of loadPayInfo. It reads selectedPayer at call time,
     * not the value pay() saw.
     */
    override fun callPay(payInfo: PayInfo) {
        val payer = selectedPayer
        if (payer != null) {
            if (payer is AlipayPluginPayer) {
                // Alipay needs its version set before paying and receives the sign, while WeChat
                // receives payUrl instead.
                payer.setVersion(payInfo.version)
                PayRouter.pay(payer, payInfo.sign, this)
            } else if (payer is WXPayer) {
                PayRouter.pay(payer, payInfo.payUrl, this)
            }
        }
    }

    override fun showOrderDetail(orderDetailResponse: OrderDetailResponse) {
        this.orderDetailResponse = orderDetailResponse
        val orderMain = orderDetailResponse.orderMain
        // Because && binds tighter than ||, type 5 always counts as a card order, while type 4
        // counts only when orderTicket is null. Example: type 4 with a ticket gets the ticket
        // title and cardCharge false.
        if (orderDetailResponse.orderTicket == null && orderMain.orderType == 4 || orderMain.orderType == 5) {
            val tvTitle = findViewById(R.id.tv_ticket_title) as AppCompatTextView
            tvTitle.text = orderMain.cinemaName + "-会员卡订单\n订单号：" + orderMain.orderCode
            cardCharge = true
        } else {
            cardCharge = false
            val tvTitle = findViewById(R.id.tv_ticket_title) as AppCompatTextView
            tvTitle.text = orderMain.cinemaName + "-影票订单\n订单号：" + orderMain.orderCode
        }
        val tvPrice = findViewById(R.id.tv_coast) as AppCompatTextView
        tvPrice.text = "￥ " + orderDetailResponse.totalPrice
        val btnPrice = findViewById(R.id.btn_confirm_pay) as AppCompatButton
        btnPrice.text = String.format(getString(R.string.confirm_pay), orderDetailResponse.totalPrice)


        // Each enabled payer is created by the factory under its key, wrapped in a view and
        // registered with the layout. The casts assume the factory returns these classes.
        if (FunConfig.getInstance().payConfig.isPayAli) { //enable_alipay

            val alipayPluginPayer = PayerFactory.create(this, "alipay_plugin") as AlipayPluginPayer
            val aliPayView = AliPayView(alipayPluginPayer)
            val paymentLayout = findViewById(R.id.lay_payment) as PaymentLayout
            paymentLayout.registerPaymentView(aliPayView)
        }
        if (FunConfig.getInstance().payConfig.isPayWeiChat) { //enable_wechat_pay
            val wxPayer = PayerFactory.create(this, "weixin") as WXPayer
            val wxPayView = WXPayView(wxPayer)
            val paymentLayout = findViewById(R.id.lay_payment) as PaymentLayout
            paymentLayout.registerPaymentView(wxPayView)
        }

        val paymentLayout = findViewById(R.id.lay_payment) as PaymentLayout
        // The listener is attached before setup(), so any default selection that setup reports
        // reaches onPaymentChange.
        paymentLayout.setOnPaymentChangeListener(this)

        // 初始化默认的支付方式
        paymentLayout.setup()
    }

    override fun showCancelOrderSuccess() {
        // Success and failure route the same way: ticket orders opened with back-to-home go to
        // main, and everything else finishes.
        if (!cardCharge && backToHome) {
            ActivityRouter.gotoMain(this)
        } else {
            finish()
        }
    }

    override fun showCancelOrderFailure() {
        if (!cardCharge && backToHome) {
            ActivityRouter.gotoMain(this)
        } else {
            finish()
        }
    }

    @OnClick(R.id.iv_back)
    internal fun clickBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Card orders are cancelled at once without asking, while ticket orders ask first through
        // the dialog.
        if (cardCharge) {
            mPresenter!!.cancelOrder()
        } else {
            cancelOrderAlertDialog.show()
        }
    }

    // 判断微信客户端是否安装且版本可用
    private val isWeChatPaySupported: Boolean
        get() {
            // Each read of this property creates a fresh API instance, registers it, queries it
            // and unregisters it.
            val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")

            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID")

            // Compares the installed client's supported API level with a fixed minimum. Below that
            // level, pay() shows the not-installed toast.
            val isPaySupport = api.wxAppSupportAPI >= 0x22000001
            Log.d(TAG, "isWXPayAppSupport: $isPaySupport")

            api.unregisterApp()
            return isPaySupport
        }

    /**
     * No action here; only plugin success leads to navigation.
     */
    override fun onPayWapSucceed(tradeNo: String, status: String) {

    }

    override fun onPayCancel(tradeNo: String) {

    }

    /**
     * Navigates by order type: 3 goes to pay success with the ticket's fkOrderCode, 4 to card
     * charge success, and 5 to card opening with the order code. Any other type does nothing and
     * the screen stays.
     */
    override fun onPayPluginSucceed(tradeNo: String, orderCode: String) {
        val orderMain = orderDetailResponse!!.orderMain
        if (orderMain.orderType == 3) {
            ActivityRouter.gotoPaySuccess(this, orderDetailResponse!!.orderTicket.fkOrderCode)
        } else if (orderDetailResponse!!.orderMain.orderType == 4) {
            ActivityRouter.gotoCardChagerSuccess(this)
        } else if (orderDetailResponse!!.orderMain.orderType == 5) {
            ActivityRouter.gotoCardOpening(this, orderDetailResponse!!.orderMain.orderCode!!.toString())
        }
    }

    override fun onPayFailure(errorCode: String, message: String) {
        // Only shows the message. selectedPayer and the order detail are kept, so pay() can run
        // again.
        ToastUtil.showShort(this, message)
    }

    companion object {

        private val TAG = "CashierActivity"
    }
}
