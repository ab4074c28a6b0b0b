/*
 * Holds an app's start-up configuration and moves it across Android Parcels: name, icon, launch,
 * guide and boot images and links for each platform, version strings, the androidModified and
 * iosModified ints, app id, tenant id and an iOS bundle id. Four fields are nested Parcelables,
 * which writeToParcel writes in place and the Parcel constructor rebuilds with each type's class
 * loader. The write and read sequences follow neither the field declarations nor the getters. They
 * share one order of their own, and keeping that order identical on both sides is what lets a
 * round trip return the same values.
 */
package com.brivezo.cias.cms.theater.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 启动配置
 *
 */
public class BootConfig implements Parcelable {

    /**
     * A nested Parcelable that may be null. writeParcelable records a null marker for it, and
     * readParcelable then returns null.
     */
    private AndroidLaunchImage androidLaunchImage;
    private String appName;
    private String icon;
    private AndroidGuideImage androidGuideImage;
    private String androidBootImage;
    /**
     * Parcelled like the Android image fields, through writeParcelable and a readParcelable given
     * this type's class loader.
     */
    private IosGuideImage iosGuideImage;
    /**
     * Primitive like appId, tenantId and iosModified, so it is 0 and never null on an object built
     * with the no-argument constructor.
     */
    private int androidModified;
    private String iosBootImage;
    private IosLaunchImage iosLaunchImage;
    private int appId;
    private int tenantId;
    private String androidLaunchLink;
    private String iosLaunchLink;
    private String androidVersion;
    private String iosVersion;
    private int iosModified;
    private String iosBundleId;


    public AndroidLaunchImage getAndroidLaunchImage() {
        return androidLaunchImage;
    }

    public void setAndroidLaunchImage(AndroidLaunchImage androidLaunchImage) {
        this.androidLaunchImage = androidLaunchImage;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public AndroidGuideImage getAndroidGuideImage() {
        return androidGuideImage;
    }

    public void setAndroidGuideImage(AndroidGuideImage androidGuideImage) {
        this.androidGuideImage = androidGuideImage;
    }

    public String getAndroidBootImage() {
        return androidBootImage;
    }

    public void setAndroidBootImage(String androidBootImage) {
        this.androidBootImage = androidBootImage;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public IosGuideImage getIosGuideImage() {
        return iosGuideImage;
    }

    public void setIosGuideImage(IosGuideImage iosGuideImage) {
        this.iosGuideImage = iosGuideImage;
    }

    public int getAndroidModified() {
        return androidModified;
    }

    public void setAndroidModified(int androidModified) {
        this.androidModified = androidModified;
    }

    public String getIosBootImage() {
        return iosBootImage;
    }

    public void setIosBootImage(String iosBootImage) {
        this.iosBootImage = iosBootImage;
    }

    public IosLaunchImage getIosLaunchImage() {
        return iosLaunchImage;
    }

    public void setIosLaunchImage(IosLaunchImage iosLaunchImage) {
        this.iosLaunchImage = iosLaunchImage;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getIosBundleId() {
        return iosBundleId;
    }

    public void setIosBundleId(String iosBundleId) {
        this.iosBundleId = iosBundleId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getAndroidLaunchLink() {
        return androidLaunchLink;
    }

    public void setAndroidLaunchLink(String androidLaunchLink) {
        this.androidLaunchLink = androidLaunchLink;
    }

    public String getIosLaunchLink() {
        return iosLaunchLink;
    }

    public void setIosLaunchLink(String iosLaunchLink) {
        this.iosLaunchLink = iosLaunchLink;
    }

    public int getIosModified() {
        return iosModified;
    }

    public void setIosModified(int iosModified) {
        this.iosModified = iosModified;
    }


    /**
     * Writes in a fixed sequence that differs from the declarations. iosVersion comes right after
     * androidBootImage, androidVersion after iosLaunchImage, and iosBundleId between appId and
     * tenantId. A new field has to go at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on gives each nested image object the same write flags this object
        // received.
        dest.writeParcelable(this.androidLaunchImage, flags);
        dest.writeString(this.appName);
        dest.writeString(this.icon);
        dest.writeParcelable(this.androidGuideImage, flags);
        dest.writeString(this.androidBootImage);
        dest.writeString(this.iosVersion);
        dest.writeParcelable(this.iosGuideImage, flags);
        dest.writeInt(this.androidModified);
        dest.writeString(this.iosBootImage);
        dest.writeParcelable(this.iosLaunchImage, flags);
        dest.writeString(this.androidVersion);
        dest.writeInt(this.appId);
        dest.writeString(this.iosBundleId);
        dest.writeInt(this.tenantId);
        dest.writeString(this.androidLaunchLink);
        dest.writeString(this.iosLaunchLink);
        dest.writeInt(this.iosModified);
    }

    /**
     * Leaves every reference field null and every int at 0, to be filled through the setters.
     */
    public BootConfig() {
    }

    /**
     * Each readParcelable gets the nested type's class loader so the platform can locate that
     * type's CREATOR. Reading out of step with writeToParcel breaks every later field. For
     * example, moving iosVersion after androidVersion here would try to read a nested image where
     * a string was written.
     */
    protected BootConfig(Parcel in) {
        this.androidLaunchImage = in.readParcelable(AndroidLaunchImage.class.getClassLoader());
        this.appName = in.readString();
        this.icon = in.readString();
        this.androidGuideImage = in.readParcelable(AndroidGuideImage.class.getClassLoader());
        this.androidBootImage = in.readString();
        this.iosVersion = in.readString();
        this.iosGuideImage = in.readParcelable(IosGuideImage.class.getClassLoader());
        this.androidModified = in.readInt();
        this.iosBootImage = in.readString();
        this.iosLaunchImage = in.readParcelable(IosLaunchImage.class.getClassLoader());
        this.androidVersion = in.readString();
        this.appId = in.readInt();
        this.iosBundleId = in.readString();
        this.tenantId = in.readInt();
        this.androidLaunchLink = in.readString();
        this.iosLaunchLink = in.readString();
        this.iosModified = in.readInt();
    }

    /**
     * Used by the platform for a BootConfig read directly, and also by readParcelable when a
     * BootConfig is itself nested in another Parcelable.
     */
    public static final Creator<BootConfig> CREATOR = new Creator<BootConfig>() {
        @Override
        public BootConfig createFromParcel(Parcel source) {
            return new BootConfig(source);
        }

        @Override
        public BootConfig[] newArray(int size) {
            return new BootConfig[size];
        }
    };

    /**
     * Nested image objects print through their own toString, so their contents appear inline, and
     * null ones print as null.
     */
    @Override
    public String toString() {
        return "BootConfig{" +
                "androidLaunchImage=" + androidLaunchImage +
                ", appName='" + appName + '\'' +
                ", icon='" + icon + '\'' +
                ", androidGuideImage=" + androidGuideImage +
                ", androidBootImage='" + androidBootImage + '\'' +
                ", iosVersion='" + iosVersion + '\'' +
                ", iosGuideImage=" + iosGuideImage +
                ", androidModified=" + androidModified +
                ", iosBootImage='" + iosBootImage + '\'' +
                ", iosLaunchImage=" + iosLaunchImage +
                ", androidVersion='" + androidVersion + '\'' +
                ", appId=" + appId +
                ", iosBundleId='" + iosBundleId + '\'' +
                ", tenantId=" + tenantId +
                ", androidLaunchLink='" + androidLaunchLink + '\'' +
                ", iosLaunchLink='" + iosLaunchLink + '\'' +
                ", iosModified=" + iosModified +
                '}';
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
