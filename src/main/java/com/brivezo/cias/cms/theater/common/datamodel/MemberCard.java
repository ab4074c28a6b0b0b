/*
 * Holds a user's member card with its nested cinema-side detail and moves both across an Android
 * Parcel as one object. The outer card writes its own fields and then hands cardDetail to
 * writeParcelable, which records the detail's class name before its fields. The outer reader uses
 * MemberCardDetail's class loader to find that class again. Each class keeps its own write and
 * read order in step, and the detail's fields sit inside the outer card's stream, so both must be
 * read in full and in order.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member card of the user, as memberapi/cardQueryByStoreValue lists it (CardList.rows) and as
 * the pay-order screens pass it on.
 * useType: 1 and 3 stored-value cards, 2 a card that needs binding. cardDetail holds the card's
 * balance and level as the cinema system reports them.
 */
public class MemberCard implements Parcelable {

    private String cardNo;
    private String cardNoView;
    /**
     * Kept as a raw int; nothing here maps it to a card kind, so callers compare the numbers.
     */
    private int useType;
    private int businessType;
    private String useTypeName;
    private String businessTypeName;
    private int cinemaId;
    /**
     * This card-level balance is separate from cardDetail.balance; the class keeps both as sent
     * and does not reconcile them.
     */
    private double balance;
    /**
     * May be null; writeParcelable and readParcelable carry a null across the parcel as null.
     */
    private MemberCardDetail cardDetail;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNoView() {
        return cardNoView;
    }

    public void setCardNoView(String cardNoView) {
        this.cardNoView = cardNoView;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getUseTypeName() {
        return useTypeName;
    }

    public void setUseTypeName(String useTypeName) {
        this.useTypeName = useTypeName;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public MemberCardDetail getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(MemberCardDetail cardDetail) {
        this.cardDetail = cardDetail;
    }

    /**
     * Leaves cardDetail null and useType, cinemaId and balance at 0.
     */
    public MemberCard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two strings, two ints, two strings, cinemaId, balance, then cardDetail last; the
     * constructor below must read the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNo);
        dest.writeString(this.cardNoView);
        dest.writeInt(this.useType);
        dest.writeInt(this.businessType);
        dest.writeString(this.useTypeName);
        dest.writeString(this.businessTypeName);
        dest.writeInt(this.cinemaId);
        dest.writeDouble(this.balance);
        // Passing flags on lets the nested detail see the same write flags as the card.
        dest.writeParcelable(this.cardDetail, flags);
    }

    /**
     * Mirrors writeToParcel; a read out of step here misassigns every later field, the nested
     * detail included.
     */
    protected MemberCard(Parcel in) {
        this.cardNo = in.readString();
        this.cardNoView = in.readString();
        this.useType = in.readInt();
        this.businessType = in.readInt();
        this.useTypeName = in.readString();
        this.businessTypeName = in.readString();
        this.cinemaId = in.readInt();
        this.balance = in.readDouble();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored;
        // without a suitable loader, unparcelling can fail to find MemberCardDetail.
        this.cardDetail = in.readParcelable(MemberCardDetail.class.getClassLoader());
    }

    /**
     * Android looks this up by name when a MemberCard comes out of an Intent or Bundle.
     */
    public static final Parcelable.Creator<MemberCard> CREATOR = new Parcelable.Creator<MemberCard>() {
        @Override
        public MemberCard createFromParcel(Parcel source) {
            return new MemberCard(source);
        }

        @Override
        public MemberCard[] newArray(int size) {
            return new MemberCard[size];
        }
    };

    /**
     * Prints the detail through its own toString, so the holder's name, phone and ID number appear
     * in the text.
     */
    @Override
    public String toString() {
        return "MemberCard{" +
                "cardNo='" + cardNo + '\'' +
                ", cardNoView='" + cardNoView + '\'' +
                ", useType=" + useType +
                ", businessType=" + businessType +
                ", useTypeName='" + useTypeName + '\'' +
                ", businessTypeName='" + businessTypeName + '\'' +
                ", cinemaId=" + cinemaId +
                ", balance=" + balance +
                ", cardDetail=" + cardDetail +
                '}';
    }

    /**
     * The card as the cinema system knows it: holder, balance, score, level and status.
     */
    public static class MemberCardDetail implements Parcelable {
        private String userName;
        private String mobilePhone;
        private String idNum;
        /**
         * A double written with writeDouble; reading it with another call would shift all the
         * strings after it.
         */
        private double balance;
        /**
         * score, expiredDate, levelCode and cardStatus are strings as the cinema system sends
         * them; nothing here parses or checks them.
         */
        private String score;
        private String expiredDate;
        private String levelCode;
        private String levelName;
        private String cardStatus;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        public String getLevelCode() {
            return levelCode;
        }

        public void setLevelCode(String levelCode) {
            this.levelCode = levelCode;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        /**
         * Leaves balance at 0 and every string null.
         */
        public MemberCardDetail() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes three strings, balance as a double, then five strings; the Parcel constructor
         * reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userName);
            dest.writeString(this.mobilePhone);
            dest.writeString(this.idNum);
            dest.writeDouble(this.balance);
            dest.writeString(this.score);
            dest.writeString(this.expiredDate);
            dest.writeString(this.levelCode);
            dest.writeString(this.levelName);
            dest.writeString(this.cardStatus);
        }

        /**
         * Reads in writeToParcel's order; MemberCard's readParcelable reaches it, first reading
         * the class name and then using CREATOR.
         */
        protected MemberCardDetail(Parcel in) {
            this.userName = in.readString();
            this.mobilePhone = in.readString();
            this.idNum = in.readString();
            this.balance = in.readDouble();
            this.score = in.readString();
            this.expiredDate = in.readString();
            this.levelCode = in.readString();
            this.levelName = in.readString();
            this.cardStatus = in.readString();
        }

        /**
         * Found by name through the class name that writeParcelable stored, so it must stay public
         * static final and be named CREATOR.
         */
        public static final Parcelable.Creator<MemberCardDetail> CREATOR = new Parcelable.Creator<MemberCardDetail>() {
            @Override
            public MemberCardDetail createFromParcel(Parcel source) {
                return new MemberCardDetail(source);
            }

            @Override
            public MemberCardDetail[] newArray(int size) {
                return new MemberCardDetail[size];
            }
        };

        @Override
        public String toString() {
            return "MemberCardDetail{" +
                    "userName='" + userName + '\'' +
                    ", mobilePhone='" + mobilePhone + '\'' +
                    ", idNum='" + idNum + '\'' +
                    ", balance=" + balance +
                    ", score='" + score + '\'' +
                    ", expiredDate='" + expiredDate + '\'' +
                    ", levelCode='" + levelCode + '\'' +
                    ", levelName='" + levelName + '\'' +
                    ", cardStatus='" + cardStatus + '\'' +
                    '}';
        }
    }
}
