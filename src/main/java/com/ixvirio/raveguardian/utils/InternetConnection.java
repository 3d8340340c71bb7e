/*
 * Publishes whether the device can reach the internet by combining a ConnectivityManager check, a
 * real HTTP request and a host reachability probe. A single lazily created instance holds the
 * manager, a shared OkHttp client and a prebuilt request. updateInternet runs all three checks and
 * pushes the result to a static subject that observeInternet exposes. Callers subscribe first and
 * then call updateInternet, since a PublishSubject replays nothing.
 */
package com.ixvirio.raveguardian.utils;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InternetConnection implements DefaultLifecycleObserver {

    private static InternetConnection instance;

    private ConnectivityManager connManager;

    /**
     * Static, so every subscriber shares one stream regardless of which caller triggered the
     * update.
     */
    private static PublishSubject<Boolean> networkObservable = PublishSubject.create();

    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private Request request = new Request.Builder()
            .url("https://www.google.com")
            .addHeader("User-Agent", "test")
            .addHeader("Connection", "close")
            .build();

    private InternetConnection(Context context) {
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Not synchronized; the first Context passed creates the instance, and contexts passed later
     * are ignored.
     */
    public static InternetConnection getInstance(Context context) {

        if (instance == null)
            instance = new InternetConnection(context);

        return instance;
    }

    public Observable<Boolean> observeInternet() {
        return networkObservable;
    }

    public void updateInternet() {
        // all three checks run before the result is published
        boolean internetAvailable = isInternetAvailable();
        boolean online = isOnline();
        boolean reachable = isReachable();
        if (internetAvailable)
            networkObservable.onNext(true);
        else if (online)
            networkObservable.onNext(true);
        else if (reachable)
            networkObservable.onNext(true);
        else
            networkObservable.onNext(false);
    }

    public boolean isInternetAvailable() {
        NetworkInfo networkInfo = null;
        for (Network network : connManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(network);
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                // On API 23 and up, networks the system has not validated as having working
                // internet are skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                        continue;

                //it is like the old getActiveNetworkInfo();
                networkInfo = connManager.getNetworkInfo(network);
                showNetworkInfoLog(false, networkInfo);
                if (networkInfo != null && networkInfo.isAvailable()) {
                    showNetworkInfoLog(true, networkInfo);
                    // Returns true at the first network that is internet-capable, available and
                    // connected; an available but unconnected network lets the loop continue.
                    if (networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }

        showNetworkInfoLog(true, networkInfo);

        //don't return true here, use isOnline and isReachable to double check
        return false;
    }

    private boolean isOnline() {

        boolean result = false;

        try (Response response = client.newCall(request).execute()) {
            // isSuccessful means a 2xx status; try-with-resources closes the response, and an
            // IOException such as a timeout is logged and yields false.
            result = response.isSuccessful();
        } catch (IOException e) {
            Logs.log(e);
        }

        return result;
    }

    private boolean isReachable() {
        try {
            InetAddress address = InetAddress.getByName("google.com");
            // Resolves the name first, then waits at most 1000 ms for a reply; a failed lookup or
            // probe gives false.
            return address.isReachable(1000);
        } catch (IOException ignored) { }
        return false;
    }

    private void showNetworkInfoLog(boolean isSummary, NetworkInfo networkInfo) {
    }

    public interface NetworkCallback {
        void onNetworkEnabled();
        void onNetworkDisabled();
    }
}
