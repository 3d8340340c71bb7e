/*
 * Exposes a RadioGroup named container and two radio buttons for choosing an official or a social
 * guardian, and creates the binding by inflating the radio-button layout or by binding its
 * existing root view. The overloads without a component use the default binding component and
 * forward to overloads that take one, which pass R.layout.fragment_timer_type_radio_buttons to
 * ViewDataBinding. References are final, so a binding always refers to the same group and buttons.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerTypeRadioButtonsBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup container;

    @NonNull
    public final RadioButton officialGuardianRadioButton;

    @NonNull
    public final RadioButton socialGuardianRadioButton;

    /**
     * The group and the two buttons arrive from a concrete subclass that has mapped the inflated
     * tree, and _localFieldCount goes to the base class.
     */
    protected FragmentTimerTypeRadioButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup container, RadioButton officialGuardianRadioButton, RadioButton socialGuardianRadioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.officialGuardianRadioButton = officialGuardianRadioButton;
        this.socialGuardianRadioButton = socialGuardianRadioButton;
    }

    @NonNull
    public static FragmentTimerTypeRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerTypeRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters; with true, the inflated
        // layout is also added to root.
        return ViewDataBinding.<FragmentTimerTypeRadioButtonsBinding>inflateInternal(inflater, R.layout.fragment_timer_type_radio_buttons, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerTypeRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerTypeRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and attachToRoot false give a detached view whose layout parameters are not
        // resolved against any container.
        return ViewDataBinding.<FragmentTimerTypeRadioButtonsBinding>inflateInternal(inflater, R.layout.fragment_timer_type_radio_buttons, null, false, component);
    }

    public static FragmentTimerTypeRadioButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerTypeRadioButtonsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding created for this layout id is this type, so the
        // view should be the layout's root.
        return (FragmentTimerTypeRadioButtonsBinding)bind(component, view, R.layout.fragment_timer_type_radio_buttons);
    }
}
