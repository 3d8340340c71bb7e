/*
 * A DialogUtils.DialogCallback whose onAction does nothing; the one shared INSTANCE can be passed
 * wherever a callback is required but no follow-up is wanted.
 */
package com.ixvirio.raveguardian.activities.settings;

import com.ixvirio.raveguardian.utils.DialogUtils;

final class NoOpCallback implements DialogUtils.DialogCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
    }

    @Override // com.ixvirio.raveguardian.utils.DialogUtils.DialogCallback
    public final void onAction() {
    }
}
