/*
 * Models one order record with its money amounts, location, tenant, timing and detail lines, and
 * passes it between components as a Parcel. Most fields are boxed so that a missing value stays
 * null. writeToParcel uses writeValue for these and writeString for strings, and the protected
 * Parcel constructor reads each one back in the same order, casting readValue's result. Some
 * getters turn a null time into 0, and getOrderTypeDesc maps the type code to a display label. The
 * no-arg constructor stamps the local creation time, which the Parcel path carries over instead of
 * stamping again.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.List;

/**
 * 订单记录
 */
public class OrderRecord implements Parcelable {
    public static final Parcelable.Creator<OrderRecord> CREATOR = new Parcelable.Creator<OrderRecord>() {
        @Override
        public OrderRecord createFromParcel(Parcel source) {
            return new OrderRecord(source);
        }

        @Override
        public OrderRecord[] newArray(int size) {
            return new OrderRecord[size];
        }
    };

    private Long pkOrderMain;    //订单号
    private Long orderCode;      //订单编号
    /**
     * Boxed Byte. getOrderTypeDesc treats null as -1, which falls through to the generic label.
     */
    private Byte orderType;      //订单类型
    private Long goodsCount;     //商品数量
    private Long userId;         //用户id
    private String userAccount;  //用户账户
    /**
     * The four money fields are Longs set independently; nothing here derives one from the others.
     */
    private Long originalPrice;   //原价
    private Long discountMoney;   //优惠金额
    private Long serviceCharge;  //手续费
    private Long receiveMoney;   //实收金额
    private Long channel;        //渠道
    private Integer status;      //订单状态
    private String countryCode;  //国家码
    private String countryName;   //国家名称
    private String districtCode;  //地区码
    private String districtName;  //地区名称
    private Long tenantId;       //租户编码
    private Long createTime;     //创建时间
    private Long updateTime;     //更新时间
    private String remark;       //备注
    private Integer isReceipt;   //是否开收据
    private Long fkActivity;     //优惠活动fk
    private Integer isEs;        //是否需要同步到es
    private Integer isSnapshot;  //是否历史数据
    private Long fkTenant;       //租户编码
    private Integer level;       //会员等级
    private Long validTime;      //有效期
    /**
     * Detail lines. They are parcelled as a typed list, so a null list comes back null and an
     * empty list comes back empty.
     */
    private List<OrderDetail> orderDetailList;
    private Integer payType;     //支付类型
    private Long serverTime;    //服务器时间

    private String cinemaName;    //影院名称
    private String goodsNames;    //商品名称

    /**
     * Local epoch millis taken when the no-arg constructor ran. There is no setter, and the Parcel
     * constructor restores the written value instead of taking a new one, so a record passed
     * between components keeps its first timestamp.
     */
    private Long recordLocalTimeInMillis; //对象创建时的本地时间

    public OrderRecord() {
        // Calendar.getInstance().getTimeInMillis() gives the current epoch millis, the same
        // whatever the device time zone.
        this.recordLocalTimeInMillis = Calendar.getInstance().getTimeInMillis();
    }

    public Long getRecordLocalTimeInMillis() {
        // Null maps to 0L so callers can unbox without a check. Null can arrive only through a
        // Parcel whose written value was null.
        return null == recordLocalTimeInMillis ? 0L : recordLocalTimeInMillis;
    }

    public Long getPkOrderMain() {
        return pkOrderMain;
    }

    public void setPkOrderMain(Long pkOrderMain) {
        this.pkOrderMain = pkOrderMain;
    }

