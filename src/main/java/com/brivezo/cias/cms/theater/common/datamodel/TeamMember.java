/*
 * Holds one person of a film's team and carries that person through a Parcel, writing name, role
 * and cover in the order the Parcel constructor reads them back.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person of a film's team (ciasapi/queryFilmPeoples). role: 1 actor, 2 director.
 */
public class TeamMember implements Parcelable {

    private String name;
    /**
     * Defaults to 0 when nothing sets it, which matches neither the actor value nor the director
     * value.
     */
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

    public TeamMember() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString records that, and readString returns null again.
        dest.writeString(this.name);
        dest.writeInt(this.role);
        dest.writeString(this.cover);
    }

    protected TeamMember(Parcel in) {
        this.name = in.readString();
        this.role = in.readInt();
        // Read last because cover is written last; a new field has to go at the same place in both
        // methods.
        this.cover = in.readString();
    }

    public static final Parcelable.Creator<TeamMember> CREATOR = new Parcelable.Creator<TeamMember>() {
        @Override
        public TeamMember createFromParcel(Parcel source) {
            return new TeamMember(source);
        }

        @Override
        public TeamMember[] newArray(int size) {
            return new TeamMember[size];
        }
    };

    @Override
    public String toString() {
        return "TeamMember{" +
                "name='" + name + '\'' +
                ", role=" + role +
                ", cover='" + cover + '\'' +
                '}';
    }
}
