/*
 * Exposes the views of the profile_emergency_layout resource as typed public fields: header views,
 * a no-items message, a Group named rows, and three ItemEditBinding objects for the included
 * item_edit rows. Every static inflate or bind method hands that same layout id to the data
 * binding library. The library then builds the concrete subclass, which passes the views it
 * located into the protected constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ProfileEmergencyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ItemEditBinding firstEmergencyContact;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ImageView headerAdd;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final TextView noItemsMessage;
    @NonNull
    public final Group rows;
    @NonNull
    public final ItemEditBinding secondEmergencyContact;
    @NonNull
    public final ItemEditBinding thirdEmergencyContact;
    /**
     * Stores each view the subclass hands in. _localFieldCount tells the base class how many
     * observed slots to reserve, and the subclass passes 3, one per included row.
     */
    protected ProfileEmergencyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemEditBinding firstEmergencyContact, ConstraintLayout header, ImageView headerAdd
        , ImageView headerImage, TextView headerTitle, TextView noItemsMessage, Group rows
        , ItemEditBinding secondEmergencyContact, ItemEditBinding thirdEmergencyContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEmergencyContact = firstEmergencyContact;
        // Registers the included row binding as a child of this one. The same call follows each of
        // the three ItemEditBinding fields, but not the plain views.
        setContainedBinding(this.firstEmergencyContact);
        this.header = header;
        this.headerAdd = headerAdd;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.noItemsMessage = noItemsMessage;
        this.rows = rows;
        this.secondEmergencyContact = secondEmergencyContact;
        setContainedBinding(this.secondEmergencyContact);
        this.thirdEmergencyContact = thirdEmergencyContact;
        setContainedBinding(this.thirdEmergencyContact);
    }
    @NonNull
    public static ProfileEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library's default DataBindingComponent, which the deprecated overload
        // otherwise takes explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProfileEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the new view is not added to root, and root may be null.
        return (ProfileEmergencyLayoutBinding)ViewDataBinding.<ProfileEmergencyLayoutBinding>inflateInternal(inflater, R.layout.profile_emergency_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProfileEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view has no parent and is not
        // attached anywhere.
        return (ProfileEmergencyLayoutBinding)ViewDataBinding.<ProfileEmergencyLayoutBinding>inflateInternal(inflater, R.layout.profile_emergency_layout, null, false, component);
    }
    public static ProfileEmergencyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileEmergencyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from profile_emergency_layout. The cast relies on
        // the library returning a binding of this type for that layout id.
        return (ProfileEmergencyLayoutBinding)bind(component, view, R.layout.profile_emergency_layout);
    }
}
