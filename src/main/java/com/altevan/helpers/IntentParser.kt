/*
 * Classifies received intents as boot-completed or one of two quickboot power-on actions.
 */
package com.altevan.helpers

import android.content.Intent

val Intent.isBootComplete: Boolean
    get() = Intent.ACTION_BOOT_COMPLETED == action

val Intent.isPowerOn: Boolean
    get() = "android.intent.action.QUICKBOOT_POWERON" == action || "com.htc.intent.action.QUICKBOOT_POWERON" == action
