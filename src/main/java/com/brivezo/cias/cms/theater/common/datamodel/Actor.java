/*
 * Holds one film person's name, role code and cover image, and flattens them into an Android
 * Parcel and back so the object can travel in Intents and Bundles; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A director or actor in Film.filmPeoples. role: 1 actor, 2 director, as TeamMember.
 */
public class Actor implements Parcelable {

    private String name;
    private int role;
    private String cover;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Actor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.role);
        dest.writeString(this.cover);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them (string, int, string); swapping or
     * adding a field on only one side shifts every later read.
     */
    protected Actor(Parcel in) {
        this.name = in.readString();
        this.role = in.readInt();
        this.cover = in.readString();
    }

    /**
     * Android looks this field up by name when unparcelling an Actor.
     */
    public static final Parcelable.Creator<Actor> CREATOR = new Parcelable.Creator<Actor>() {
        @Override
        public Actor createFromParcel(Parcel source) {
            return new Actor(source);
        }

        @Override
        public Actor[] newArray(int size) {
            return new Actor[size];
        }
    };

    @Override
    public String toString() {
        return "Actor{" +
                "name='" + name + '\'' +
                ", role=" + role +
                ", cover='" + cover + '\'' +
                '}';
    }
}
