/*
 * Exposes the close icon and the text of the yellow top bar layout, and creates the binding by
 * inflating that layout or by binding a root view that already exists. The shorter overloads look
 * up the default binding component and delegate to the component-taking overloads, which pass
 * R.layout.fragment_yellow_top_bar to ViewDataBinding. Nothing in this class writes text or
 * attaches a click listener.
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
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentYellowTopBarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView yellowBarClose;

    @NonNull
    public final TextView yellowBarText;

    /**
     * Stores the close icon and text that a concrete subclass found in the inflated view tree;
     * _localFieldCount goes to the base class.
     */
    protected FragmentYellowTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView yellowBarClose,
            TextView yellowBarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yellowBarClose = yellowBarClose;
        this.yellowBarText = yellowBarText;
    }

    @NonNull
    public static FragmentYellowTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the bar is added to root right away or only uses root for
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYellowTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentYellowTopBarBinding>inflateInternal(inflater, R.layout.fragment_yellow_top_bar, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentYellowTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentYellowTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without any parent, so the returned bar is detached.
        return ViewDataBinding.<FragmentYellowTopBarBinding>inflateInternal(inflater, R.layout.fragment_yellow_top_bar, null, false, component);
    }

    public static FragmentYellowTopBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentYellowTopBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Assumes the view is the bar layout's root, since the cast depends on the binding built
        // for that layout id.
        return (FragmentYellowTopBarBinding)bind(component, view, R.layout.fragment_yellow_top_bar);
    }
}
