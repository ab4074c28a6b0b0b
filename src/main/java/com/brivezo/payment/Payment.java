/*
 * String keys naming payment channels; payers store one and pass it back in their listener
 * callbacks.
 */
package com.brivezo.payment;

public interface Payment {

    String ALIPAY_PLUGIN = "alipay_plugin";
    String ALIPAY_WAP = "alipay_wap";
    String UNIONPAY = "unionpay";
    String SPDPAY = "spdpay";
    String BAIDU = "baidu";
    String YIPAY = "yipay";
    String JDPAY = "jdpay";
    String WEIXIN = "weixin";
    String BALANCE = "balance";

}
