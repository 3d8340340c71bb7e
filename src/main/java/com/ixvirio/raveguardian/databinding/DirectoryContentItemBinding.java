/*
 * Base binding for one directory list item, carrying a single bindable DirectoryItem. The concrete
 * subclass implements setItem to store the value and schedule a rebind. getItem returns whatever
 * was last stored, or null before any call. The static factories inflate or bind the
 * directory_content_item layout, using DataBindingUtil's default component unless one is given.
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

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryItem;

public abstract class DirectoryContentItemBinding extends ViewDataBinding {
    @Bindable
    protected DirectoryItem mItem;

    protected DirectoryContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the value in mItem and request a rebind; null is allowed.
     */
    public abstract void setItem(@Nullable DirectoryItem item);

    @Nullable
    public DirectoryItem getItem() {
        return mItem;
    }

    @NonNull
    public static DirectoryContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DirectoryContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All four factory paths end in inflateInternal with the directory_content_item resource.
        return ViewDataBinding.<DirectoryContentItemBinding>inflateInternal(inflater, R.layout.directory_content_item, root, attachToRoot, component);
    }

    @NonNull
    public static DirectoryContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DirectoryContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DirectoryContentItemBinding>inflateInternal(inflater, R.layout.directory_content_item, null, false, component);
    }

    public static DirectoryContentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DirectoryContentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (DirectoryContentItemBinding)bind(component, view, R.layout.directory_content_item);
    }
}
