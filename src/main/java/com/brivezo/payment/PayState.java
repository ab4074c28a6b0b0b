package com.brivezo.payment;

/**
 * None is -1 so that an unknown state never collides with Success at 0.
 */
public interface PayState {

    /* 未知状态 */
    int None    = -1;
    /* 支付成功 */
    int Success = 0;
    /* 支付失败 */
    int Failure = 1;
    /* 用户取消 */
    int Cancel  = 2;

}
