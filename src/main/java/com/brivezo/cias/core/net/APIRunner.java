/*
 * Runs one APIRequest asynchronously through the client's OkHttpClient and sends the outcome to a
 * ResponseHandler from the client's factory. run creates the handler, signals start, builds the
 * OkHttp request from the APIRequest, and enqueues itself as the OkHttp Callback. The running and
 * canceled flags are shared between the caller's thread and OkHttp's callback thread. After
 * cancel, OkHttp callbacks that arrive late are dropped. A runner can be run again once its
 * previous call has finished or been canceled.
 */
package com.brivezo.cias.core.net;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 执行请求的runner，可以在外部粗粒度的cancel请求
 * 类似于{@link Call}与{@link okhttp3.Request}的关系
 *
 */
public class APIRunner implements APIRunnable, Callback {

    private APIClient client;
    private APIRequest request;

    private Call call;
    private ResponseHandler responseHandler;

    private boolean running;
    private boolean canceled;

    public APIRunner(APIClient client, APIRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public <T> void run(DataResponseCallback<T> callback, Type responseType) {
        synchronized (this) {
            if (running) {
                throw new IllegalStateException("Current Request is running!!!");
            }
        }
        // Resetting canceled lets a runner that was canceled earlier deliver results when run
        // again.
        running = true;
        canceled = false;

        // callback
        responseHandler = client.handlerFactory.getResponseHandler(callback, responseType);
        // start is queued before the request is built and enqueued.
        responseHandler.start();

        // build request
        Request httpRequest = new Request.Builder()
                .method(request.getHttpMethod(), request.buildRequestBody())
                .url(request.buildRequestUrl())
                .headers(buildHeaders())
                .build();
        call = client.httpClient.newCall(httpRequest);

        // request
        call.enqueue(APIRunner.this);
    }

    @Override
    public void cancel() {
        // canceled is set first so that onFailure or onResponse arriving afterwards skip the
        // handler. OkHttp reports a canceled call through onFailure, which is ignored here, so
        // onCancel is the only outcome delivered.
        canceled = true;
        // call and responseHandler are null if cancel comes before run.
        if (call != null) {
            call.cancel();
        }
        if (responseHandler != null) {
            responseHandler.cancel();
        }
        markFinished();
    }

    // inner
    private Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        final Map<String, String> headers = request.getHttpHeaders();
        if (headers != null) {
            for (String key : headers.keySet()) {
                // Headers.Builder.add appends, so each map key gives one header line, in HashMap
                // iteration order.
                builder.add(key, headers.get(key));
            }
        }
        return builder.build();
    }

    /**
     * other thread
     *
     * @param call
     * @param e
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // A transport error on a live call becomes a failure message through makeErrorResponse.
        if (!canceled) {
            // Callback
            responseHandler.failure(e);
        }
        markFinished();
    }

    /**
     * maybe other thread
     *
     * @param call
     * @param response
     */
    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!canceled) {
            // Callback
            responseHandler.response(response);
        } else {
            // The handler will not read this response, so it is closed here; otherwise
            // body.string() in the handler closes it.
            response.close();
        }
        markFinished();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    private void markFinished() {
        running = false;
    }
}
