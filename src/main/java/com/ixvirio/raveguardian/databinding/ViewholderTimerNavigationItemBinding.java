/*
 * Binds the layout viewholder_timer_navigation_item to a ContentNavigation.Button: the five view
 * fields hold the layout's views, and mItem holds the button the layout shows. Callers get an
 * instance through inflate, which creates the views, or through bind, which wraps views already
 * inflated. The concrete binding implements setItem to supply the button, and getItem reads it
 * back. Each inflate and bind overload without a component argument forwards to the deprecated
 * overload with DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.model.ContentNavigation;

public abstract class ViewholderTimerNavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView iconContainer;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final TextView itemText;
    @NonNull
    public final ConstraintLayout logoWithLabelContainer;
    @NonNull
    public final TextView timeTextview;
    @Bindable
    protected ContentNavigation.Button mItem;

    protected ViewholderTimerNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView iconContainer,
        ImageView itemIcon,
        TextView itemText,
        ConstraintLayout logoWithLabelContainer,
        TextView timeTextview) {
        // The superclass keeps the binding component, root view and count of observed local
        // fields; the views are then stored as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconContainer = iconContainer;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
        this.logoWithLabelContainer = logoWithLabelContainer;
        this.timeTextview = timeTextview;
    }

    public abstract void setItem(@Nullable ContentNavigation.Button item);

    @Nullable
    public ContentNavigation.Button getItem() {
        return mItem;
    }

    @NonNull
    public static ViewholderTimerNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderTimerNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewholderTimerNavigationItemBinding>inflateInternal(inflater, R.layout.viewholder_timer_navigation_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewholderTimerNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewholderTimerNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.<ViewholderTimerNavigationItemBinding>inflateInternal(inflater, R.layout.viewholder_timer_navigation_item, null, false, component);
    }

    public static ViewholderTimerNavigationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderTimerNavigationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout's id on the given view, and the cast narrows it to
        // this binding type.
        return (ViewholderTimerNavigationItemBinding)bind(component, view, R.layout.viewholder_timer_navigation_item);
    }
}
