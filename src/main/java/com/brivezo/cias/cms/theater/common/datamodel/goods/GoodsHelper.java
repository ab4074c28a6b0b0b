package com.brivezo.cias.cms.theater.common.datamodel.goods;

public final class GoodsHelper {

    /**
     * Maps an order line to a group. The SKU code becomes the goods id, goodsName becomes
     * couponName, the unit price becomes the sale channel's price, and the order count becomes the
     * group count. order and its unit price must be non-null.
     */
    public static GoodsGroup GoodsOrderToGoodsGoodsGroup(GoodsOrder order){
        final Goods goods = new Goods();
        final SaleChannel saleChannel = new SaleChannel();
        goods.setId(order.getGoodsSkuCode());
        goods.setCouponName(order.getGoodsName());
        saleChannel.setSalePrice(Float.parseFloat(order.getUnitPrice()));
        goods.setSaleChannel(saleChannel);
        return new GoodsGroup(goods, order.getCount());
    }
}
