/*
 * Exposes the icon, the message text and the top-level container of the timer_bottom_sheet_button
 * layout as public final fields. It holds no bindable data, so callers set content on the views
 * directly. The static inflate overloads create the tree and the bind overloads wrap an existing
 * one; both return a binding of this type.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class TimerBottomSheetButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    /**
     * Holds the layout's top-level ConstraintLayout. It is not the same thing as the root
     * parameters of the inflate methods, which name the optional parent.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView timerMessage;

    protected TimerBottomSheetButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ConstraintLayout root, TextView timerMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
        this.timerMessage = timerMessage;
    }

    @NonNull
    public static TimerBottomSheetButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimerBottomSheetButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Here root is the optional parent; passing attachToRoot true adds the new tree to it.
        return ViewDataBinding.<TimerBottomSheetButtonBinding>inflateInternal(inflater, R.layout.timer_bottom_sheet_button, root, attachToRoot, component);
    }

    @NonNull
    public static TimerBottomSheetButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimerBottomSheetButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached from any parent, so the caller must place getRoot() into a container.
        return ViewDataBinding.<TimerBottomSheetButtonBinding>inflateInternal(inflater, R.layout.timer_bottom_sheet_button, null, false, component);
    }

    public static TimerBottomSheetButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimerBottomSheetButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view tree inflated from timer_bottom_sheet_button and casts the
        // result to this type.
        return (TimerBottomSheetButtonBinding)bind(component, view, R.layout.timer_bottom_sheet_button);
    }
}
