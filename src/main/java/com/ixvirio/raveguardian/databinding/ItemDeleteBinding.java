/*
 * Holds typed references to the icon and the text view of the item_delete layout. It can create
 * them by inflating that layout or attach them to a view that is already inflated. Every inflate
 * and bind overload ends in the library's inflateInternal or bind with R.layout.item_delete. The
 * overloads that take no component pass in DataBindingUtil's default component.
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
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ItemDeleteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final TextView deleteText;

    /**
     * Takes views already found in the inflated tree and stores them as final fields, so they stay
     * fixed for the life of the binding.
     */
    protected ItemDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView deleteIcon,
        TextView deleteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.deleteText = deleteText;
    }

    @NonNull
    public static ItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters for the new root
        // view, and the caller adds the view to the parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDeleteBinding>inflateInternal(inflater, R.layout.item_delete, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the root view gets no layout parameters from a container and
        // stays detached.
        return ViewDataBinding.<ItemDeleteBinding>inflateInternal(inflater, R.layout.item_delete, null, false, component);
    }

    public static ItemDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDeleteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_delete, because the library
        // matches the binding by that layout id.
        return (ItemDeleteBinding)bind(component, view, R.layout.item_delete);
    }
}
