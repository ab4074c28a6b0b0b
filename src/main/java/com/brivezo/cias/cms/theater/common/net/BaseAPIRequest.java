/*
 * Builds signed HTTP requests for the theater APIs on top of APIRequest. Each constructor stores
 * the relative path and contract, then calls the subclass hook initRequest to add headers and
 * parameters. When the request is built, both the URL-only path and the body path first add a
 * "sign" parameter. That parameter is an MD5 of the HTTP method, the URL path, the sorted
 * parameters and the contract's API key. Bodyless requests send every parameter in a
 * percent-encoded query string, while POST requests send them as a form body, or as multipart once
 * addFile has been called.
 */
package com.brivezo.cias.cms.theater.common.net;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.brivezo.cias.cms.theater.common.util.MD5;
import com.brivezo.cias.core.net.APIRequest;
import com.brivezo.cias.core.utils.TextUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * API请求基类，用于定义一些API请求时公用的东西
 */
public abstract class BaseAPIRequest extends APIRequest {

  /** 相对路径 */
  private final String relativePath;

  /** API接口常量 */
  private final TheaterContract theaterContract;

  /**
   * Set only by addFile; it switches POST bodies from form encoding to multipart.
   */
  private boolean hasFile;

  private File file;

  /** 上传文件时键值 */
  private String fileFieldName;

  public BaseAPIRequest(String baseUrl, TheaterContract theaterContract) {
    this(baseUrl, theaterContract, "");
  }

  public BaseAPIRequest(String baseUrl, TheaterContract theaterContract, String relativePath) {
    this(baseUrl, theaterContract, relativePath, "GET");
  }

  public BaseAPIRequest(String baseUrl, TheaterContract theaterContract, String relativePath,
                        String httpMethod) {
    super(baseUrl, httpMethod);
    this.relativePath = relativePath;
    this.theaterContract = theaterContract;
    // Runs inside this constructor, so theaterContract is already set but a subclass's own
    // instance fields are not yet initialized when its initRequest executes.
    initRequest();
  }

  /**
   * 在构造时调用，用于初始化请求头和请求参数
   */
  protected abstract void initRequest();

  /**
   * 生成签名
   */
  private String generateSign() {
    List<String> paramKeyList = getParamKeyList();
    String path = Uri.parse(buildUrl()).getPath();

    // Example: GET on path /seat/list with params b=2 and a=1 gives "GET/seat/list?a=1&b=2", then
    // the API key is appended and the whole string is hashed; values enter unencoded here.
    StringBuilder beforeSignBuilder = new StringBuilder(getHttpMethod().toUpperCase());
    beforeSignBuilder.append(path);
    if (paramKeyList != null && !paramKeyList.isEmpty()) {
      int size = paramKeyList.size();
      Collections.sort(paramKeyList);
      beforeSignBuilder.append("?");
      for (int i = 0; i < size; i++) {
        String key = paramKeyList.get(i);
        String value = getParamValue(key);
        beforeSignBuilder.append(key).append("=").append(value).append("&");
      }
      // Drops the trailing '&' left by the loop.
      beforeSignBuilder.delete(beforeSignBuilder.length() - 1, beforeSignBuilder.length());
    }

    // Logged before the API key is appended, so the key never reaches the log.
    Timber.d("Before Sign: " + beforeSignBuilder);

    beforeSignBuilder.append(theaterContract.getApikey());

    return MD5.makeMd5(beforeSignBuilder.toString());
  }

  @NonNull
  private String buildUrl() {
    String url;
    // An empty relativePath yields the base URL alone; otherwise the two are joined with a single
    // '/'.
    if (TextUtil.isEmpty(relativePath)) {
      url = getBaseUrl();
    } else {
      url = getBaseUrl() + "/" + relativePath;
    }
    return url;
  }

  @Override
  protected String generateRequestUrlWithoutBody() {
    // The sign is added before the query is built so it travels with the other parameters; it
    // covers only the parameters present at this point.
    addHttpParam("sign", generateSign());

    StringBuilder urlSb = new StringBuilder();
    if (getParamKeyList() != null) {
      urlSb.append("?");
      for (int i = 0; i < getParamKeyList().size(); i++) {
        String key = getParamKeyList().get(i);
        String value = getHttpParams().get(key);
        // Values are percent-encoded, so a '#', '&' or '=' in one stays part of it.
        urlSb.append(key).append("=").append(Uri.encode(value)).append("&");
      }
      // 删除最后的一个 '&'
      urlSb = urlSb.delete(urlSb.length() - 1, urlSb.length());
    }

    return urlSb.insert(0, buildUrl()).toString();
  }

  @Override
  protected String generateRequestUrlHaveBody() {
    return buildUrl();
  }

  @Override
  protected RequestBody generateRequestBody() {
    // Added before the body is built for the same reason; methods other than POST get a null body.
    addHttpParam("sign", generateSign());

    switch (getHttpMethod().toUpperCase()) {
      case "POST":
        return buildRequestBody2();
      default:
        return null;
    }
  }

  private RequestBody buildRequestBody2() {
    RequestBody requestBody = null;
    // In the multipart branch every parameter becomes a form-data part, and the file is sent as
    // image/jpeg under fileFieldName.
    if (hasFile) {
      MultipartBody.Builder mBuilder = new MultipartBody.Builder();
      mBuilder.setType(MultipartBody.FORM);

      for (Map.Entry<String, String> entry : getHttpParams().entrySet()) {
        mBuilder.addFormDataPart(entry.getKey(), entry.getValue());
      }
      mBuilder.addFormDataPart(fileFieldName, file.getName(),
          FormBody.create(MediaType.parse("image/jpeg"), file));
      requestBody = mBuilder.build();
    } else {
      FormBody.Builder formBuilder = new FormBody.Builder();
      for (String key : getHttpParams().keySet()) {
        String value = getParamValue(key);
        formBuilder.add(key, value);
      }

      requestBody = formBuilder.build();
    }
    return requestBody;
  }

  public TheaterContract getTheaterContract() {
    return theaterContract;
  }

  /**
   * 添加文件，用于上传文件使用，只用在POST请求中
   * 
   * @param fieldName 键值
   * @param file 文件
   */
  public void addFile(String fieldName, File file) {
    // Only read by buildRequestBody2, which runs for POST requests.
    this.hasFile = true;
    this.file = file;
    this.fileFieldName = fieldName;
  }

}
