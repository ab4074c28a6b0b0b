/*
 * Carries one page of card products and flattens the page, the products and their nested privilege
 * lists into a Parcel so the whole tree can be passed between screens. Each Parcelable class
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * order. The outer response writes its rows through CardProduct's writer, and each CardProduct in
 * turn writes its privilege and cinema lists through their own writers. A change to the fields of
 * any class must be made in both its writer and its reader.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of a cinema's card products (memberapi/cardProductQuery): page, total, records,
 * pageSize and the products under rows.
 */
public class CardProductListResponse implements Parcelable {

    /**
     * page, total, records and pageSize are copied as sent; nothing here checks that they agree
     * with the size of rows.
     */
    private int page;
    private int total;
    private int records;
    private int pageSize;
    /**
     * May be null when the response has no rows; the null survives a parcel round trip, since
     * writeTypedList marks a null list and createTypedArrayList turns that mark back into null.
     */
    private List<CardProduct> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<CardProduct> getRows() {
        return rows;
    }

    public void setRows(List<CardProduct> rows) {
        this.rows = rows;
    }

    /**
     * Leaves every int at 0 and rows null.
     */
    public CardProductListResponse() {
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four ints first, then the typed list; each CardProduct is written inline without its
     * class name, which is why the reader must name CardProduct.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeInt(this.total);
        dest.writeInt(this.records);
        dest.writeInt(this.pageSize);
        dest.writeTypedList(this.rows);
    }

    /**
     * Must read page, total, records and pageSize in that order before the list, mirroring
     * writeToParcel.
     */
    protected CardProductListResponse(Parcel in) {
        this.page = in.readInt();
        this.total = in.readInt();
        this.records = in.readInt();
        this.pageSize = in.readInt();
        // createTypedArrayList builds a fresh ArrayList, so after unparcelling the rows are a new
        // list even if the sender held some other List type.
        this.rows = in.createTypedArrayList(CardProduct.CREATOR);
    }

    /**
     * Android looks this field up by name when unparcelling the response, so it must stay public
     * static final.
     */
    public static final Parcelable.Creator<CardProductListResponse> CREATOR = new Parcelable.Creator<CardProductListResponse>() {
        @Override
        public CardProductListResponse createFromParcel(Parcel source) {
            return new CardProductListResponse(source);
        }

        @Override
        public CardProductListResponse[] newArray(int size) {
            return new CardProductListResponse[size];
        }
    };

    /**
     * Recurses into rows, so each CardProduct with its privileges and cinemas appears in the
     * output.
     */
    @Override
    public String toString() {
        return "CardProductListResponse{" +
                "page=" + page +
                ", total=" + total +
                ", records=" + records +
                ", pageSize=" + pageSize +
                ", rows=" + rows +
                '}';
    }

    /**
     * A member card that a cinema sells. cardType 2 is an identity card, which cannot be
     * recharged. saleMoney is the price, rechargeMoney the value put on the card. cinemas are the
     * cinemas where the card can be used.
     */
    public static class CardProduct implements Parcelable {

