package com.brivezo.cias.core.net;

import android.support.annotation.Nullable;

/**
 * 请求回调接口
 *
 */
public interface DataResponseCallback<T> {

    /**
     * 请求开始
     * <p>
     * 执行请求方法时候调用
     */
    void onStart();


    /**
     * 请求总是结束，不管请求成功，失败，取消
     * <p>
     * 请求结束之后调用
     *
     * @param response
     */
    void onFinish(@Nullable APIResponse response);

    /**
     * 请求成功，HTTP Response Success.
     *
     * @param content 返回内容
     */
    void onSuccess(T content);

    /**
     * 请求错误，HTTP Response Failure.
     *
     * @param code  错误代码
     * @param error 错误提示
     */
    void onFailure(int code, String error);


    /**
     * Called after cancel. With APIResponseHandler, onFinish then follows with null, the only case
     * where it gets null.
     */
    void onCancel();

}
