/*
 * Holds one page of cinema results with its paging counters, and passes the page through Parcel,
 * including the list of Cinema objects. The counters are stored as given; nothing computes one
 * from another or from the list size. writeToParcel writes the four ints and then the rows as a
 * typed list, and the Parcel constructor reads them back in that order using Cinema.CREATOR, so
 * Cinema must be Parcelable and expose that creator.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupportCradCinemaResponse implements Parcelable {

    /**
     * total, records, pageSize and page are plain ints; no relation among them, or to rows.size(),
     * is enforced here.
     */
    private int total;
    private int records;
    private int pageSize;
    private int page;
    /**
     * May be null; null survives parcelling, because writeTypedList writes -1 for a null list and
     * createTypedArrayList returns null on reading it.
     */
    private List<Cinema> rows;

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

    /**
     * Returns the stored list itself, so changes made by the caller change this response.
     */
    public List<Cinema> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setRows(List<Cinema> rows) {
        this.rows = rows;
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
        // Writes the element count, then each Cinema through its own writeToParcel, with a marker
        // for any null element.
        dest.writeTypedList(this.rows);
    }

    public SupportCradCinemaResponse() {
    }

    protected SupportCradCinemaResponse(Parcel in) {
        this.total = in.readInt();
        this.records = in.readInt();
        this.pageSize = in.readInt();
        this.page = in.readInt();
        // Always yields an ArrayList, or null, whatever List type was set before parcelling.
        this.rows = in.createTypedArrayList(Cinema.CREATOR);
    }

    public static final Parcelable.Creator<SupportCradCinemaResponse> CREATOR = new Parcelable.Creator<SupportCradCinemaResponse>() {
        @Override
        public SupportCradCinemaResponse createFromParcel(Parcel source) {
            return new SupportCradCinemaResponse(source);
        }

        @Override
        public SupportCradCinemaResponse[] newArray(int size) {
            return new SupportCradCinemaResponse[size];
        }
    };

    @Override
    public String toString() {
        // rows prints through List.toString, which calls each Cinema's toString.
        return "SupportCradCinemaResponse{" +
                "total=" + total +
                ", records=" + records +
                ", pageSize=" + pageSize +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }
}
