/*
 * Draws the theme's listDivider drawable around every RecyclerView item and reserves dividerSize
 * pixels on each of the item's four sides. The constructor resolves the drawable and takes
 * dividerSize from R.dimen.default_radius. Because both passes run in onDrawOver, the strips are
 * painted after the items, on top of them. drawVertical lays a strip under each child and
 * drawHorizontal lays one to its right.
 */
package com.brivezo.cias.cms.theater.imageselector

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

import com.brivezo.cias.cms.theater.R

class GridDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val attrs = intArrayOf(android.R.attr.listDivider)
    private val divider: Drawable
    private val dividerSize: Int

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs)
        // Index 0 refers to the first attribute in attrs, listDivider.
        divider = styledAttributes.getDrawable(0)
        styledAttributes.recycle()
        dividerSize = context.resources.getDimensionPixelSize(R.dimen.default_radius)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawVertical(c, parent)
        drawHorizontal(c, parent)
    }

    fun drawVertical(c: Canvas, parent: RecyclerView) {
        if (parent.childCount == 0) return
        for (i in 0..parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.left - params.leftMargin
            val right = child.right + params.rightMargin + dividerSize
            // The strip starts one dividerSize below the child's bottom margin; a child with
            // bottom 200, no margin and dividerSize 8 gets a strip from y 208 to 208 plus the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin + dividerSize
            val bottom = top + divider.intrinsicHeight
            // The left edge is pulled back by another dividerSize, so the strip spans the child's
            // width plus dividerSize on each side.
            divider.setBounds(left - dividerSize, top, right, bottom)
            divider.draw(c)
        }
    }

    fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        for (i in 0..parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin + dividerSize
            val right = left + divider.intrinsicWidth
            // The vertical strip runs from dividerSize above the child's top margin to dividerSize
            // below its bottom margin.
            val top = child.top - params.topMargin - dividerSize
            val bottom = child.bottom + params.bottomMargin + dividerSize
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item is inset equally on all sides, so two neighbouring items end up 2 ×
        // dividerSize apart.
        outRect.set(dividerSize, dividerSize, dividerSize, dividerSize)
    }

}
