/*
 * Keeps one process-wide pair of OkHttpClient and ResponseHandlerFactory, set by initHttpClient.
 * getAPIClient throws until initHttpClient has been called, and newRunner ties a request to the
 * stored pair. In debug mode the stored client is a rebuilt copy with logging and retry
 * interceptors, not the instance that was passed in.
 */
package com.brivezo.cias.core.net;

import com.brivezo.cias.core.net.interceptor.LoggerInterceptor;
import com.brivezo.cias.core.net.interceptor.RetryInterceptor;
import com.orhanobut.logger.Logger;

import okhttp3.OkHttpClient;

/**
 * HttpClient
 * <p>
 * <p>
 * Client单例。
 *
 */
public class APIClient {

    /**
     * Not synchronized. Calling initHttpClient again replaces the instance, and runners created
     * earlier keep the old one.
     */
    private static APIClient instance;
    /**
     * HttpClient模块，需要在进行网络请求之前必须先初始化
     *
     * @param client
     * @param factory
     * @param debug   如果为true将打印网络日志
     */
    public static void initHttpClient(OkHttpClient client, ResponseHandlerFactory factory, boolean debug) {
        if (debug) {
            Logger.init("APIClient");
            // newBuilder leaves the caller's client unchanged. The two interceptors are added only
            // to the stored copy, logger first and then retry.
            client = client.newBuilder()
                    .addInterceptor(new LoggerInterceptor())
                    .addInterceptor(new RetryInterceptor())
                    .build();
        }
        // instance需要在初始化client之后才构造，否则将持有client为null引用
        instance = new APIClient(client, factory);
    }

    public static APIClient getAPIClient() {
        if (instance == null) {
            throw new IllegalStateException("HttpClient is null. Maybe you forget to call initHttpClient() method before");
        }

        return instance;
    }

    /**
     * Package-private so that APIRunner can read both fields directly.
     */
    final OkHttpClient httpClient;
    final ResponseHandlerFactory handlerFactory;

    private APIClient(OkHttpClient httpClient, ResponseHandlerFactory handlerFactory) {
        this.httpClient = httpClient;
        this.handlerFactory = handlerFactory;
    }

    public APIRunner newRunner(APIRequest request) {
        return new APIRunner(APIClient.this, request);
    }

}
