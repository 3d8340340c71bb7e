/*
 * Attaches a custom label to a view's click action so accessibility services announce that label
 * for the double-tap gesture.
 */
package com.altevan.helpers

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

fun View.changeAccessibilityDoubleTap(description: String) {
    // Replaces any delegate already set on the view.
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info?.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id,
                    description
                )
            )
        }
    }
}
