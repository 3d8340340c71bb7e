package com.ixvirio.raveguardian.mvp.chat

private const val KEY_CHAT_ACTIVITY_VISIBLE = "chat_visible"
