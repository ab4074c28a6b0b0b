/*
 * Pairs one Goods with a count and carries the pair through an Android Parcel. The Goods is nested
 * with writeParcelable before the count, and both are read back in that order.
 */
package com.brivezo.cias.cms.theater.common.datamodel.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsGroup implements Parcelable {

    /**
     * No no-argument constructor exists, so instances come from this one or from a Parcel through
     * CREATOR. GoodsHelper builds one using an order line's count.
     */
    public GoodsGroup(Goods goods, int count) {
        this.goods = goods;
        this.count = count;
    }

    private Goods goods;
    private int count;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.goods, flags);
        dest.writeInt(this.count);
    }

    protected GoodsGroup(Parcel in) {
        // A null goods written by writeParcelable reads back as null.
        this.goods = in.readParcelable(Goods.class.getClassLoader());
        this.count = in.readInt();
    }

    public static final Creator<GoodsGroup> CREATOR = new Creator<GoodsGroup>() {
        public GoodsGroup createFromParcel(Parcel source) {
            return new GoodsGroup(source);
        }

        public GoodsGroup[] newArray(int size) {
            return new GoodsGroup[size];
        }
    };

    @Override
    public String toString() {
        return "GoodsGroup{" +
                "goods=" + goods +
                ", count=" + count +
                '}';
    }
}
