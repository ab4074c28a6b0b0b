/*
 * Fetches what the launch screen needs and reports back through StartupContract.View. start()
 * always requests the boot config, then either looks up the configured single cinema in the cinema
 * list or refreshes details of the locally saved cinema. Results are also written to
 * LocalSaveHelper for later reads. Each request handle is kept so the ON_DESTROY hook can cancel
 * whichever requests were started.
 */
package com.brivezo.cias.cms.theater.startup

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.brivezo.cias.cms.theater.app.FunConfig
import com.brivezo.cias.cms.theater.common.datamodel.BootConfig
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.CinemaDetail
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.core.net.APIRunnable
import com.brivezo.cias.core.net.SimpleResponseListener
import javax.inject.Inject

class StartupPresenter @Inject constructor(mAPIService: APIService, mStartView: StartupContract.View)  : LifecycleObserver, StartupContract.Presenter {

    private val apiService: APIService
    private val view: StartupContract.View
    /**
     * Null until the matching request starts; each start() makes at most one of the two cinema
     * requests.
     */
    private var cinemaDetailRequest: APIRunnable? = null
    private var cinemasRequest: APIRunnable? = null
    private var bootConfigRequest: APIRunnable? = null

    init {
        apiService = mAPIService
        view = mStartView
    }

    /**
     * The boot config request is issued before the single-cinema check can throw. In non-single
     * mode nothing cinema-related happens unless a saved cinema has positive ids, and the view
     * gets no cinema callback either way.
     */
    override fun start() {
        requestBootConfig()

        val funConfig = FunConfig.getInstance()
        if (funConfig.isSingleCinema()) {
            val cinemaId = funConfig.singleCinemaId()
            val cityId = funConfig.singleCinemaCityId
            // Zero or negative ids are rejected with an exception out of start(), and so out of
            // the activity's onCreate.
            if (cinemaId <= 0 || cityId <= 0) {
                throw IllegalStateException("Use single cinema model. Please set correct cinemaId and cityId")
            }
            requestCinemas(funConfig, cinemaId)
        } else {
            // 检查本地保存的影院城市信息
            val cinema = LocalSaveHelper.getSelectedCinema() ?: return
            val cinemaId = cinema.cinemaId
            val cityId = cinema.cityId
            if (cinemaId <= 0 || cityId <= 0) {
                return
            }
            requestCinemaDetail(funConfig, cinemaId)
        }
    }

    private fun requestBootConfig() {
        val r = apiService.getBootConfig(object : SimpleResponseListener<BootConfig>() {
            // A null body reaches the view just as a failure does, so the view handles both the
            // same way.
            override fun onSuccess(o: BootConfig?) {
                view.loadBootConfigFinish(o)
                LocalSaveHelper.saveBootConfig(o)
            }

            // Failure still reports back with null so the activity's bootConfigLoaded flag is set
            // and startup isn't blocked.
            override fun onFailure(errorCode: Int, message: String?) {
                view.loadBootConfigFinish(null)
            }
        })
        bootConfigRequest = r
    }

    /**
     * Refreshes the saved cinema in non-single mode; failures are ignored and keep the previous
     * saved copy, and the view isn't notified either way.
     */
    private fun requestCinemaDetail(config: FunConfig, cinemaId: Int) {
        val r = apiService.getCinemaDetail(cinemaId,object : SimpleResponseListener<CinemaDetail>(){
            override fun onSuccess(o: CinemaDetail?) {
                LocalSaveHelper.saveSelectedCinema(
                        mergeCinemaDetail(o))
            }

            override fun onFailure(errorCode: Int, message: String) {
                // ignore
            }
        })
        cinemaDetailRequest = r
    }

    private fun requestCinemas(config: FunConfig, cinemaId: Int) {
        // Fetches the cinema list with no filters set here and -1.0 for both coordinates, then
        // looks for the configured cinema by id.
        val r = apiService.getCinemas(null,
                null, null, null,
                -1.0, -1.0,
                object : SimpleResponseListener<List<Cinema>>() {
                    // Success requires the configured id in a non-empty list; a null body, an
                    // empty list or no match all reach showSingleCinemaLoadingError. Example: id
                    // 12 absent from cinemas with ids 3 and 7 shows the error dialog, which closes
                    // the screen.
                    override fun onSuccess(cinemas: List<Cinema>?) {
                        if (config.isSingleCinema() && cinemas != null && !cinemas.isEmpty()) {
                            var cinema: Cinema? = null
                            for (c in cinemas) {
                                if (c.cinemaId == cinemaId) {
                                    cinema = c
                                    break
                                }
                            }
                            if (cinema != null && cinema!!.cinemaId == cinemaId) {
                                // Saved before the view is told, so anything the view triggers can
                                // read this cinema.
                                LocalSaveHelper.saveSelectedCinema(cinema)
                                view.showSingleCinemaLoadingSuccess(cinema)
                                return
                            }
                        }
                        view.showSingleCinemaLoadingError()
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        // 内置影院模式下，不允许失败
                        if (config.isSingleCinema()) {
                            view.showSingleCinemaLoadingError()
                        }
                    }
                })
        cinemasRequest = r
    }

    /**
     * Overlays the fetched detail onto the locally saved Cinema, keeping fields the detail lacks.
     * Returns null when the detail or saved cinema is missing, and the saved cinema unchanged if
     * the ids differ. Field names differ between the types, e.g. cinemaAddress goes to address and
     * serviceTelephone to telphone.
     */
    private fun mergeCinemaDetail(cinemaDetail: CinemaDetail?): Cinema? {
        if (cinemaDetail == null) {
            return null
        }
        // The saved object is changed in place and returned; the caller saves it back.
        val config = LocalSaveHelper.getSelectedCinema() ?: return null
        if (cinemaDetail.cinemaId != config.cinemaId) {
            return config
        }
        config.cinemaId = cinemaDetail.cinemaId
        config.cinemaName = cinemaDetail.cinemaName
        config.address = cinemaDetail.cinemaAddress
        config.businessHours = cinemaDetail.businessHours
        config.serviceFeatures = cinemaDetail.serviceFeatures
        config.screenFeatures = cinemaDetail.screenFeatures
        config.telphone = cinemaDetail.serviceTelephone
        config.isSaleCoupon = cinemaDetail.isSaleCoupon
        config.introduction = cinemaDetail.cinemaIntroduction
        config.lat = cinemaDetail.latitude
        config.lon = cinemaDetail.longitude
        config.cinemaShortName = cinemaDetail.cinemaShortName
        return config
    }

    /**
     * Runs when the observed activity lifecycle reaches ON_DESTROY; requests never started are
     * null and skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseAll() {
        cinemaDetailRequest?.cancel()
        cinemasRequest?.cancel()
        bootConfigRequest?.cancel()
    }

}
