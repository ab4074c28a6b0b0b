/*
 * Two-way contract of the launch screen: the presenter starts loading through start() and reports
 * boot config and single-cinema results through View callbacks.
 */
package com.brivezo.cias.cms.theater.startup

import com.brivezo.cias.cms.theater.common.datamodel.BootConfig
import com.brivezo.cias.cms.theater.common.datamodel.Cinema

interface StartupContract {
    interface View {
        fun showNextPage()
        fun showSingleCinemaLoadingError()
        fun loadBootConfigFinish(bootConfig: BootConfig?)
        fun showSingleCinemaLoadingSuccess(cinema: Cinema)
    }

    interface Presenter {
        fun start()
    }
}
