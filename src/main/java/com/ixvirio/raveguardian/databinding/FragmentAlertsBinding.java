/*
 * Base binding for the alerts list screen, giving typed access to its coordinator layout,
 * empty-state text and image, progress bar and recycler view. There are no bound variables. The
 * views are set once in the constructor from what the concrete subclass supplies. The static
 * factories inflate fragment_alerts or bind to a view already inflated from it, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentAlertsBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView emptyState;
    @NonNull
    public final ImageView emptyStateImage;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Every view is stored as given and kept for the binding's lifetime, since the fields are
     * final.
     */
    protected FragmentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CoordinatorLayout coordinatorLayout, TextView emptyState, ImageView emptyStateImage,
        ProgressBar progress, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.emptyState = emptyState;
        this.emptyStateImage = emptyStateImage;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater's meaning: with false, the inflated tree is
        // not added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAlertsBinding>inflateInternal(inflater, R.layout.fragment_alerts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and not attached; the caller adds the returned root view where needed.
        return ViewDataBinding.<FragmentAlertsBinding>inflateInternal(inflater, R.layout.fragment_alerts, null, false, component);
    }

    public static FragmentAlertsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAlertsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_alerts layout.
        return (FragmentAlertsBinding)bind(component, view, R.layout.fragment_alerts);
    }
}
