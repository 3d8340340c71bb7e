/*
 * Gives typed access to the two views of the fragment_sites layout, a RecyclerView named orgList
 * and a Button named sitesSaveBtn, through final fields set once by the constructor. Callers get
 * an instance either by inflating the layout with one of the static inflate overloads or by
 * wrapping an already inflated view with bind. Every path ends in ViewDataBinding's
 * inflateInternal or bind with the fragment_sites layout id.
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

public abstract class FragmentSitesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView orgList;
    @NonNull
    public final Button sitesSaveBtn;

    /**
     * The subclass passes in the views it found in the inflated tree, and _localFieldCount tells
     * the base class how many observed fields to track.
     */
    protected FragmentSitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView orgList, Button sitesSaveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orgList = orgList;
        this.sitesSaveBtn = sitesSaveBtn;
    }

    @NonNull
    public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSitesBinding>inflateInternal(inflater, R.layout.fragment_sites, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the new view comes back detached, so the caller
        // must add it to a hierarchy itself.
        return ViewDataBinding.<FragmentSitesBinding>inflateInternal(inflater, R.layout.fragment_sites, null, false, component);
    }

    public static FragmentSitesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSitesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSitesBinding)bind(component, view, R.layout.fragment_sites);
    }
}
