package com.brivezo.cias.core.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries a request that failed with an IOException (timeout, broken connection) a few times
 * before giving the last failure to the caller. A cancelled call is not retried.
 */
public class RetryInterceptor implements Interceptor {

    private static final int DEFAULT_MAX_RETRY = 3;

    private final int maxRetry;

    public RetryInterceptor() {
        this(DEFAULT_MAX_RETRY);
    }

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetry; attempt++) {
            if (chain.call().isCanceled()) {
                break;
            }
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                last = e;
            }
        }
        if (last == null) {
            throw new IOException("Canceled");
        }
        throw last;
    }
}
