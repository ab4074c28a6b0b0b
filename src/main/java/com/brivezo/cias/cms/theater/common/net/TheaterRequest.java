/*
 * Builds movie ticket requests against the contract's movie base URL. Its initRequest adds auth
 * headers, userId, the channel, a nonce and a timestamp, and BaseAPIRequest signs these before the
 * request is sent.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.user.UserManager;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 电影票接口的请求
 */
public class TheaterRequest extends BaseAPIRequest {
  /**
   * Static, so it is available when initRequest runs from the superclass constructor, before
   * instance fields are initialized.
   */
  private static final Random random = new SecureRandom();

  public TheaterRequest(TheaterContract theaterContract) {
    super(theaterContract.getBaseMovieUrl(), theaterContract);
  }


  public TheaterRequest(TheaterContract theaterContract, String relativePath) {
    super(theaterContract.getBaseMovieUrl(), theaterContract, relativePath);
  }

  public TheaterRequest(TheaterContract theaterContract, String relativePath, String httpMethod) {
    super(theaterContract.getBaseMovieUrl(), theaterContract, relativePath, httpMethod);
  }

  @Override
  protected void initRequest() {
    LoginResponse loginInfo = UserManager.getLoginInfo();
    if (loginInfo != null) {
      addHeader("accessToken", loginInfo.getAccountToken());
      addHeader("userId", "" + loginInfo.getId());

      addHttpParam("userId", "" + loginInfo.getId());
    } else {
      // Without login info, both headers and userId are sent as -2.
      addHeader("accessToken", "-2");
      addHeader("userId", "-2");

      addHttpParam("userId", "-2");
    }

    addHttpParam("channelId", getTheaterContract().getChannelId()); // 渠道ID
    // The nonce and the timestamp make repeated identical requests produce differing signatures.
    addHttpParam("nonce", "" + Math.abs(random.nextInt()));
    addHttpParam("timestamp", "" + System.currentTimeMillis());
  }
}
