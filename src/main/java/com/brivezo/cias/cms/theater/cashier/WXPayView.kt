/*
 * Describes the WeChat Pay option on the payment screen: it supplies SimplePaymentView's title,
 * summary and logo, and exposes its WXPayer as the tag.
 */
package com.brivezo.cias.cms.theater.cashier

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.widget.payment.SimplePaymentView
import com.brivezo.payment.wxpay.WXPayer

internal class WXPayView(private val mWXPay: WXPayer) : SimplePaymentView() {

    override fun getTitle(): CharSequence = "微信支付"

    override fun getSummary(): CharSequence = "推荐微信用户使用"

    override fun getTag(): Any = mWXPay

    override fun getLogoResource(): Int = R.drawable.ic_wx_pay
}
