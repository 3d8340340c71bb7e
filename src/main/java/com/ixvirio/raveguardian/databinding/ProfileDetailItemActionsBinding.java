/*
 * Holds typed references to the delete and edit image views of the profile_detail_item_actions
 * layout. The binding is created by inflating that layout or by attaching to a view that is
 * already inflated. Every inflate and bind overload ends in the library's inflateInternal or bind
 * with R.layout.profile_detail_item_actions. The overloads without a component supply
 * DataBindingUtil's default component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvirio.raveguardian.R;

public abstract class ProfileDetailItemActionsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteImageView;
    @NonNull
    public final ImageView editImageView;

    /**
     * Both image views come from the inflated tree and stay fixed for the binding's life, because
     * the fields are final.
     */
    protected ProfileDetailItemActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView deleteImageView,
        ImageView editImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImageView = deleteImageView;
        this.editImageView = editImageView;
    }

    @NonNull
    public static ProfileDetailItemActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters, and the caller is
        // left to add the view to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDetailItemActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProfileDetailItemActionsBinding>inflateInternal(inflater, R.layout.profile_detail_item_actions, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileDetailItemActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDetailItemActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root is inflated with no container layout parameters and is
        // returned detached.
        return ViewDataBinding.<ProfileDetailItemActionsBinding>inflateInternal(inflater, R.layout.profile_detail_item_actions, null, false, component);
    }

    public static ProfileDetailItemActionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileDetailItemActionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from profile_detail_item_actions,
        // because the lookup is made by that layout id.
        return (ProfileDetailItemActionsBinding)bind(component, view, R.layout.profile_detail_item_actions);
    }
}
