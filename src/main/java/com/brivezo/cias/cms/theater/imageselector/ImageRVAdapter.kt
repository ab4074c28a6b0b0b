/*
 * Shows local image files in square cells that follow a fixed camera cell at position 0.
 * getItemViewType returns CAMERA only for position 0. Through that type, onCreateViewHolder and
 * onBindViewHolder send the first cell to the camera holder and every other cell to an image
 * holder. Image position i reads imagePaths[i - 1], which is why getItemCount adds one to the list
 * size. Clicks go to the lambdas stored by the two setters, and setImagePathList swaps the list
 * and rebinds every row.
 */
package com.brivezo.cias.cms.theater.imageselector

import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.brivezo.cias.cms.theater.R
import com.brivezo.cias.cms.theater.app.GlideApp
import com.brivezo.cias.core.utils.ViewHelper

import java.io.File

import timber.log.Timber

class ImageRVAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val CAMERA = 1
    }

    /**
     * Computed on first use as a third of the screen width; a 1080px screen gives 360px cells.
     */
    private val itemWidth by lazy {ViewHelper.getScreenWidthPx() / 3}
    private var imagePaths: List<String>? = null

    private var imageClickListener: ((String) -> Unit)? = null
    private var cameraClickListener: (() -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            CAMERA -> createCameraViewHolder(parent)
            else -> createImageViewHolder(parent)
        }
    }


    private fun createImageViewHolder(parent: ViewGroup): ImageViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
        imageView.setImageResource(R.drawable.ic_film_photo_default)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ImageViewHolder(imageView)
    }

    private fun createCameraViewHolder(parent: ViewGroup): CameraViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
        imageView.setImageResource(R.drawable.ic_camera_alt_white_48dp)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setBackgroundResource(R.color.app_black)
        return CameraViewHolder(imageView)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> bindImageViewHolder(holder, position)
            is CameraViewHolder -> bindCameraViewHolder(holder, position)
        }

    }

    private fun bindImageViewHolder(holder: ImageViewHolder, i: Int) {
        // The one-based shift skips the camera cell at position 0. Position 1 shows the first
        // path.
        val path = imagePaths?.get(i - 1)

        if (holder.itemView is ImageView) {
            // 只读取图片尺寸
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and loads
            // no pixels.
            BitmapFactory.decodeFile(path, options)
            // Compares the image's pixel area with the cell's area. With 360px cells, a 720×720
            // image gives 518400 / 129600 = 4, so it is loaded at reduced size.
            val displayRatio = (options.outHeight * options.outWidth).toDouble() / Math.pow(itemWidth.toDouble(), 2.toDouble())
            Timber.d("displayRatio %f", displayRatio)

            // 面积不小于两倍显示区域的图片才加载缩略图
            if (displayRatio >= 2) {
                // A single-value override asks Glide for a square target of itemWidth pixels
                // instead of the full-size decode used in the else branch.
                GlideApp.with(holder.itemView).load(Uri.fromFile(File(path)))
                        .override(itemWidth)
                        .into(holder.itemView as ImageView)
            } else {
                // 原图显示
                GlideApp.with(holder.itemView).load(Uri.fromFile(File(path)))
                        .into(holder.itemView as ImageView)
            }
        }

        // The listener is set again on every bind, so a recycled holder reports its current path
        // and not a stale one.
        holder.itemView.setOnClickListener {
            if (path != null) {
                imageClickListener?.invoke(path)
            }
        }
    }

    private fun bindCameraViewHolder(holder: CameraViewHolder, i: Int) {
        holder.itemView.setOnClickListener {
            cameraClickListener?.invoke()
        }
    }

    fun setImageClickedListener(listener: (String) -> Unit) {
        imageClickListener = listener
    }


    fun setCameraClickedListener(listener: () -> Unit) {
        cameraClickListener = listener
    }

    /**
     * Always at least 1, so the camera cell shows even before any paths are set.
     */
    override fun getItemCount() = (imagePaths?.size ?: 0) + 1

    fun setImagePathList(imagePathList: List<String>) {
        this.imagePaths = imagePathList
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return CAMERA
        }
        // Every position except 0 falls back to the default type, which onCreateViewHolder treats
        // as an image cell.
        return super.getItemViewType(position)
    }


    class CameraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
