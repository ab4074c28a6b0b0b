/*
 * Holds one change of an order's status: the order it belongs to, a type code, the status before
 * and after, who made it, a note and when it happened. It moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order, because a Parcel carries only values and no field names. CREATOR is the static entry
 * point the framework uses to rebuild records and arrays of them.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class OrderStatusRecord implements Parcelable{
    /**
     * 主键
     */
    private Long pkOrderStatusRecord;

    /**
     * 订单code
     */
    private Long fkOrderCode;

    /**
     * 类型
     */
    private Byte type;

    /**
     * 旧的订单状态
     */
    private Integer oldStatus;

    /**
     * 新的订单状态
     */
    private Integer newStatus;

    /**
     * 操作人
     */
    private Long operator;

    /**
     * 处理信息
     */
    private String processInfo;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * Sets every field except operator, which stays null until setOperator is called.
     */
    public OrderStatusRecord(Long pkOrderStatusRecord, Long fkOrderCode, Byte type, Integer oldStatus, Integer newStatus, String processInfo, Date createTime) {
        this.pkOrderStatusRecord = pkOrderStatusRecord;
        this.fkOrderCode = fkOrderCode;
        this.type = type;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
        this.processInfo = processInfo;
        this.createTime = createTime;
    }

    public void setPkOrderStatusRecord(Long pkOrderStatusRecord) {
        this.pkOrderStatusRecord = pkOrderStatusRecord;
    }

    public Long getPkOrderStatusRecord() {
        return pkOrderStatusRecord;
    }

    public void setFkOrderCode(Long fkOrderCode) {
        this.fkOrderCode = fkOrderCode;
    }

    public Long getFkOrderCode() {
        return fkOrderCode;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Byte getType() {
        return type;
    }

    public void setOldStatus(Integer oldStatus) {
        this.oldStatus = oldStatus;
    }

    public Integer getOldStatus() {
        return oldStatus;
    }

    public void setNewStatus(Integer newStatus) {
        this.newStatus = newStatus;
    }

    public Integer getNewStatus() {
        return newStatus;
    }

    public void setOperator(Long operator) {
        this.operator = operator;
    }

    public Long getOperator() {
        return operator;
    }

    public void setProcessInfo(String processInfo) {
        this.processInfo = processInfo;
    }

    public String getProcessInfo() {
        return processInfo;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        return "OrderStatusRecord{" +
                "pkOrderStatusRecord=" + pkOrderStatusRecord +
                ", fkOrderCode=" + fkOrderCode +
                ", type=" + type +
                ", oldStatus=" + oldStatus +
                ", newStatus=" + newStatus +
                ", operator=" + operator +
                ", processInfo='" + processInfo + '\'' +
                ", createTime=" + createTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so a null Long, Byte or Integer comes
        // back as null rather than 0.
        dest.writeValue(this.pkOrderStatusRecord);
        dest.writeValue(this.fkOrderCode);
        dest.writeValue(this.type);
        dest.writeValue(this.oldStatus);
        dest.writeValue(this.newStatus);
        dest.writeValue(this.operator);
        dest.writeString(this.processInfo);
        // The Date travels as its millisecond time, with -1 standing for null; the Parcel
        // constructor turns -1 back into null and any other value into a new Date.
        dest.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: six boxed values, one
     * String, then one long. Reordering either side alone shifts every later field onto the wrong
     * value or type.
     */
    protected OrderStatusRecord(Parcel in) {
        this.pkOrderStatusRecord = (Long) in.readValue(Long.class.getClassLoader());
        this.fkOrderCode = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Byte) in.readValue(Byte.class.getClassLoader());
        this.oldStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.newStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.operator = (Long) in.readValue(Long.class.getClassLoader());
        this.processInfo = in.readString();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
    }

    /**
     * The Parcelable contract requires this static field; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<OrderStatusRecord> CREATOR = new Parcelable.Creator<OrderStatusRecord>() {
        @Override
        public OrderStatusRecord createFromParcel(Parcel source) {
            return new OrderStatusRecord(source);
        }

        @Override
        public OrderStatusRecord[] newArray(int size) {
            return new OrderStatusRecord[size];
        }
    };
}
