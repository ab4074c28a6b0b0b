/*
 * Default factory: each call creates a new APIResponseHandler, so it must run on the main thread.
 */
package com.brivezo.cias.core.net;

import java.lang.reflect.Type;

/**
 * 默认的HttpResponseHandler工厂
 */
public class APIResponseHandlerFactory extends ResponseHandlerFactory {
    @Override
    public <T> ResponseHandler getResponseHandler(DataResponseCallback<T> callback, Type type) {
        return new APIResponseHandler<T>(callback, type);
    }
}
