/*
 * Sets or clears an EditText length limit by replacing its entire filter array.
 */
package com.altevan.helpers.edittextActions

import android.text.InputFilter
import android.widget.EditText

fun EditText.setMaxLength(maxLength: Int) {
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun EditText.removeMaxLength() {
    filters = arrayOf()
}
