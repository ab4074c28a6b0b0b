package com.brivezo.cias.cms.theater.app;

/**
 * View callbacks every request can drive: a loading indicator, an error message, and the login
 * screen when the session has expired.
 */
public interface BaseView {

    void showLoading();

    void cancelLoading();

    void showErrorMessage(String message);

    void showLogin();
}
