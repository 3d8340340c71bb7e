/*
 * Base binding for one domain content item, holding a single bindable DomainContentItem. A
 * concrete subclass supplies setItem, which is expected to store the item and schedule a rebind.
 * getItem returns the stored value, or null until one is set. The static factories inflate the
 * domain_content_item layout or bind to a view already inflated from it, using DataBindingUtil's
 * default component unless one is passed.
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
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentItem;

public abstract class DomainContentItemBinding extends ViewDataBinding {
    @Bindable
    protected DomainContentItem mItem;

    protected DomainContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable DomainContentItem item);

    @Nullable
    public DomainContentItem getItem() {
        // Returns null until setItem has been called with a value.
        return mItem;
    }

    @NonNull
    public static DomainContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DomainContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DomainContentItemBinding>inflateInternal(inflater, R.layout.domain_content_item, root, attachToRoot, component);
    }

    @NonNull
    public static DomainContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DomainContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and not attached, so the caller must add the returned root view itself.
        return ViewDataBinding.<DomainContentItemBinding>inflateInternal(inflater, R.layout.domain_content_item, null, false, component);
    }

    public static DomainContentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DomainContentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, so view must come from this layout.
        return (DomainContentItemBinding)bind(component, view, R.layout.domain_content_item);
    }
}
