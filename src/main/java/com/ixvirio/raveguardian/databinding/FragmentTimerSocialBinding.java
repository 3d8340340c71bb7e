/*
 * Holds typed references to four views of the social timer layout (two image buttons, a grid and a
 * message text) and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each factory without a component argument looks up the default binding
 * component and delegates to its deprecated twin, which passes R.layout.fragment_timer_social to
 * ViewDataBinding. The fields are final, so a binding instance always points at the same views for
 * its lifetime.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentTimerSocialBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton guardianAddNewImageButton;
    @NonNull
    public final GridView guardianGridView;
    @NonNull
    public final TextView guardianGridViewMessage;
    @NonNull
    public final ImageButton historyButton;

    /**
     * Only a concrete subclass calls this, after it has mapped the views, and _localFieldCount
     * tells the base class how many observable fields to track.
     */
    protected FragmentTimerSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton guardianAddNewImageButton,
        GridView guardianGridView,
        TextView guardianGridViewMessage,
        ImageButton historyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guardianAddNewImageButton = guardianAddNewImageButton;
        this.guardianGridView = guardianGridView;
        this.guardianGridViewMessage = guardianGridViewMessage;
        this.historyButton = historyButton;
    }

    @NonNull
    public static FragmentTimerSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root view
        // and the caller adds the view to a parent later.
        return ViewDataBinding.<FragmentTimerSocialBinding>inflateInternal(inflater, R.layout.fragment_timer_social, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated view stays detached and its layout parameters are
        // not resolved against any container.
        return ViewDataBinding.<FragmentTimerSocialBinding>inflateInternal(inflater, R.layout.fragment_timer_social, null, false, component);
    }

    public static FragmentTimerSocialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimerSocialBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of the social timer layout; the layout id picks the binding that
        // is built, and the cast assumes it is this type.
        return (FragmentTimerSocialBinding)bind(component, view, R.layout.fragment_timer_social);
    }
}
