/*
 * Gives empty onStart, onFinish and onCancel bodies, so subclasses only need to implement
 * onSuccess and onFailure.
 */
package com.brivezo.cias.core.net;

import android.support.annotation.Nullable;

/**
 * 用来替代所有HTTP请求回调抽象类，只需要实现 对应类型缺省response 方法即可
 */
public abstract class SimpleResponseListener<T> implements DataResponseCallback<T> {


    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(@Nullable APIResponse response) {

    }

    @Override
    public void onCancel() {
    }
}
