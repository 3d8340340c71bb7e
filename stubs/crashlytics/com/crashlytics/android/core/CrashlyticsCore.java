/*
 * Stand-in for Crashlytics' core kit (crash-reporting service, not served by any registry and not rebuilt):
 * a logged exception goes to the device log, unless the kit is disabled.
 */
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void logException(Throwable throwable) {
        if (!disabled && throwable != null) Log.e("Crashlytics", "logged exception", throwable);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
