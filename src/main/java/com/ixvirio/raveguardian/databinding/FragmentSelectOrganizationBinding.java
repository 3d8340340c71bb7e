/*
 * Gives typed access to the organization selection layout: a RecyclerView of organizations, a
 * continue button and a not-listed TextView. The protected constructor only stores the views it
 * receives. The static inflate and bind overloads fill in DataBindingUtil's default component
 * where omitted and pass R.layout.fragment_select_organization to ViewDataBinding, which returns
 * the concrete binding.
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
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentSelectOrganizationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView orgList;
    @NonNull
    public final Button organizationContinueBtn;
    @NonNull
    public final TextView organizationNotListed;

    /**
     * The three views have different types, so a misordered argument fails to compile rather than
     * binding the wrong view.
     */
    protected FragmentSelectOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView orgList, Button organizationContinueBtn, TextView organizationNotListed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orgList = orgList;
        this.organizationContinueBtn = organizationContinueBtn;
        this.organizationNotListed = organizationNotListed;
    }

    @NonNull
    public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that set none get whatever
        // DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller attaches
        // the returned root view.
        return ViewDataBinding.<FragmentSelectOrganizationBinding>inflateInternal(inflater, R.layout.fragment_select_organization, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root gets no container layout parameters and is not attached.
        return ViewDataBinding.<FragmentSelectOrganizationBinding>inflateInternal(inflater, R.layout.fragment_select_organization, null, false, component);
    }

    public static FragmentSelectOrganizationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSelectOrganizationBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from fragment_select_organization, since the layout id
        // selects the binding type the cast assumes.
        return (FragmentSelectOrganizationBinding)bind(component, view, R.layout.fragment_select_organization);
    }
}
