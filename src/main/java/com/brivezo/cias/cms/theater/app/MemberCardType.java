package com.brivezo.cias.cms.theater.app;

/**
 * <p>会员卡类型<p/>
 */
public interface MemberCardType {

    /**
     * 储值卡
     */
    int STORE_VALUE = 1;
    /**
     * 折扣卡
     */
    int DISCOUNT = 2;
    /**
     * 通兑卡
     */
    int GENERAL = 3;

}
