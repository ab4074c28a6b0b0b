/*
 * Holds one order as a mutable bean and carries it across Android Parcels. Its fields cover the
 * order's identifiers, money amounts, cinema and region, user and card data, timestamps and nested
 * parts: a user, a ticket, a dispatch, and detail, discount, status-record and payment lists. Each
 * field has a plain getter and setter. writeToParcel and the Parcel constructor form a pair: the
 * constructor reads every field back in exactly the order writeToParcel wrote it, and CREATOR is
 * how the framework reaches that constructor. toString renders the object graph as text.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are mutable and unsynchronized. Every object-typed field may be null, and each parcel
 * write used below accepts null for its field.
 */
public class OrderMain  implements Parcelable{


    /**
     * A primitive, so it defaults to 0, cannot be null, and is parcelled with writeInt rather than
     * writeValue.
     */
    private int cinemaId;
    private String cinemaName;
    /**
     * Boxed, so null (never set) stays distinct from 0 and survives a parcel round trip through
     * writeValue/readValue.
     */
    private Long validTime;
    /**
     * Held as an Integer here, while OrderPayInfoResponse keeps its own payType as a String; the
     * two are never converted into each other in this code.
     */
    private Integer payType;


    /**
     * Elements are the Payment type nested in OrderDetailResponse, imported directly above.
     */
    private List<Payment> paymentList;
    private List<OrderStatusRecord> orderStatusRecordList;
    private Long serviceCharge;
    private String districtCode;
    private String districtName;


    public int getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public Long getValidTime() {
        return validTime;
    }

