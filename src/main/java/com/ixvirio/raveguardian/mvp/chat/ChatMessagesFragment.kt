package com.ixvirio.raveguardian.mvp.chat

import android.os.Bundle

fun newInstance(msg: String): ChatMessagesFragment {
    val msgFragment = ChatMessagesFragment()
    msgFragment.arguments = Bundle()
    msgFragment.arguments?.apply { putString("com.zentaza.guardianapp.session_ended", msg) }
    return msgFragment
}

private const val PUSH_TOKEN_UPLOADED = "PUSH_TOKEN_UPLOADED"
