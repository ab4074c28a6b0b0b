/*
 * Holds the integer codes for order goods types.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

/**
 * 订单商品类型
 */
public interface GoodsTypeContract {

    int MOVIE = 1;//电影票商品

}
