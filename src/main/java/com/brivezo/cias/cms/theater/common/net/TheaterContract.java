/*
 * Mutable holder for the per-theater settings the requests read: the order and movie base URLs,
 * the channel and tenant ids, and the API key. Request subclasses read a base URL in their
 * constructors and the key when signing. The setters must therefore run before requests are
 * created.
 */
package com.brivezo.cias.cms.theater.common.net;

/**
 * 影院通用的参数
 */
public class TheaterContract {
  /** 订单接口的BaseUrl */
  private String baseOrderUrl;

  /** 影票接口的BaseUrl */
  private String baseMovieUrl;

  /** 渠道id */
  private String channelId;

  /** 影院集团id */
  private String tenantId;

  /** apikey */
  private String apikey;

  public String getApikey() {
    return apikey;
  }

  public void setApikey(String apikey) {
    this.apikey = apikey;
  }

  public String getBaseOrderUrl() {
    return baseOrderUrl;
  }

  public void setBaseOrderUrl(String baseOrderUrl) {
    this.baseOrderUrl = baseOrderUrl;
  }

  public String getBaseMovieUrl() {
    return baseMovieUrl;
  }

  public void setBaseMovieUrl(String baseMovieUrl) {
    this.baseMovieUrl = baseMovieUrl;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public String getTenantId() {
    return tenantId;
  }

  public void setTenantId(String tenantId) {
    this.tenantId = tenantId;
  }

  @Override
  public String toString() {
    // Lists every field, the API key included.
    return "TheaterContract{" +
            "baseOrderUrl='" + baseOrderUrl + '\'' +
            ", baseMovieUrl='" + baseMovieUrl + '\'' +
            ", channelId='" + channelId + '\'' +
            ", tenantId='" + tenantId + '\'' +
            ", apikey='" + apikey + '\'' +
            '}';
  }
}
