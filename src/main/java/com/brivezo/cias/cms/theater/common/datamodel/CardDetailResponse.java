/*
 * Holds one member card record, with its owner, cinema, type codes, product and nested card
 * details, and carries it between Android components as a Parcel. writeToParcel flattens the
 * fields in a fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence, so the two must always be edited together. The two object
 * fields nest their own Parcelable data: CardDetailBean, defined below, and
 * CardProductListResponse.CardProduct. Getters and setters expose every field with no checks or
 * conversion, and toString renders all of them as text.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain value bean: int and long fields stay 0 and String and object fields stay null until a
 * setter or the Parcel constructor fills them.
 */
public class CardDetailResponse implements Parcelable {
    private String id;
    private int tenantId;
    private int memberId;
    private String mobile;
    private String cardNo;
    private String cardNoView;
    /**
     * Kept as raw text; nothing here parses or validates it. It is separate from
     * CardDetailBean.expiredDate, and the two are stored and parceled independently.
     */
    private String expireDate;
    private int cinemaId;
    private String cinemaName;
    private int cinemaLineId;
    private String cinemaLineName;
    /**
     * The numeric codeType, businessType and useType sit beside the matching ...Name strings, but
     * nothing here keeps a code and its name consistent, because each is set and parceled on its
     * own.
     */
    private int codeType;
    private int businessType;
    private int useType;
    private String codeTypeName;
    private String businessTypeName;
    private String useTypeName;
    private String targetAccount;
    private String targetAccountName;
    private String onlineStatus;
    private String channelId;
    private int productId;
    private String productName;
    private String productLogo;
    private String note;
    /**
     * Both longs go through writeLong and readLong unchanged, and no unit or time zone is applied
     * here.
     */
    private long createTime;
    private long timestamp;
    /**
     * May be null: writeParcelable writes a null marker and readParcelable then returns null, so a
     * response without card details still survives a round trip.
     */
    private CardDetailBean cardDetail;
    /**
     * Nullable in the same way as cardDetail. Its type must implement Parcelable for the
     * writeParcelable call below to compile.
     */
    private CardProductListResponse.CardProduct product;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public int getCinemaLineId() {
        return cinemaLineId;
    }

    public void setCinemaLineId(int cinemaLineId) {
        this.cinemaLineId = cinemaLineId;
    }

    public String getCinemaLineName() {
        return cinemaLineName;
    }

