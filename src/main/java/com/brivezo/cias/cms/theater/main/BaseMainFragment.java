/*
 * Base for the main screen's tab fragments; it holds one Bundle that changeBundle replaces and
 * getBundle returns, and that Bundle stays null until first set.
 */
package com.brivezo.cias.cms.theater.main;

import android.os.Bundle;

import com.brivezo.cias.cms.theater.app.BaseFragment;

public class BaseMainFragment extends BaseFragment {

    private Bundle bundle;

    public void changeBundle(Bundle bundle){
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
