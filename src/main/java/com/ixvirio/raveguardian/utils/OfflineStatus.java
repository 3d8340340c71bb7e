/*
 * Uses only the ConnectivityManager check, without the HTTP or reachability probes, and shows an
 * error toast before returning true when that check reports offline.
 */
package com.ixvirio.raveguardian.utils;

import android.content.Context;

import com.ixvirio.raveguardian.R;

public class OfflineStatus {
    public static boolean isOffline(Context context){
        if (!InternetConnection.getInstance(context).isInternetAvailable()) {
            CustomToastMessage.showToastError(context, context.getString(R.string.network_off_warning));
            return true;
        } else {
            return false;
        }
    }
}
