/*
 * Do-nothing Consumer of Disposable; its shared INSTANCE is the doOnSubscribe hook for the sites
 * layout click chain in SettingsActivity.
 */
package com.ixvirio.raveguardian.activities.settings;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

final class SitesClickSubscriber<T> implements Consumer<Disposable> {
    public static final SitesClickSubscriber INSTANCE = new SitesClickSubscriber<>();

    SitesClickSubscriber() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
