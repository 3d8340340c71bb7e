/*
 * Binds the fragment_timer_bottom_sheet layout. Its four buttons are themselves
 * TimerBottomSheetButtonBinding instances from an included layout, and they sit next to a plain
 * FloatingActionButton. The constructor stores each piece and links the four nested bindings to
 * this one, so a change in a button's binding reaches the parent and the parent can run the
 * children's bindings. The static inflate and bind methods create or attach the concrete binding
 * through ViewDataBinding using the fragment_timer_bottom_sheet layout id.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final TimerBottomSheetButtonBinding addButton;
    @NonNull
    public final TimerBottomSheetButtonBinding deactivateButton;
    @NonNull
    public final TimerBottomSheetButtonBinding emergencyButton;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TimerBottomSheetButtonBinding substractButton;

    /**
     * The parameters arrive in alphabetical order, not in layout order, so the subclass must pass
     * each nested binding in the matching slot.
     */
    protected FragmentTimerBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TimerBottomSheetButtonBinding addButton, TimerBottomSheetButtonBinding deactivateButton,
        TimerBottomSheetButtonBinding emergencyButton, FloatingActionButton fab,
        TimerBottomSheetButtonBinding substractButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        // setContainedBinding makes this binding the container of the included button binding, so
        // the child's rebind requests go through this parent. fab is a plain view and gets no such
        // call.
        setContainedBinding(this.addButton);
        this.deactivateButton = deactivateButton;
        setContainedBinding(this.deactivateButton);
        this.emergencyButton = emergencyButton;
        setContainedBinding(this.emergencyButton);
        this.fab = fab;
        this.substractButton = substractButton;
        setContainedBinding(this.substractButton);
    }

    @NonNull
    public static FragmentTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTimerBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_timer_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a detached tree, which the caller attaches.
        return ViewDataBinding.<FragmentTimerBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_timer_bottom_sheet, null, false, component);
    }

    public static FragmentTimerBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTimerBottomSheetBinding)bind(component, view, R.layout.fragment_timer_bottom_sheet);
    }
}
