/*
 * Holds the views of the beyond_schedule_dialog layout, including two constraint Groups and an
 * included warning header that has its own binding. The constructor registers that header through
 * setContainedBinding, so the header's lifecycle is tied to this binding. Static inflate and bind
 * factories resolve against the beyond_schedule_dialog layout id. Overloads without a component
 * use DataBindingUtil's default component and delegate to the deprecated component-taking forms.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class BeyondScheduleDialogBinding extends ViewDataBinding {
    @NonNull
    public final Group groupBeyondSchedule;
    @NonNull
    public final Group groupNotEnoughTime;
    /**
     * The included layout is exposed as its own binding object rather than as a View. The subclass
     * treats it as observed field 0.
     */
    @NonNull
    public final LayoutTimerDialogWarningBinding header;
    @NonNull
    public final Button noButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final TextView scheduleMessage;
    @NonNull
    public final TextView scheduleText;
    @NonNull
    public final TextView scheduleTitle;
    @NonNull
    public final Button yesButton;

    /**
     * Subclasses pass the views already resolved, plus the header binding. The shown subclass
     * gives _localFieldCount as 1, which leaves room for the header.
     */
    protected BeyondScheduleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group groupBeyondSchedule, Group groupNotEnoughTime
        , LayoutTimerDialogWarningBinding header, Button noButton, Button okButton
        , TextView scheduleMessage, TextView scheduleText, TextView scheduleTitle
        , Button yesButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupBeyondSchedule = groupBeyondSchedule;
        this.groupNotEnoughTime = groupNotEnoughTime;
        this.header = header;
        // Registers the included binding with this one, so the header is managed together with its
        // parent.
        setContainedBinding(this.header);
        this.noButton = noButton;
        this.okButton = okButton;
        this.scheduleMessage = scheduleMessage;
        this.scheduleText = scheduleText;
        this.scheduleTitle = scheduleTitle;
        this.yesButton = yesButton;
    }

    @NonNull
    public static BeyondScheduleDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BeyondScheduleDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The views are added to root only when attachToRoot is true.
        return (BeyondScheduleDialogBinding)ViewDataBinding.<BeyondScheduleDialogBinding>inflateInternal(inflater, R.layout.beyond_schedule_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BeyondScheduleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BeyondScheduleDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The result is not attached to any parent, so the caller must place its root view.
        return (BeyondScheduleDialogBinding)ViewDataBinding.<BeyondScheduleDialogBinding>inflateInternal(inflater, R.layout.beyond_schedule_dialog, null, false, component);
    }

    public static BeyondScheduleDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BeyondScheduleDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from beyond_schedule_dialog.
        return (BeyondScheduleDialogBinding)bind(component, view, R.layout.beyond_schedule_dialog);
    }
}