    public void setValidTime(Long validTime) {
        this.validTime = validTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public List<OrderStatusRecord> getOrderStatusRecordList() {
        return orderStatusRecordList;
    }

    public void setOrderStatusRecordList(List<OrderStatusRecord> orderStatusRecordList) {
        this.orderStatusRecordList = orderStatusRecordList;
    }

    public Long getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Long serviceCharge) {
        this.serviceCharge = serviceCharge;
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

    public OrderDispatch getOrderDispatch() {
        return orderDispatch;
    }

    public void setOrderDispatch(OrderDispatch orderDispatch) {
        this.orderDispatch = orderDispatch;
    }

    /**
     * Declared after its accessors; field order in the class has no effect on parcelling, which
     * follows only the statement order in writeToParcel and the constructor.
     */
    private OrderDispatch orderDispatch;


    private OrderUser orderUser;


    private List<OrderDiscount> orderDiscountList;

    private Long originalPrice;
    private Long discountMoney;
    private Long receiveMoney;
    private Long  channel;
    private Integer status;
    /**
     * The only list parcelled as a typed list, through OrderDetail.CREATOR; the other three lists
     * go through writeList/readList.
     */
    private List<OrderDetail>orderDetailList;
    private OrderTicket orderTicket;

    public OrderTicket getOrderTicket() {
        return orderTicket;
    }

    public void setOrderTicket(OrderTicket orderTicket) {
        this.orderTicket = orderTicket;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    private Long pkOrderMain;
    private Long orderCode;
    /**
     * Primitive like cinemaId: defaults to 0 and is parcelled with writeInt/readInt.
     */
    private int orderType;
    private Long goodsCount;
    private Long userId;
    private String  userAccount;




    private String countryCode;
    private String countryName;
    private String cardNo;
    private Long tenantId;
    /**
     * Parcelled like the other strings but left out of toString, so it never appears in the logged
     * text.
     */
    private String mobile;

    /**
     * Leaves every object field null and both int fields 0; callers fill it through the setters.
     */
    public OrderMain() {}

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private Long createTime;
    private Long updateTime;
    private String remark;
    private Integer isReceipt;
    private Long fkActivity;
    private Integer isEs;
    private Integer isSnapshot;
    private Long fkTenant;
    private Integer level;

    public void setPkOrderMain(Long pkOrderMain) {
        this.pkOrderMain = pkOrderMain;
    }

    public void setOrderCode(Long orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setGoodsCount(Long goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setDiscountMoney(Long discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setReceiveMoney(Long receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setOrderUser(OrderUser orderUser) {
        this.orderUser = orderUser;
    }

    public void setOrderDiscountList(List<OrderDiscount> orderDiscountList) {
        this.orderDiscountList = orderDiscountList;
    }

    public Long getPkOrderMain() {
        return pkOrderMain;
    }

    public Long getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public Long getGoodsCount() {
        return goodsCount;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public Long getDiscountMoney() {
        return discountMoney;
    }

    public Long getReceiveMoney() {
        return receiveMoney;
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

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Long getCreateTime() {
        return createTime;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsReceipt(Integer isReceipt) {
        this.isReceipt = isReceipt;
    }

    public void setFkActivity(Long fkActivity) {
        this.fkActivity = fkActivity;
    }

    public void setIsEs(Integer isEs) {
        this.isEs = isEs;
    }

    public void setIsSnapshot(Integer isSnapshot) {
        this.isSnapshot = isSnapshot;
    }

    public void setFkTenant(Long fkTenant) {
        this.fkTenant = fkTenant;
    }

    public Integer getIsReceipt() {
        return isReceipt;
    }

    public Long getFkActivity() {
        return fkActivity;
    }

    public Integer getIsEs() {
        return isEs;
    }

    public Integer getIsSnapshot() {
        return isSnapshot;
    }

    public Long getFkTenant() {
        return fkTenant;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public OrderUser getOrderUser() {
        return orderUser;
    }

    public List<OrderDiscount> getOrderDiscountList() {
        return orderDiscountList;
    }


    /**
     * Nested objects and lists print through their own toString; null fields print as the text
     * null. Every field except mobile is included.
     */
    @Override
    public String toString() {
        return "OrderMain{" +
                "pkOrderMain=" + pkOrderMain +
                ", orderCode=" + orderCode +
                ", orderType=" + orderType +
                ", goodsCount=" + goodsCount +
                ", userId=" + userId +
                ", userAccount='" + userAccount + '\'' +
                ", originalPrice=" + originalPrice +
                ", discountMoney=" + discountMoney +
                ", serviceCharge=" + serviceCharge +
                ", receiveMoney=" + receiveMoney +
                ", channel=" + channel +
                ", status=" + status +
                ", cardNo='" + cardNo + '\'' +
                ", cinemaId=" + cinemaId +
                ", cinemaName='" + cinemaName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", tenantId=" + tenantId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", remark='" + remark + '\'' +
                ", isReceipt=" + isReceipt +
                ", fkActivity=" + fkActivity +
                ", isEs=" + isEs +
                ", isSnapshot=" + isSnapshot +
                ", fkTenant=" + fkTenant +
                ", level=" + level +
                ", validTime=" + validTime +
                ", orderUser=" + orderUser +
                ", orderDetailList=" + orderDetailList +
                ", orderTicket=" + orderTicket +
                ", orderDiscountList=" + orderDiscountList +
                ", orderDispatch=" + orderDispatch +
                ", orderStatusRecordList=" + orderStatusRecordList +
                ", paymentList=" + paymentList +
                ", payType=" + payType +
                '}';
    }

    /**
     * Must read in exactly the order writeToParcel writes. For example, both serviceCharge and
     * receiveMoney are Long values, so swapping their writes without swapping these reads would
     * exchange the two amounts with no error. Adding a field at one end but not the other shifts
     * every later read and usually fails with a ClassCastException or garbage values.
     */
    protected OrderMain(Parcel in) {
        pkOrderMain = (Long) in.readValue(Long.class.getClassLoader());
        orderCode = (Long) in.readValue(Long.class.getClassLoader());
        // readInt pairs with writeInt; reading it with readValue would misinterpret the stream,
        // because writeInt writes no type tag.
        orderType = in.readInt();
        goodsCount = (Long) in.readValue(Long.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
        // readString returns null when null was written, so nullable strings round-trip unchanged.
        userAccount = in.readString();
        originalPrice = (Long) in.readValue(Long.class.getClassLoader());
        discountMoney = (Long) in.readValue(Long.class.getClassLoader());
        serviceCharge = (Long) in.readValue(Long.class.getClassLoader());
        receiveMoney = (Long) in.readValue(Long.class.getClassLoader());
        channel = (Long) in.readValue(Long.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        cardNo = in.readString();
        mobile = in.readString();
        cinemaId = in.readInt();
        cinemaName = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        tenantId = (Long) in.readValue(Long.class.getClassLoader());
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        updateTime = (Long) in.readValue(Long.class.getClassLoader());
        remark = in.readString();
        isReceipt = (Integer) in.readValue(Integer.class.getClassLoader());
        fkActivity = (Long) in.readValue(Long.class.getClassLoader());
        isEs = (Integer) in.readValue(Integer.class.getClassLoader());
        isSnapshot = (Integer) in.readValue(Integer.class.getClassLoader());
        fkTenant = (Long) in.readValue(Long.class.getClassLoader());
        level = (Integer) in.readValue(Integer.class.getClassLoader());
        validTime = (Long) in.readValue(Long.class.getClassLoader());
        orderUser = (OrderUser) in.readParcelable(OrderUser.class.getClassLoader());
        // Pairs with writeTypedList. Elements are rebuilt by OrderDetail.CREATOR without class
        // names in the stream, and a null list comes back as null.
        orderDetailList = in.createTypedArrayList(OrderDetail.CREATOR);
        orderTicket = (OrderTicket) in.readParcelable(OrderTicket.class.getClassLoader());
        // readList appends into an existing list, so a fresh one is created first. A null list
        // written by writeList is read as a count of -1 and adds nothing, so it comes back empty
        // rather than null.
        orderDiscountList = new ArrayList<OrderDiscount>();
        in.readList(orderDiscountList, OrderDiscount.class.getClassLoader());
        orderDispatch = (OrderDispatch) in.readParcelable(OrderDispatch.class.getClassLoader());
        orderStatusRecordList = new ArrayList<OrderStatusRecord>();
        in.readList(orderStatusRecordList, OrderStatusRecord.class.getClassLoader());
        paymentList = new ArrayList<Payment>();
        in.readList(paymentList, Payment.class.getClassLoader());
        // The last value read, matching the last value written; new fields should be appended
        // after it on both sides.
        payType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the parcelled
        // data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Long is written as a null tag
        // and read back as null.
        dest.writeValue(pkOrderMain);
        dest.writeValue(orderCode);
        // Written bare with no tag, so the matching read must be readInt at the same position.
        dest.writeInt(orderType);
        dest.writeValue(goodsCount);
        dest.writeValue(userId);
        dest.writeString(userAccount);
        dest.writeValue(originalPrice);
        dest.writeValue(discountMoney);
        dest.writeValue(serviceCharge);
        dest.writeValue(receiveMoney);
        dest.writeValue(channel);
        dest.writeValue(status);
        dest.writeString(cardNo);
        dest.writeString(mobile);
        dest.writeInt(cinemaId);
        dest.writeString(cinemaName);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeValue(tenantId);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeString(remark);
        dest.writeValue(isReceipt);
        dest.writeValue(fkActivity);
        dest.writeValue(isEs);
        dest.writeValue(isSnapshot);
        dest.writeValue(fkTenant);
        dest.writeValue(level);
        dest.writeValue(validTime);
        // Writes the class name and then the object's own writeToParcel, or a null marker when
        // orderUser is null.
        dest.writeParcelable(orderUser, flags);
        // Writes a count and then each element's writeToParcel without class names; the reader
        // must know the element type, which is why the constructor passes OrderDetail.CREATOR.
        dest.writeTypedList(orderDetailList);
        dest.writeParcelable(orderTicket, flags);
        // writeList writes a count and then each element with writeValue, so each element carries
        // its own type tag and the reader only needs a class loader.
        dest.writeList(orderDiscountList);
        dest.writeParcelable(orderDispatch, flags);
        dest.writeList(orderStatusRecordList);
        dest.writeList(paymentList);
        dest.writeValue(payType);
    }

    /**
     * The framework finds this by the public static name CREATOR; nothing in the shown code
     * references it directly.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OrderMain> CREATOR = new Parcelable.Creator<OrderMain>() {
        @Override
        public OrderMain createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so field order is kept in one place.
            return new OrderMain(in);
        }

        @Override
        public OrderMain[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new OrderMain[size];
        }
    };
}
