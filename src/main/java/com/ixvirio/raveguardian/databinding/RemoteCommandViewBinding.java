/*
 * Exposes the views of the remote_command_view layout as public final fields and keeps one
 * bindable string, the call title, that the layout shows. The static inflate overloads build a new
 * view tree from R.layout.remote_command_view, and the bind overloads attach to a tree that
 * already exists; both paths go through ViewDataBinding and return a binding of this type.
 * setCallTitle is abstract here: RemoteCommandViewBindingImpl implements it by storing the value
 * in mCallTitle and scheduling a rebind. getCallTitle only reads the stored value back.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class RemoteCommandViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView emergencyBody;
    @NonNull
    public final TextView emergencyCallTitle;
    @NonNull
    public final Button emergencyCancelButton;
    @NonNull
    public final CheckBox emergencyCheckBox;
    @NonNull
    public final ImageView emergencyImage;
    @NonNull
    public final LinearLayout emergencyLocationSharing;
    @NonNull
    public final ImageView emergencyPin;
    @NonNull
    public final Button emergencyPlaceCallButton;
    @NonNull
    public final Group locationGroup;
    /**
     * Backing value for the call title. Only the setCallTitle implementation writes it and
     * getCallTitle returns it unchanged, so it stays null until a title is set.
     */
    @Bindable
    protected String mCallTitle;

    /**
     * Takes views already found in the inflated tree and stores each one. The order of the view
     * parameters must match the order in which the subclass passes them, because several share a
     * type and would swap silently.
     */
    protected RemoteCommandViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emergencyBody, TextView emergencyCallTitle, Button emergencyCancelButton,
        CheckBox emergencyCheckBox, ImageView emergencyImage, LinearLayout emergencyLocationSharing,
        ImageView emergencyPin, Button emergencyPlaceCallButton, Group locationGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emergencyBody = emergencyBody;
        this.emergencyCallTitle = emergencyCallTitle;
        this.emergencyCancelButton = emergencyCancelButton;
        this.emergencyCheckBox = emergencyCheckBox;
        this.emergencyImage = emergencyImage;
        this.emergencyLocationSharing = emergencyLocationSharing;
        this.emergencyPin = emergencyPin;
        this.emergencyPlaceCallButton = emergencyPlaceCallButton;
        this.locationGroup = locationGroup;
    }

    public abstract void setCallTitle(@Nullable String callTitle);

    @Nullable
    public String getCallTitle() {
        return mCallTitle;
    }

    @NonNull
    public static RemoteCommandViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RemoteCommandViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Here root is the optional parent. With attachToRoot true the new tree is added to it;
        // with a non-null root and false, root only supplies layout parameters.
        return ViewDataBinding.<RemoteCommandViewBinding>inflateInternal(inflater, R.layout.remote_command_view, root, attachToRoot, component);
    }

    @NonNull
    public static RemoteCommandViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RemoteCommandViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return ViewDataBinding.<RemoteCommandViewBinding>inflateInternal(inflater, R.layout.remote_command_view, null, false, component);
    }

    public static RemoteCommandViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RemoteCommandViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view tree that was inflated from remote_command_view and casts
        // the result to this type.
        return (RemoteCommandViewBinding)bind(component, view, R.layout.remote_command_view);
    }
}
