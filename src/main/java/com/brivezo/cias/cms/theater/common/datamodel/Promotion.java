package com.brivezo.cias.cms.theater.common.datamodel;

/**
 * A marketing activity of marketapi/getActivitys. Only APIService.getPromotions names it, and
 * nothing reads its content, so it declares no fields.
 */
public class Promotion {

    public Promotion() {
    }
}
