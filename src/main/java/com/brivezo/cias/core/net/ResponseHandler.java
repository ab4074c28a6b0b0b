/*
 * Receives a request's lifecycle events from APIRunner: start, cancel, a received response, or a
 * transport failure.
 */
package com.brivezo.cias.core.net;

import okhttp3.Response;

public interface ResponseHandler {
    /*** 开始*/
    void start();

    /**
     * 取消
     */
    void cancel();

    /*** 正常响应回调*/
    void response(Response response);

    /*** 问题回调*/
    void failure(Exception e);
}
