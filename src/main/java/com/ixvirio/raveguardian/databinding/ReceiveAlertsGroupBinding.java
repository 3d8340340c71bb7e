/*
 * Exposes the views of the receive_alerts_group resource as typed fields: a ConstraintLayout, a
 * TextView, a RadioGroup named root, and two RadioButtons named yesReceive and noReceive. The
 * static inflate and bind methods pass this layout id to the data binding library, which builds
 * the concrete subclass.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ixvirio.raveguardian.R;

public abstract class ReceiveAlertsGroupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton noReceive;
    @NonNull
    public final android.widget.TextView receiveAlerts;
    /**
     * This root is a RadioGroup inside the layout, not the binding's root view, which the
     * constructor receives as _root.
     */
    @NonNull
    public final RadioGroup root;
    @NonNull
    public final ConstraintLayout voiceLayout;
    @NonNull
    public final android.widget.RadioButton yesReceive;
    /**
     * The layout includes no other bindings, so no child registration follows the assignments.
     */
    protected ReceiveAlertsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton noReceive, android.widget.TextView receiveAlerts
        , RadioGroup root, ConstraintLayout voiceLayout, android.widget.RadioButton yesReceive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noReceive = noReceive;
        this.receiveAlerts = receiveAlerts;
        this.root = root;
        this.voiceLayout = voiceLayout;
        this.yesReceive = yesReceive;
    }
    @NonNull
    public static ReceiveAlertsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and delegates to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReceiveAlertsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot false leaves the new view outside root, and root may be null.
        return (ReceiveAlertsGroupBinding)ViewDataBinding.<ReceiveAlertsGroupBinding>inflateInternal(inflater, R.layout.receive_alerts_group, root, attachToRoot, component);
    }
    @NonNull
    public static ReceiveAlertsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReceiveAlertsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is detached.
        return (ReceiveAlertsGroupBinding)ViewDataBinding.<ReceiveAlertsGroupBinding>inflateInternal(inflater, R.layout.receive_alerts_group, null, false, component);
    }
    public static ReceiveAlertsGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReceiveAlertsGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from receive_alerts_group; the cast relies on the
        // library returning this type for that id.
        return (ReceiveAlertsGroupBinding)bind(component, view, R.layout.receive_alerts_group);
    }
}
