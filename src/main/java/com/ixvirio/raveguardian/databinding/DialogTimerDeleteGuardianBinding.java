/*
 * Base binding for the delete-guardian timer dialog layout, exposing no views or variables. Each
 * static factory either inflates that layout or attaches to a view already inflated from it. All
 * of them reach ViewDataBinding with the same layout resource, and the overloads without a
 * component argument use DataBindingUtil's default component.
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

public abstract class DialogTimerDeleteGuardianBinding extends ViewDataBinding {

    /**
     * The local field count is passed up to size the superclass's tracking of observed fields.
     */
    protected DialogTimerDeleteGuardianBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogTimerDeleteGuardianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater: root may be null, and with false the
        // result is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTimerDeleteGuardianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogTimerDeleteGuardianBinding>inflateInternal(inflater, R.layout.dialog_timer_delete_guardian, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTimerDeleteGuardianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTimerDeleteGuardianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and unattached, so no layout parameters come from a parent.
        return ViewDataBinding.<DialogTimerDeleteGuardianBinding>inflateInternal(inflater, R.layout.dialog_timer_delete_guardian, null, false, component);
    }

    public static DialogTimerDeleteGuardianBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTimerDeleteGuardianBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from the dialog_timer_delete_guardian layout.
        return (DialogTimerDeleteGuardianBinding)bind(component, view, R.layout.dialog_timer_delete_guardian);
    }
}
