/*
 * Holds one page of the card query result as plain fields and carries it between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must visit the fields in
 * the same order, four ints and then the row list, because a Parcel stores no field names. CREATOR
 * is how the platform rebuilds an instance from that stream.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the user's bound cards (memberapi/cardQuery). total is the number of pages,
 * records the number of cards, page the page number; the cards are under rows.
 */
public class MemeberCardListResponse implements Parcelable {

    private int total;
    private int records;
    private int page;
    private int pageSize;
    /**
     * Null until set, and still null after a Parcel round trip: writeTypedList writes a marker for
     * a null list and createTypedArrayList turns it back into null, so callers must check before
     * iterating.
     */
    private List<CardDetailResponse> rows;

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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<CardDetailResponse> getRows() {
        return rows;
    }

    public void setRows(List<CardDetailResponse> rows) {
        this.rows = rows;
    }

    public MemeberCardListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.records);
        dest.writeInt(this.page);
        dest.writeInt(this.pageSize);
        // Each CardDetailResponse is flattened by its own writeToParcel without its class name, so
        // the read side has to name CardDetailResponse.CREATOR itself.
        dest.writeTypedList(this.rows);
    }

    protected MemeberCardListResponse(Parcel in) {
        this.total = in.readInt();
        this.records = in.readInt();
        this.page = in.readInt();
        this.pageSize = in.readInt();
        // Must stay the last read, matching the last write; reading in any other order would pour
        // one field's bytes into another.
        this.rows = in.createTypedArrayList(CardDetailResponse.CREATOR);
    }

    public static final Parcelable.Creator<MemeberCardListResponse> CREATOR = new Parcelable.Creator<MemeberCardListResponse>() {
        @Override
        public MemeberCardListResponse createFromParcel(Parcel source) {
            return new MemeberCardListResponse(source);
        }

        @Override
        public MemeberCardListResponse[] newArray(int size) {
            return new MemeberCardListResponse[size];
        }
    };

    @Override
    public String toString() {
        return "MemeberCardListResponse{" +
                "total=" + total +
                ", records=" + records +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", rows=" + rows +
                '}';
    }
}
