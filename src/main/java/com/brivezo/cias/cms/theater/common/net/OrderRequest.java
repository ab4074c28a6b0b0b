/*
 * Builds order requests against the contract's order base URL. Unlike the member card request, it
 * adds tenantId and omits memberId. The auth headers, userId, channel, nonce and timestamp are set
 * the same way and are signed by BaseAPIRequest.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.user.UserManager;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 订单接口的请求
 */
public class OrderRequest extends BaseAPIRequest {
  /**
   * Static, so it is already initialized when initRequest runs from the superclass constructor.
   */
  private static final Random random = new SecureRandom();

  public OrderRequest(TheaterContract theaterContract) {
    super(theaterContract.getBaseOrderUrl(), theaterContract);
  }

  public OrderRequest(TheaterContract theaterContract, String relativePath) {
    super(theaterContract.getBaseOrderUrl(), theaterContract, relativePath);
  }

  public OrderRequest(TheaterContract theaterContract, String relativePath, String httpMethod) {
    super(theaterContract.getBaseOrderUrl(), theaterContract, relativePath, httpMethod);
  }

  @Override
  protected void initRequest() {
    LoginResponse loginInfo = UserManager.getLoginInfo();
    if (loginInfo != null) {
      addHeader("accessToken", loginInfo.getAccountToken());
      addHeader("userId", "" + loginInfo.getId());

      addHttpParam("userId", "" + loginInfo.getId());
    } else {
      // Without login info, the headers and userId are sent as -2.
      addHeader("accessToken", "-2");
      addHeader("userId", "-2");

      addHttpParam("userId", "-2");
    }

    addHttpParam("channelId", getTheaterContract().getChannelId()); // 渠道ID
    addHttpParam("tenantId", getTheaterContract().getTenantId()); // 影院集团ID
    // The nonce and the timestamp make each signed string vary even when the other parameters
    // repeat.
    addHttpParam("nonce", "" + Math.abs(random.nextInt()));
    addHttpParam("timestamp", "" + System.currentTimeMillis());
  }

}
