/*
 * Gives typed entry points for the map fragment layout and exposes its MapView. Each inflate and
 * bind overload resolves through the base ViewDataBinding class with R.layout.fragment_map. The
 * concrete subclass locates the views and passes the MapView to the constructor.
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

import com.google.android.gms.maps.MapView;

public abstract class FragmentMapBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor from the view the subclass locates by id.
     */
    @NonNull
    public final MapView mapView;

    /**
     * Protected, so instances come from inflate or bind; the subclass supplies the MapView it
     * found.
     */
    protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored after the base constructor returns, so it holds the value for the binding's whole
        // lifetime.
        this.mapView = mapView;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and defers to the overload taking a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_map into root, attaching only when attachToRoot is true, and returns
        // the binding built for it.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false returns the tree unattached and without parent
        // layout parameters.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
    }

    public static FragmentMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding to create for the existing view; the cast assumes it
        // is this layout.
        return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
    }
}
