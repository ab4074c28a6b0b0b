/*
 * Builds APIResponse objects for failures found on the client side rather than in a server reply.
 * Each one carries one of the three status constants below and null data. makeErrorResponse picks
 * a user-facing message from the exception type and falls back to the default network-error
 * response.
 */
package com.brivezo.cias.core.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 请求REST服务响应信息工厂
 */
public final class APIResponseFactory {

    /***空指针异常*/
    public static final int NPE_ERROR = 1000001;
    /**响应返回失败*/
    public static final int RESPONSE_FAILURE = 1000002;
    /**默认错误，业务内无需关注***/
    public static final int DEFAULT_ERROR = 1000003;

    /****
     * 数据异常时返回信息
     * @param e 异常
     * @return 返回服务器异常对象
     */
    public static APIResponse makeErrorResponse(Throwable e) {
        APIResponse response = makeDefaultErrorMessage();
        // Checks run in order and the first match wins. Any exception not listed, such as a plain
        // IOException, keeps DEFAULT_ERROR and the generic network message.
        if (e instanceof SocketTimeoutException) {
            response.setError("连接已超时，请检查网络情况~");
        } else if (e instanceof ConnectException) {
            response.setError("网络连接错误，请检查网络情况~");
        } else if (e instanceof JsonParseException) {
            response.setError("服务器数据格式错误！");
        } else if (e instanceof NumberFormatException) {
            response.setError("服务器数据字段类型错误！");
        } else if (e instanceof NullPointerException) {
            // A NullPointerException does not reuse the default response. It returns a fresh one
            // with status NPE_ERROR instead.
            return makeNPEMessage();
        }
        return response;
    }

    public static APIResponse makeNPEMessage() {
        APIResponse response = new APIResponse();
        response.setStatus(NPE_ERROR);
        response.setData(null);
        response.setError("服务器数据错误，返回为空！");
        return response;
    }

    /***
     * 提供服务器默认错误显示
     * @return
     */
    public static APIResponse makeDefaultErrorMessage() {
        APIResponse response = new APIResponse();
        response.setStatus(DEFAULT_ERROR);
        response.setData(null);
        response.setError("网络连接错误，请检查网络情况~");
        return response;
    }

    /***
     * 服务器响应失败
     * @param returnCode HTTP STATUS
     * @return
     */
    public static APIResponse makeResponseStatusFailure(int returnCode) {
        APIResponse response = new APIResponse();
        response.setStatus(RESPONSE_FAILURE);
        response.setData(null);
        // For example, returnCode 500 gives status RESPONSE_FAILURE with an error text ending in
        // 500.
        response.setError("HTTP状态错误 状态码：" + returnCode);
        return response;
    }

}
