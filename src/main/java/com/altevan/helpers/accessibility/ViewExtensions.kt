package com.altevan.helpers.accessibility

import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.ViewCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.view.View

/**
 * Override host view traversal order to show it before specified view.
 *
 * @param view The descendant after the current one in traversal order.
 */
fun View.accessibilityTraversalBefore(view: View) {
    // Replaces any delegate already set on the view, so only the last of these helpers called on a
    // view takes effect.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // The default delegate fills the node first, and then its traversal order is
            // overridden.
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setTraversalBefore(view)
        }
    })
}

/**
 * Override host view traversal order to show it after specified view.
 *
 * @param view The descendant that comes immediately before this one in traversal order.
 */
fun View.accessibilityTraversalAfter(view: View) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setTraversalAfter(view)
        }
    })
}

/**
 * Sets the localized hint to describe the action that will occur when the user clicks the
 * receiver View. Note that this is an optional requirement and should only be used when the
 * action that will occur when the user clicks on the View is vague, and may not be obvious. You
 * should always prefer to use a brief or longer text description instead.
 * @param clickLabel The action string for a click, used if the view is clickable
 * @param longClickLabel The action string for a long click, used if the view is long clickable
 */
fun View.setUsageHint(clickLabel: CharSequence?, longClickLabel: CharSequence?) {
    // This replaces any existing delegate, including one set by the traversal helpers above.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Clickability is checked each time node info is built, so later changes to it are
            // reflected.
            if (host.isClickable)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, clickLabel))
            if (host.isLongClickable)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, longClickLabel))
        }
    })
}

/**
 * Sets the localized hint to describe the action that will occur when the user clicks the
 * receiver view if it is clickable. If view is not clickable use inactiveLabel as a label that explains why view is not clickable.
 *
 * @param activeLabel - The action string if receiver view is clickable.
 * @param inactiveLabel - The label to show if receiver view is not clickable..
 */
fun View.setClickableHint(activeLabel: CharSequence?, inactiveLabel: CharSequence?){
    // As with the other helpers, only the last delegate set on the view applies.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Both branches add the click action and only its label differs, so a hint is given
            // even when the view is not clickable.
            if (host.isClickable)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, activeLabel))
            else
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, inactiveLabel))
        }
    })
}
