/*
 * Exposes the views of the profile_vehicles_layout resource as typed fields: a header
 * ConstraintLayout with its title and add icon, an image, a no-items message, and three
 * ItemEditVehicleBinding objects, vehicle1 to vehicle3, for the included rows. Each static inflate
 * or bind method hands this layout id to the data binding library. The library builds the concrete
 * subclass, which supplies the located views through the protected constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ProfileVehiclesLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ImageView headerAdd;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView noItemsMessage;
    @NonNull
    public final ItemEditVehicleBinding vehicle1;
    @NonNull
    public final ItemEditVehicleBinding vehicle2;
    @NonNull
    public final ItemEditVehicleBinding vehicle3;
    /**
     * The subclass passes 3 for _localFieldCount, one observed slot per included vehicle row.
     */
    protected ProfileVehiclesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout header, ImageView headerAdd, TextView headerTitle, ImageView imageView
        , TextView noItemsMessage, ItemEditVehicleBinding vehicle1, ItemEditVehicleBinding vehicle2
        , ItemEditVehicleBinding vehicle3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.headerAdd = headerAdd;
        this.headerTitle = headerTitle;
        this.imageView = imageView;
        this.noItemsMessage = noItemsMessage;
        this.vehicle1 = vehicle1;
        // Only the three included bindings are registered as children of this binding; the plain
        // views are just stored.
        setContainedBinding(this.vehicle1);
        this.vehicle2 = vehicle2;
        setContainedBinding(this.vehicle2);
        this.vehicle3 = vehicle3;
        setContainedBinding(this.vehicle3);
    }
    @NonNull
    public static ProfileVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library's default DataBindingComponent before delegating to the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProfileVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view is not added to root, and root may be null.
        return (ProfileVehiclesLayoutBinding)ViewDataBinding.<ProfileVehiclesLayoutBinding>inflateInternal(inflater, R.layout.profile_vehicles_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProfileVehiclesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root view is detached.
        return (ProfileVehiclesLayoutBinding)ViewDataBinding.<ProfileVehiclesLayoutBinding>inflateInternal(inflater, R.layout.profile_vehicles_layout, null, false, component);
    }
    public static ProfileVehiclesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileVehiclesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from profile_vehicles_layout. The cast relies on the
        // library returning this binding type for that layout id.
        return (ProfileVehiclesLayoutBinding)bind(component, view, R.layout.profile_vehicles_layout);
    }
}
