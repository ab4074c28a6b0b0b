/*
 * Holds the signed-in user's profile and token, turns it into a JSON string with Gson and rebuilds
 * it from one, and gives a display label for the sex code. Unlike the Parcelable models beside it,
 * it crosses no Parcel.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import com.google.gson.Gson;

/**
 * The signed-in user as the login endpoints return it. UserManager holds it and LocalSaveHelper
 * keeps it as Gson JSON (toGsonString / createLoginResponse). accountToken goes into the
 * accessToken header of every request.
 */
public class LoginResponse {

    private int id;
    private String accountToken;
    private String phoneNumber;
    private String nickName;
    /**
     * 1 male, 2 female; anything else is unknown.
     */
    private int sex;
    private String birthday;
    private String headingUrl;
    /**
     * Gson writes every field here, accountToken included, so the stored JSON carries the token; a
     * field added later is filled from old JSON with its default of 0, false or null.
     */
    private boolean havePassword;

    public LoginResponse() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadingUrl() {
        return headingUrl;
    }

    public void setHeadingUrl(String headingUrl) {
        this.headingUrl = headingUrl;
    }

    public boolean isHavePassword() {
        return havePassword;
    }

    public void setHavePassword(boolean havePassword) {
        this.havePassword = havePassword;
    }

    /**
     * Label of sex for display: 1 男, 2 女, otherwise 未设置.
     */
    public String getGenderLabel() {
        // Example: sex 0 from an old or empty record falls through to 未设置, as does any value other
        // than 1 or 2.
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "未设置";
    }

    public String toGsonString() {
        // Creates a new Gson on each call; the result round-trips through createLoginResponse.
        return new Gson().toJson(this);
    }

    /**
     * Gson returns null for a null json string and throws JsonSyntaxException on malformed text,
     * so callers reading stored data must handle both; missing keys keep their defaults.
     */
    public static LoginResponse createLoginResponse(String json) {
        return new Gson().fromJson(json, LoginResponse.class);
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "id=" + id +
                ", accountToken='" + accountToken + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", headingUrl='" + headingUrl + '\'' +
                ", havePassword=" + havePassword +
                '}';
    }
}
