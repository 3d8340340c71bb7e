/*
 * Holds typed references to the image and text views of one profile_detail_row layout. It can be
 * created by inflating that layout or attached to a view that is already inflated. Every inflate
 * and bind overload ends in the library's inflateInternal or bind with
 * R.layout.profile_detail_row. The overloads without a component supply DataBindingUtil's default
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
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ProfileDetailRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView rowImage;
    @NonNull
    public final TextView rowText;

    /**
     * The image and text views are taken from the inflated tree and stored as final fields.
     */
    protected ProfileDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView rowImage,
        TextView rowText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowImage = rowImage;
        this.rowText = rowText;
    }

    @NonNull
    public static ProfileDetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters, and the new row is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProfileDetailRowBinding>inflateInternal(inflater, R.layout.profile_detail_row, root, attachToRoot, component);
    }

    @NonNull
    public static ProfileDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the row is inflated without container layout parameters and
        // stays detached.
        return ViewDataBinding.<ProfileDetailRowBinding>inflateInternal(inflater, R.layout.profile_detail_row, null, false, component);
    }

    public static ProfileDetailRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileDetailRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from profile_detail_row, because the library
        // resolves the binding by that layout id.
        return (ProfileDetailRowBinding)bind(component, view, R.layout.profile_detail_row);
    }
}
