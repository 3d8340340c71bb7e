package com.ixvirio.raveguardian.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altevan.helpers.IntentParserKt;

/**
 * This will be fired when our device has restarted again
 * or there is any power related changes.
 *
 * Make sure to also update {@link AndroidManifest}
 * whenever updating this class
 */
public class BootCompletedIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Boot and power-on both restart background updates with the reboot flag set, which allows
        // the expired emergency state to be cleared.
        if (IntentParserKt.isBootComplete(intent) || IntentParserKt.isPowerOn(intent))
            BackgroundLocationUpdates.start(context, true);
    }
}
