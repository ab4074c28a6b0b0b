// Stand-in for Umeng push (com.umeng.message). The real SDK registers the device with Umeng's push
// servers, which this sandbox forbids. This plain stand-in registers nothing: register answers
// with onFailure (no push service), and setAlias answers that it did not succeed. The answers come
// on the main thread after the call returns.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PushAgent {

    private static final String NO_SERVICE_CODE = "-1";
    private static final String NO_SERVICE_MESSAGE = "push service not available";

    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void register(final IUmengRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NO_SERVICE_CODE, NO_SERVICE_MESSAGE);
            }
        });
    }

    public void setAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, NO_SERVICE_MESSAGE);
            }
        });
    }
}
