/*
 * Maps a payment channel string to a Payer bound to the given Activity; "weixin" gives the WeChat
 * payer, and every other string gives the Alipay plugin payer.
 */
package com.brivezo.cias.cms.theater.common

import android.app.Activity
import com.brivezo.payment.Payer
import com.brivezo.payment.alipay.AlipayPluginPayer
import com.brivezo.payment.wxpay.WXPayer

class PayerFactory {

    /**
     * Marker on the payment parameter of create; create does not check it, so any string is
     * accepted.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class XYPayment

    companion object {

        @JvmStatic fun create(activity: Activity, @XYPayment payment: String): Payer {
            val payer: Payer
            when (payment) {
                "weixin" -> payer = WXPayer(activity, payment)
                "alipay_plugin" -> payer = AlipayPluginPayer(activity, payment)
            // 默认使用支付宝插件支付
                else -> payer = AlipayPluginPayer(activity, payment)
            }
            return payer
        }
    }
}
