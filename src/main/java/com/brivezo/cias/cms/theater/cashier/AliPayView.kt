/*
 * Describes the Alipay option on the payment screen: it supplies SimplePaymentView's title,
 * summary and logo, and exposes the AlipayPluginPayer it was built with as its tag.
 */
package com.brivezo.cias.cms.theater.cashier

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.common.widget.payment.SimplePaymentView
import com.brivezo.payment.alipay.AlipayPluginPayer

internal class AliPayView(private val mAliPay: AlipayPluginPayer) : SimplePaymentView() {

    override fun getTitle(): CharSequence = "支付宝支付"

    override fun getSummary(): CharSequence = "推荐支付宝用户使用"

    override fun getTag(): Any = mAliPay

    override fun getLogoResource(): Int = R.drawable.ic_ali_pay
}
