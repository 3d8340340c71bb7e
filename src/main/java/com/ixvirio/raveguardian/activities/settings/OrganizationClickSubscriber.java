/*
 * Do-nothing Consumer of Disposable whose shared INSTANCE SettingsActivity passes to doOnSubscribe
 * on the organization layout click chain, so subscribing runs no extra work.
 */
package com.ixvirio.raveguardian.activities.settings;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

final class OrganizationClickSubscriber<T> implements Consumer<Disposable> {
    public static final OrganizationClickSubscriber INSTANCE = new OrganizationClickSubscriber<>();

    OrganizationClickSubscriber() {
    }

    @Override
    public final void accept(Disposable disposable) {
    }
}
