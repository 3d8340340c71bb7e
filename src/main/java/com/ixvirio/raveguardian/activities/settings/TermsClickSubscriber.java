/*
 * Do-nothing Consumer of Disposable; its shared INSTANCE is the doOnSubscribe hook for the terms
 * layout click chain in SettingsActivity.
 */
package com.ixvirio.raveguardian.activities.settings;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

final class TermsClickSubscriber<T> implements Consumer<Disposable> {
    public static final TermsClickSubscriber INSTANCE = new TermsClickSubscriber<>();

    TermsClickSubscriber() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
