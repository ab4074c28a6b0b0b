/*
 * Holds one page of order records with the paging figures returned alongside it, and moves the
 * whole page through a Parcel. writeToParcel writes the record list as a typed list, then the
 * nested PageIndex as a Parcelable, then six ints. The protected constructor reads them back in
 * that order and rebuilds each OrderRecord through OrderRecord.CREATOR. The paging ints are kept
 * as given; none is computed from the list or from the others.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单请求响应结果
 */
public class OrderRecordsResponse implements Parcelable {
    public static final Parcelable.Creator<OrderRecordsResponse> CREATOR = new Parcelable.Creator<OrderRecordsResponse>() {
        @Override
        public OrderRecordsResponse createFromParcel(Parcel source) {
            return new OrderRecordsResponse(source);
        }

        @Override
        public OrderRecordsResponse[] newArray(int size) {
            return new OrderRecordsResponse[size];
        }
    };
    /**
     * Records of the current page. A null list is written and read back as null.
     */
    private List<OrderRecord> records;
    /**
     * May be null; writeParcelable and readParcelable both handle a null value.
     */
    private PageIndex pageindex;
    /**
     * The paging figures are plain ints that default to 0, so a response built with the no-arg
     * constructor reports zero pages and zero records until the setters run.
     */
    private int totalpage;
    private int maxresult;
    private int currentpage;
    private int totalrecord;
    private int pagecode;
    private int firstResult;

    public List<OrderRecord> getRecords() {
        return records;
    }

    public void setRecords(List<OrderRecord> records) {
        this.records = records;
    }

    public PageIndex getPageindex() {
        return pageindex;
    }

    public void setPageindex(PageIndex pageindex) {
        this.pageindex = pageindex;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getMaxresult() {
        return maxresult;
    }

    public void setMaxresult(int maxresult) {
        this.maxresult = maxresult;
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

    public int getPagecode() {
        return pagecode;
    }

    public void setPagecode(int pagecode) {
        this.pagecode = pagecode;
    }

    public int getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Start and end index of the page. Inside this class its fields are set only by the Parcel
     * constructor, so a new PageIndex() holds 0 and 0, and toString is the only reader.
     */
    public static final class PageIndex implements Parcelable {
        public static final Parcelable.Creator<PageIndex> CREATOR = new Parcelable.Creator<PageIndex>() {
            @Override
            public PageIndex createFromParcel(Parcel source) {
                return new PageIndex(source);
            }

            @Override
            public PageIndex[] newArray(int size) {
                return new PageIndex[size];
            }
        };
        private int startindex;
        private int endindex;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // startindex is written before endindex, and the Parcel constructor reads them in this
            // order.
            dest.writeInt(this.startindex);
            dest.writeInt(this.endindex);
        }

        public PageIndex() {
        }

        protected PageIndex(Parcel in) {
            this.startindex = in.readInt();
            this.endindex = in.readInt();
        }

        @Override
        public String toString() {
            return "PageIndex{" +
                    "startindex=" + startindex +
                    ", endindex=" + endindex +
                    '}';
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(records);
        // writeParcelable writes the class name first, so the reader needs a class loader that can
        // see PageIndex, which is why PageIndex.class.getClassLoader() is passed below.
        dest.writeParcelable(this.pageindex, flags);
        dest.writeInt(this.totalpage);
        dest.writeInt(this.maxresult);
        dest.writeInt(this.currentpage);
        dest.writeInt(this.totalrecord);
        dest.writeInt(this.pagecode);
        dest.writeInt(this.firstResult);
    }

    public OrderRecordsResponse() {
    }

    protected OrderRecordsResponse(Parcel in) {
        // Each element goes through OrderRecord's Parcel constructor, so every rebuilt record
        // keeps its written recordLocalTimeInMillis.
        this.records = in.createTypedArrayList(OrderRecord.CREATOR);
        this.pageindex = in.readParcelable(PageIndex.class.getClassLoader());
        this.totalpage = in.readInt();
        this.maxresult = in.readInt();
        this.currentpage = in.readInt();
        this.totalrecord = in.readInt();
        this.pagecode = in.readInt();
        this.firstResult = in.readInt();
    }

    @Override
    public String toString() {
        // records prints through each element's toString. OrderRecord defines none, so each
        // element shows as its class name and hash.
        return "OrderRecordsResponse{" +
                "records=" + records +
                ", pageindex=" + pageindex +
                ", totalpage=" + totalpage +
                ", maxresult=" + maxresult +
                ", currentpage=" + currentpage +
                ", totalrecord=" + totalrecord +
                ", pagecode=" + pagecode +
                ", firstResult=" + firstResult +
                '}';
    }
}
