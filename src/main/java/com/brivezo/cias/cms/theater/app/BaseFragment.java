package com.brivezo.cias.cms.theater.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * The application context; unlike getContext() it is there after the fragment is detached, so
     * late request callbacks can still toast.
     */
    public Context getApplicationContext() {
        return TheaterApp.getInstance();
    }

    /**
     * The fragment's root view.
     *
     * @throws IllegalStateException before onCreateView returned a view or after onDestroyView
     */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from"
                    + " onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
