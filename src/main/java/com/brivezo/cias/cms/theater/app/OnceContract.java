/*
 * String keys handed to the Once library to track one-time actions: the discuss prompt, the guide
 * pages and the city switch.
 */
package com.brivezo.cias.cms.theater.app;

/**
 * <p>OnceTask ID 契约<p/>
 */
public interface OnceContract {

    String SHOW_DISCUSS = "showDiscuss";

    String SHOW_GUIDE_PAGE = "showGuidePages";

    String SHOW_SWITCH_CITY = "showSwitchCity";
}
