/*
 * Lets the user pick a JPEG or PNG from the device's media store, or take a new photo, then crop
 * it square with UCrop, preview it as a circle and upload it. onCreate inflates the grid, injects
 * the presenter and starts a cursor loader whose rows fill the adapter. Tapping an image and a
 * finished camera shot both go through cropWithPermissionCheck, which calls crop once storage read
 * permission is held. UCrop's result comes back through onActivityResult to the preview dialog,
 * and confirming it calls mPresenter.uploadAvatar. The presenter answers through
 * uploadAvatarSuccess, which returns the new avatar URL to the caller and finishes, or through
 * uploadAvatarError.
 */
package com.brivezo.cias.cms.theater.imageselector

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.CursorLoader
import android.content.Intent
import android.content.Loader
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.app.LoaderManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.Snackbar
import android.support.v4.content.FileProvider
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.GridLayoutManager

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.BaseSwipeBackActivity
import com.brivezo.cias.cms.theater.app.TheaterApp
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse
import com.brivezo.cias.cms.theater.common.dialog.DefaultRequesterDialog
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper
import com.brivezo.cias.cms.theater.common.util.ToastUtil
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_image_selector.*
import kotlinx.android.synthetic.main.dialog_avatar_preview.view.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import timber.log.Timber

/**
 * @描述		选择并裁剪用户头像图片
 */
@RuntimePermissions
class ImageSelectorActivity : BaseSwipeBackActivity(), ImageSelectorContract.View {

    /**
     * Filled by inject in initDependencyAndLoader during onCreate; it is only read when the
     * preview dialog is confirmed, which is later.
     */
    @Inject
    lateinit var mPresenter: ImageSelectorPresenter

    /**
     * 相机拍照存储路径 Uri
     */
    private var cameraUri: Uri? = null

    /**
     * 保存相机拍照图片文件
     */
    private val captureImageFile: File by lazy {
        // The lazy body runs on first access only, so every camera shot in one activity instance
        // writes to the same file, named by the time of that first access.
        val captureImageDir = File(externalCacheDir, CAMERA_IMAGE_DIR)
        if (!captureImageDir.exists()) {
            captureImageDir.mkdirs()
        }
        val  captureImageFile = File(captureImageDir, "${System.currentTimeMillis()}.jpg")
        if (!captureImageFile.exists()) {
            captureImageFile.createNewFile()
        }
        captureImageFile
    }

    /**
     * Built on first access in initViews, so both click listeners are set before the grid is
     * shown.
     */
    private val imageAdapter: ImageRVAdapter by lazy {
        val imageAdapter = ImageRVAdapter()
        // An image tap goes to the permission gate with the tapped file path, not straight to
        // crop.
        imageAdapter.setImageClickedListener { imagePath -> cropWithPermissionCheck(imagePath) }
        imageAdapter.setCameraClickedListener {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // 设置 camera 拍照保存文件的 uri
            val cameraUri = FileProvider.getUriForFile(this@ImageSelectorActivity, "$packageName.fileProvider", captureImageFile)
            Timber.d("Camera take photo out uri %s",cameraUri.toString())
            // Kept so handleCameraResult can revoke the grants made below once the camera returns.
            this.cameraUri = cameraUri
            // The camera app writes through a FileProvider content URI, so each activity that can
            // handle the capture intent is granted read and write on it before launch.
            val resolveInfoList = packageManager.queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for(resolveInfo in resolveInfoList){
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(packageName,cameraUri,Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            // With EXTRA_OUTPUT the photo goes into captureImageFile, which is why
            // handleCameraResult reads that file rather than the result intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri)
            startActivityForResult(cameraIntent, CAMERA_CODE) }
        imageAdapter
    }

    /** --------------------------------------  private method ----------------------------------------**/

    private fun configureCrop(uCrop: UCrop) {
        // Crops save as JPEG in the app colours, with a fixed 1:1 ratio and a result no larger
        // than 256 by 256 pixels.
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setToolbarColor(ResourcesCompat.getColor(resources, R.color.app_color, null))
        options.setStatusBarColor(ResourcesCompat.getColor(resources, R.color.app_second_color, null))
        options.setActiveWidgetColor(ResourcesCompat.getColor(resources, R.color.app_color, null))
        uCrop.withOptions(options).withAspectRatio(1f, 1f).withMaxResultSize(256,
                256)
    }

    /** --------------------------------------  Activity Lifecycle ---------------------------------------- **/
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_selector)
        // Must follow setContentView, because the synthetic properties tool_bar and rv_image look
        // views up in the inflated layout.
        initViews()
        initDependencyAndLoader()
    }