    public Long getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(Long orderCode) {
        this.orderCode = orderCode;
    }

    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public Long getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Long goodsCount) {
        this.goodsCount = goodsCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Long getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(Long discountMoney) {
        this.discountMoney = discountMoney;
    }

    public Long getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Long serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public Long getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(Long receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public Long getChannel() {
        return channel;
    }

    public void setChannel(Long channel) {
        this.channel = channel;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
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

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getCreateTime() {
        // Returns 0L instead of null, so an unset creation time reads as the epoch start and
        // unboxing never throws.
        return createTime == null ? 0L : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(Integer isReceipt) {
        this.isReceipt = isReceipt;
    }

    public Long getFkActivity() {
        return fkActivity;
    }

    public void setFkActivity(Long fkActivity) {
        this.fkActivity = fkActivity;
    }

    public Integer getIsEs() {
        return isEs;
    }

    public void setIsEs(Integer isEs) {
        this.isEs = isEs;
    }

    public Integer getIsSnapshot() {
        return isSnapshot;
    }

    public void setIsSnapshot(Integer isSnapshot) {
        this.isSnapshot = isSnapshot;
    }

    public Long getFkTenant() {
        return fkTenant;
    }

    public void setFkTenant(Long fkTenant) {
        this.fkTenant = fkTenant;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getValidTime() {
        // Same null-to-0L rule as getCreateTime. updateTime, by contrast, is returned as is and
        // may be null.
        return validTime == null ? 0L : validTime;
    }

    public void setValidTime(Long validTime) {
        this.validTime = validTime;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getOrderTypeDesc() {
        // Codes 3, 4 and 5 get the movie-ticket, card top-up and card-opening labels. Any other
        // code, and null by way of -1, gets the generic order label. Example: orderType 4 fails
        // the first test and returns the top-up label.
        Byte orderType = getOrderType();
        // Unboxing a null Byte would throw, so null is first replaced by -1, a code that none of
        // the branches match.
        byte type = null == orderType ? -1 : orderType;
        if (type == 3) {
            return "电影票订单";
        } else if (type == 4) {
            return "会员卡充值";
        } else if (type == 5) {
            return "会员卡开卡";
        } else {
            return "订单";
        }
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public long getServerTime() {
        // Unlike the other time getters, this returns a primitive long, unboxing only after the
        // null check.
        return serverTime == null ? 0L : serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so null survives the trip and readValue
        // returns the matching wrapper.
        dest.writeValue(this.pkOrderMain);
        dest.writeValue(this.orderCode);
        dest.writeValue(this.orderType);
        dest.writeValue(this.goodsCount);
        dest.writeValue(this.userId);
        // Strings use writeString, which also keeps null.
        dest.writeString(this.userAccount);
        dest.writeValue(this.originalPrice);
        dest.writeValue(this.discountMoney);
        dest.writeValue(this.serviceCharge);
        dest.writeValue(this.receiveMoney);
        dest.writeValue(this.channel);
        dest.writeValue(this.status);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.districtCode);
        dest.writeString(this.districtName);
        dest.writeValue(this.tenantId);
        dest.writeValue(this.createTime);
        dest.writeValue(this.updateTime);
        dest.writeString(this.remark);
        dest.writeValue(this.isReceipt);
        dest.writeValue(this.fkActivity);
        dest.writeValue(this.isEs);
        dest.writeValue(this.isSnapshot);
        dest.writeValue(this.fkTenant);
        dest.writeValue(this.level);
        // cinemaName and goodsNames sit here, between level and validTime, not in declaration
        // order. The reader mirrors this position, so both sides must change together.
        dest.writeString(this.cinemaName);
        dest.writeString(this.goodsNames);
        dest.writeValue(this.validTime);
        // writeTypedList relies on OrderDetail being Parcelable; the reader rebuilds the list with
        // OrderDetail.CREATOR.
        dest.writeTypedList(orderDetailList);
        dest.writeValue(this.payType);
        dest.writeValue(this.serverTime);
        // The creation stamp goes last, so it must also stay the final read in the Parcel
        // constructor.
        dest.writeValue(this.recordLocalTimeInMillis);
    }

    /**
     * Does not call the no-arg constructor, so recordLocalTimeInMillis comes only from the Parcel.
     * Each read must match the type and position of its write; a mismatch shifts the stream, so a
     * cast fails with ClassCastException or fields get the wrong values.
     */
    protected OrderRecord(Parcel in) {
        // Long's class loader is the bootstrap loader, which is enough because readValue rebuilds
        // boxed primitives from their type tag.
        this.pkOrderMain = (Long) in.readValue(Long.class.getClassLoader());
        this.orderCode = (Long) in.readValue(Long.class.getClassLoader());
        this.orderType = (Byte) in.readValue(Byte.class.getClassLoader());
        this.goodsCount = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.userAccount = in.readString();
        this.originalPrice = (Long) in.readValue(Long.class.getClassLoader());
        this.discountMoney = (Long) in.readValue(Long.class.getClassLoader());
        this.serviceCharge = (Long) in.readValue(Long.class.getClassLoader());
        this.receiveMoney = (Long) in.readValue(Long.class.getClassLoader());
        this.channel = (Long) in.readValue(Long.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.districtCode = in.readString();
        this.districtName = in.readString();
        this.tenantId = (Long) in.readValue(Long.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.remark = in.readString();
        this.isReceipt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fkActivity = (Long) in.readValue(Long.class.getClassLoader());
        this.isEs = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSnapshot = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fkTenant = (Long) in.readValue(Long.class.getClassLoader());
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cinemaName = in.readString();
        this.goodsNames = in.readString();
        this.validTime = (Long) in.readValue(Long.class.getClassLoader());
        // createTypedArrayList returns null when the written list was null, matching
        // writeTypedList.
        this.orderDetailList = in.createTypedArrayList(OrderDetail.CREATOR);
        this.payType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serverTime = (Long) in.readValue(Long.class.getClassLoader());
        this.recordLocalTimeInMillis = (Long) in.readValue(Long.class.getClassLoader());
    }
}
