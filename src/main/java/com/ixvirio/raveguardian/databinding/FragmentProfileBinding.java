/*
 * Exposes the profile screen's RecyclerView and the bindings of its two included layouts, the
 * toolbar and the details section, so callers reach the included views through those child
 * bindings. The constructor registers each child binding as contained by this one. The static
 * inflate and bind overloads fill in DataBindingUtil's default component where it is omitted and
 * hand R.layout.fragment_profile to ViewDataBinding's helpers.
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

import com.ixvirio.raveguardian.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
    /**
     * A binding rather than a view, because the layout includes profile_details_layout; its views
     * are read through this object.
     */
    @NonNull
    public final ProfileDetailsLayoutBinding details;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TopBarLayoutBinding toolbar;

    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProfileDetailsLayoutBinding details, RecyclerView list, TopBarLayoutBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.details = details;
        // setContainedBinding makes this binding the child's container, so a rebind the child
        // requests is forwarded to this parent.
        setContainedBinding(this.details);
        this.list = list;
        this.toolbar = toolbar;
        // The toolbar is registered the same way, so both included layouts rebind through this
        // binding.
        setContainedBinding(this.toolbar);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller attaches the
        // returned root view.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_profile; the layout id selects the binding type
        // the cast relies on.
        return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
    }
}
