/*
 * Status codes carried in the server's response envelope. Only SUCCESS (0) passes isSuccess, so
 * FAILURE, the 4xx-style codes and any other value go to onFailure in APIResponseHandler.
 */
package com.brivezo.cias.core.net;

/**
 * 返回处理结果状态类
 */
public final class APIResponseStatus {
    public static final int SUCCESS = 0;                                             //请求成功
    public static final int FAILURE = 1;                                             //请求服务失败

    public static final int PARAM_ERROR = 400;                                       //参数错误
    public static final int API_KEY_ERROR = 404;                                     //api key校验错误
    public static final int SIGN_ERROR = 401;                                        //签名错误
    public static final int SIGN_LOSE = 403;                                         //签名失败
    public static final int KEY_SIGN_MATCH_ERROR = 405;                              //KEY 和 签名不匹配
    public static final int NO_PERMISSION = 406;                                     //无访问权限


    /**
     * Throws NullPointerException for a null response; APIResponseHandler checks for null before
     * calling it.
     */
    public static boolean isSuccess(APIResponse response) {
        return response.getStatus() == SUCCESS;
    }
}
