/*
 * Wraps a single integer, refundResult, in a Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor handle just that one int, so adding a field
 * means writing and reading it at the same position in both. CREATOR builds instances from a
 * Parcel, and toString prints the value for logging.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class HaveUserResponse implements Parcelable {
    /**
     * refundResult : 1
     */

    private int refundResult;

    public int getRefundResult() {
        return refundResult;
    }

    public void setRefundResult(int refundResult) {
        this.refundResult = refundResult;
    }

    public HaveUserResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.refundResult);
    }

    protected HaveUserResponse(Parcel in) {
        this.refundResult = in.readInt();
    }

    public static final Creator<HaveUserResponse> CREATOR = new Creator<HaveUserResponse>() {
        @Override
        public HaveUserResponse createFromParcel(Parcel source) {
            return new HaveUserResponse(source);
        }

        @Override
        public HaveUserResponse[] newArray(int size) {
            return new HaveUserResponse[size];
        }
    };

    @Override
    public String toString() {
        return "HaveUserResponse{" +
                "refundResult=" + refundResult +
                '}';
    }
}
