package com.brivezo.cias.cms.theater.app;

/**
 * View that is sent to the login screen when an action needs a logged-in user.
 */
public interface BaseLoginCheckView {

    void showLoginView();
}
