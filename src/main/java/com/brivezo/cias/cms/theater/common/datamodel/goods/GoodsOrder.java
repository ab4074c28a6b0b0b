/*
 * Holds one line of a goods order and carries it through an Android Parcel. It covers prices and
 * amounts as text, a count, the item's code, name and type, cinema and show details, coupon and
 * lock codes, and a status. The 25 fields are written and read in one fixed order, with strings,
 * ints and the long createTime interleaved, and CREATOR rebuilds instances from that stream.
 * GoodsHelper turns a line into a GoodsGroup using only goodsSkuCode, goodsName, unitPrice and
 * count.
 */
package com.brivezo.cias.cms.theater.common.datamodel.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsOrder implements Parcelable {

    /**
     * Leaves all strings null and all numbers zero until setters fill them.
     */
    public GoodsOrder() {
    }

    private String pkOrderDetail;
    private String orderDetailCode;
    private String fkOrderCode;
    /**
     * originalPrice, discountMoney and receiveMoney are kept as text. This class does no
     * arithmetic on them and does not check that they agree.
     */
    private String originalPrice;
    private String discountMoney;
    private String receiveMoney;
    /**
     * An int count, which GoodsHelper copies unchanged into the GoodsGroup it builds.
     */
    private int count;
    private String suitId;
    private String goodsSkuCode;
    private String goodsName;
    private String goodsThumbnailUrl;
    private int goodsType;
    /**
     * Held as text, but GoodsHelper passes it to Float.parseFloat, so on that path it must be a
     * decimal string: 12.50 becomes 12.5f. A null value throws NullPointerException, and other
     * text throws NumberFormatException.
     */
    private String unitPrice;
    /**
     * Stored as a long and written with writeLong, so its full 64-bit value survives a Parcel
     * round trip; this class gives it no unit.
     */
    private long createTime;
    private String remark;
    private String cinemaId;
    private String cinemaName;
    /**
     * planBeginTime and date are plain strings, carried through without parsing or format checks.
     */
    private String planBeginTime;
    private String date;
    private String goodsCouponsCode;
    private String lockNo;
    private String unLockCode;
    /**
     * status, goodsType and couponsMakeType are plain ints with no range checks here.
     */
    private int status;
    private String couponsType;
    private int couponsMakeType;

    /**
     * The getters and setters read and write the fields directly, with no copying or validation.
     */
    public String getPkOrderDetail() {
        return pkOrderDetail;
    }

    public void setPkOrderDetail(String pkOrderDetail) {
        this.pkOrderDetail = pkOrderDetail;
    }

    public String getOrderDetailCode() {
        return orderDetailCode;
    }

    public void setOrderDetailCode(String orderDetailCode) {
        this.orderDetailCode = orderDetailCode;
    }

    public String getFkOrderCode() {
        return fkOrderCode;
    }

    public void setFkOrderCode(String fkOrderCode) {
        this.fkOrderCode = fkOrderCode;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(String receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSuitId() {
        return suitId;
    }

    public void setSuitId(String suitId) {
        this.suitId = suitId;
    }

    /**
     * GoodsHelper uses this as the id of the Goods it builds.
     */
    public String getGoodsSkuCode() {
        return goodsSkuCode;
    }

    public void setGoodsSkuCode(String goodsSkuCode) {
        this.goodsSkuCode = goodsSkuCode;
    }

    /**
     * GoodsHelper uses this as that Goods' couponName.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
        this.goodsThumbnailUrl = goodsThumbnailUrl;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getPlanBeginTime() {
        return planBeginTime;
    }

    public void setPlanBeginTime(String planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGoodsCouponsCode() {
        return goodsCouponsCode;
    }

    public void setGoodsCouponsCode(String goodsCouponsCode) {
        this.goodsCouponsCode = goodsCouponsCode;
    }

    public String getLockNo() {
        return lockNo;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }

    public String getUnLockCode() {
        return unLockCode;
    }

    public void setUnLockCode(String unLockCode) {
        this.unLockCode = unLockCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public int getCouponsMakeType() {
        return couponsMakeType;
    }

    public void setCouponsMakeType(int couponsMakeType) {
        this.couponsMakeType = couponsMakeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 25 fields in declaration order. The Parcel constructor must read the same
     * sequence, because a Parcel carries no field names and any mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkOrderDetail);
        dest.writeString(this.orderDetailCode);
        dest.writeString(this.fkOrderCode);
        dest.writeString(this.originalPrice);
        dest.writeString(this.discountMoney);
        dest.writeString(this.receiveMoney);
        // count is written with writeInt among the strings, so the reader must call readInt at
        // this same point.
        dest.writeInt(this.count);
        dest.writeString(this.suitId);
        dest.writeString(this.goodsSkuCode);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsThumbnailUrl);
        dest.writeInt(this.goodsType);
        dest.writeString(this.unitPrice);
        // Pairs with readLong in the constructor; reading this value as an int would misalign
        // every later field.
        dest.writeLong(this.createTime);
        dest.writeString(this.remark);
        dest.writeString(this.cinemaId);
        dest.writeString(this.cinemaName);
        dest.writeString(this.planBeginTime);
        dest.writeString(this.date);
        dest.writeString(this.goodsCouponsCode);
        dest.writeString(this.lockNo);
        dest.writeString(this.unLockCode);
        dest.writeInt(this.status);
        dest.writeString(this.couponsType);
        dest.writeInt(this.couponsMakeType);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a null string written
     * by writeString comes back as null.
     */
    protected GoodsOrder(Parcel in) {
        this.pkOrderDetail = in.readString();
        this.orderDetailCode = in.readString();
        this.fkOrderCode = in.readString();
        this.originalPrice = in.readString();
        this.discountMoney = in.readString();
        this.receiveMoney = in.readString();
        this.count = in.readInt();
        this.suitId = in.readString();
        this.goodsSkuCode = in.readString();
        this.goodsName = in.readString();
        this.goodsThumbnailUrl = in.readString();
        this.goodsType = in.readInt();
        this.unitPrice = in.readString();
        this.createTime = in.readLong();
        this.remark = in.readString();
        this.cinemaId = in.readString();
        this.cinemaName = in.readString();
        this.planBeginTime = in.readString();
        this.date = in.readString();
        this.goodsCouponsCode = in.readString();
        this.lockNo = in.readString();
        this.unLockCode = in.readString();
        this.status = in.readInt();
        this.couponsType = in.readString();
        this.couponsMakeType = in.readInt();
    }

    /**
     * The framework calls createFromParcel to rebuild an order and newArray to allocate typed
     * arrays, for example when it reads an array of orders from a Parcel.
     */
    public static final Creator<GoodsOrder> CREATOR = new Creator<GoodsOrder>() {
        public GoodsOrder createFromParcel(Parcel source) {
            return new GoodsOrder(source);
        }

        public GoodsOrder[] newArray(int size) {
            return new GoodsOrder[size];
        }
    };

    /**
     * Lists every field by hand, so a newly added field does not appear here unless it is added to
     * this string.
     */
    @Override
    public String toString() {
        return "GoodsOrder{" +
                "pkOrderDetail='" + pkOrderDetail + '\'' +
                ", orderDetailCode='" + orderDetailCode + '\'' +
                ", fkOrderCode='" + fkOrderCode + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", discountMoney='" + discountMoney + '\'' +
                ", receiveMoney='" + receiveMoney + '\'' +
                ", count=" + count +
                ", suitId='" + suitId + '\'' +
                ", goodsSkuCode='" + goodsSkuCode + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsThumbnailUrl='" + goodsThumbnailUrl + '\'' +
                ", goodsType=" + goodsType +
                ", unitPrice='" + unitPrice + '\'' +
                ", createTime=" + createTime +
                ", remark='" + remark + '\'' +
                ", cinemaId='" + cinemaId + '\'' +
                ", cinemaName='" + cinemaName + '\'' +
                ", planBeginTime='" + planBeginTime + '\'' +
                ", date='" + date + '\'' +
                ", goodsCouponsCode='" + goodsCouponsCode + '\'' +
                ", lockNo='" + lockNo + '\'' +
                ", unLockCode='" + unLockCode + '\'' +
                ", status=" + status +
                ", couponsType='" + couponsType + '\'' +
                ", couponsMakeType=" + couponsMakeType +
                '}';
    }

}
