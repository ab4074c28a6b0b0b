package com.brivezo.cias.cms.theater.app;

/**
 * <p>平台常量契约<p/>
 * 
 */
public interface PlatformContract {

    /**
     * WEB端
     */
    int WEB = 1;
    /**
     * H5端
     */
    int H5 = 2;
    /**
     * Android端
     */
    int ANDROID = 3;
    /**
     * IOS端
     */
    int IOS = 4;
}
