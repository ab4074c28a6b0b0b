/*
 * Wraps a list of MemberCard rows so the whole list can travel as one Parcelable.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardList implements Parcelable {
    private List<MemberCard> rows;

    public List<MemberCard> getRows() {
        return rows;
    }

    public void setRows(List<MemberCard> rows) {
        this.rows = rows;
    }

    public CardList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element without its class name, and
        // createTypedArrayList rebuilds the list through MemberCard.CREATOR. A null list
        // round-trips as null, and an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.rows);
    }

    protected CardList(Parcel in) {
        this.rows = in.createTypedArrayList(MemberCard.CREATOR);
    }

    public static final Parcelable.Creator<CardList> CREATOR = new Parcelable.Creator<CardList>() {
        @Override
        public CardList createFromParcel(Parcel source) {
            return new CardList(source);
        }

        @Override
        public CardList[] newArray(int size) {
            return new CardList[size];
        }
    };

    @Override
    public String toString() {
        return "CardList{" +
                "rows=" + rows +
                '}';
    }
}
