/*
 * Exposes the three settings TextViews of the app_setings layout as final fields. It offers
 * inflate and bind factories that resolve to either ViewDataBinding.inflateInternal or the
 * inherited bind, always with the app_setings layout id. Overloads without a component fill in
 * DataBindingUtil's default component and then delegate to the deprecated overloads that take one.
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

public abstract class AppSetingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView settingsInternet;
    @NonNull
    public final TextView settingsLocation;
    @NonNull
    public final TextView settingsNotifications;

    /**
     * The views arrive already resolved from the layout. The base class receives only the count of
     * observed fields.
     */
    protected AppSetingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView settingsInternet, TextView settingsLocation, TextView settingsNotifications) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsInternet = settingsInternet;
        this.settingsLocation = settingsLocation;
        this.settingsNotifications = settingsNotifications;
    }

    @NonNull
    public static AppSetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. Inflation happens in the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppSetingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. Otherwise root only
        // supplies layout parameters.
        return (AppSetingsBinding)ViewDataBinding.<AppSetingsBinding>inflateInternal(inflater, R.layout.app_setings, root, attachToRoot, component);
    }

    @NonNull
    public static AppSetingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppSetingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached anywhere.
        return (AppSetingsBinding)ViewDataBinding.<AppSetingsBinding>inflateInternal(inflater, R.layout.app_setings, null, false, component);
    }

    public static AppSetingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppSetingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from app_setings.
        return (AppSetingsBinding)bind(component, view, R.layout.app_setings);
    }
}
