/*
 * Exposes the deleteButton ImageView, the historySocialListContainer LinearLayout and an inner
 * list RecyclerView of the fragment_timer_history_social_item layout, all set once in the
 * constructor. Its list field shares a name with the one in FragmentTimerHistorySocialBinding, but
 * each binding is built from its own layout id and refers to its own RecyclerView. The static
 * inflate methods create a new tree and binding, while bind adopts an existing one; all route
 * through ViewDataBinding.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerHistorySocialItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final LinearLayout historySocialListContainer;
    @NonNull
    public final RecyclerView list;

    /**
     * Arguments are stored in declaration order and never reassigned.
     */
    protected FragmentTimerHistorySocialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView deleteButton,
        LinearLayout historySocialListContainer,
        RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.historySocialListContainer = historySocialListContainer;
        this.list = list;
    }

    @NonNull
    public static FragmentTimerHistorySocialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component from DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerHistorySocialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTimerHistorySocialItemBinding>inflateInternal(inflater, R.layout.fragment_timer_history_social_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerHistorySocialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerHistorySocialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a tree with no parent, which the caller must attach.
        return ViewDataBinding.<FragmentTimerHistorySocialItemBinding>inflateInternal(inflater, R.layout.fragment_timer_history_social_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from the item layout.
     */
    public static FragmentTimerHistorySocialItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerHistorySocialItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTimerHistorySocialItemBinding)bind(component, view, R.layout.fragment_timer_history_social_item);
    }
}
