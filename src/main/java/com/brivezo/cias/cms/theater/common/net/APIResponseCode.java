/*
 * Holds numeric result codes from the backend API as named int constants, so response handling
 * compares against names rather than raw numbers; the values run from three to six digits.
 */
package com.brivezo.cias.cms.theater.common.net;

/**
 *
 * API返回码
 *
 */
public interface APIResponseCode {

    int ORDER_HASH_CANCEL = 301;
    int ORDER_HASH_CONFIRM = 302;

    int ORDER_STATUS_ERROR = 303;//订单状态非预下单

    int USER_PASSWORD_ERROR = 40003;//账号密码错误
    int UNBINDED_WX_USER = 30009; // 用户未绑定微信
    int INVALID_USER = 40005;// 无效用户
    int ZERO_PAY_FINISH = 888999;// 零元支付完成
    int HAVE_UNPAY_ORDER = 70006; // 存在未支付的订单。


    int SEND_FREQUENTLY = 70215;// 发送验证码过于频繁
}
