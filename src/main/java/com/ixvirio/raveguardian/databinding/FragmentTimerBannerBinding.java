/*
 * Binds the fragment_timer_banner layout, exposing a root LinearLayout, a timerCountdown TextView
 * and a watchingGuardianGroup LinearLayout as final fields. Instances come from the static inflate
 * overloads, which build a new view tree, or from bind, which adopts an existing one. All routes
 * hand the fragment_timer_banner layout id to ViewDataBinding so that the right concrete binding
 * is created.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerBannerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView timerCountdown;
    @NonNull
    public final LinearLayout watchingGuardianGroup;

    /**
     * All three views are stored as given and, being final, are never reassigned, so callers can
     * keep references to them for the binding's lifetime.
     */
    protected FragmentTimerBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout root, TextView timerCountdown, LinearLayout watchingGuardianGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.timerCountdown = timerCountdown;
        this.watchingGuardianGroup = watchingGuardianGroup;
    }

    @NonNull
    public static FragmentTimerBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; when it is false, root
        // only supplies layout params.
        return ViewDataBinding.<FragmentTimerBannerBinding>inflateInternal(inflater, R.layout.fragment_timer_banner, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentTimerBannerBinding>inflateInternal(inflater, R.layout.fragment_timer_banner, null, false, component);
    }

    /**
     * Uses the default component from DataBindingUtil and expects view to have been inflated from
     * fragment_timer_banner.
     */
    public static FragmentTimerBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerBannerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTimerBannerBinding)bind(component, view, R.layout.fragment_timer_banner);
    }
}
