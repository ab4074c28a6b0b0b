// Stand-in for Umeng push (com.umeng.message). The real SDK registers the device with Umeng's push
// servers, which this sandbox forbids. The answer to PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
