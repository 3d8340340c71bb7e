/*
 * Binds the fragment_timer_guardian_types layout, which exposes no plain views but two nested
 * bindings: a check-box group in officialAndSocial and a radio-button group in officialOrSocial.
 * The constructor stores both and links them to this binding with setContainedBinding, so their
 * rebind requests pass through this parent. The static inflate and bind methods produce the
 * concrete binding through ViewDataBinding with the fragment_timer_guardian_types layout id.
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

public abstract class FragmentTimerGuardianTypesBinding extends ViewDataBinding {
    @NonNull
    public final FragmentTimerTypeCheckBoxesBinding officialAndSocial;
    @NonNull
    public final FragmentTimerTypeRadioButtonsBinding officialOrSocial;

    /**
     * The two nested bindings come from different layouts and so have different types; passing
     * them in swapped order would not compile.
     */
    protected FragmentTimerGuardianTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentTimerTypeCheckBoxesBinding officialAndSocial,
        FragmentTimerTypeRadioButtonsBinding officialOrSocial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.officialAndSocial = officialAndSocial;
        // Registering each child as contained routes the child's rebind requests through this
        // parent.
        setContainedBinding(this.officialAndSocial);
        this.officialOrSocial = officialOrSocial;
        setContainedBinding(this.officialOrSocial);
    }

    @NonNull
    public static FragmentTimerGuardianTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerGuardianTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTimerGuardianTypesBinding>inflateInternal(inflater, R.layout.fragment_timer_guardian_types, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerGuardianTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerGuardianTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a tree with no parent attached.
        return ViewDataBinding.<FragmentTimerGuardianTypesBinding>inflateInternal(inflater, R.layout.fragment_timer_guardian_types, null, false, component);
    }

    /**
     * Wraps an existing view inflated from fragment_timer_guardian_types.
     */
    public static FragmentTimerGuardianTypesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerGuardianTypesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTimerGuardianTypesBinding)bind(component, view, R.layout.fragment_timer_guardian_types);
    }
}