    public void setCinemaLineName(String cinemaLineName) {
        this.cinemaLineName = cinemaLineName;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getCodeTypeName() {
        return codeTypeName;
    }

    public void setCodeTypeName(String codeTypeName) {
        this.codeTypeName = codeTypeName;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getUseTypeName() {
        return useTypeName;
    }

    public void setUseTypeName(String useTypeName) {
        this.useTypeName = useTypeName;
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    public void setTargetAccount(String targetAccount) {
        this.targetAccount = targetAccount;
    }

    public String getTargetAccountName() {
        return targetAccountName;
    }

    public void setTargetAccountName(String targetAccountName) {
        this.targetAccountName = targetAccountName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the held instance itself, so a caller that changes it also changes this response.
     */
    public CardDetailBean getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(CardDetailBean cardDetail) {
        this.cardDetail = cardDetail;
    }

    public CardProductListResponse.CardProduct getProduct() {
        return product;
    }

    public void setProduct(CardProductListResponse.CardProduct product) {
        this.product = product;
    }

    public CardDetailResponse() {
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that no special objects such as file descriptors are carried,
        // and the fields are only strings, numbers and nested Parcelables.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is the wire format, because a Parcel stores no field names. For
        // example, inserting a new writeInt after tenantId without the matching read would hand
        // that value to memberId and misalign every later read. writeString accepts null and
        // readString returns it, so null strings round-trip.
        dest.writeString(this.id);
        dest.writeInt(this.tenantId);
        dest.writeInt(this.memberId);
        dest.writeString(this.mobile);
        dest.writeString(this.cardNo);
        dest.writeString(this.cardNoView);
        dest.writeString(this.expireDate);
        dest.writeInt(this.cinemaId);
        dest.writeString(this.cinemaName);
        dest.writeInt(this.cinemaLineId);
        dest.writeString(this.cinemaLineName);
        dest.writeInt(this.codeType);
        dest.writeInt(this.businessType);
        dest.writeInt(this.useType);
        dest.writeString(this.codeTypeName);
        dest.writeString(this.businessTypeName);
        dest.writeString(this.useTypeName);
        dest.writeString(this.targetAccount);
        dest.writeString(this.targetAccountName);
        dest.writeString(this.onlineStatus);
        dest.writeString(this.channelId);
        dest.writeInt(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productLogo);
        dest.writeString(this.note);
        dest.writeLong(this.createTime);
        dest.writeLong(this.timestamp);
        // writeParcelable records the nested object's class name before its contents. The flags
        // are forwarded unchanged, so nested objects see the same write context.
        dest.writeParcelable(this.cardDetail, flags);
        dest.writeParcelable(this.product, flags);
    }

    /**
     * Mirrors writeToParcel step by step with the same types: readString for writeString, readInt
     * for writeInt, readLong for writeLong. A mismatch raises no error at the point of the mistake
     * but yields misread values, so a new field must be added at the same position in both
     * methods.
     */
    protected CardDetailResponse(Parcel in) {
        this.id = in.readString();
        this.tenantId = in.readInt();
        this.memberId = in.readInt();
        this.mobile = in.readString();
        this.cardNo = in.readString();
        this.cardNoView = in.readString();
        this.expireDate = in.readString();
        this.cinemaId = in.readInt();
        this.cinemaName = in.readString();
        this.cinemaLineId = in.readInt();
        this.cinemaLineName = in.readString();
        this.codeType = in.readInt();
        this.businessType = in.readInt();
        this.useType = in.readInt();
        this.codeTypeName = in.readString();
        this.businessTypeName = in.readString();
        this.useTypeName = in.readString();
        this.targetAccount = in.readString();
        this.targetAccountName = in.readString();
        this.onlineStatus = in.readString();
        this.channelId = in.readString();
        this.productId = in.readInt();
        this.productName = in.readString();
        this.productLogo = in.readString();
        this.note = in.readString();
        this.createTime = in.readLong();
        this.timestamp = in.readLong();
        // readParcelable reads back the class name written by writeParcelable and must resolve it
        // to find that class's CREATOR. Passing the class's own loader lets it resolve application
        // classes, not only framework ones.
        this.cardDetail = in.readParcelable(CardDetailBean.class.getClassLoader());
        this.product = in.readParcelable(CardProductListResponse.CardProduct.class.getClassLoader());
    }

    /**
     * The framework looks this field up by the exact name CREATOR when unparceling, so it must
     * stay public, static and named this way. createFromParcel only delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<CardDetailResponse> CREATOR = new Parcelable.Creator<CardDetailResponse>() {
        @Override
        public CardDetailResponse createFromParcel(Parcel source) {
            return new CardDetailResponse(source);
        }

        @Override
        public CardDetailResponse[] newArray(int size) {
            return new CardDetailResponse[size];
        }
    };

    @Override
    public String toString() {
        // Null strings print as null inside the quotes. cardDetail and product print through their
        // own toString, or as null when absent.
        return "CardDetailResponse{" +
                "id='" + id + '\'' +
                ", tenantId=" + tenantId +
                ", memberId=" + memberId +
                ", mobile='" + mobile + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardNoView='" + cardNoView + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", cinemaId=" + cinemaId +
                ", cinemaName='" + cinemaName + '\'' +
                ", cinemaLineId=" + cinemaLineId +
                ", cinemaLineName='" + cinemaLineName + '\'' +
                ", codeType=" + codeType +
                ", businessType=" + businessType +
                ", useType=" + useType +
                ", codeTypeName='" + codeTypeName + '\'' +
                ", businessTypeName='" + businessTypeName + '\'' +
                ", useTypeName='" + useTypeName + '\'' +
                ", targetAccount='" + targetAccount + '\'' +
                ", targetAccountName='" + targetAccountName + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", channelId='" + channelId + '\'' +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productLogo='" + productLogo + '\'' +
                ", note='" + note + '\'' +
                ", createTime=" + createTime +
                ", timestamp=" + timestamp +
                ", cardDetail=" + cardDetail +
                ", product=" + product +
                '}';
    }

    /**
     * Nested holder and account details, carried inside CardDetailResponse through writeParcelable
     * and resolved by readParcelable through the CREATOR below.
     */
    public static class CardDetailBean implements Parcelable {
        private String userName;
        private String mobilePhone;
        private String idNum;
        /**
         * balance is a double while score is text. They travel as writeDouble and writeString, so
         * changing either field's type means changing both the write and the read.
         */
        private double balance;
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

        public CardDetailBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Follows the same ordering rule as the outer class: nine values, with balance fourth
            // and the only non-string.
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
         * Reads in write order, and balance must be read with readDouble at the fourth position.
         * Reading it as a string there would consume bytes meant for score and the fields after
         * it.
         */
        protected CardDetailBean(Parcel in) {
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
         * This is the CREATOR that the outer class's readParcelable finds for the cardDetail
         * field.
         */
        public static final Parcelable.Creator<CardDetailBean> CREATOR = new Parcelable.Creator<CardDetailBean>() {
            @Override
            public CardDetailBean createFromParcel(Parcel source) {
                return new CardDetailBean(source);
            }

            @Override
            public CardDetailBean[] newArray(int size) {
                return new CardDetailBean[size];
            }
        };

        @Override
        public String toString() {
            // Every field appears here, including balance printed as a Java double, such as 12.5.
            return "CardDetailBean{" +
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
