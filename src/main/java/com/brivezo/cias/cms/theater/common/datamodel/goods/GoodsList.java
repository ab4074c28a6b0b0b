/*
 * Holds one page of Goods results together with paging counters and a goods type, and carries it
 * through an Android Parcel. Four ints are written first, then the list, then goodsType, and the
 * Parcel constructor reads them back in that same order. CREATOR rebuilds instances from that
 * stream.
 */
package com.brivezo.cias.cms.theater.common.datamodel.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsList implements Parcelable {

    /**
     * The four paging counters are stored exactly as given; this class neither checks them nor
     * derives any of them from the list size.
     */
    private int total;
    private int records;
    private int pageSize;
    private int page;
    private List<Goods> list;
    private int goodsType;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    public int getGoodsType() {
        return goodsType;
    }

    /**
     * This is the setter paired with getGoodsType, and callers must use this exact name.
     */
    public void setGoodType(int goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.records);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.page);
        // writeTypedList writes each Goods without its class name, which is why reading needs
        // Goods.CREATOR. A null list reads back as null, and null elements stay null.
        dest.writeTypedList(this.list);
        dest.writeInt(this.goodsType);
    }

    public GoodsList() {
    }

    protected GoodsList(Parcel in) {
        this.total = in.readInt();
        this.records = in.readInt();
        this.pageSize = in.readInt();
        this.page = in.readInt();
        // Must come after page and before goodsType, matching the write order.
        this.list = in.createTypedArrayList(Goods.CREATOR);
        this.goodsType = in.readInt();
    }

    public static final Parcelable.Creator<GoodsList> CREATOR = new Parcelable.Creator<GoodsList>() {
        public GoodsList createFromParcel(Parcel source) {
            return new GoodsList(source);
        }

        public GoodsList[] newArray(int size) {
            return new GoodsList[size];
        }
    };

    @Override
    public String toString() {
        return "GoodsList{" +
                "total=" + total +
                ", records=" + records +
                ", pageSize=" + pageSize +
                ", page=" + page +
                ", list=" + list +
                ", goodsType=" + goodsType +
                '}';
    }

}
