package com.ixvirio.raveguardian.mvp.chat

import android.graphics.Color
import android.support.annotation.ColorRes

enum class ChatTheme {
    LIGHT,
    DARK
}

@ColorRes
fun color(theme: ChatTheme, @ColorRes color: Int) = if (theme == ChatTheme.LIGHT) Color.WHITE else color
