/*
 * Base binding for the alert details screen. It exposes the screen's text, image, web, map, scroll
 * and button views, the included top bar as its own binding, and one bindable Inbox. The
 * constructor stores the views passed by the concrete subclass and links the toolbar binding as a
 * child of this one. setInbox is left to the subclass, while getInbox returns the last value
 * stored. The static factories inflate fragment_alert_details or bind to an existing view from it.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.model.Inbox;

import com.google.android.gms.maps.MapView;

public abstract class FragmentAlertDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertDetailsBody;
    @NonNull
    public final ScrollView alertScrollView;
    @NonNull
    public final WebView detailsDescriptionText;
    @NonNull
    public final MapView detailsMap;
    @NonNull
    public final ImageView detailsOrgImage;
    @NonNull
    public final TextView detailsOrgText;
    @NonNull
    public final ImageView detailsPriorityImg;
    @NonNull
    public final Button listenRecordingButton;
    /**
     * A nested binding for the included top bar layout, not a plain view.
     */
    @NonNull
    public final TopBarLayoutBinding toolbar;
    @NonNull
    public final ImageView transparentImageView;
    /**
     * Written only by setInbox implementations; null until one is set.
     */
    @Bindable
    protected Inbox mInbox;

    protected FragmentAlertDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView alertDetailsBody, ScrollView alertScrollView, WebView detailsDescriptionText,
        MapView detailsMap, ImageView detailsOrgImage, TextView detailsOrgText,
        ImageView detailsPriorityImg, Button listenRecordingButton, TopBarLayoutBinding toolbar,
        ImageView transparentImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertDetailsBody = alertDetailsBody;
        this.alertScrollView = alertScrollView;
        this.detailsDescriptionText = detailsDescriptionText;
        this.detailsMap = detailsMap;
        this.detailsOrgImage = detailsOrgImage;
        this.detailsOrgText = detailsOrgText;
        this.detailsPriorityImg = detailsPriorityImg;
        this.listenRecordingButton = listenRecordingButton;
        this.toolbar = toolbar;
        // Registers this binding as the toolbar binding's container, so rebinds the toolbar
        // requests are routed through this one.
        setContainedBinding(this.toolbar);
        this.transparentImageView = transparentImageView;
    }

    /**
     * Implementations store the value in mInbox and schedule a rebind; null is accepted.
     */
    public abstract void setInbox(@Nullable Inbox inbox);

    @Nullable
    public Inbox getInbox() {
        return mInbox;
    }

    @NonNull
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All factory paths end in inflateInternal with the fragment_alert_details resource.
        return ViewDataBinding.<FragmentAlertDetailsBinding>inflateInternal(inflater, R.layout.fragment_alert_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAlertDetailsBinding>inflateInternal(inflater, R.layout.fragment_alert_details, null, false, component);
    }

    public static FragmentAlertDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAlertDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast assumes that origin.
        return (FragmentAlertDetailsBinding)bind(component, view, R.layout.fragment_alert_details);
    }
}
