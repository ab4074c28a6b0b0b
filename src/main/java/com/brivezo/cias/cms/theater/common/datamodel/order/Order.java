/*
 * Collects everything about one order as mutable fields: buyer contact and identifiers, cinema and
 * region, amounts, status flags, timestamps, and nested user, ticket, discount and detail records.
 * It is Parcelable so a whole order can be handed between Android components. Scalars and strings
 * are written and read by position, booleans travel as single bytes, the user and ticket objects
 * go through writeParcelable with their own class loaders, and the two lists go through writeList
 * and readList. writeToParcel and the protected Parcel constructor must stay in lockstep. Objects
 * rebuilt from a Parcel differ from new ones in that their two lists are never null.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单数据Model
 */
public class Order implements Parcelable {

    /**
     * date is a free-form string independent of the long createTime and updateTime fields and the
     * String serverTime; nothing here derives one from another.
     */
    private String date;
    private String mobile;// 手机号码
    private String goodsNames;// 商品名称
    private String seatInfo;// 座位信息
    private String openId;// opendId
    private String cinemaName;// 影院名称
    private String pkOrderMain;// 主键订单
    private String orderCode;// 订单编号
    private int orderType;// 订单类型
    private int goodsCount;// 商品数量
    private String userId;// 用户id
    private String userAccount;// 用户账号
    /**
     * The four amount fields are ints with no link enforced between them; receiveMoney is not
     * computed from originalPrice, discountMoney and serviceCharge anywhere in this class, so
     * callers must keep them consistent.
     */
    private int originalPrice;// 原价
    private int discountMoney;// 折扣金额
    private int serviceCharge;// 服务费
    private int receiveMoney;// 实收金额
    private String channel;// 渠道
    private String channelName;// 渠道名称
    private int status;// 订单状态
    /**
     * countryCode is an int while districtCode is a String, so the two codes cannot be compared or
     * combined without conversion.
     */
    private int countryCode;// 国家编码
    private String countryName;// 国家名称
    private String districtCode;// 地区编码
    private String districtName;// 地区名称
    /**
     * tenantId and cinemaId are ints here, while fkTenant is a String and SaleChannel keeps
     * tenantId and cinemaId as Strings; convert explicitly when matching them.
     */
    private int tenantId;// 租户id
    private int cinemaId;// 影院id
    /**
     * createTime, updateTime and validTime are longs carried with writeLong and readLong; their
     * unit is not fixed by this class.
     */
    private long createTime;// 创建时间
    private long updateTime;// 更新时间
    private String remark;// 备注
    /**
     * The boolean fields keep an is prefix, so their accessors are isReceipt/setReceipt,
     * isEs/setEs and isSnapshot/setSnapshot, and bean-style tooling derives the property names
     * receipt, es and snapshot from them.
     */
    private boolean isReceipt;// 是否开启小票打印
    private String fkActivity;// 活动ID
    private boolean isEs;
    private boolean isSnapshot;// 是否快照
    private String fkTenant;// fk_tenant
    private String level;// 会员等级
    private long validTime;// validTime
    /**
     * Nested objects are null until set on a new Order, and they come back null after unparceling
     * if they were null when written.
     */
    private OrderUser orderUser;// 订单用户详细信息
    private OrderTicket orderTicket;// 票品订单
    /**
     * Held by reference: the getter and setter pass the same List object in and out with no copy.
     */
    private List<Discount> orderDiscountList;// 卡券优惠
    /**
     * These four carry raw strings despite their list-like names; no parsing into structured
     * objects happens in this class.
     */
    private String orderDispatch;// 配送详情
    private String orderInvoice;// 发票详情
    private String orderStatusRecordList;// 订单状态记录
    private String paymentList;// 支付列表
    private String cardNo;// 卡号
    private String serverTime;// 服务器时间
    private int payType;	// 订单支付方式
    /**
     * Line items of the order; like orderDiscountList, it is null on a new Order but an empty or
     * filled ArrayList after unparceling.
     */
    private List<OrderDetail> orderDetailList;

    /**
     * Leaves every reference field null and every number and flag at zero or false; nothing is
     * validated, so callers build an order entirely through the setters.
     */
    public Order() {

    }

    // ------------------------------------Getter & Setter------------------------------------

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getPkOrderMain() {
        return pkOrderMain;
    }