        private int id;
        private int cardType;
        private String cardTypeName;
        private String cinemaName;
        private String discountDesc;
        private String expireDate;
        /**
         * saleMoney is a double while rechargeMoney is a String, so each goes to the parcel with a
         * different call; changing either type means changing the matching write and read calls.
         */
        private double saleMoney;
        private String rechargeMoney;
        private String cardNotice;
        private String protocol;
        /**
         * Both lists may be null; they are written as typed lists, so their element classes must
         * be Parcelable with a CREATOR.
         */
        private List<CardPrivilege> cardPrivileges;
        private List<Cinema> cinemas;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public void setCinemaName(String cinemaName) {
            this.cinemaName = cinemaName;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public double getSaleMoney() {
            return saleMoney;
        }

        public void setSaleMoney(double saleMoney) {
            this.saleMoney = saleMoney;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        public void setRechargeMoney(String rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public String getCardNotice() {
            return cardNotice;
        }

        public void setCardNotice(String cardNotice) {
            this.cardNotice = cardNotice;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public List<CardPrivilege> getCardPrivileges() {
            return cardPrivileges;
        }

        public void setCardPrivileges(List<CardPrivilege> cardPrivileges) {
            this.cardPrivileges = cardPrivileges;
        }

        public List<Cinema> getCinemas() {
            return cinemas;
        }

        public void setCinemas(List<Cinema> cinemas) {
            this.cinemas = cinemas;
        }

        /**
         * Leaves the ints and saleMoney at 0 and every string and list null.
         */
        public CardProduct() {
        }

        /**
         * 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, cardType, four strings, saleMoney as a double, three strings, then
         * cardPrivileges and cinemas; the constructor below reads the same sequence, and a
         * mismatch corrupts every field read after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.cardType);
            dest.writeString(this.cardTypeName);
            dest.writeString(this.cinemaName);
            dest.writeString(this.discountDesc);
            dest.writeString(this.expireDate);
            dest.writeDouble(this.saleMoney);
            dest.writeString(this.rechargeMoney);
            dest.writeString(this.cardNotice);
            dest.writeString(this.protocol);
            dest.writeTypedList(this.cardPrivileges);
            dest.writeTypedList(this.cinemas);
        }

        /**
         * Mirrors writeToParcel field by field, with the two lists last and privileges before
         * cinemas.
         */
        protected CardProduct(Parcel in) {
            this.id = in.readInt();
            this.cardType = in.readInt();
            this.cardTypeName = in.readString();
            this.cinemaName = in.readString();
            this.discountDesc = in.readString();
            this.expireDate = in.readString();
            this.saleMoney = in.readDouble();
            this.rechargeMoney = in.readString();
            this.cardNotice = in.readString();
            this.protocol = in.readString();
            // Each list is rebuilt with its element type's CREATOR, since writeTypedList stored no
            // class names.
            this.cardPrivileges = in.createTypedArrayList(CardPrivilege.CREATOR);
            // Cinemas come last, so they must be read after the privileges or both lists are
            // misread.
            this.cinemas = in.createTypedArrayList(Cinema.CREATOR);
        }

        /**
         * CardProductListResponse's Parcel constructor also uses this to rebuild rows.
         */
        public static final Parcelable.Creator<CardProduct> CREATOR = new Parcelable.Creator<CardProduct>() {
            @Override
            public CardProduct createFromParcel(Parcel source) {
                return new CardProduct(source);
            }

            @Override
            public CardProduct[] newArray(int size) {
                return new CardProduct[size];
            }
        };

        /**
         * Lists print through their own toString, so a null list shows as null.
         */
        @Override
        public String toString() {
            return "CardProduct{" +
                    "id=" + id +
                    ", cardType=" + cardType +
                    ", cardTypeName='" + cardTypeName + '\'' +
                    ", cinemaName='" + cinemaName + '\'' +
                    ", discountDesc='" + discountDesc + '\'' +
                    ", expireDate='" + expireDate + '\'' +
                    ", saleMoney=" + saleMoney +
                    ", rechargeMoney='" + rechargeMoney + '\'' +
                    ", cardNotice='" + cardNotice + '\'' +
                    ", protocol='" + protocol + '\'' +
                    ", cardPrivileges=" + cardPrivileges +
                    ", cinemas=" + cinemas +
                    '}';
        }

        /**
         * One privilege of a card product (特权): title, description and a type 1..4 that picks
         * its icon.
         */
        public static class CardPrivilege implements Parcelable {

            private String tequan_title;
            private String tequan_desc;
            /**
             * A plain int with no range check here; values outside 1..4 pass through unchanged.
             */
            private int tequan_type;

            public String getTequan_title() {
                return tequan_title;
            }

            public void setTequan_title(String tequan_title) {
                this.tequan_title = tequan_title;
            }

            public String getTequan_desc() {
                return tequan_desc;
            }

            public void setTequan_desc(String tequan_desc) {
                this.tequan_desc = tequan_desc;
            }

            public int getTequan_type() {
                return tequan_type;
            }

            public void setTequan_type(int tequan_type) {
                this.tequan_type = tequan_type;
            }

            public CardPrivilege() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes title, description, then type; the Parcel constructor reads them back in this
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.tequan_title);
                dest.writeString(this.tequan_desc);
                dest.writeInt(this.tequan_type);
            }

            protected CardPrivilege(Parcel in) {
                this.tequan_title = in.readString();
                this.tequan_desc = in.readString();
                this.tequan_type = in.readInt();
            }

            /**
             * CardProduct's Parcel constructor reads this when it rebuilds cardPrivileges.
             */
            public static final Parcelable.Creator<CardPrivilege> CREATOR = new Parcelable.Creator<CardPrivilege>() {
                @Override
                public CardPrivilege createFromParcel(Parcel source) {
                    return new CardPrivilege(source);
                }

                @Override
                public CardPrivilege[] newArray(int size) {
                    return new CardPrivilege[size];
                }
            };

            @Override
            public String toString() {
                return "CardPrivilege{" +
                        "tequan_title='" + tequan_title + '\'' +
                        ", tequan_desc='" + tequan_desc + '\'' +
                        ", tequan_type=" + tequan_type +
                        '}';
            }
        }
    }
}
