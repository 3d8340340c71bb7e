/*
 * Two chat themes; color returns white for LIGHT and the given colour resource for DARK.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.support.annotation.ColorRes

enum class ChatTheme {
    LIGHT,
    DARK
}

@ColorRes
fun color(theme: ChatTheme, @ColorRes color: Int) = if (theme == ChatTheme.LIGHT) android.R.color.white else color
