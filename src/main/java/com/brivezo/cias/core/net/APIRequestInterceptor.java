package com.brivezo.cias.core.net;

/**
 * Implementations change the passed request in place; nothing is returned.
 */
public interface APIRequestInterceptor {
    /**
     * 请求拦截处理
     * 继承该方法可以对请求进行先行处理
     *
     * @param request 被拦截的请求
     */
    void intercept(APIRequest request);
}
