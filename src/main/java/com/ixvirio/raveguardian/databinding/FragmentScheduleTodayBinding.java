/*
 * Holds the two TextViews, time and title, of the fragment_schedule_today layout. The static
 * inflate and bind overloads supply DataBindingUtil's default component when none is given, then
 * hand R.layout.fragment_schedule_today to ViewDataBinding's helpers, which create the concrete
 * binding through the protected constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentScheduleTodayBinding extends ViewDataBinding {
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;

    /**
     * Both arguments are TextViews, so passing them in the wrong order compiles but binds each
     * field to the other view.
     */
    protected FragmentScheduleTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView time, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.time = time;
        this.title = title;
    }

    @NonNull
    public static FragmentScheduleTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<FragmentScheduleTodayBinding>inflateInternal(inflater, R.layout.fragment_schedule_today, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScheduleTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root is inflated unattached and without container layout parameters.
        return ViewDataBinding.<FragmentScheduleTodayBinding>inflateInternal(inflater, R.layout.fragment_schedule_today, null, false, component);
    }

    public static FragmentScheduleTodayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentScheduleTodayBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_schedule_today; the layout id selects the binding
        // type the cast relies on.
        return (FragmentScheduleTodayBinding)bind(component, view, R.layout.fragment_schedule_today);
    }
}