    public void setPkOrderMain(String pkOrderMain) {
        this.pkOrderMain = pkOrderMain;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(int discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(int serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public int getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(int receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    public void setReceipt(boolean receipt) {
        isReceipt = receipt;
    }

    public String getFkActivity() {
        return fkActivity;
    }

    public void setFkActivity(String fkActivity) {
        this.fkActivity = fkActivity;
    }

    public boolean isEs() {
        return isEs;
    }

    public void setEs(boolean es) {
        isEs = es;
    }

    public boolean isSnapshot() {
        return isSnapshot;
    }

    public void setSnapshot(boolean snapshot) {
        isSnapshot = snapshot;
    }

    public String getFkTenant() {
        return fkTenant;
    }

    public void setFkTenant(String fkTenant) {
        this.fkTenant = fkTenant;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public OrderUser getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(OrderUser orderUser) {
        this.orderUser = orderUser;
    }

    public OrderTicket getOrderTicket() {
        return orderTicket;
    }

    public void setOrderTicket(OrderTicket orderTicket) {
        this.orderTicket = orderTicket;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this order; it may be null on an Order that was never given a list.
     */
    public List<Discount> getOrderDiscountList() {
        return orderDiscountList;
    }

    /**
     * Accepts any list, including null; writeToParcel then writes the null-list marker, and the
     * reader still produces an empty list.
     */
    public void setOrderDiscountList(List<Discount> orderDiscountList) {
        this.orderDiscountList = orderDiscountList;
    }

    public String getOrderDispatch() {
        return orderDispatch;
    }

    public void setOrderDispatch(String orderDispatch) {
        this.orderDispatch = orderDispatch;
    }

    public String getOrderInvoice() {
        return orderInvoice;
    }

    public void setOrderInvoice(String orderInvoice) {
        this.orderInvoice = orderInvoice;
    }

    public String getOrderStatusRecordList() {
        return orderStatusRecordList;
    }

    public void setOrderStatusRecordList(String orderStatusRecordList) {
        this.orderStatusRecordList = orderStatusRecordList;
    }

    public String getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(String paymentList) {
        this.paymentList = paymentList;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    /**
     * Stores the caller's list without copying; later changes to that list are visible here and
     * are written out by writeToParcel.
     */
    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    // ------------------------------------Parcelable------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order in this method is the serialized layout: the Parcel constructor reads the
        // same 46 values in the same sequence, so any change here needs the matching change there.
        dest.writeString(this.date);
        dest.writeString(this.mobile);
        dest.writeString(this.goodsNames);
        dest.writeString(this.seatInfo);
        dest.writeString(this.openId);
        dest.writeString(this.cinemaName);
        dest.writeString(this.pkOrderMain);
        dest.writeString(this.orderCode);
        dest.writeInt(this.orderType);
        dest.writeInt(this.goodsCount);
        dest.writeString(this.userId);
        dest.writeString(this.userAccount);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.discountMoney);
        dest.writeInt(this.serviceCharge);
        dest.writeInt(this.receiveMoney);
        dest.writeString(this.channel);
        dest.writeString(this.channelName);
        dest.writeInt(this.status);
        dest.writeInt(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
        dest.writeInt(this.tenantId);
        dest.writeInt(this.cinemaId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.remark);
        // Booleans are sent as one byte, 1 for true and 0 for false; the reader maps any non-zero
        // byte back to true.
        dest.writeByte(this.isReceipt ? (byte) 1 : (byte) 0);
        dest.writeString(this.fkActivity);
        dest.writeByte(this.isEs ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSnapshot ? (byte) 1 : (byte) 0);
        dest.writeString(this.fkTenant);
        dest.writeString(this.level);
        dest.writeLong(this.validTime);
        // writeParcelable records the nested object's class name before its content, so the reader
        // can rebuild the right type; flags are passed through unchanged to the nested writers.
        dest.writeParcelable(this.orderUser, flags);
        dest.writeParcelable(this.orderTicket, flags);
        // writeList writes each entry as a tagged value, so Discount entries go through their own
        // writeToParcel; a null list is written as a length marker rather than failing.
        dest.writeList(this.orderDiscountList);
        dest.writeString(this.orderDispatch);
        dest.writeString(this.orderInvoice);
        dest.writeString(this.orderStatusRecordList);
        dest.writeString(this.paymentList);
        dest.writeString(this.cardNo);
        dest.writeString(this.serverTime);
        dest.writeInt(this.payType);
        dest.writeList(this.orderDetailList);
    }

    /**
     * Counterpart of writeToParcel; every read must mirror the write at the same position,
     * including byte-for-boolean and the class-loader-based reads of nested objects and lists.
     */
    protected Order(Parcel in) {
        this.date = in.readString();
        this.mobile = in.readString();
        this.goodsNames = in.readString();
        this.seatInfo = in.readString();
        this.openId = in.readString();
        this.cinemaName = in.readString();
        this.pkOrderMain = in.readString();
        this.orderCode = in.readString();
        this.orderType = in.readInt();
        this.goodsCount = in.readInt();
        this.userId = in.readString();
        this.userAccount = in.readString();
        this.originalPrice = in.readInt();
        this.discountMoney = in.readInt();
        this.serviceCharge = in.readInt();
        this.receiveMoney = in.readInt();
        this.channel = in.readString();
        this.channelName = in.readString();
        this.status = in.readInt();
        this.countryCode = in.readInt();
        this.countryName = in.readString();
        this.districtCode = in.readString();
        this.districtName = in.readString();
        this.tenantId = in.readInt();
        this.cinemaId = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.remark = in.readString();
        // Any non-zero byte becomes true, matching the 1 or 0 written for isReceipt; the same rule
        // applies to isEs and isSnapshot below.
        this.isReceipt = in.readByte() != 0;
        this.fkActivity = in.readString();
        this.isEs = in.readByte() != 0;
        this.isSnapshot = in.readByte() != 0;
        this.fkTenant = in.readString();
        this.level = in.readString();
        this.validTime = in.readLong();
        // The class loader lets the Parcel load the nested type named in the stream; without it,
        // the default loader may not find application classes.
        this.orderUser = in.readParcelable(OrderUser.class.getClassLoader());
        this.orderTicket = in.readParcelable(OrderTicket.class.getClassLoader());
        // A fresh ArrayList is created first because readList appends into the list it is given,
        // so orderDiscountList is never null after unparceling and an absent list yields an empty
        // one.
        this.orderDiscountList = new ArrayList<>();
        in.readList(this.orderDiscountList, Discount.class.getClassLoader());
        this.orderDispatch = in.readString();
        this.orderInvoice = in.readString();
        this.orderStatusRecordList = in.readString();
        this.paymentList = in.readString();
        this.cardNo = in.readString();
        this.serverTime = in.readString();
        this.payType = in.readInt();
        // Same pattern for the line items: a non-null list that readList fills using OrderDetail's
        // class loader.
        this.orderDetailList = new ArrayList<>();
        in.readList(this.orderDetailList, OrderDetail.class.getClassLoader());
    }

    /**
     * The public static CREATOR is how the framework, and lists or arrays holding orders, rebuild
     * Order from a Parcel.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        // Allocates an array of null slots of the requested size.
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    // ------------------------------------toString------------------------------------

    @Override
    public String toString() {
        // Debug text that includes nested objects and both lists through their own toString, so
        // each discount appears with its own header text; numbers print unquoted and strings
        // quoted.
        return "Order{" +
                "date='" + date + '\'' +
                ", mobile='" + mobile + '\'' +
                ", goodsNames='" + goodsNames + '\'' +
                ", seatInfo='" + seatInfo + '\'' +
                ", openId='" + openId + '\'' +
                ", cinemaName='" + cinemaName + '\'' +
                ", pkOrderMain='" + pkOrderMain + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", orderType=" + orderType +
                ", goodsCount=" + goodsCount +
                ", userId='" + userId + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", originalPrice=" + originalPrice +
                ", discountMoney=" + discountMoney +
                ", serviceCharge=" + serviceCharge +
                ", receiveMoney=" + receiveMoney +
                ", channel='" + channel + '\'' +
                ", channelName='" + channelName + '\'' +
                ", status=" + status +
                ", countryCode=" + countryCode +
                ", countryName='" + countryName + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", tenantId=" + tenantId +
                ", cinemaId=" + cinemaId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", remark='" + remark + '\'' +
                ", isReceipt=" + isReceipt +
                ", fkActivity='" + fkActivity + '\'' +
                ", isEs=" + isEs +
                ", isSnapshot=" + isSnapshot +
                ", fkTenant='" + fkTenant + '\'' +
                ", level='" + level + '\'' +
                ", validTime=" + validTime +
                ", orderUser=" + orderUser +
                ", orderTicket=" + orderTicket +
                ", orderDiscountList=" + orderDiscountList +
                ", orderDispatch='" + orderDispatch + '\'' +
                ", orderInvoice='" + orderInvoice + '\'' +
                ", orderStatusRecordList='" + orderStatusRecordList + '\'' +
                ", paymentList='" + paymentList + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", payType=" + payType +
                ", orderDetailList=" + orderDetailList +
                '}';
    }
}
