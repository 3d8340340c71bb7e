/*
 * Ties the navigation view to RxPresenter and receives the fragment's lifecycle events as the
 * observer it registers.
 */
package com.ixvirio.raveguardian.mvp.mainNavigation;

import android.arch.lifecycle.DefaultLifecycleObserver;

import com.ixvirio.raveguardian.mvp.base.RxPresenter;

class NavigationPresenter extends RxPresenter<NavigationContract.NavigationView> implements DefaultLifecycleObserver {

    NavigationPresenter(NavigationContract.NavigationView view) {
        super(view);
    }
}
