/*
 * Gives typed access to the fragment_navigation layout, whose one exposed view is a FlexboxLayout,
 * and supplies the static entry points that inflate or attach the binding. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to the overload
 * that takes one. That overload hands R.layout.fragment_navigation to ViewDataBinding's helpers,
 * which return a concrete subclass built through the protected constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FragmentNavigationBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout navigationList;

    protected FragmentNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlexboxLayout navigationList) {
        // _localFieldCount tells the base class how many observable slots to reserve for change
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationList = navigationList;
    }

    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned binding's root view itself.
        return ViewDataBinding.<FragmentNavigationBinding>inflateInternal(inflater, R.layout.fragment_navigation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the inflated root gets no layout parameters from a container and is
        // not attached anywhere.
        return ViewDataBinding.<FragmentNavigationBinding>inflateInternal(inflater, R.layout.fragment_navigation, null, false, component);
    }

    public static FragmentNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNavigationBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from fragment_navigation. The cast holds because the
        // layout id selects this binding type.
        return (FragmentNavigationBinding)bind(component, view, R.layout.fragment_navigation);
    }
}
