/*
 * Holds typed references for a swipeable item. These are the SwipeRevealLayout root, a removable
 * ConstraintLayout, a name label, and five nested bindings for a delete panel, three detail rows
 * and an actions bar. The constructor links each nested binding to this one. All inflate and bind
 * overloads resolve to R.layout.profile_detail_emergency_item, and they use DataBindingUtil's
 * default component when none is passed.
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
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.ixvirio.raveguardian.R;

public abstract class ProfileDetailEmergencyItemBinding extends ViewDataBinding {
    @NonNull
    public final ProfileDetailItemActionsBinding actions;
    @NonNull
    public final ItemDeleteBinding delete;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final ConstraintLayout removable;
    @NonNull
    public final ProfileDetailRowBinding row1;
    @NonNull
    public final ProfileDetailRowBinding row2;
    @NonNull
    public final ProfileDetailRowBinding row3;
    @NonNull
    public final SwipeRevealLayout swipeRoot;

    /**
     * The nested bindings arrive already built. Every reference is kept as a final field for the
     * life of the binding.
     */
    protected ProfileDetailEmergencyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProfileDetailItemActionsBinding actions,
        ItemDeleteBinding delete,
        TextView itemName,
        ConstraintLayout removable,
        ProfileDetailRowBinding row1,
        ProfileDetailRowBinding row2,
        ProfileDetailRowBinding row3,
        SwipeRevealLayout swipeRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actions = actions;
        // setContainedBinding makes this binding the parent of each nested one, so a rebind that
        // the child requests is routed through this binding. itemName, removable and swipeRoot are
        // plain views and get no such link.
        setContainedBinding(this.actions);
        this.delete = delete;
        setContainedBinding(this.delete);
        this.itemName = itemName;
        this.removable = removable;
        this.row1 = row1;
        setContainedBinding(this.row1);
        this.row2 = row2;
        setContainedBinding(this.row2);
        this.row3 = row3;
        setContainedBinding(this.row3);
        this.swipeRoot = swipeRoot;
    }

    @NonNull
    public static ProfileDetailEmergencyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters for swipeRoot, and
        // the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDetailEmergencyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProfileDetailEmergencyItemBinding>inflateInternal(inflater, R.layout.profile_detail_emergency_item, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileDetailEmergencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDetailEmergencyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so swipeRoot gets no container layout parameters and stays
        // detached.
        return ViewDataBinding.<ProfileDetailEmergencyItemBinding>inflateInternal(inflater, R.layout.profile_detail_emergency_item, null, false, component);
    }

    public static ProfileDetailEmergencyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileDetailEmergencyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from profile_detail_emergency_item for this cast to hold.
        return (ProfileDetailEmergencyItemBinding)bind(component, view, R.layout.profile_detail_emergency_item);
    }
}
