/*
 * Maps a pay type name to a new Payer for the given activity, comparing case-insensitively against
 * a fixed set of names and passing the name on unchanged. Any other name, including null, is
 * logged and yields null, which PayRouter turns into a failure callback.
 */
package com.brivezo.lib.payment;

import android.app.Activity;

import com.brivezo.payment.Payer;
import com.brivezo.payment.PaymentLogger;
import com.brivezo.payment.alipay.AlipayPluginPayer;
import com.brivezo.payment.alipay.AlipayWapPayer;
import com.brivezo.payment.uppay.UnionPayer;
import com.brivezo.payment.wappay.baidu.BaiduPayer;
import com.brivezo.payment.wappay.balance.BalancePayer;
import com.brivezo.payment.wappay.jdpay.JdPayer;
import com.brivezo.payment.wappay.spdpay.SpdPayer;
import com.brivezo.payment.wxpay.WXPayer;
import com.brivezo.payment.yipay.YiPayer;

class PayerFactory {

    public static Payer createPayer(Activity activity, final String payType) {
        // Calling equalsIgnoreCase on the literal means a null payType matches nothing and reaches
        // the final branch instead of throwing; for example "WeiXin" matches "weixin" and yields a
        // WXPayer.
        if ("alipay_plugin".equalsIgnoreCase(payType)) {
            // Each Payer receives payType exactly as passed, so a caller's casing such as
            // "ALIPAY_PLUGIN" is kept, not the lowercase name used for matching.
            return new AlipayPluginPayer(activity, payType);
        } else if ("alipay_wap".equalsIgnoreCase(payType)) {
            return new AlipayWapPayer(activity, payType);
        } else if ("unionpay".equalsIgnoreCase(payType)) {
            return new UnionPayer(activity, payType);
        } else if ("balance".equalsIgnoreCase(payType)) {
            return new BalancePayer(activity, payType);
        } else if ("baidu".equalsIgnoreCase(payType)) {
            return new BaiduPayer(activity, payType);
        } else if ("weixin".equalsIgnoreCase(payType)) {
            return new WXPayer(activity, payType);
        } else if ("yipay".equalsIgnoreCase(payType)) {
            return new YiPayer(activity, payType);
        } else if ("jdpay".equalsIgnoreCase(payType)) {
            return new JdPayer(activity, payType);
        } else if ("spdpay".equalsIgnoreCase(payType)) {
            return new SpdPayer(activity, payType);
        } else {
            // No exception is thrown here; returning null is the only signal that no Payer could
            // be created.
            PaymentLogger.e(null, "You should check if compile this library or not.");
            return null;
        }
    }
}
