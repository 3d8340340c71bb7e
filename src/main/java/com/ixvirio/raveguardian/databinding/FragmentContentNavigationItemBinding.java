/*
 * Base type for the navigation-item layout binding: it holds seven view references and the
 * bindable item, and offers static factories that inflate or bind that layout. Every inflate and
 * bind overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes one. That overload casts the library's result to this type.
 * Subclasses supply setItem; FragmentContentNavigationItemBindingImpl stores mItem there and
 * schedules a rebind.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.model.ContentNavigation;

public abstract class FragmentContentNavigationItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView counter;
    @NonNull
    public final CardView iconContainer;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final TextView itemText;
    @NonNull
    public final ConstraintLayout logoWithLabelContainer;
    @NonNull
    public final FrameLayout triangle;

    /**
     * Takes views that a subclass has already looked up; _localFieldCount is the number of
     * observable fields the subclass watches, and the subclass in this package passes 0.
     */
    protected FragmentContentNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView counter
        , CardView iconContainer
        , ImageView image
        , ImageView itemIcon
        , TextView itemText
        , ConstraintLayout logoWithLabelContainer
        , FrameLayout triangle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counter = counter;
        this.iconContainer = iconContainer;
        this.image = image;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
        this.logoWithLabelContainer = logoWithLabelContainer;
        this.triangle = triangle;
    }

    /**
     * Written by the subclass's setItem, which also marks it dirty, and read back by getItem and
     * by executeBindings.
     */
    @Bindable
    protected ContentNavigation.Button mItem;

    public abstract void setItem(@Nullable ContentNavigation.Button item);

    /**
     * Returns the last item handed to setItem, or null before any has been set.
     */
    @Nullable
    public ContentNavigation.Button getItem() {
        return mItem;
    }

    @NonNull
    public static FragmentContentNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContentNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes root and attachToRoot through along with this layout's resource id, then casts
        // the library's result to this binding type.
        return (FragmentContentNavigationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content_navigation_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContentNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContentNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // tree itself.
        return (FragmentContentNavigationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content_navigation_item, null, false, bindingComponent);
    }
    public static FragmentContentNavigationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContentNavigationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that was inflated elsewhere; the cast holds only if that view came from
        // fragment_content_navigation_item.
        return (FragmentContentNavigationItemBinding)bind(bindingComponent, view, R.layout.fragment_content_navigation_item);
    }
}