    private fun initViews() {
        setSupportActionBar(tool_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Clears the toolbar's start and end insets so its content is not shifted by the default
        // inset.
        tool_bar.setContentInsetsRelative(0, 0)

        // 返回
        tool_bar.setNavigationOnClickListener { (onBackPressed()) }

        // 图片列表
        rv_image.layoutManager = GridLayoutManager(this, 3)
        rv_image.adapter = imageAdapter
        rv_image.addItemDecoration(GridDividerDecoration(this))
    }

    private fun initDependencyAndLoader() {
        // Builds the component from the application's AppComponent and a module holding this view,
        // then injects mPresenter.
        DaggerImageSelectorComponent.builder()
                .appComponent((application as TheaterApp).appComponent)
                .imageSelectorModule(ImageSelectorModule(this))
                .build()
                .inject(this)

        // 获取图片列表
        loaderManager.initLoader(0, null, object : LoaderManager.LoaderCallbacks<Cursor> {
            override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
                // Queries every external image whose MIME type is image/jpeg or image/png, newest
                // modified first; the null projection returns all columns.
                return CursorLoader(applicationContext,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=?",
                        arrayOf("image/jpeg", "image/png"),
                        MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC")
            }

            override fun onLoadFinished(loader: Loader<Cursor>?, cursor: Cursor?) {
                if (cursor != null) {
                    // The DATA column holds each image's file path, which the adapter and crop
                    // work with.
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val imageList = ArrayList<String>()
                    // Rewinds before reading, so a cursor delivered again is still read from its
                    // first row.
                    cursor.moveToPosition(-1)
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(columnIndex)
                        imageList.add(path)
                    }
                    // Replaces the adapter's list each time; a cursor with no rows gives an empty
                    // grid.
                    imageAdapter.setImagePathList(imageList)
                }
            }

            override fun onLoaderReset(loader: Loader<Cursor>?) {
                loader?.reset()
            }

        })
    }




