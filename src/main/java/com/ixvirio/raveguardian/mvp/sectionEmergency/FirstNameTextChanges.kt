/*
 * Maps a first-name edit field to an RxJava stream of its after-text-change events, so it can be
 * passed wherever a Function of that shape is expected.
 */
package com.ixvirio.raveguardian.mvp.sectionEmergency

import android.support.design.widget.TextInputEditText
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Function

internal object FirstNameTextChanges : Function<TextInputEditText, InitialValueObservable<TextViewAfterTextChangeEvent>> {
    override fun apply(editText: TextInputEditText): InitialValueObservable<TextViewAfterTextChangeEvent> {
        // On subscribe the observable first emits an event for the field's current text, before
        // any edit.
        return RxTextView.afterTextChangeEvents(editText)
    }
}
