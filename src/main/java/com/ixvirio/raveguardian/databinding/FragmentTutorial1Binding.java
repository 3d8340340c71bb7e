/*
 * Gives typed access to the body and title texts of the first tutorial page and builds the binding
 * from that page's layout, either by inflating it or by binding a root view that already exists.
 * The convenience overloads add the default binding component and delegate to the overloads that
 * take one, which call ViewDataBinding with R.layout.fragment_tutorial1.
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

public abstract class FragmentTutorial1Binding extends ViewDataBinding {

    @NonNull
    public final TextView tutorial1Body;

    @NonNull
    public final TextView tutorial1Title;

    /**
     * Stores the two texts a concrete subclass found in the inflated tree; _localFieldCount goes
     * to the base class.
     */
    protected FragmentTutorial1Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tutorial1Body,
            TextView tutorial1Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tutorial1Body = tutorial1Body;
        this.tutorial1Title = tutorial1Title;
    }

    @NonNull
    public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag decides whether the inflated tree is added to root now or left for the caller
        // to attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTutorial1Binding>inflateInternal(inflater, R.layout.fragment_tutorial1, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned view is not attached anywhere.
        return ViewDataBinding.<FragmentTutorial1Binding>inflateInternal(inflater, R.layout.fragment_tutorial1, null, false, component);
    }

    public static FragmentTutorial1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTutorial1Binding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of the first tutorial page, because the cast assumes the binding for
        // this layout id is this type.
        return (FragmentTutorial1Binding)bind(component, view, R.layout.fragment_tutorial1);
    }
}
