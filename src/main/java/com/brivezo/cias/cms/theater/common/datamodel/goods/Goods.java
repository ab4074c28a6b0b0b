/*
 * Describes one item on sale and moves it between Android components as a Parcelable. It holds
 * identity, names, a picture address, prices, validity dates, a sale channel and a per-sale limit.
 * writeToParcel and the Parcel constructor send the eleven fields in one fixed order, with the
 * sale channel nested as its own Parcelable, and CREATOR rebuilds instances from that stream.
 * GoodsHelper also builds instances from order lines, filling only id, couponName and the sale
 * channel's price.
 */
package com.brivezo.cias.cms.theater.common.datamodel.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class Goods implements Parcelable {

    /**
     * Leaves every field null or zero; setters or GoodsHelper fill them afterwards.
     */
    public Goods(){}

    private String id;
    private String couponName;
    private String couponBrief;
    private String couponType;
    private String showPictureUrl;
    /**
     * A float price kept on the goods itself, apart from the price GoodsHelper sets on the sale
     * channel; this class does not keep the two in step.
     */
    private float salePrice;
    /**
     * Kept as text and never parsed here.
     */
    private String salePriceTicket;
    private String effectiveStart;
    private String effectiveEnd;
    private SaleChannel saleChannel;
    private int saleLimit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponBrief() {
        return couponBrief;
    }

    /**
     * Builds display text by putting the fixed label 套餐包含： before couponBrief. A null brief yields
     * the label followed by the word null, as Java string concatenation does.
     */
    public String getCouponBriefDesc(){
        return "套餐包含：" + getCouponBrief();
    }

    public void setCouponBrief(String couponBrief) {
        this.couponBrief = couponBrief;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getShowPictureUrl() {
        return showPictureUrl;
    }

    public void setShowPictureUrl(String showPictureUrl) {
        this.showPictureUrl = showPictureUrl;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public String getSalePriceTicket() {
        return salePriceTicket;
    }

    public void setSalePriceTicket(String salePriceTicket) {
        this.salePriceTicket = salePriceTicket;
    }

    public String getEffectiveStart() {
        return effectiveStart;
    }

    public void setEffectiveStart(String effectiveStart) {
        this.effectiveStart = effectiveStart;
    }

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public void setEffectiveEnd(String effectiveEnd) {
        this.effectiveEnd = effectiveEnd;
    }

    public SaleChannel getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(SaleChannel saleChannel) {
        this.saleChannel = saleChannel;
    }

    public int getSaleLimit() {
        return saleLimit;
    }

    public void setSaleLimit(int saleLimit) {
        this.saleLimit = saleLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Adding, removing or
     * reordering a field here needs the same change there, or later fields are read as the wrong
     * type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.couponName);
        dest.writeString(this.couponBrief);
        dest.writeString(this.couponType);
        dest.writeString(this.showPictureUrl);
        dest.writeFloat(this.salePrice);
        dest.writeString(this.salePriceTicket);
        dest.writeString(this.effectiveStart);
        dest.writeString(this.effectiveEnd);
        // writeParcelable records the class name before the channel's own data, and writes a null
        // channel so that it reads back as null.
        dest.writeParcelable(this.saleChannel, flags);
        dest.writeInt(this.saleLimit);
    }

    protected Goods(Parcel in) {
        this.id = in.readString();
        this.couponName = in.readString();
        this.couponBrief = in.readString();
        this.couponType = in.readString();
        this.showPictureUrl = in.readString();
        this.salePrice = in.readFloat();
        this.salePriceTicket = in.readString();
        this.effectiveStart = in.readString();
        this.effectiveEnd = in.readString();
        // SaleChannel's class loader is passed so the framework can find that class when it
        // unpacks the nested object.
        this.saleChannel = in.readParcelable(SaleChannel.class.getClassLoader());
        this.saleLimit = in.readInt();
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    @Override
    public String toString() {
        return "Goods{" +
                "id='" + id + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponBrief='" + couponBrief + '\'' +
                ", couponType='" + couponType + '\'' +
                ", showPictureUrl='" + showPictureUrl + '\'' +
                ", salePrice=" + salePrice +
                ", salePriceTicket='" + salePriceTicket + '\'' +
                ", effectiveStart='" + effectiveStart + '\'' +
                ", effectiveEnd='" + effectiveEnd + '\'' +
                ", saleChannel=" + saleChannel +
                ", saleLimit=" + saleLimit +
                '}';
    }

}
