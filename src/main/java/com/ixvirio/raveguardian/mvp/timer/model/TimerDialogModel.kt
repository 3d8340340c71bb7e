/*
 * Plain mutable holder for a timer dialog's title, names and description, in both plain and
 * spanned form.
 */
package com.ixvirio.raveguardian.mvp.timer.model

import android.text.SpannableString
import android.text.Spanned

data class TimerDialogModel (
    var title: String = "",
    var officialNameConcat: String = "",
    var officialName: String = "",
    var description: String = "",
    var descriptionSpanned: Spanned = SpannableString("")
)
