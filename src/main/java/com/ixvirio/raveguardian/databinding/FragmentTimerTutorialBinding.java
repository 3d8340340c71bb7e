/*
 * Gives typed access to five views of the timer tutorial layout (three texts, a continue button
 * and a logo) and creates the binding either by inflating that layout or by binding a root view
 * that already exists. The shorter factory overloads fetch the default binding component and pass
 * control to the component-taking overloads, which hand R.layout.fragment_timer_tutorial to
 * ViewDataBinding.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerTutorialBinding extends ViewDataBinding {
    @NonNull
    public final TextView timerTutorialBody;
    @NonNull
    public final Button timerTutorialContinue;
    @NonNull
    public final TextView timerTutorialHeading;
    @NonNull
    public final ImageView timerTutorialLogo;
    @NonNull
    public final TextView timerTutorialTitle;

    /**
     * Each field is assigned once here and is final, so the binding keeps one fixed set of views;
     * a subclass passes views it has already found in the inflated tree.
     */
    protected FragmentTimerTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView timerTutorialBody,
        Button timerTutorialContinue,
        TextView timerTutorialHeading,
        ImageView timerTutorialLogo,
        TextView timerTutorialTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timerTutorialBody = timerTutorialBody;
        this.timerTutorialContinue = timerTutorialContinue;
        this.timerTutorialHeading = timerTutorialHeading;
        this.timerTutorialLogo = timerTutorialLogo;
        this.timerTutorialTitle = timerTutorialTitle;
    }

    @NonNull
    public static FragmentTimerTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated tree is added to root at once; if it is false,
        // adding the tree is left to the caller, such as a fragment returning its view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which layout is inflated and which binding class is built for it.
        return ViewDataBinding.<FragmentTimerTutorialBinding>inflateInternal(inflater, R.layout.fragment_timer_tutorial, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like inflating with a null root and attachToRoot false, so the result is
        // detached.
        return ViewDataBinding.<FragmentTimerTutorialBinding>inflateInternal(inflater, R.layout.fragment_timer_tutorial, null, false, component);
    }

    public static FragmentTimerTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerTutorialBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding built for the given view, and the cast assumes that
        // binding is this type.
        return (FragmentTimerTutorialBinding)bind(component, view, R.layout.fragment_timer_tutorial);
    }
}
