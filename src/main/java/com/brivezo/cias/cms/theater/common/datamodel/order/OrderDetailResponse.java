/*
 * Gathers the parts of one order, each its own Parcelable, together with ready-made strings, and
 * passes the whole tree through one Parcel. writeToParcel writes four nested objects, then the
 * goods list, then two more objects, then eight strings, and the Parcel constructor must read them
 * back in exactly that order. Nested objects go through writeParcelable and readParcelable, while
 * the goods list uses the typed-list calls with OrderDetail.CREATOR. Payment, the one nested type
 * declared here, holds only the pay time.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivezo.cias.cms.theater.common.datamodel.OrderTicket;

import java.util.List;

/**
 * Full detail of one order (orderTicketDetailInfo / orderCardDetailInfo): the order main, the
 * ticket, the buyer, the first item (orderDetail), the goods items, the discount applied and the
 * payment record, plus the texts the server prepares for display (pay type, states, prices, seat
 * lines).
 */
public class OrderDetailResponse implements Parcelable {

    private OrderMain orderMain;
    private OrderTicket orderTicket;
    private OrderUser orderUser;
    /**
     * orderDetail and orderDetailGoodsList share the OrderDetail type, so one class describes both
     * the first line and each goods line, and only goodsType tells them apart.
     */
    private OrderDetail orderDetail;
    private List<OrderDetail> orderDetailGoodsList;
    private Discount discount;
    private Payment payment;
    /**
     * The status and price fields are already-formatted strings; they are shown as given, and no
     * arithmetic runs on them here.
     */
    private String payType;
    private String payStatus;
    private String ticketStatus;
    private String ticketPriceStr;
    private String firstSeatInfo;
    private String secondSeatInfo;
    /**
     * totalPrice and actualReceiveMoney are text, unlike OrderDetail.unitPrice, which is a long in
     * fen, so they must be converted before any comparison with item prices.
     */
    private String totalPrice;
    private String actualReceiveMoney;

    public OrderMain getOrderMain() {
        return orderMain;
    }

    public void setOrderMain(OrderMain orderMain) {
        this.orderMain = orderMain;
    }

    public OrderTicket getOrderTicket() {
        return orderTicket;
    }

    public void setOrderTicket(OrderTicket orderTicket) {
        this.orderTicket = orderTicket;
    }

    public OrderUser getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(OrderUser orderUser) {
        this.orderUser = orderUser;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public List<OrderDetail> getOrderDetailGoodsList() {
        return orderDetailGoodsList;
    }

    public void setOrderDetailGoodsList(List<OrderDetail> orderDetailGoodsList) {
        this.orderDetailGoodsList = orderDetailGoodsList;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getTicketPriceStr() {
        return ticketPriceStr;
    }

    public void setTicketPriceStr(String ticketPriceStr) {
        this.ticketPriceStr = ticketPriceStr;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getActualReceiveMoney() {
        return actualReceiveMoney;
    }

    public void setActualReceiveMoney(String actualReceiveMoney) {
        this.actualReceiveMoney = actualReceiveMoney;
    }

    public OrderDetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the contents, so each nested object may be
        // null and is rebuilt through its own CREATOR; flags pass down unchanged to the nested
        // writes.
        dest.writeParcelable(this.orderMain, flags);
        dest.writeParcelable(this.orderTicket, flags);
        dest.writeParcelable(this.orderUser, flags);
        dest.writeParcelable(this.orderDetail, flags);
        // The goods list is written without per-item class names, so it must be read with
        // OrderDetail.CREATOR; a null list is read back as null.
        dest.writeTypedList(this.orderDetailGoodsList);
        // discount and payment come after the list, so moving the list's write without moving its
        // read would shift both of them.
        dest.writeParcelable(this.discount, flags);
        dest.writeParcelable(this.payment, flags);
        dest.writeString(this.payType);
        dest.writeString(this.payStatus);
        dest.writeString(this.ticketStatus);
        dest.writeString(this.ticketPriceStr);
        dest.writeString(this.firstSeatInfo);
        dest.writeString(this.secondSeatInfo);
        dest.writeString(this.totalPrice);
        dest.writeString(this.actualReceiveMoney);
    }

    protected OrderDetailResponse(Parcel in) {
        // Each class loader lets readParcelable resolve the class named in the stream; a nested
        // value written as null returns null, so callers must check orderMain and the others
        // before use.
        this.orderMain = in.readParcelable(OrderMain.class.getClassLoader());
        this.orderTicket = in.readParcelable(OrderTicket.class.getClassLoader());
        this.orderUser = in.readParcelable(OrderUser.class.getClassLoader());
        this.orderDetail = in.readParcelable(OrderDetail.class.getClassLoader());
        // The fifth read matches the fifth write, so the goods list sits between orderDetail and
        // discount in both methods.
        this.orderDetailGoodsList = in.createTypedArrayList(OrderDetail.CREATOR);
        this.discount = in.readParcelable(Discount.class.getClassLoader());
        this.payment = in.readParcelable(Payment.class.getClassLoader());
        this.payType = in.readString();
        this.payStatus = in.readString();
        this.ticketStatus = in.readString();
        this.ticketPriceStr = in.readString();
        this.firstSeatInfo = in.readString();
        this.secondSeatInfo = in.readString();
        this.totalPrice = in.readString();
        // actualReceiveMoney is the last string written and must stay the last read.
        this.actualReceiveMoney = in.readString();
    }

    public static final Parcelable.Creator<OrderDetailResponse> CREATOR = new Parcelable.Creator<OrderDetailResponse>() {
        @Override
        public OrderDetailResponse createFromParcel(Parcel source) {
            return new OrderDetailResponse(source);
        }

        @Override
        public OrderDetailResponse[] newArray(int size) {
            return new OrderDetailResponse[size];
        }
    };

    @Override
    public String toString() {
        // Nested objects and the list print through their own toString.
        return "OrderDetailResponse{" +
                "orderMain=" + orderMain +
                ", orderTicket=" + orderTicket +
                ", orderUser=" + orderUser +
                ", orderDetail=" + orderDetail +
                ", orderDetailGoodsList=" + orderDetailGoodsList +
                ", discount=" + discount +
                ", payment=" + payment +
                ", payType='" + payType + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", ticketStatus='" + ticketStatus + '\'' +
                ", ticketPriceStr='" + ticketPriceStr + '\'' +
                ", firstSeatInfo='" + firstSeatInfo + '\'' +
                ", secondSeatInfo='" + secondSeatInfo + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", actualReceiveMoney='" + actualReceiveMoney + '\'' +
                '}';
    }

    /**
     * The payment record of the order; payTime is when it was paid, in ms.
     */
    public static class Payment implements Parcelable {

        /**
         * Stored as a primitive long, so an unset pay time reads 0 rather than null, and this
         * field alone cannot tell an unset time from the epoch.
         */
        private long payTime;

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public Payment() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole payload is this one long, which the Payment constructor reads back with
            // readLong.
            dest.writeLong(this.payTime);
        }

        protected Payment(Parcel in) {
            this.payTime = in.readLong();
        }

        /**
         * Needed because the outer class reads Payment with readParcelable, which looks up this
         * CREATOR on the class named in the stream.
         */
        public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
            @Override
            public Payment createFromParcel(Parcel source) {
                return new Payment(source);
            }

            @Override
            public Payment[] newArray(int size) {
                return new Payment[size];
            }
        };

        @Override
        public String toString() {
            return "Payment{" +
                    "payTime=" + payTime +
                    '}';
        }
    }
}
