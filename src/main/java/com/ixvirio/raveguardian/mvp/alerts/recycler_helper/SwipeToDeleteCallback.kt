/*
 * Lets a RecyclerView's items be swiped left or right, never dragged, and passes the swiped item's
 * adapter position to an optional listener. While an item moves, a red background grows behind it
 * from the side it leaves, and a delete icon is drawn there, centred vertically. Swiping can be
 * switched off at runtime through shouldAllowSwipe, which copies its value into isSwipeAllowed.
 * getSwipeDirs reads that flag on each call and returns no directions while it is false.
 */
package com.ixvirio.raveguardian.mvp.alerts.recycler_helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.MotionEvent
import android.view.View

import com.ixvirio.raveguardian.R

import timber.log.Timber

class SwipeToDeleteCallback(context: Context, private val mListener: SwipeToDeleteListener?) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT), View.OnTouchListener {

    private val mDeleteIcon: Drawable?
    private val mDeleteBackground: ColorDrawable
    /**
     * Extra pixels the red background reaches past the swipe distance, toward the item's centre.
     */
    private val backgroundCornerOffset = 20
    private var isSwipeAllowed = true
        private set

    var shouldAllowSwipe = true
        set(shouldAllow) {
            isSwipeAllowed = shouldAllow
            // field still holds the previous value at this point, so the log shows the old and new
            // values before the assignment below.
            Timber.i("Swipe callBack Old Value = %s, New Value: %s", field, isSwipeAllowed)
            field = shouldAllow
        }

    init {
        mDeleteBackground = ColorDrawable(Color.RED)
        mDeleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_36dp)
    }

    /**
     * Returns false, so the touch is not consumed and still reaches other handlers.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.performClick()
        return false
    }

    /**
     * The drag flags passed to the superclass are 0, so no move is ever accepted.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        mListener?.onSwiped(position)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // The base class applies the dX translation to the item. The shapes drawn below use the
        // item's layout edges plus dX.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        val itemHeight = itemView.height

        val intrinsicHeight = mDeleteIcon!!.intrinsicHeight
        val xMarkLeft: Int
        val xMarkRight: Int
        // With itemHeight 100 and a 36px icon, the icon top is itemView.top + 32, and the side
        // margin is also 32, so the icon is as far from the edge as from the top.
        val xMarkTop = itemView.top + (itemHeight - intrinsicHeight) / 2
        val xMarkBottom = xMarkTop + intrinsicHeight
        itemView.announceForAccessibility(recyclerView.context.getString(R.string.snack_bar_text_countdown, 10))
        // Right swipe: in the example the icon spans left + 32 to left + 68, and the background
        // runs from the left edge to left + dX + 20.
        if (dX > 0) {
            val xMarkMargin = (itemHeight - intrinsicHeight) / 2
            xMarkLeft = itemView.left + xMarkMargin + mDeleteIcon!!.intrinsicWidth
            xMarkRight = itemView.left + xMarkMargin
            mDeleteIcon!!.setBounds(xMarkRight, xMarkTop, xMarkLeft, xMarkBottom)
            mDeleteBackground.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt() + backgroundCornerOffset, itemView.bottom)
        } else if (dX < 0) {
            val xMarkMargin = (itemHeight - intrinsicHeight) / 2
            xMarkLeft = itemView.right - xMarkMargin - mDeleteIcon!!.intrinsicWidth
            xMarkRight = itemView.right - xMarkMargin
            mDeleteIcon!!.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom)
            mDeleteBackground.setBounds(itemView.right + dX.toInt() - backgroundCornerOffset, itemView.top, itemView.right, itemView.bottom)
        } else {
            // With no offset, the background collapses to an empty rectangle.
            mDeleteBackground.setBounds(0, 0, 0, 0)
        }

        mDeleteBackground.draw(c)
        mDeleteIcon!!.draw(c)
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
        return createSwipeFlags(recyclerView, holder)
    }

    private fun createSwipeFlags(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
        Timber.e("Swipe callBack Can Swipe local bool: %s", isSwipeAllowed)
        // Zero swipe flags mean the helper starts no swipe on this holder.
        return if (isSwipeAllowed)
            super.getSwipeDirs(recyclerView, holder)
        else 0
    }

    interface SwipeToDeleteListener {
        fun onSwiped(pos: Int)
    }
}
