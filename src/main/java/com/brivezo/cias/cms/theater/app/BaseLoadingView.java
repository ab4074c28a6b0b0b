package com.brivezo.cias.cms.theater.app;

/**
 * View with a loading state and a loading error (error code and message).
 */
public interface BaseLoadingView {

    void showLoadingView();

    void hideLoadingView();

    void showLoadingError(int code, String error);
}
