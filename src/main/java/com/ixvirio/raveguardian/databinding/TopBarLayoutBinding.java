/*
 * Declares the top bar binding. Five public final fields hold the root LinearLayout, the back
 * image, the back label, the delete image and the title, and the constructor sets each of them
 * once. Static inflate overloads create the views from R.layout.top_bar_layout, and bind wraps an
 * already inflated view. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to deprecated twins that call the base class.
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

public abstract class TopBarLayoutBinding extends ViewDataBinding {
    /**
     * The layout's root view; the implementation clears its tag right after construction.
     */
    @NonNull
    public final LinearLayout rootTopBar;
    @NonNull
    public final ImageView topBarBack;
    @NonNull
    public final TextView topBarBackLabel;
    @NonNull
    public final ImageView topBarDelete;
    @NonNull
    public final TextView topBarTitle;

    /**
     * This parameter order fixes how a subclass must pass its views: root, back, back label,
     * delete, title.
     */
    protected TopBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootTopBar,
        ImageView topBarBack,
        TextView topBarBackLabel,
        ImageView topBarDelete,
        TextView topBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootTopBar = rootTopBar;
        this.topBarBack = topBarBack;
        this.topBarBackLabel = topBarBackLabel;
        this.topBarDelete = topBarDelete;
        this.topBarTitle = topBarTitle;
    }

    @NonNull
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attached only when attachToRoot is true.
        return ViewDataBinding.<TopBarLayoutBinding>inflateInternal(inflater, R.layout.top_bar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<TopBarLayoutBinding>inflateInternal(inflater, R.layout.top_bar_layout, null, false, component);
    }

    public static TopBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for this view as top_bar_layout and narrows it to this type.
        return (TopBarLayoutBinding)bind(component, view, R.layout.top_bar_layout);
    }
}
