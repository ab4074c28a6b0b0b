package com.brivezo.cias.core.net;

import android.support.annotation.NonNull;

import java.lang.reflect.Type;

/**
 * Runnable execute http request
 * <p>
 * <p>
 * APIRunner. APIRequest Builder
 *
 */
public interface APIRunnable {

    /**
     * 发起请求
     *
     * @param callback     请求响应内容约束
     * @param responseType 解析类型，引入type主要是方便支持有泛型的类型解析
     * @param <T>          返回解析对象类型
     */
    <T> void run(DataResponseCallback<T> callback, @NonNull Type responseType);


    /**
     * 当前请求是否被执行
     */
    boolean isRunning();

    /**
     * 当前请求是否被取消
     * <p>
     * even human cancel.
     */
    boolean isCanceled();

    /**
     * 取消当前请求，
     * <p>
     * 会调用{@link DataResponseCallback#onCancel()}
     */
    void cancel();

}
