// Stand-in for Umeng push (com.umeng.message). The real SDK talks to Umeng's push servers, which
// this sandbox forbids. Holds the callback type of alias calls.
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
