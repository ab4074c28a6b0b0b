/*
 * Bundles pay information for one order: remaining time, seat and price description strings,
 * numeric and text totals, coupon counts per key, a Discount, and the underlying OrderMain and
 * OrderTicket. Each field has a plain getter and setter, and nothing keeps related fields, such as
 * a numeric total and its text form, consistent with each other. writeToParcel and the Parcel
 * constructor must stay in the same field order. CREATOR is how the framework reaches that
 * constructor. The nested OrderMain, OrderTicket and Discount are written through their own
 * Parcelable code.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket;

import java.util.HashMap;
import java.util.List;

public class OrderPayInfoResponse implements Parcelable {

   /**
    * Parcelled separately from the orderTicket inside orderMain, so after a round trip the two are
    * distinct objects even if they were the same instance before.
    */
   private OrderTicket orderTicket;

    public OrderTicket getOrderTicket() {
        return orderTicket;
    }

    public void setOrderTicket(OrderTicket orderTicket) {
        this.orderTicket = orderTicket;
    }

    private Long remainTime;
    private String firstSeatInfo;
    private String secondSeatInfo;
    private String filmPriceDesc;
    /**
     * A primitive double, so an unset total reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    private double totalPriceTicket;
    private String goodsPriceDesc;
    /**
     * A text amount that is set independently of the double totals below; no setter derives one
     * from another.
     */
    private String totalMoney;
    private String filmType;


    private OrderMain orderMain;  //订单内容

    public Long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(Long remainTime) {
        this.remainTime = remainTime;
    }

    public String getFirstSeatInfo() {
        return firstSeatInfo;
    }

    public void setFirstSeatInfo(String firstSeatInfo) {
        this.firstSeatInfo = firstSeatInfo;
    }

    public String getSecondSeatInfo() {
        return secondSeatInfo;
    }

    public void setSecondSeatInfo(String secondSeatInfo) {
        this.secondSeatInfo = secondSeatInfo;
    }

    public String getFilmPriceDesc() {
        return filmPriceDesc;
    }

    public void setFilmPriceDesc(String filmPriceDesc) {
        this.filmPriceDesc = filmPriceDesc;
    }

    public double getTotalPriceTicket() {
        return totalPriceTicket;
    }

    public void setTotalPriceTicket(double totalPriceTicket) {
        this.totalPriceTicket = totalPriceTicket;
    }

    public String getGoodsPriceDesc() {
        return goodsPriceDesc;
    }

    public void setGoodsPriceDesc(String goodsPriceDesc) {
        this.goodsPriceDesc = goodsPriceDesc;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getFilmType() {
        return filmType;
    }

    public void setFilmType(String filmType) {
        this.filmType = filmType;
    }

    public double getTotalPriceGoods() {
        return totalPriceGoods;
    }

    public void setTotalPriceGoods(double totalPriceGoods) {
        this.totalPriceGoods = totalPriceGoods;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public OrderMain getOrderMain() {
        return orderMain;
    }

    public void setOrderMain(OrderMain orderMain) {
        this.orderMain = orderMain;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTotalPriceGoodsX() {
        return totalPriceGoodsX;
    }

    public void setTotalPriceGoodsX(String totalPriceGoodsX) {
        this.totalPriceGoodsX = totalPriceGoodsX;
    }

    /**
     * Independent of totalPriceGoodsX, the String value of similar name; changing one leaves the
     * other as it was.
     */
    private double totalPriceGoods;
    private double totalPrice;
    private String mobile;
    private String totalPriceGoodsX;

    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    private String ctx;



    private String unitPrice;
    private String ticketStatus;
    /**
     * A String here, unlike the Integer payType in OrderMain.
     */
    private String payType;
    /**
     * Declared as HashMap rather than Map because it is parcelled with writeSerializable, and the
     * read side casts the result back to HashMap.
     */
    private HashMap<String, Integer> couponsCountMap;
    private Discount discount;

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public HashMap<String, Integer> getCouponsCountMap() {
        return couponsCountMap;
    }

    public void setCouponsCountMap(HashMap<String, Integer> couponsCountMap) {
        this.couponsCountMap = couponsCountMap;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public double getActiveDiscountMoney() {
        return activeDiscountMoney;
    }

    public void setActiveDiscountMoney(double activeDiscountMoney) {
        this.activeDiscountMoney = activeDiscountMoney;
    }

    public List<String> getGoodsPriceStrList() {
        return goodsPriceStrList;
    }

    public void setGoodsPriceStrList(List<String> goodsPriceStrList) {
        this.goodsPriceStrList = goodsPriceStrList;
    }

    private double activeDiscountMoney;
    private List<String> goodsPriceStrList;

    /**
     * Leaves object fields null and double fields 0.0.
     */
    public OrderPayInfoResponse(){}

    /**
     * Reads in exactly the order writeToParcel writes. For example, totalPriceGoods and totalPrice
     * are both doubles, so swapping one side alone would silently exchange them.
     */
    protected OrderPayInfoResponse(Parcel in) {
        remainTime = (Long) in.readValue(Long.class.getClassLoader());
        firstSeatInfo = in.readString();
        secondSeatInfo = in.readString();
        filmPriceDesc = in.readString();
        totalPriceTicket = in.readDouble();
        goodsPriceDesc = in.readString();
        totalMoney = in.readString();
        filmType = in.readString();
        // readParcelable reads the class name written by writeParcelable, then calls
        // OrderMain.CREATOR. A null marker yields null.
        orderMain = (OrderMain) in.readParcelable(OrderMain.class.getClassLoader());
        totalPriceGoods = in.readDouble();
        totalPrice = in.readDouble();
        orderTicket = (OrderTicket) in.readParcelable(OrderTicket.class.getClassLoader());
        mobile = in.readString();
        totalPriceGoodsX = in.readString();
        ctx = in.readString();
        unitPrice = in.readString();
        ticketStatus = in.readString();
        payType = in.readString();
        // The raw cast is unchecked, so entry types are not verified here; Java serialization
        // restores whatever map was written, or null.
        couponsCountMap = (HashMap) in.readSerializable();
        discount = (Discount) in.readParcelable(Discount.class.getClassLoader());
        activeDiscountMoney = in.readDouble();
        // Pairs with writeStringList; a null list is written as a count of -1 and read back as
        // null.
        goodsPriceStrList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // remainTime is boxed and written with writeValue, so a null value survives the round
        // trip.
        dest.writeValue(remainTime);
        dest.writeString(firstSeatInfo);
        dest.writeString(secondSeatInfo);
        dest.writeString(filmPriceDesc);
        dest.writeDouble(totalPriceTicket);
        dest.writeString(goodsPriceDesc);
        dest.writeString(totalMoney);
        dest.writeString(filmType);
        // Embeds the whole OrderMain parcel, including its own nested lists, at this position in
        // the stream.
        dest.writeParcelable(orderMain, flags);
        dest.writeDouble(totalPriceGoods);
        dest.writeDouble(totalPrice);
        dest.writeParcelable(orderTicket, flags);
        dest.writeString(mobile);
        dest.writeString(totalPriceGoodsX);
        dest.writeString(ctx);
        dest.writeString(unitPrice);
        dest.writeString(ticketStatus);
        dest.writeString(payType);
        // Uses Java serialization for the map, which is heavier than the other writes here. A null
        // map is written as a null marker and read back as null.
        dest.writeSerializable(couponsCountMap);
        dest.writeParcelable(discount, flags);
        dest.writeDouble(activeDiscountMoney);
        // The last write, matching the last read; new fields belong after it on both sides.
        dest.writeStringList(goodsPriceStrList);
    }

    /**
     * Looked up by the framework under the public static name CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OrderPayInfoResponse> CREATOR = new Parcelable.Creator<OrderPayInfoResponse>() {
        @Override
        public OrderPayInfoResponse createFromParcel(Parcel in) {
            return new OrderPayInfoResponse(in);
        }

        @Override
        public OrderPayInfoResponse[] newArray(int size) {
            return new OrderPayInfoResponse[size];
        }
    };

    @Override
    public String toString() {
        // Includes orderMain's full toString, so the output also contains every order field that
        // OrderMain prints.
        return "OrderPayInfoResponse{" +
                "remainTime=" + remainTime +
                ", firstSeatInfo='" + firstSeatInfo + '\'' +
                ", secondSeatInfo='" + secondSeatInfo + '\'' +
                ", filmPriceDesc='" + filmPriceDesc + '\'' +
                ", totalPriceTicket=" + totalPriceTicket +
                ", goodsPriceDesc='" + goodsPriceDesc + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", filmType='" + filmType + '\'' +
                ", orderMain=" + orderMain +
                ", totalPriceGoods=" + totalPriceGoods +
                ", totalPrice=" + totalPrice +
                ", orderTicket=" + orderTicket +
                ", mobile='" + mobile + '\'' +
                ", totalPriceGoodsX='" + totalPriceGoodsX + '\'' +
                ", ctx='" + ctx + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", ticketStatus='" + ticketStatus + '\'' +
                ", payType='" + payType + '\'' +
                ", couponsCountMap=" + couponsCountMap +
                ", discount=" + discount +
                ", activeDiscountMoney=" + activeDiscountMoney +
                ", goodsPriceStrList=" + goodsPriceStrList +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors.
        return 0;
    }
}
