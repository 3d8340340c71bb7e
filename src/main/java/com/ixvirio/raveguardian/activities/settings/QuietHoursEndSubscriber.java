/*
 * Do-nothing Consumer of Disposable whose shared INSTANCE SettingsActivity hands to doOnSubscribe
 * on the quiet hours end click chain; accept ignores its argument.
 */
package com.ixvirio.raveguardian.activities.settings;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

final class QuietHoursEndSubscriber<T> implements Consumer<Disposable> {
    public static final QuietHoursEndSubscriber INSTANCE = new QuietHoursEndSubscriber<>();

    QuietHoursEndSubscriber() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
