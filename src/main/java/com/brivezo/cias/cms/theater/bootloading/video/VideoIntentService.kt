/*
 * Downloads the launch video named by an intent's URL extra into a temp file, then renames it to
 * the final name that BootLoadingVideoActivity plays. onHandleIntent checks the URL and enqueues
 * the request on an OkHttpClient built on first use. The callback therefore runs on an OkHttp
 * thread rather than the IntentService worker. A successful response goes to downloadVideo, which
 * streams it into the temp file and then renames it. Failures and error responses are only logged
 * or closed.
 */
package com.brivezo.cias.cms.theater.bootloading.video

import android.app.IntentService
import android.content.Intent
import com.brivezo.cias.cms.theater.common.util.StorageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Desc : 视屏下载后台服务
 */

class VideoIntentService : IntentService("video_downloader") {
    /**
     * Set from each intent. It must be set before adVideoTempFile is first read, because the lazy
     * temp file reads it then.
     */
    private lateinit var videoUrl: String

    private val okHttpClientLazy: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
                .build()
    }

    /**
     * Evaluated once, so it keeps the temp file for the URL it first saw, even after later intents
     * change videoUrl.
     */
    private val adVideoTempFileLazy = lazy { adVideoTempFileFor(videoUrl) }

    /**
     * Creates the directory and an empty file if either is missing. The name is generated from the
     * URL with "temp" appended, so its input differs from the final name's.
     */
    private fun adVideoTempFileFor(url: String): File {
        val path = StorageUtils.getAdVideoPath(this@VideoIntentService)
        if (!path.exists()) {
            path.mkdirs()
        }
        val file = File(path, StorageUtils.generateAdVideoFileName(url + "temp"))
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("VideoService create")
    }

    override fun onHandleIntent(intent: Intent?) {
        Timber.d("download ThreadName %s", Thread.currentThread().getName())
        // A null intent, a missing extra and an empty URL all return without making a request.
        if (intent == null) return

        videoUrl = getVideoUrlFromIntent(intent) ?: return
        if (videoUrl.isEmpty()) return
        // Copied to a local so the callback uses this intent's URL, even if a later intent
        // reassigns videoUrl first.
        val url = videoUrl

        val request = Request.Builder()
                .url(videoUrl)
                .build()

        okHttpClientLazy.value.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call?, response: Response?) {
                // The temp file and the final name are derived from the URL of this intent. An
                // error response is closed unread, so it never becomes the ad video file.
                response?.let { if (it.isSuccessful) downloadVideo(it, adVideoTempFileFor(url), url) else it.close() }
            }

            override fun onFailure(call: Call?, e: IOException?) {
                // Only logged, with no retry, so no temp or final file is written.
                Timber.e(e)
            }
        })

    }

    private fun getVideoUrlFromIntent(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_VIDEO_URL)
    }

    /**
     * Copies the body in chunks of at most 1,024 bytes to descFile, then renames descFile to the
     * final name. If the body is null, nothing is written or renamed.
     */
    fun downloadVideo(response: Response, descFile: File, url: String) {
        //开始下载
        val buffer = ByteArray(1024)
        var currentSize = 0
        var downloadSize = 0
        response.body()?.let {
            // Used only for logging. It is -1 when the length is unknown, and the loop reads to
            // end of stream either way.
            val totalSize = it.contentLength()

            Timber.d("%s Size: %d", descFile.name, totalSize)

            val fileOutputStream = FileOutputStream(descFile)
            val inputStream = it.byteStream()

            try {
                // read returns -1 at end of stream. A 2,500-byte body might arrive as 1,024, 1,024
                // and 452 bytes, though reads may also return fewer bytes.
                currentSize = inputStream.read(buffer)

                while (currentSize != -1) {
                    downloadSize += currentSize
                    Timber.d("current downloadSize %d", downloadSize)
                    fileOutputStream.write(buffer, 0, currentSize)
                    currentSize = inputStream.read(buffer)

                }
                fileOutputStream.flush()
            } finally {
                // The nested finally still closes the input stream if closing the file output
                // throws.
                try {
                    fileOutputStream.close()
                } finally {
                    inputStream.close()
                }
            }
            //将加载到的临时视屏文件转换成正式的广告视屏文件
            val adVideoStorePath = StorageUtils.getAdVideoPath(this)
            val adVideoStoreFileName = StorageUtils.generateAdVideoFileName(url)
            // The final name uses the URL without "temp", matching the name
            // BootLoadingVideoActivity builds.
            descFile.renameTo(File(adVideoStorePath, adVideoStoreFileName))
            Timber.d("download success")
        }
    }

    companion object {
        /**
         * The extra that the caller must put the URL under, read by getVideoUrlFromIntent.
         */
        const val EXTRA_VIDEO_URL = "video_url"
    }

    /**
     * Reading this creates the ad directory and the temp file if they are missing.
     */
    val adVideoTempFile: File
        get() = adVideoTempFileLazy.value


}
