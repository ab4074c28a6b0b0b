package com.brivezo.cias.cms.theater.app;

import android.util.Log;

import timber.log.Timber;

/**
 * Timber's debug tree that drops every log below a minimum priority.
 */
public class DebugTree extends Timber.DebugTree {

    private int minLogPriority = Log.VERBOSE;

    public void setMinLogPriority(int minLogPriority) {
        this.minLogPriority = minLogPriority;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= minLogPriority;
    }
}
