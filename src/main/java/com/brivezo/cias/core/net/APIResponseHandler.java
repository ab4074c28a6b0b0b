/*
 * Turns an OkHttp response into DataResponseCallback calls made on the main thread. The entry
 * points start, cancel, response and failure never call the callback directly. Each posts a
 * Message whose what code InternalHandler maps to callbacks: 0 start, 1 success, 2 cancel, 3
 * failure. Parsing runs on the calling thread. The body is first read as an APIResponse envelope,
 * and on a success status its data is parsed again into responseType with one shared lenient Gson.
 * Each success, cancel or failure message ends with onFinish.
 */
package com.brivezo.cias.core.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivezo.cias.core.net.typeadapter.BooleanGsonTypeAdapter;
import com.brivezo.cias.core.net.typeadapter.FloatGsonTypeAdapter;
import com.brivezo.cias.core.net.typeadapter.IntegerGsonTypeAdapter;
import com.brivezo.cias.core.net.typeadapter.StringGsonTypeAdapter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class APIResponseHandler<T> implements ResponseHandler {
    /**
     * Pairs the parsed payload with its envelope, so one message can drive both onSuccess and
     * onFinish.
     */
    private static class SuccessResponse<T> {
        APIResponse response;
        T data;

        SuccessResponse(APIResponse response, T data) {
            this.response = response;
            this.data = data;
        }
    }

    /**
     * Built by the constructor on the main thread, so the no-argument Handler constructor binds it
     * to the main Looper.
     */
    private static class InternalHandler<T> extends Handler {

        private DataResponseCallback<T> callback;

        InternalHandler(DataResponseCallback<T> listener) {
            this.callback = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    callback.onStart();
                    break;
                case 1:
                    // Raw cast of msg.obj. Only response() posts what 1, and it always attaches a
                    // SuccessResponse.
                    SuccessResponse<T> successResponse = (SuccessResponse) msg.obj;
                    callback.onSuccess(successResponse.data);
                    callback.onFinish(successResponse.response);
                    break;
                case 2:
                    // onFinish receives null here because a canceled request has no response.
                    callback.onCancel();
                    callback.onFinish(null);
                    break;
                case 3:
                    APIResponse response = (APIResponse) msg.obj;
                    // The status is either the server's own status or one of the
                    // APIResponseFactory codes.
                    callback.onFailure(response.getStatus(), response.getError());
                    callback.onFinish(response);
                    break;
                default:
                    break;
            }
        }
    }

    // 全局唯一的json解析protocol
    private static Gson gson;
    private Handler handler;
    private Type responseType;

    public APIResponseHandler(DataResponseCallback<T> callback, @NonNull Type type) {
        // Building the handler on any other thread throws, so callbacks always run on the main
        // thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.handler = new InternalHandler<T>(callback);
            this.responseType = type;
        } else {
            throw new IllegalStateException("Not Main Thread; Current Thread is " + Thread.currentThread());
        }
    }


    @Override
    public void start() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void cancel() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void response(@NonNull Response response) {
        // isSuccessful covers codes 200 to 299. A 404, for example, becomes a failure message with
        // status RESPONSE_FAILURE that names 404.
        if (!response.isSuccessful()) {
            Message msg = handler.obtainMessage(3);
            msg.obj = APIResponseFactory.makeResponseStatusFailure(response.code());
            handler.sendMessage(msg);
            return;
        }

        try {
            Gson gson = getGson();
            ResponseBody body = response.body();
            // body.string() reads the whole body and closes it. A null or empty json makes
            // fromJson return null, which leads to the NPE message below.
            String json = body != null ? body.string() : null;
            APIResponse api = gson.fromJson(json, APIResponse.class);
            if (api == null) {
                Message msg = handler.obtainMessage(3);
                msg.obj = APIResponseFactory.makeNPEMessage();
                handler.sendMessage(msg);
                return;
            }

            if (APIResponseStatus.isSuccess(api)) {
                Object data;
                // For String the data value is passed through unparsed, and null becomes "", so
                // onSuccess never receives null for this type.
                if (responseType == String.class) {
                    data = api.getData() == null ? "" : api.getData();
                } else {
                    // Any other type is parsed again from the data field, for example a TypeToken
                    // type for a generic list.
                    data = gson.fromJson(api.getData(), responseType);
                }

                Message msg = handler.obtainMessage(1);
                // The cast is unchecked; the value's real type comes from responseType.
                msg.obj = new SuccessResponse<T>(api, (T) data);
                handler.sendMessage(msg);
            } else {
                // A non-success envelope goes to onFailure with the server's own status and error
                // text.
                Message msg = handler.obtainMessage(3);
                msg.obj = api;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            APIResponse api = APIResponseFactory.makeErrorResponse(e);
            Message msg = handler.obtainMessage(3);
            msg.obj = api;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void failure(@NonNull Exception e) {
        Message msg = handler.obtainMessage(3);
        msg.obj = APIResponseFactory.makeErrorResponse(e);
        handler.sendMessage(msg);
    }

    /******************************SINGLETON Gson************************************/

    private static Gson getGson() {
        // The Gson is built once under the class lock and then shared by every handler.
        if (gson == null) {
            // synchronized this.class作为锁
            synchronized (APIResponseHandler.class) {
                if (gson == null) {
                    // setLenient accepts loosely formed JSON. Each adapter is registered for both
                    // the primitive and the boxed type, and double fields use the Float adapter as
                    // written.
                    gson = new GsonBuilder()
                            .setLenient()
                            .registerTypeAdapter(int.class, new IntegerGsonTypeAdapter())
                            .registerTypeAdapter(Integer.class, new IntegerGsonTypeAdapter())
                            .registerTypeAdapter(float.class, new FloatGsonTypeAdapter())
                            .registerTypeAdapter(Float.class, new FloatGsonTypeAdapter())
                            .registerTypeAdapter(double.class, new FloatGsonTypeAdapter())
                            .registerTypeAdapter(Double.class, new FloatGsonTypeAdapter())
                            .registerTypeAdapter(boolean.class, new BooleanGsonTypeAdapter())
                            .registerTypeAdapter(Boolean.class, new BooleanGsonTypeAdapter())
                            .registerTypeAdapter(String.class, new StringGsonTypeAdapter())
                            .create();
                }
            }
        }
        return gson;
    }
}
