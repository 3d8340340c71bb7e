/*
 * Holds typed references to the logo ImageView, the message TextView and the root LinearLayout of
 * the fragment_splash layout, assigned once in the constructor. The static inflate overloads
 * create the view tree and its binding together, while bind attaches a binding to a view tree that
 * already exists. All of them pass the fragment_splash layout id to ViewDataBinding.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView message;
    /**
     * This field is set separately from the _root view handed to the base class. The inflate
     * parameter that is also called root is the parent ViewGroup, not this layout.
     */
    @NonNull
    public final LinearLayout root;

    protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView logo, TextView message, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.message = message;
        this.root = root;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_splash.
     */
    public static FragmentSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
    }
}
