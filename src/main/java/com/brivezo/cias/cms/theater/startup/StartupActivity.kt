/*
 * Runs the launch screen: it plays a startup animation, asks for phone-state and storage
 * permissions, and waits for the presenter's boot config request and, in single-cinema mode, its
 * cinema lookup. Each of these async paths sets its own flag and then checks the others, so
 * whichever finishes last calls showNextPage. That sends users to the guide pages if the guide tag
 * is not yet done, and otherwise to a boot image, a boot video or the main screen, based on the
 * saved boot config. Launch media is also fetched here so a later launch can show it.
 */
package com.brivezo.cias.cms.theater.startup

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.util.Log
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseActivity
import com.brivezo.cias.cms.theater.app.FunConfig
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.bootloading.video.VideoIntentService
import com.brivezo.cias.cms.theater.common.ActivityRouter
import com.brivezo.cias.cms.theater.common.datamodel.AndroidLaunchImage
import com.brivezo.cias.cms.theater.common.datamodel.BootConfig
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.cms.theater.common.util.NetworkUtil
import com.brivezo.cias.cms.theater.common.util.StorageUtils
import java.lang.ref.WeakReference
import javax.inject.Inject
import jonathanfinerty.once.Once
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import timber.log.Timber

class StartupActivity : BaseActivity(), StartUpAnimationHelper.OnAnimationEndListener, StartupContract.View {

    /**
     * Readiness flags for the parallel startup steps: navigation happens only once the animation
     * and permission are done, the boot config request has answered (success or failure) and, in
     * single-cinema mode, the cinema has loaded.
     */
    private var animationFinished: Boolean = false
    private var permissionGranted: Boolean = false
    private var singleCinemaLoaded: Boolean = false
    private var bootConfigLoaded: Boolean = false
    /**
     * Built on the first rationale request and reused, so repeated requests show the same dialog
     * instead of new ones.
     */
    private var rationaleDialog: Dialog? = null

    private val requiredPermissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Identifies this screen's request in onRequestPermissionsResult; the rationale request class
     * uses the same value, so its result lands there too.
     */
    private val permissionRequestCode = 100

