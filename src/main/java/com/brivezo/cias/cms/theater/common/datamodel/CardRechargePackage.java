/*
 * Describes one recharge option, with an id and two amounts kept as strings, and parcels them in
 * the sequence saleMoney, id, rechargeMoney.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CardRechargePackage implements Parcelable {
    /**
     * Both amounts are held as text, and nothing here parses or compares them. Any arithmetic on
     * them falls to the callers.
     */
    private String saleMoney;
    private int id;
    private String rechargeMoney;

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public CardRechargePackage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The String, int, String sequence must match the Parcel constructor exactly. Moving id
        // first in only one method would make readInt consume string data and shift both amounts.
        dest.writeString(this.saleMoney);
        dest.writeInt(this.id);
        dest.writeString(this.rechargeMoney);
    }

    protected CardRechargePackage(Parcel in) {
        this.saleMoney = in.readString();
        this.id = in.readInt();
        this.rechargeMoney = in.readString();
    }

    public static final Parcelable.Creator<CardRechargePackage> CREATOR = new Parcelable.Creator<CardRechargePackage>() {
        @Override
        public CardRechargePackage createFromParcel(Parcel source) {
            return new CardRechargePackage(source);
        }

        @Override
        public CardRechargePackage[] newArray(int size) {
            return new CardRechargePackage[size];
        }
    };

    @Override
    public String toString() {
        return "CardRechargePackage{" +
                "saleMoney='" + saleMoney + '\'' +
                ", id=" + id +
                ", rechargeMoney='" + rechargeMoney + '\'' +
                '}';
    }
}
