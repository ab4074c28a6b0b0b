package com.brivezo.cias.cms.theater.imageselector

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.view.View

import com.brivezo.cias.core.utils.ViewHelper

class ImageItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Converted from 2dp to pixels once, when the decoration is created.
     */
    val offset = ViewHelper.dp2px(2).toInt()

    override fun onDrawOver(c: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.onDrawOver(c, parent, state)
    }

    override fun onDraw(c: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.onDraw(c, parent, state)
        parent?.run {
            val childCount = this.childCount
            (0..childCount - 1)
                    .map { this.getChildAt(it) }
                    .forEach {
                        val drawable = ColorDrawable(Color.RED)
                        val right = it.right
                        val top = it.top
                        // The strip covers x from the child's right edge to right edge + offset and y from the child's top to bottom.
                        // For a child whose right edge is at 300px with offset 4, that is 300 to 304.
                        drawable.setBounds(right, top, right + offset, it.bottom)
                        drawable.draw(c)
                    }
        }

    }

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        // Space is reserved on the right of each item only, offset pixels wide.
        outRect?.set(0, 0, offset, 0)
    }
}