    @Inject lateinit var mPresenter: StartupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_startup)

        // Injection must happen before mPresenter is used; StartupModule hands this activity to
        // the presenter as its View, so presenter callbacks land in the methods below.
        DaggerStartupComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .startupModule(StartupModule(this))
                .build().inject(this)

        // Starts the network requests in parallel with the animation; their callbacks may arrive
        // before or after onAnimationEnd, which is why every path checks the shared flags.
        mPresenter.start()

        val helper = StartUpAnimationHelperImpl(this)
        helper.setOnAnimationEndListener(this)
        helper.startAnimation()
        // Lets the presenter cancel its pending requests when this activity is destroyed.
        lifecycle.addObserver(mPresenter)
    }

    private fun navigateToGuidePage() {
        ActivityRouter.gotoGuidePage(this)
        finish()
    }

    /**
     * Once.beenDone checks whether the showGuidePages tag is marked done in the given scope; if
     * not, the guide is shown instead of boot media or the main screen.
     */
    override fun showNextPage() {
        if (!Once.beenDone(1, "showGuidePages")) {
            Log.d(TAG, "onAnimationEnd: GoToGuidePage")
            navigateToGuidePage()
        } else {
            Log.d(TAG, "onAnimationEnd: GoToBootLoading")
            routeToNextScreen()
        }
    }

    override fun showSingleCinemaLoadingError() {
        // Loading callbacks can arrive after the screen is closing, and a dialog can't be shown on
        // a finishing or destroyed activity, so the error is dropped then; otherwise the
        // non-cancelable dialog ends the screen on any button.
        if (!isFinishing && !isDestroyed) {
            MaterialDialog.Builder(this)
                    .content("影院数据加载错误，请稍后重试")
                    .cancelable(false)
                    .positiveText(R.string.dialog_button_i_known)
                    .onAny { dialog, _ -> finish() }
                    .show()
        }
    }

    /**
     * Called on both success and failure (null), so a failed config request never blocks startup.
     * It caches media for later launches: images are downloaded into Glide's disk cache with no
     * target, and videos not yet on storage are fetched by VideoIntentService.
     */
    override fun loadBootConfigFinish(bootConfig: BootConfig?) {
        bootConfigLoaded = true
        // 图片类型缓存图片
        if (bootConfig != null) {
            val androidLaunchImage = bootConfig.androidLaunchImage
            if (androidLaunchImage != null && !androidLaunchImage.file0.isNullOrEmpty()) {
                if (isImageType(androidLaunchImage)) {
                    GlideApp.with(this)
                            .load(androidLaunchImage.file0)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .submit()
                } else if (isVideoType(androidLaunchImage) && !StorageUtils.isAdVideoExists(this, androidLaunchImage.file0)) {
                    val intent = Intent(this, VideoIntentService::class.java)
                    intent.putExtra("video_url", androidLaunchImage.file0)
                    startService(intent)
                }
            }
        }

        // 单影院场景，等接口都返回再跳转到下一页
        if (animationFinished && permissionGranted) {
            // Boot config is the last outstanding step here only if animation and permission are
            // already done; in single-cinema mode the cinema must also have loaded, otherwise
            // showSingleCinemaLoadingSuccess navigates later.
            val funConfig = FunConfig.getInstance()
            if (funConfig.isSingleCinema()) {
                if (singleCinemaLoaded) {
                    showNextPage()
                }
            } else {
                showNextPage()
            }
        }
    }

    /**
     * Permissions are checked only after the animation ends; a grant leads into startNextPage.
     */
    override fun onAnimationEnd() {
        animationFinished = true
        Timber.d("onAnimationEnd")
        checkPermissionsAndProceed()
    }

    /**
     * In non-single-cinema mode the presenter never calls this, since it requests cinemas only in
     * single-cinema mode.
     */
    override fun showSingleCinemaLoadingSuccess(cinema: Cinema) {
        singleCinemaLoaded = true
        if (animationFinished && permissionGranted && bootConfigLoaded) {
            showNextPage()
        }
    }

    /**
     * Picks the launch target from the saved boot config. Type 1 with a URL goes to the boot
     * image; type 2 already on storage goes to the boot video. Example: type 2 with file0 set, not
     * stored, on a non-2G connection starts the download and goes to main, so a later launch can
     * find it cached. Any other case, including no saved config, goes to main.
     */
    private fun routeToNextScreen() {
        val bootConfig = LocalSaveHelper.getBootConfig()
        val androidLaunchImage = bootConfig?.androidLaunchImage
        if (androidLaunchImage != null) {
            if (isImageType(androidLaunchImage) && canShowBootMedia(androidLaunchImage)) {
                ActivityRouter.gotoBootImage(this)
                finish()
                return
            } else if (isVideoType(androidLaunchImage) && isVideoCached(androidLaunchImage)) {
                ActivityRouter.gotoBootVideo(this, androidLaunchImage.file0)
                finish()
                return
            } else if (isVideoType(androidLaunchImage) && isNetworkGood()) {
                val intent = Intent(this, VideoIntentService::class.java)
                intent.putExtra("video_url", androidLaunchImage.file0)
                startService(intent)
            }
        }
        navigateToMain()
    }

    private fun isImageType(image: AndroidLaunchImage): Boolean {
        return image.type == 1
    }

    private fun isVideoType(image: AndroidLaunchImage): Boolean {
        return image.type == 2
    }

    /**
     * True if a file URL is set. Offline, the boot image shows the copy prefetched into Glide's
     * disk cache by loadBootConfigFinish on an earlier launch.
     */
    private fun canShowBootMedia(image: AndroidLaunchImage): Boolean {
        return !image.file0.isNullOrEmpty()
    }

    /**
     * Checks for a non-empty URL before asking StorageUtils whether that video is stored.
     */
    private fun isVideoCached(image: AndroidLaunchImage): Boolean {
        return (!image.file0.isNullOrEmpty()
                && StorageUtils.isAdVideoExists(this, image.file0))
    }

    /**
     * Downloads start only on a connection that isn't mobile 2G.
     */
    private fun isNetworkGood(): Boolean {
        return NetworkUtil.isConnected(application) && !NetworkUtil.isMobile2GConnected(application)
    }

    private fun navigateToMain() {
        ActivityRouter.gotoMain(this)
        finish()
    }

    /**
     * Marks permission as done and navigates only if boot config and animation are already done,
     * plus the single cinema in that mode.
     */
    fun startNextPage() {
        Timber.d("Permission grant")
        permissionGranted = true
        if (bootConfigLoaded && animationFinished) {
            val funConfig = FunConfig.getInstance()
            if (funConfig.isSingleCinema()) {
                if (singleCinemaLoaded) {
                    // 单影院，通过影院列表接口获取影院信息
                    showNextPage()
                }
            } else {
                showNextPage()
            }
        }
    }

    /**
     * Shown when the system says a rationale is due; the positive button calls request.proceed(),
     * which asks the system again.
     */
    fun showRationaleDialog(request: PermissionRequest) {
        if (rationaleDialog == null) {
            rationaleDialog = MaterialDialog.Builder(this)
                    .content("为了能正常使用App需要设备信息权限(电话)，存储权限")
                    .positiveText("下一步")
                    .onPositive { _, _ -> request.proceed() }
                    .build()
        }
        rationaleDialog!!.show()
    }

    /**
     * Any refusal closes this screen without navigating anywhere.
     */
    fun denied() {
        finish()
    }

    /**
     * Only results for permissionRequestCode are handled; verifyPermissions needs every result
     * granted, so granting one of the two still calls denied().
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startNextPage()
            } else {
                denied()
            }
        }
    }

    /**
     * Three outcomes: already granted proceeds at once, a due rationale shows the dialog first,
     * otherwise the system prompt appears directly.
     */
    private fun checkPermissionsAndProceed() {
        if (PermissionUtils.hasSelfPermissions(this, *requiredPermissions)) {
            startNextPage()
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, *requiredPermissions)) {
                showRationaleDialog(StartupActivityStartNextPagePermissionRequest(this))
            } else {
                ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode)
            }

        }
    }

    /**
     * Holds the activity weakly so the dialog's callback doesn't keep a destroyed activity alive;
     * proceed and cancel do nothing once it is collected. Its requestCode must equal
     * permissionRequestCode, or onRequestPermissionsResult ignores the result.
     */
    private class StartupActivityStartNextPagePermissionRequest(target: StartupActivity) : PermissionRequest {
        private val activityRef: WeakReference<StartupActivity> = WeakReference(target)
        private val permissions: Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private val requestCode: Int = 100

        override fun proceed() {
            val target = activityRef.get() ?: return
            ActivityCompat.requestPermissions(target, permissions, requestCode)
        }

        override fun cancel() {
            val target = activityRef.get() ?: return// if weak reference is released
            target.denied()
        }
    }

    companion object {
        private const val TAG = "StartupActivity"
    }
}
