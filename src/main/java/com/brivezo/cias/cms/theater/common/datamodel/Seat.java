package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One seat of a hall's seat map (ciasapi/querySeats).
 * xcoord is the grid row and ycoord the grid column, both from 1; rowNum and columnNum are the
 * labels shown to the user; seatId is what an order sends.
 * seatStatus: 0 free, 1..4 not available (2 sold), 5 special (kota); 200 is set only on the
 * client while the user has the seat selected. lover marks a couple seat, loverL its left half.
 */
public class Seat implements Parcelable {

    private String seatId;
    private String rowNum;
    private String columnNum;
    private int xcoord;
    private int ycoord;
    private int seatStatus;
    private boolean canSell;
    private boolean lover;
    private boolean loverL;

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getRowNum() {
        return rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public String getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(String columnNum) {
        this.columnNum = columnNum;
    }

    public int getXcoord() {
        return xcoord;
    }

    public void setXcoord(int xcoord) {
        this.xcoord = xcoord;
    }

    public int getYcoord() {
        return ycoord;
    }

    public void setYcoord(int ycoord) {
        this.ycoord = ycoord;
    }

    public int getSeatStatus() {
        return seatStatus;
    }

    public void setSeatStatus(int seatStatus) {
        this.seatStatus = seatStatus;
    }

    public boolean isCanSell() {
        return canSell;
    }

    public void setCanSell(boolean canSell) {
        this.canSell = canSell;
    }

    public boolean isLover() {
        return lover;
    }

    public void setLover(boolean lover) {
        this.lover = lover;
    }

    public boolean isLoverL() {
        return loverL;
    }

    public void setLoverL(boolean loverL) {
        this.loverL = loverL;
    }

    /**
     * Status a seat has while the user has it selected.
     */
    private static final int STATUS_SELECTED = 200;

    /**
     * Status of a free seat.
     */
    private static final int STATUS_AVAILABLE = 0;

    /**
     * Key of the seat in the seat map: row + "-" + column.
     */
    public String getSeatKey() {
        return xcoord + "-" + ycoord;
    }

    public void selectSeat() {
        seatStatus = STATUS_SELECTED;
    }

    public void cancelSelected() {
        seatStatus = STATUS_AVAILABLE;
    }

    public boolean isSelected() {
        return seatStatus == STATUS_SELECTED;
    }

    /**
     * A seat can be picked when it is on sale and free.
     */
    public boolean isSelectable() {
        return canSell && seatStatus == STATUS_AVAILABLE;
    }

    public Seat() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.seatId);
        dest.writeString(this.rowNum);
        dest.writeString(this.columnNum);
        dest.writeInt(this.xcoord);
        dest.writeInt(this.ycoord);
        dest.writeInt(this.seatStatus);
        dest.writeByte(this.canSell ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lover ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loverL ? (byte) 1 : (byte) 0);
    }

    protected Seat(Parcel in) {
        this.seatId = in.readString();
        this.rowNum = in.readString();
        this.columnNum = in.readString();
        this.xcoord = in.readInt();
        this.ycoord = in.readInt();
        this.seatStatus = in.readInt();
        this.canSell = in.readByte() != 0;
        this.lover = in.readByte() != 0;
        this.loverL = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Seat> CREATOR = new Parcelable.Creator<Seat>() {
        @Override
        public Seat createFromParcel(Parcel source) {
            return new Seat(source);
        }

        @Override
        public Seat[] newArray(int size) {
            return new Seat[size];
        }
    };

    @Override
    public String toString() {
        return "Seat{" +
                "seatId='" + seatId + '\'' +
                ", rowNum='" + rowNum + '\'' +
                ", columnNum='" + columnNum + '\'' +
                ", xcoord=" + xcoord +
                ", ycoord=" + ycoord +
                ", seatStatus=" + seatStatus +
                ", canSell=" + canSell +
                ", lover=" + lover +
                ", loverL=" + loverL +
                '}';
    }
}
