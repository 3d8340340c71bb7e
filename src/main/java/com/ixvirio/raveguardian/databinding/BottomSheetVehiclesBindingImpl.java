/*
 * Binds a Vehicle's six text properties (make, model, color, year string, registration and
 * registration region) to six text inputs and writes edits back through the Vehicle's setters.
 * State lives in two bits of mDirtyFlags: setVehicle sets 0x1 and invalidateAll sets 0x2, and
 * executeBindings takes and clears both under the object's lock. Either bit makes executeBindings
 * reload all six texts, while only 0x2 reinstalls the text watchers that feed the inverse
 * listeners. Unlike the emergency sheet, this binding includes no layouts and observes no local
 * fields, so only setVehicle and invalidateAll mark it dirty.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class BottomSheetVehiclesBindingImpl extends BottomSheetVehiclesBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps views with ids but no bound expression to slots 7 to 14. The constructor casts slot
        // 0 to the ScrollView and slots 1 to 6 to the six text inputs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear, 7);
        sViewsWithIds.put(R.id.title_vehicle, 8);
        sViewsWithIds.put(R.id.vehicle_make_layout, 9);
        sViewsWithIds.put(R.id.vehicle_model, 10);
        sViewsWithIds.put(R.id.vehicle_color, 11);
        sViewsWithIds.put(R.id.vehicle_year, 12);
        sViewsWithIds.put(R.id.vehicle_registration, 13);
        sViewsWithIds.put(R.id.vehicle_registration_region, 14);
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener tietColorandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into vehicle.color
            java.lang.String color = android.databinding.adapters.TextViewBindingAdapter.getTextString(tietColor);
            // mVehicle is read once so the null test and the setter use the same object. With no
            // vehicle, the typed text stays in the view only.
            com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;
            if (vehicle != null) {
                vehicle.setColor(color);
            }
        }
    };
    private android.databinding.InverseBindingListener tietRegistrationandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into vehicle.registration
            java.lang.String registration = android.databinding.adapters.TextViewBindingAdapter.getTextString(tietRegistration);
            com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;
            if (vehicle != null) {
                vehicle.setRegistration(registration);
            }
        }
    };
    private android.databinding.InverseBindingListener tietRegistrationRegionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into vehicle.registrationRegion
            java.lang.String registrationRegion = android.databinding.adapters.TextViewBindingAdapter.getTextString(tietRegistrationRegion);
            com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;
            if (vehicle != null) {
                vehicle.setRegistrationRegion(registrationRegion);
            }
        }
    };
    private android.databinding.InverseBindingListener tietYearandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // The year travels as a string in both directions: the text as typed goes straight to
        // setYearString, and getYearString feeds it back.
        @Override
        public void onChange() {
            // pushes the edited text back into vehicle.yearString
            java.lang.String yearString = android.databinding.adapters.TextViewBindingAdapter.getTextString(tietYear);
            com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;
            if (vehicle != null) {
                vehicle.setYearString(yearString);
            }
        }
    };
    /**
     * This reads the field vehicleMake, the make text input, not the String local of the same name
     * declared in executeBindings.
     */
    private android.databinding.InverseBindingListener vehicleMakeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into vehicle.make
            java.lang.String make = android.databinding.adapters.TextViewBindingAdapter.getTextString(vehicleMake);
            com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;
            if (vehicle != null) {
                vehicle.setMake(make);
            }
        }
    };
    private android.databinding.InverseBindingListener vehicleModelNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into vehicle.model
            java.lang.String model = android.databinding.adapters.TextViewBindingAdapter.getTextString(vehicleModelName);
            com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;
            if (vehicle != null) {
                vehicle.setModel(model);
            }
        }
    };

    public BottomSheetVehiclesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array from the inflated root and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BottomSheetVehiclesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[5]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[11]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (android.support.design.widget.TextInputLayout) bindings[10]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[13]
            , (android.support.design.widget.TextInputLayout) bindings[14]
            , (android.support.design.widget.TextInputLayout) bindings[12]
            , (android.widget.ScrollView) bindings[0]
            );
        // Tags on the bound views are cleared once captured, and setRootTag associates the root
        // with this binding.
        this.tietColor.setTag(null);
        this.tietRegistration.setTag(null);
        this.tietRegistrationRegion.setTag(null);
        this.tietYear.setTag(null);
        this.vehicleMake.setTag(null);
        this.vehicleModelName.setTag(null);
        this.vehiclesBottomSheet.setTag(null);
        setRootTag(root);
        // Queues the first pass with 0x2, so the texts load and the watchers attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 alone. Since 0x2 & 0x3 = 0x2, the texts reload, and
                // since 0x2 & 0x2 = 0x2, the watchers are reinstalled.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, this binding's own flags decide alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 is the one setVehicle notifies; any other id returns false.
        if (13 == variableId) {
            setVehicle((com.ixvirio.raveguardian.data.myProfile.Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicle(@Nullable com.ixvirio.raveguardian.data.myProfile.Vehicle Vehicle) {
        // Sets the field first, then bit 0x1, then notifies and rebinds, so the next pass sees the
        // new vehicle. A null vehicle is allowed and leads setText to receive null for all six
        // inputs.
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with zero local fields, no observed object can report a change, so
        // the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setVehicle arriving during this pass sets a new
        // bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals such as vehicleMake shadow the view fields of the same name, which is why the
        // setText calls below write through this.
        java.lang.String vehicleMake = null;
        com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;
        java.lang.String vehicleRegistration = null;
        java.lang.String vehicleColor = null;
        java.lang.String vehicleRegistrationRegion = null;
        java.lang.String vehicleYearString = null;
        java.lang.String vehicleModel = null;

        // 0x3 joins the vehicle bit and the full-rebind bit. For example, after setVehicle alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {
            // read vehicle != null
            boolean vehicleJavaLangObjectNull = false;



            vehicleJavaLangObjectNull = (vehicle) != (null);
            // With a null vehicle, all six strings keep their null defaults.
            if (vehicleJavaLangObjectNull) {


                vehicleMake = vehicle.getMake();
                vehicleRegistration = vehicle.getRegistration();
                vehicleColor = vehicle.getColor();
                vehicleRegistrationRegion = vehicle.getRegistrationRegion();
                vehicleYearString = vehicle.getYearString();
                vehicleModel = vehicle.getModel();
            }
        }
        // Uses the same mask as the read block, so the texts are set exactly when they were just
        // read, including the all-null case.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tietColor, vehicleColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tietRegistration, vehicleRegistration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tietRegistrationRegion, vehicleRegistrationRegion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tietYear, vehicleYearString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleMake, vehicleMake);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleModelName, vehicleModel);
        }
        // Watchers are attached only on a full rebind, since the listeners look up mVehicle at
        // edit time. After setVehicle alone, 0x1 & 0x2 = 0 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietColor, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietColorandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietRegistration, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietRegistrationandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietRegistrationRegion, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietRegistrationRegionandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietYear, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietYearandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.vehicleMake, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, vehicleMakeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.vehicleModelName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, vehicleModelNameandroidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2. Every
     * later read and write happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicle
        flag 1 (0x2L): full rebind (text watchers)
    flag mapping end*/
}
