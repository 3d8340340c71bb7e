/*
 * Do-nothing Consumer of Disposable whose shared INSTANCE SettingsActivity hands to doOnSubscribe
 * on the quiet hours start click chain; accept ignores its argument.
 */
package com.ixvirio.raveguardian.activities.settings;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

final class QuietHoursStartSubscriber<T> implements Consumer<Disposable> {
    public static final QuietHoursStartSubscriber INSTANCE = new QuietHoursStartSubscriber<>();

    QuietHoursStartSubscriber() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
