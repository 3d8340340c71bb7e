/*
 * Holds typed references to the image, the message text and the root LinearLayout of the item_edit
 * layout. The binding is created either by inflating that layout or by attaching to a view that is
 * already inflated. Every inflate and bind overload ends in the library's inflateInternal or bind
 * with R.layout.item_edit. The overloads without a component use DataBindingUtil's default
 * component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ItemEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final TextView message;
    @NonNull
    public final LinearLayout rootEdit;

    /**
     * The three views come from the inflated tree and are stored as final fields. rootEdit is the
     * outer container, and the other two views sit inside it.
     */
    protected ItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView editImage,
        TextView message,
        LinearLayout rootEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editImage = editImage;
        this.message = message;
        this.rootEdit = rootEdit;
    }

    @NonNull
    public static ItemEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters for rootEdit, and
        // the view is not added to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEditBinding>inflateInternal(inflater, R.layout.item_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed here, so the root is inflated without container layout parameters
        // and stays detached.
        return ViewDataBinding.<ItemEditBinding>inflateInternal(inflater, R.layout.item_edit, null, false, component);
    }

    public static ItemEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from item_edit, because the library resolves
        // the binding by that layout id.
        return (ItemEditBinding)bind(component, view, R.layout.item_edit);
    }
}
