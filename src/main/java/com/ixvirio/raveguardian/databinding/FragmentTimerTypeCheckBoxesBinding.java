/*
 * Exposes the two check boxes of the timer-type layout, one for the official and one for the
 * social guardian, and builds the binding from that layout through inflate or bind. Each
 * convenience overload supplies the default binding component and delegates to an overload that
 * takes a component, which passes the layout id to ViewDataBinding. The boxes are separate views,
 * and nothing in this class keeps them mutually exclusive.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerTypeCheckBoxesBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox officialGuardianCheckBox;

    @NonNull
    public final CheckBox socialGuardianCheckBox;

    /**
     * Called by a concrete subclass with the two check boxes it found in the inflated tree, and
     * the base class tracks _localFieldCount observable fields.
     */
    protected FragmentTimerTypeCheckBoxesBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox officialGuardianCheckBox, CheckBox socialGuardianCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.officialGuardianCheckBox = officialGuardianCheckBox;
        this.socialGuardianCheckBox = socialGuardianCheckBox;
    }

    @NonNull
    public static FragmentTimerTypeCheckBoxesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerTypeCheckBoxesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, only supplies layout parameters unless attachToRoot is true, in which
        // case the inflated view is also added to it.
        return ViewDataBinding.<FragmentTimerTypeCheckBoxesBinding>inflateInternal(inflater, R.layout.fragment_timer_type_check_boxes, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerTypeCheckBoxesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerTypeCheckBoxesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller has to place the returned root view somewhere
        // itself.
        return ViewDataBinding.<FragmentTimerTypeCheckBoxesBinding>inflateInternal(inflater, R.layout.fragment_timer_type_check_boxes, null, false, component);
    }

    public static FragmentTimerTypeCheckBoxesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerTypeCheckBoxesBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from the check-box layout, since the cast assumes the
        // binding built for that layout id is this type.
        return (FragmentTimerTypeCheckBoxesBinding)bind(component, view, R.layout.fragment_timer_type_check_boxes);
    }
}
