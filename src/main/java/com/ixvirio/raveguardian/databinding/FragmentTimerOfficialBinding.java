/*
 * Binds the fragment_timer_official layout: an info ImageView, a logo ImageView, a title TextView,
 * and an officialData field that is a nested TimerGridItemOfficialLayoutBinding rather than a
 * plain view. The constructor stores all four and registers the nested binding as contained, so
 * its rebind requests go through this one. The static inflate and bind methods create or adopt the
 * view tree and return the concrete binding via ViewDataBinding with the fragment_timer_official
 * layout id.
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

public abstract class FragmentTimerOfficialBinding extends ViewDataBinding {
    @NonNull
    public final TimerGridItemOfficialLayoutBinding officialData;
    @NonNull
    public final ImageView officialInfoButton;
    @NonNull
    public final ImageView officialLogo;
    @NonNull
    public final TextView officialTitle;

    protected FragmentTimerOfficialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TimerGridItemOfficialLayoutBinding officialData,
        ImageView officialInfoButton,
        ImageView officialLogo,
        TextView officialTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.officialData = officialData;
        // Only officialData is registered, since it is the one field that is itself a binding; the
        // image and text views need no such link.
        setContainedBinding(this.officialData);
        this.officialInfoButton = officialInfoButton;
        this.officialLogo = officialLogo;
        this.officialTitle = officialTitle;
    }

    @NonNull
    public static FragmentTimerOfficialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerOfficialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false uses root only for layout params.
        return ViewDataBinding.<FragmentTimerOfficialBinding>inflateInternal(inflater, R.layout.fragment_timer_official, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerOfficialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimerOfficialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentTimerOfficialBinding>inflateInternal(inflater, R.layout.fragment_timer_official, null, false, component);
    }

    public static FragmentTimerOfficialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component instead of the app default and casts the result, so view must
     * come from fragment_timer_official.
     */
    @Deprecated
    public static FragmentTimerOfficialBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTimerOfficialBinding)bind(component, view, R.layout.fragment_timer_official);
    }
}
