/*
 * Declares the views of the vehicles bottom sheet and the Vehicle it shows, leaving setVehicle
 * abstract for a subclass to perform the binding. Every static inflate and bind factory resolves
 * to the bottom_sheet_vehicles layout and casts the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BottomSheetVehiclesBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout linear;

    @NonNull
    public final android.support.design.widget.TextInputEditText tietColor;

    @NonNull
    public final android.support.design.widget.TextInputEditText tietRegistration;

    @NonNull
    public final android.support.design.widget.TextInputEditText tietRegistrationRegion;

    @NonNull
    public final android.support.design.widget.TextInputEditText tietYear;

    @NonNull
    public final android.widget.TextView titleVehicle;

    @NonNull
    public final android.support.design.widget.TextInputLayout vehicleColor;

    @NonNull
    public final android.support.design.widget.TextInputEditText vehicleMake;

    @NonNull
    public final android.support.design.widget.TextInputLayout vehicleMakeLayout;

    @NonNull
    public final android.support.design.widget.TextInputLayout vehicleModel;

    @NonNull
    public final android.support.design.widget.TextInputEditText vehicleModelName;

    @NonNull
    public final android.support.design.widget.TextInputLayout vehicleRegistration;

    @NonNull
    public final android.support.design.widget.TextInputLayout vehicleRegistrationRegion;

    @NonNull
    public final android.support.design.widget.TextInputLayout vehicleYear;

    @NonNull
    public final android.widget.ScrollView vehiclesBottomSheet;

    /**
     * Marked Bindable so observers can be notified of it. In this code it is written only by the
     * subclass's setVehicle, and getVehicle returns it unchanged. It is null until a vehicle is
     * set.
     */
    @Bindable
    protected com.ixvirio.raveguardian.data.myProfile.Vehicle mVehicle;

    /**
     * Stores each view exactly as passed. The subclass decides which slot of its bindings array
     * becomes which field, so the parameter order here must match its casts. _localFieldCount
     * tells the base class how many observable local fields it tracks.
     */
    protected BottomSheetVehiclesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linear
        , android.support.design.widget.TextInputEditText tietColor
        , android.support.design.widget.TextInputEditText tietRegistration
        , android.support.design.widget.TextInputEditText tietRegistrationRegion
        , android.support.design.widget.TextInputEditText tietYear
        , android.widget.TextView titleVehicle
        , android.support.design.widget.TextInputLayout vehicleColor
        , android.support.design.widget.TextInputEditText vehicleMake
        , android.support.design.widget.TextInputLayout vehicleMakeLayout
        , android.support.design.widget.TextInputLayout vehicleModel
        , android.support.design.widget.TextInputEditText vehicleModelName
        , android.support.design.widget.TextInputLayout vehicleRegistration
        , android.support.design.widget.TextInputLayout vehicleRegistrationRegion
        , android.support.design.widget.TextInputLayout vehicleYear
        , android.widget.ScrollView vehiclesBottomSheet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linear = linear;
        this.tietColor = tietColor;
        this.tietRegistration = tietRegistration;
        this.tietRegistrationRegion = tietRegistrationRegion;
        this.tietYear = tietYear;
        this.titleVehicle = titleVehicle;
        this.vehicleColor = vehicleColor;
        this.vehicleMake = vehicleMake;
        this.vehicleMakeLayout = vehicleMakeLayout;
        this.vehicleModel = vehicleModel;
        this.vehicleModelName = vehicleModelName;
        this.vehicleRegistration = vehicleRegistration;
        this.vehicleRegistrationRegion = vehicleRegistrationRegion;
        this.vehicleYear = vehicleYear;
        this.vehiclesBottomSheet = vehiclesBottomSheet;
    }

    /**
     * The implementation in this program stores the vehicle and schedules a rebind. View texts
     * change only when that rebind runs, not during this call.
     */
    public abstract void setVehicle(@Nullable com.ixvirio.raveguardian.data.myProfile.Vehicle Vehicle);
    @Nullable
    public com.ixvirio.raveguardian.data.myProfile.Vehicle getVehicle() {
        return mVehicle;
    }

    @NonNull
    public static BottomSheetVehiclesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot reach inflateInternal unchanged, together with this layout's id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomSheetVehiclesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomSheetVehiclesBinding)ViewDataBinding.inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.bottom_sheet_vehicles, root, attachToRoot, component);
    }
    @NonNull
    public static BottomSheetVehiclesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Takes the no-parent path, so the sheet is never attached to a container on inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomSheetVehiclesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes null as parent with attachToRoot false, which is the same outcome as the
        // three-argument form called with null and false.
        return (BottomSheetVehiclesBinding)ViewDataBinding.inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.bottom_sheet_vehicles, null, false, component);
    }
    public static BottomSheetVehiclesBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetVehiclesBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base-class bind with this layout's id; the cast assumes the view came
        // from bottom_sheet_vehicles.
        return (BottomSheetVehiclesBinding)bind(component, view, com.ixvirio.raveguardian.R.layout.bottom_sheet_vehicles);
    }
}
