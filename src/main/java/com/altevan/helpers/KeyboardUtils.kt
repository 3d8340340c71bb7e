/*
 * Hides and shows the soft keyboard through the input method service, and detects keyboard
 * visibility by watching the height of the activity's content view. Hiding needs a window token,
 * taken from the focused view, the fragment's root view or the view itself; showing toggles input
 * rather than targeting a window. The visibility listener keeps its last seen height between
 * layout passes, so each registration tracks changes independently.
 */
package com.altevan.helpers

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

@Suppress("unused")
object KeyboardUtils {

    @JvmStatic
    fun Activity?.hideKeyboard(): Boolean {
        // True only when there is an activity with a focused view to take the window token from.
        if (this == null) return false
        val focusedView = currentFocus
        if (focusedView != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            return true
        }
        return false
    }

    fun Fragment.hideKeyboard() {
        // Returns without action when the fragment has no view.
        with(view ?: return) {
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(rootView.windowToken, 0)
        }
    }

    @JvmStatic
    fun View.hideKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Each call adds another global layout listener; none is removed here.
     */
    fun Activity.setKeyboardVisibilityListener(keyboardVisibilityListener: KeyboardVisibilityListener) {
        val parentView = (findViewById<View>(android.R.id.content))
        parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var mPreviousHeight = 0
            override fun onGlobalLayout() {
                val newHeight = parentView.height
                // A shrinking content view means the keyboard appeared, a growing one that it went away
                if (mPreviousHeight != 0) {
                    if (mPreviousHeight > newHeight) {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(true)
                    } else if (mPreviousHeight < newHeight) {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(false)
                    }
                }
                mPreviousHeight = newHeight
            }
        })
    }

    @JvmStatic
    fun Activity.showKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    @JvmStatic
    fun Fragment.showKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(keyboardVisible: Boolean)
    }
}
