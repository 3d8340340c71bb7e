/*
 * Gives typed access to the two text views of the schedule_view_holder layout and holds the day
 * and time strings they display. Inflating through the static overloads, or binding an existing
 * tree, returns a binding of this type. Its setDay and setTime implementations store the values
 * and schedule a rebind, and the getters here only return what was last stored.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ScheduleViewHolderBinding extends ViewDataBinding {
    @NonNull
    public final TextView dayTextView;
    @NonNull
    public final TextView timeTextView;
    /**
     * Day and time stay null until their setters are called. Each is kept separately, so one can
     * change without resetting the other.
     */
    @Bindable
    protected String mDay;
    @Bindable
    protected String mTime;

    protected ScheduleViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dayTextView, TextView timeTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTextView = dayTextView;
        this.timeTextView = timeTextView;
    }

    public abstract void setDay(@Nullable String day);

    public abstract void setTime(@Nullable String time);

    @Nullable
    public String getDay() {
        return mDay;
    }

    @Nullable
    public String getTime() {
        return mTime;
    }

    @NonNull
    public static ScheduleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ScheduleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the parent only supplies layout parameters
        // and the caller adds the root view later.
        return ViewDataBinding.<ScheduleViewHolderBinding>inflateInternal(inflater, R.layout.schedule_view_holder, root, attachToRoot, component);
    }

    @NonNull
    public static ScheduleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ScheduleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // container.
        return ViewDataBinding.<ScheduleViewHolderBinding>inflateInternal(inflater, R.layout.schedule_view_holder, null, false, component);
    }

    public static ScheduleViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScheduleViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view tree inflated from schedule_view_holder and casts the
        // result to this type.
        return (ScheduleViewHolderBinding)bind(component, view, R.layout.schedule_view_holder);
    }
}