    /**
     * 裁剪照片
     * @param path
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun crop(path: String) {

        // 获取裁剪存储路径
        var baseDir: File?
        baseDir = externalCacheDir
        // Falls back to internal cache when external storage is unavailable; if both are null, no
        // crop starts.
        if (baseDir == null) {
            baseDir = cacheDir
        }

        if (baseDir == null) return

        // For example an external cache of /x/cache gives /x/cache/tempCrop/ as the directory.
        val cropPath = (baseDir.absolutePath + File.separatorChar
                + "tempCrop" + File.separatorChar)

        Timber.d("Crop temp file: %s", cropPath)
        val cropDir = File(cropPath)
        if (!cropDir.exists()) {
            cropDir.mkdirs()
        }
        // Named by the current time, so each crop gets a fresh output file, unlike the single
        // camera file.
        val cropFile = File(cropDir, "${System.currentTimeMillis()}.jpg")
        if (!cropFile.exists()) {
            cropFile.createNewFile()
        }

        // 启动裁剪
        val uCrop = UCrop.of(Uri.fromFile(File(path)),
                Uri.fromFile(cropFile))
        Timber.d("Crop temp Uri: %s", Uri.fromFile(cropFile))
        // Options must be applied before start, because start builds the UCrop intent from them.
        configureCrop(uCrop)
        // UCrop reports back through onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(this)
    }

    /**
     * Called by the permissions dispatcher and by the pending request when read access is refused.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun deniedReadExternalStorage() {
        Snackbar.make(lay_root, "\u6ca1\u8981\u8bfb\u5199\u6587\u4ef6\u7684\u6743\u9650 \u2511(\uffe3\u0414 \uffe3)\u250d", Snackbar.LENGTH_LONG).show()
    }

    /**
     * 处理 start activity 回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A crop result needs its intent to read the output or error, so a null intent is only
        // logged; a camera result ignores the intent since the photo is already in
        // captureImageFile.
        when (requestCode) {
            UCrop.REQUEST_CROP -> if (data != null) {
                handleCropResult(resultCode, data)
            } else{
                Timber.e("RESULT NULL")
            }
            CAMERA_CODE -> handleCameraResult(resultCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the dispatcher's overload, which runs or rejects the stored crop
        // request.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun handleCropResult(resultCode: Int, data: Intent) {
        // A cancelled crop matches neither branch and leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            val resultUri = UCrop.getOutput(data)
            Timber.d("Crop Result Uri: %s ; Path %s", resultUri.toString(), resultUri?.path)
            showAvatarPreview(resultUri)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val error = UCrop.getError(data)
            Timber.e("Crop Error: %s", error.toString())
        }
    }

    private fun handleCameraResult(resultCode: Int) {
        // A cancelled shot skips cropping, but the URI grants are still revoked below.
        if (resultCode == RESULT_OK){
            // 需要对其图片进行裁剪
            val captureImagePath =  captureImageFile.absolutePath
            cropWithPermissionCheck(captureImagePath)
        }
        cameraUri?.let { revokeUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) }
    }

    /**
     * 显示新的头像预览
     * @param resultUri
     */
    private fun showAvatarPreview(resultUri: Uri?) {
        val loginInfo: LoginResponse = LocalSaveHelper.getLoginInfo()
        // Avoids showing a dialog on an activity that is closing or already destroyed.
        if (isFinishing || isDestroyed) return

        // Inflated without a parent; the dialog attaches it as its custom view.
        val avatarView = layoutInflater.inflate(R.layout.dialog_avatar_preview, null, false)
        Glide.with(this)
                .load(resultUri)
                .apply(RequestOptions().circleCrop())
                .into(avatarView.iv_avatar)
        avatarView.tv_nick_name.text = loginInfo.nickName

        MaterialDialog.Builder(this)
            .title("新头像预览")
            .customView(avatarView, false)
            .positiveText("确认修改")
            .negativeText("不改了")
            .onAny { _, which ->
                when (which) {
                    DialogAction.POSITIVE -> {
                        // With a null crop output, confirming does nothing.
                        if (resultUri != null) {
                            Timber.d("upload file : %s", resultUri.path)
                            // The path is a usable file path because crop built the output with
                            // Uri.fromFile.
                            mPresenter.uploadAvatar(File(resultUri.path))
                        }
                    }
                    else -> Timber.d("cancel %s", resultUri.toString())
                }// 取消不做任何操作
            }
            .show()
    }


    /**
     * 上传上传图片成功
     *
     * @param avatarUrl 头像路径
     */
    override fun uploadAvatarSuccess(avatarUrl: String?) {
        // The caller reads the new avatar URL from EXTRA_NEW_AVATAR with RESULT_OK.
        val intent = Intent()
        intent.putExtra(EXTRA_NEW_AVATAR, avatarUrl)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 上传图片失败
     *
     * @param error 错误信息
     */
    override fun uploadAvatarError(error: String?) {
        // A null error shows the text "null", since toString is called on the nullable value.
        Snackbar.make(lay_root, error.toString(), Snackbar.LENGTH_LONG).show()
    }

    override fun showLoadingView() {
        if (isFinishing || isDestroyed) {
            return
        }
        // Skipped while finishing or destroyed, so no loading dialog is attached to a closing
        // activity.
        DefaultRequesterDialog.incShow(this)
    }

    override fun hideLoadingView() {
        DefaultRequesterDialog.decShow()
    }

    override fun showLoadingError(code: Int, error: String?) {
        // Uses the application context, so the toast does not depend on this activity.
        ToastUtil.showShort(applicationContext, error)
    }

    companion object {
        /** 拍照保存图片文件夹  */
        const val CAMERA_IMAGE_DIR = "camera"
        /** 拍照返回请求码  */
        const val CAMERA_CODE = 100
        /** 新设置的头像路径  */
        @JvmField
        val EXTRA_NEW_AVATAR = "extra_new_avatar"
    }
}
