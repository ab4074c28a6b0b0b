/*
 * Creates one ResponseHandler per run, pairing a callback with the type its data is parsed into.
 */
package com.brivezo.cias.core.net;

import java.lang.reflect.Type;

/**
 * ResponseHandlerFactory 工厂类，用来生产ResponseHandler
 * <p>
 */
public abstract class ResponseHandlerFactory {
    public abstract <T> ResponseHandler getResponseHandler(DataResponseCallback<T> callback, Type responseType);
}
