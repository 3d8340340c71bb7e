/*
 * Exposes the welcome screen's ViewPager, the CircleIndicator that marks the current page, and a
 * start button, and creates the binding from the tutorial layout by inflating it or by binding its
 * existing root view. Overloads without a component use the default binding component and forward
 * to those that take one, which pass R.layout.fragment_tutorial to ViewDataBinding. Connecting the
 * pager to the indicator and giving it pages happens outside this class.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvirio.raveguardian.R;
import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentTutorialBinding extends ViewDataBinding {
    @NonNull
    public final Button btnStart;
    @NonNull
    public final CircleIndicator pageIndicator;
    @NonNull
    public final ViewPager welcomePager;

    /**
     * The three views come from a concrete subclass that mapped the inflated tree, and each is
     * held in a final field.
     */
    protected FragmentTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnStart,
        CircleIndicator pageIndicator,
        ViewPager welcomePager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.pageIndicator = pageIndicator;
        this.welcomePager = welcomePager;
    }

    @NonNull
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated screen is returned unattached, and root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned view itself.
        return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, null, false, component);
    }

    public static FragmentTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTutorialBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the tutorial layout's root, because the cast assumes the binding
        // built for that layout id is this type.
        return (FragmentTutorialBinding)bind(component, view, R.layout.fragment_tutorial);
    }
}
