/*
 * Wraps one page of articles so the whole list can travel through a Parcel as one object. Each
 * News is flattened by its own writeToParcel and rebuilt by News.CREATOR.
 */
package com.brivezo.cias.cms.theater.common.datamodel.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivezo.cias.cms.theater.common.datamodel.News;

import java.util.List;

/**
 * One page of articles of cmsapi/queryArticleList, under the name rows.
 */
public class NewsList implements Parcelable {

    private List<News> rows;

    public List<News> getRows() {
        return rows;
    }

    public void setRows(List<News> rows) {
        this.rows = rows;
    }

    public NewsList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null, while an empty list comes back
        // empty, so a missing page and an empty one stay distinct.
        dest.writeTypedList(this.rows);
    }

    protected NewsList(Parcel in) {
        this.rows = in.createTypedArrayList(News.CREATOR);
    }

    public static final Parcelable.Creator<NewsList> CREATOR = new Parcelable.Creator<NewsList>() {
        @Override
        public NewsList createFromParcel(Parcel source) {
            return new NewsList(source);
        }

        @Override
        public NewsList[] newArray(int size) {
            return new NewsList[size];
        }
    };

    @Override
    public String toString() {
        // Each News prints through its own toString.
        return "NewsList{" +
                "rows=" + rows +
                '}';
    }
}
