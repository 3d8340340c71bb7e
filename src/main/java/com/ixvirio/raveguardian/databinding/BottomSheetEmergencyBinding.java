/*
 * Binds the bottom_sheet_emergency layout, which holds the primary contact's name, relationship
 * and contact-method inputs, an alternate contact method, and two included contact-method
 * radio-group layouts. Besides the view fields, it carries one bindable variable, an
 * EmergencyContact, which a subclass must store through setEmergency and which getEmergency
 * returns. Each included radio group is registered with setContainedBinding in the constructor.
 * The static inflate and bind factories always use the bottom_sheet_emergency layout id and fall
 * back to DataBindingUtil's default component when none is given.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;

public abstract class BottomSheetEmergencyBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText alternateContactMethod;
    @NonNull
    public final TextInputLayout alternateContactMethodLayout;
    /**
     * Held as the included layout's own binding, the same type as primaryRadioGroup, so the same
     * radio-group layout appears twice.
     */
    @NonNull
    public final ProfileEmergencyContactMethodBinding alternateRadioGroup;
    @NonNull
    public final NestedScrollView bottomSheet;
    @NonNull
    public final TextInputEditText primaryContactMethod;
    @NonNull
    public final TextInputLayout primaryContactMethodLayout;
    @NonNull
    public final TextInputLayout primaryFirstName;
    @NonNull
    public final TextInputLayout primaryLastName;
    @NonNull
    public final ProfileEmergencyContactMethodBinding primaryRadioGroup;
    @NonNull
    public final TextInputLayout primaryRelationship;
    @NonNull
    public final TextInputEditText tietFirstName;
    @NonNull
    public final TextInputEditText tietLastName;
    @NonNull
    public final TextInputEditText tietRelationship;
    @NonNull
    public final TextView titlePrimaryEmergency;
    @Bindable
    protected EmergencyContact mEmergency;

    /**
     * Both ProfileEmergencyContactMethodBinding arguments are included bindings and are registered
     * as contained. The remaining arguments are plain views that are only stored.
     */
    protected BottomSheetEmergencyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText alternateContactMethod, TextInputLayout alternateContactMethodLayout
        , ProfileEmergencyContactMethodBinding alternateRadioGroup, NestedScrollView bottomSheet
        , TextInputEditText primaryContactMethod, TextInputLayout primaryContactMethodLayout
        , TextInputLayout primaryFirstName, TextInputLayout primaryLastName
        , ProfileEmergencyContactMethodBinding primaryRadioGroup
        , TextInputLayout primaryRelationship, TextInputEditText tietFirstName
        , TextInputEditText tietLastName, TextInputEditText tietRelationship
        , TextView titlePrimaryEmergency) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alternateContactMethod = alternateContactMethod;
        this.alternateContactMethodLayout = alternateContactMethodLayout;
        this.alternateRadioGroup = alternateRadioGroup;
        // Registering the included binding ties it to this parent. The primary group below gets
        // the same treatment.
        setContainedBinding(this.alternateRadioGroup);
        this.bottomSheet = bottomSheet;
        this.primaryContactMethod = primaryContactMethod;
        this.primaryContactMethodLayout = primaryContactMethodLayout;
        this.primaryFirstName = primaryFirstName;
        this.primaryLastName = primaryLastName;
        this.primaryRadioGroup = primaryRadioGroup;
        setContainedBinding(this.primaryRadioGroup);
        this.primaryRelationship = primaryRelationship;
        this.tietFirstName = tietFirstName;
        this.tietLastName = tietLastName;
        this.tietRelationship = tietRelationship;
        this.titlePrimaryEmergency = titlePrimaryEmergency;
    }

    @Nullable
    public EmergencyContact getEmergency() {
        // Returns whatever was last passed to setEmergency, or null if it was never called.
        return mEmergency;
    }

    /**
     * Implementations must store the contact in mEmergency, because getEmergency reads that field
     * directly.
     */
    public abstract void setEmergency(@Nullable EmergencyContact emergency);

    @NonNull
    public static BottomSheetEmergencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetEmergencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated tree is added to root only when attachToRoot is true.
        return (BottomSheetEmergencyBinding)ViewDataBinding.<BottomSheetEmergencyBinding>inflateInternal(inflater, R.layout.bottom_sheet_emergency, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetEmergencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return (BottomSheetEmergencyBinding)ViewDataBinding.<BottomSheetEmergencyBinding>inflateInternal(inflater, R.layout.bottom_sheet_emergency, null, false, component);
    }

    public static BottomSheetEmergencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetEmergencyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from bottom_sheet_emergency.
        return (BottomSheetEmergencyBinding)bind(component, view, R.layout.bottom_sheet_emergency);
    }
}
