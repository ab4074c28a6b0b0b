/*
 * Carries one film's record between Android components as a Parcelable: identifiers, names,
 * timing, publisher details, poster URLs, status and flag ints, and a list of Actor entries.
 * writeToParcel writes every field in a fixed order, and the protected Parcel constructor reads
 * them back in exactly that order. CREATOR calls that constructor, so any field added, removed or
 * reordered must be changed in both methods together. Most accessors are plain get/set pairs;
 * isDiscount and isPresell turn integer flags into booleans.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Film implements Parcelable {
    /**
     * 数据库主键
     */
    private int id;
    private int filmId;// 影片号码
    private String filmName;// 影片名称
    private String fakeName;//异名
    private int duration;// 影片时长
    private String publishDate;// 上映日期
    private String publisher;// 上映单位
    private String filmType;// 影片类型
    private String language;// 影片语言
    private String publishPlace;//上映地点
    private String filmPoster;// 影片海报URL
    private String filmPosterHorizon;// 影片海报URL
    private String introduction;// 影片简介
    private String availableScreenType;// 可用影厅类型 多个用逗号隔开
    private String point;// 影片推荐分
    private int status;// 状态
    private String updateTime;// 更新时间
    private int filmDataid;// 影片外部ID
    private String note;// 备注
    private String createTime;// 创建时间
    private String timestamp;// 记录时间戳
    /**
     * Integer flag read by isDiscount(); only the value 1 counts as true, so 0, 2 or -1 all read
     * as not discounted.
     */
    private int isDiscount;
    /**
     * Integer flag read by isPresell(), with the same rule that only 1 means true.
     */
    private int isPresell;
    private String filmUnicodes;// 基本参数
    private String filmSources;
    /**
     * Parcelled as a typed list of Actor, so Actor must stay Parcelable with its own CREATOR; a
     * null list survives the round trip as null.
     */
    private List<Actor> filmPeoples;//导演演员
    private String discount;
    private String discountTag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFilmId() {
        return filmId;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public String getFilmName() {
        return filmName;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public String getFakeName() {
        return fakeName;
    }

    public void setFakeName(String fakeName) {
        this.fakeName = fakeName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getFilmType() {
        return filmType;
    }

    public void setFilmType(String filmType) {
        this.filmType = filmType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPublishPlace() {
        return publishPlace;
    }

    public void setPublishPlace(String publishPlace) {
        this.publishPlace = publishPlace;
    }

    public String getFilmPoster() {
        return filmPoster;
    }

    public void setFilmPoster(String filmPoster) {
        this.filmPoster = filmPoster;
    }

    public String getFilmPosterHorizon() {
        return filmPosterHorizon;
    }

    public void setFilmPosterHorizon(String filmPosterHorizon) {
        this.filmPosterHorizon = filmPosterHorizon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAvailableScreenType() {
        return availableScreenType;
    }

    public void setAvailableScreenType(String availableScreenType) {
        this.availableScreenType = availableScreenType;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getFilmDataid() {
        return filmDataid;
    }

    public void setFilmDataid(int filmDataid) {
        this.filmDataid = filmDataid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns true only when the stored flag equals exactly 1; for example setIsDiscount(1) gives
     * true and setIsDiscount(2) gives false.
     */
    public boolean isDiscount() {
        return getIsDiscount() == 1;
    }

    /**
     * Same rule as isDiscount(): true only for a stored flag of exactly 1.
     */
    public boolean isPresell() {
        return getIsPresell() == 1;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getIsPresell() {
        return isPresell;
    }

    public void setIsPresell(int isPresell) {
        this.isPresell = isPresell;
    }

    public Object getFilmUnicodes() {
        return filmUnicodes;
    }

    public void setFilmUnicodes(String filmUnicodes) {
        this.filmUnicodes = filmUnicodes;
    }

    public String getFilmSources() {
        return filmSources;
    }

    public void setFilmSources(String filmSources) {
        this.filmSources = filmSources;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    /**
     * No-argument constructor for building a Film field by field through setters; ints start at 0
     * and references at null.
     */
    public Film() {
    }

    public List<Actor> getFilmPeoples() {
        return filmPeoples;
    }

    public void setFilmPeoples(List<Actor> filmPeoples) {
        this.filmPeoples = filmPeoples;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, ints with writeInt and strings with writeString
     * (null strings allowed); flags is unused here. This order is the format the Parcel
     * constructor depends on: swapping two writeString calls would silently swap those two values
     * on the reading side, and swapping an int with a string would misalign everything after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.filmId);
        dest.writeString(this.filmName);
        dest.writeString(this.fakeName);
        dest.writeInt(this.duration);
        dest.writeString(this.publishDate);
        dest.writeString(this.publisher);
        dest.writeString(this.filmType);
        dest.writeString(this.language);
        dest.writeString(this.publishPlace);
        dest.writeString(this.filmPoster);
        dest.writeString(this.filmPosterHorizon);
        dest.writeString(this.introduction);
        dest.writeString(this.availableScreenType);
        dest.writeString(this.point);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        dest.writeInt(this.filmDataid);
        dest.writeString(this.note);
        dest.writeString(this.createTime);
        dest.writeString(this.timestamp);
        dest.writeInt(this.isDiscount);
        dest.writeInt(this.isPresell);
        dest.writeString(this.filmUnicodes);
        dest.writeString(this.filmSources);
        // writeTypedList writes the element count (or -1 for null) then each Actor's own
        // writeToParcel output, without class names, so the reader must already know the element
        // type.
        dest.writeTypedList(this.filmPeoples);
        dest.writeString(this.discount);
        dest.writeString(this.discountTag);
    }

    /**
     * Rebuilds a Film by reading values in exactly the order writeToParcel wrote them; being
     * protected, it is reached from elsewhere through CREATOR.
     */
    protected Film(Parcel in) {
        this.id = in.readInt();
        this.filmId = in.readInt();
        this.filmName = in.readString();
        this.fakeName = in.readString();
        this.duration = in.readInt();
        this.publishDate = in.readString();
        this.publisher = in.readString();
        this.filmType = in.readString();
        this.language = in.readString();
        this.publishPlace = in.readString();
        this.filmPoster = in.readString();
        this.filmPosterHorizon = in.readString();
        this.introduction = in.readString();
        this.availableScreenType = in.readString();
        this.point = in.readString();
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.filmDataid = in.readInt();
        this.note = in.readString();
        this.createTime = in.readString();
        this.timestamp = in.readString();
        this.isDiscount = in.readInt();
        this.isPresell = in.readInt();
        this.filmUnicodes = in.readString();
        this.filmSources = in.readString();
        // createTypedArrayList uses Actor.CREATOR for each element and returns null when the
        // written count was -1, matching a null filmPeoples on the writing side.
        this.filmPeoples = in.createTypedArrayList(Actor.CREATOR);
        this.discount = in.readString();
        this.discountTag = in.readString();
    }

    /**
     * Factory that Android looks up by the name CREATOR when unparcelling a Film; createFromParcel
     * defers to the Parcel constructor and newArray gives a typed array of the requested size
     * filled with nulls.
     */
    public static final Creator<Film> CREATOR = new Creator<Film>() {
        @Override
        public Film createFromParcel(Parcel source) {
            return new Film(source);
        }

        @Override
        public Film[] newArray(int size) {
            return new Film[size];
        }
    };

    /**
     * Builds a debug string of every field; string fields are wrapped in single quotes, so a null
     * name prints as 'null', and filmPeoples is rendered through List.toString and therefore
     * through each Actor's own toString.
     */
    @Override
    public String toString() {
        return "Film{" +
                "id=" + id +
                ", filmId=" + filmId +
                ", filmName='" + filmName + '\'' +
                ", fakeName='" + fakeName + '\'' +
                ", duration=" + duration +
                ", publishDate='" + publishDate + '\'' +
                ", publisher='" + publisher + '\'' +
                ", filmType='" + filmType + '\'' +
                ", language='" + language + '\'' +
                ", publishPlace='" + publishPlace + '\'' +
                ", filmPoster='" + filmPoster + '\'' +
                ", filmPosterHorizon='" + filmPosterHorizon + '\'' +
                ", introduction='" + introduction + '\'' +
                ", availableScreenType='" + availableScreenType + '\'' +
                ", point='" + point + '\'' +
                ", status=" + status +
                ", updateTime='" + updateTime + '\'' +
                ", filmDataid=" + filmDataid +
                ", note='" + note + '\'' +
                ", createTime='" + createTime + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", isDiscount=" + isDiscount +
                ", isPresell=" + isPresell +
                ", filmUnicodes='" + filmUnicodes + '\'' +
                ", filmSources='" + filmSources + '\'' +
                ", filmPeoples=" + filmPeoples +
                ", discount='" + discount + '\'' +
                ", discountTag='" + discountTag + '\'' +
                '}';
    }
}
