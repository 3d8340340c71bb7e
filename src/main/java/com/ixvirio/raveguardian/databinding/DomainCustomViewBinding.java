/*
 * Base binding for the custom domain view layout, giving direct typed access to two image views
 * and two text views. The views are assigned once in the constructor from what the concrete
 * subclass passes, and they never change. There are no bound variables. The static factories
 * inflate domain_custom_view or bind to an existing view from it, with DataBindingUtil's default
 * component unless one is supplied.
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

public abstract class DomainCustomViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addDomain;
    @NonNull
    public final ImageView imageCustom;
    @NonNull
    public final TextView titleCustom;
    @NonNull
    public final TextView userDescription;

    /**
     * Each view argument is stored as is; the non-null annotations rely on the subclass passing
     * views that exist in the layout.
     */
    protected DomainCustomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addDomain, ImageView imageCustom, TextView titleCustom, TextView userDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDomain = addDomain;
        this.imageCustom = imageCustom;
        this.titleCustom = titleCustom;
        this.userDescription = userDescription;
    }

    @NonNull
    public static DomainCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through with the meaning LayoutInflater gives them.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DomainCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DomainCustomViewBinding>inflateInternal(inflater, R.layout.domain_custom_view, root, attachToRoot, component);
    }

    @NonNull
    public static DomainCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DomainCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and unattached.
        return ViewDataBinding.<DomainCustomViewBinding>inflateInternal(inflater, R.layout.domain_custom_view, null, false, component);
    }

    public static DomainCustomViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DomainCustomViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an already inflated view; the cast assumes it came from this layout.
        return (DomainCustomViewBinding)bind(component, view, R.layout.domain_custom_view);
    }
}
