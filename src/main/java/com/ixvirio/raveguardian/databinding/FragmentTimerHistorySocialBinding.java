/*
 * Exposes the addGuardian Button and the list RecyclerView of the fragment_timer_history_social
 * layout as final fields filled once by the constructor. The static inflate overloads build the
 * view tree together with its binding, while bind wraps a tree inflated elsewhere. Each route
 * passes the fragment_timer_history_social layout id to ViewDataBinding, which returns the
 * concrete binding for that layout.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerHistorySocialBinding extends ViewDataBinding {
    @NonNull
    public final Button addGuardian;
    @NonNull
    public final RecyclerView list;

    /**
     * The subclass supplies the views it found, and the base class keeps the root and the
     * observed-field count.
     */
    protected FragmentTimerHistorySocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button addGuardian, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addGuardian = addGuardian;
        this.list = list;
    }

    @NonNull
    public static FragmentTimerHistorySocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerHistorySocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root. With false, root only supplies
        // layout params and may be null.
        return ViewDataBinding.<FragmentTimerHistorySocialBinding>inflateInternal(inflater, R.layout.fragment_timer_history_social, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerHistorySocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerHistorySocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentTimerHistorySocialBinding>inflateInternal(inflater, R.layout.fragment_timer_history_social, null, false, component);
    }

    public static FragmentTimerHistorySocialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerHistorySocialBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from this layout.
        return (FragmentTimerHistorySocialBinding)bind(component, view, R.layout.fragment_timer_history_social);
    }
}
