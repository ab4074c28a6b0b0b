/*
 * Holds paging counters from a list response (total pages, current page, total records) and works
 * out which page to request next. It parcels the three ints in a fixed order that the Parcel
 * constructor reads back through CREATOR.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class LoadPageInfo implements Parcelable {
    /**
     * totalpage : 2
     * currentpage : 1
     * totalrecord : 14
     */

    private int totalpage;
    private int currentpage;
    private int totalrecord;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public int getTotalrecord() {
        return totalrecord;
    }

    public void setTotalrecord(int totalrecord) {
        this.totalrecord = totalrecord;
    }

    /**
     * Returns currentpage + 1 unless totalpage is smaller than currentpage, in which case it
     * returns currentpage unchanged. With totalpage 2: currentpage 1 gives 2, currentpage 2 gives
     * 3 since the test is strict, and currentpage 3 gives 3.
     */
    public int getNextPage() {
        if (getTotalpage() < getCurrentpage())
            return getCurrentpage();
        return getCurrentpage() + 1 ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalpage);
        dest.writeInt(this.currentpage);
        dest.writeInt(this.totalrecord);
    }

    public LoadPageInfo() {
    }

    protected LoadPageInfo(Parcel in) {
        this.totalpage = in.readInt();
        this.currentpage = in.readInt();
        this.totalrecord = in.readInt();
    }

    public static final Creator<LoadPageInfo> CREATOR = new Creator<LoadPageInfo>() {
        @Override
        public LoadPageInfo createFromParcel(Parcel source) {
            return new LoadPageInfo(source);
        }

        @Override
        public LoadPageInfo[] newArray(int size) {
            return new LoadPageInfo[size];
        }
    };
}
