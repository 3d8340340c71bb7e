/*
 * Gives typed access to the body and title texts of the third tutorial page and builds the binding
 * from that page's layout, by inflating it or by binding an existing root view. Overloads without
 * a component pick the default binding component and delegate to those that take one, which call
 * ViewDataBinding with R.layout.fragment_tutorial3.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTutorial3Binding extends ViewDataBinding {

    @NonNull
    public final TextView tutorial3Body;

    @NonNull
    public final TextView tutorial3Title;

    /**
     * A concrete subclass passes the two texts after mapping the inflated view tree, and
     * _localFieldCount is handed on to the base class.
     */
    protected FragmentTutorial3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tutorial3Body,
            TextView tutorial3Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tutorial3Body = tutorial3Body;
        this.tutorial3Title = tutorial3Title;
    }

    @NonNull
    public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the inflated page is added to root at once; otherwise root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTutorial3Binding>inflateInternal(inflater, R.layout.fragment_tutorial3, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the page view is returned detached.
        return ViewDataBinding.<FragmentTutorial3Binding>inflateInternal(inflater, R.layout.fragment_tutorial3, null, false, component);
    }

    public static FragmentTutorial3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTutorial3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of the third tutorial page's layout.
        return (FragmentTutorial3Binding)bind(component, view, R.layout.fragment_tutorial3);
    }
}
