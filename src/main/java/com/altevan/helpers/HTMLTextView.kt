/*
 * A text view that always interprets its text as HTML, converting it to styled spans before
 * display.
 */
package com.altevan.helpers

import android.content.Context
import android.os.Build
import android.support.v7.widget.AppCompatTextView
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView

class HTMLTextView : AppCompatTextView {
    constructor(context: Context, atttributeSet: AttributeSet?) : super(context, atttributeSet) {}
    constructor(context: Context) : this(context, null)

    /**
     * Null text becomes an empty string; from API 24 the legacy-mode flag is passed, while earlier
     * releases use the flagless overload.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setText(Html.fromHtml(text?.toString().orEmpty(), Html.FROM_HTML_MODE_LEGACY), type)
        } else {
            super.setText(Html.fromHtml(text?.toString().orEmpty()), type)
        }
    }
}
