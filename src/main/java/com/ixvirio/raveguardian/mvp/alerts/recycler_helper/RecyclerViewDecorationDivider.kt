/*
 * Draws the theme's list divider after every list item but the last, and reserves room for it.
 * getItemOffsets and onDraw both decide through hasDividerAfter, so the gap left and the line
 * drawn match item for item. The drawable is read from the theme once, when the decoration is
 * created, and then shared by both methods. If the theme has no divider, neither method does
 * anything.
 */
package com.ixvirio.raveguardian.mvp.alerts.recycler_helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * The theme's list divider between the items of a list, [DividerItemDecoration.VERTICAL] (below the items) or
 * [DividerItemDecoration.HORIZONTAL] (after them), and none after the last item.
 */
class RecyclerViewDecorationDivider(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?

    init {
        // The typed array is recycled as soon as the drawable is read from it.
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        attributes.recycle()
    }

    private fun hasDividerAfter(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the item count is taken as zero, so lastPosition is -1 and no view gets
        // a divider. With 5 items, positions 0 to 3 get one and position 4 does not. A view that
        // is being removed reports NO_POSITION and gets none.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        return position != RecyclerView.NO_POSITION && position < lastPosition
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (!hasDividerAfter(view, parent)) return
        if (orientation == DividerItemDecoration.VERTICAL) {
            // The reserved room is the divider's intrinsic height below the item, or its intrinsic
            // width to the right of the item in the other orientation.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerAfter(child, parent)) continue
            // These bounds include the offset reserved in getItemOffsets, so the divider is drawn
            // inside that strip at the item's bottom or right edge.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == DividerItemDecoration.VERTICAL) {
                // Adding the child's translation keeps the divider with its item while the item is
                // animated.
                val bottom = bounds.bottom + Math.round(child.translationY)
                divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight,
                        parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop,
                        right, parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
