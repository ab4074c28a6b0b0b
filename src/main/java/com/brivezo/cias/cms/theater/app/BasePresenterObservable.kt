/*
 * Empty interface extending LifecycleObserver, adding no methods of its own.
 */
package com.brivezo.cias.cms.theater.app

import android.arch.lifecycle.LifecycleObserver

interface BasePresenterObservable : LifecycleObserver {
}
