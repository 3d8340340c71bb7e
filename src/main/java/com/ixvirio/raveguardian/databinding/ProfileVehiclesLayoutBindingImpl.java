/*
 * Fills the fields of ProfileVehiclesLayoutBinding from a 9-slot array built from the view tree.
 * Slot 0 is the root ConstraintLayout, slots 1 to 3 are the included item_edit_vehicle bindings,
 * and slots 4 to 8 are found by id. Change notices from the three vehicle bindings set one dirty
 * bit each, and invalidateAll sets bit 3. A rebind pass clears the word and runs the children
 * vehicle1, vehicle2, vehicle3 in that order.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

public class ProfileVehiclesLayoutBindingImpl extends ProfileVehiclesLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots; setIncludes on slot 0 puts the three item_edit_vehicle layouts at 1, 2 and
        // 3, which the constructor casts to vehicle1, vehicle2 and vehicle3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_edit_vehicle", "item_edit_vehicle", "item_edit_vehicle"},
            new int[] {1, 2, 3},
            new int[] {com.ixvirio.raveguardian.R.layout.item_edit_vehicle,
                com.ixvirio.raveguardian.R.layout.item_edit_vehicle,
                com.ixvirio.raveguardian.R.layout.item_edit_vehicle});
        // Id-to-slot table for the plain views; for example, R.id.headerAdd maps to 7 and is cast
        // to ImageView. Any change must match the constructor's indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.imageView, 4);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.header, 5);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.headerTitle, 6);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.headerAdd, 7);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.no_items_message, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ProfileVehiclesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and yields the array that the private constructor reads by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileVehiclesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per vehicle row, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding) bindings[1]
            , (com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding) bindings[2]
            , (com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag on slot 0 before setRootTag stores this binding on root for later
        // bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x8, the full-rebind bit, since each child is
                // invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        vehicle1.invalidateAll();
        vehicle2.invalidateAll();
        vehicle3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the vehicle bindings are then asked in order, and
            // the first with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vehicle1.hasPendingBindings()) {
            return true;
        }
        if (vehicle2.hasPendingBindings()) {
            return true;
        }
        if (vehicle3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every vehicle row gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        vehicle1.setLifecycleOwner(lifecycleOwner);
        vehicle2.setLifecycleOwner(lifecycleOwner);
        vehicle3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids run opposite to the field names: 0 is vehicle3 (0x1), 1 is vehicle2 (0x2), 2
        // is vehicle1 (0x4). Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVehicle3((com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding) object, fieldId);
            case 1 :
                return onChangeVehicle2((com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding) object, fieldId);
            case 2 :
                return onChangeVehicle1((com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehicle3(com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding Vehicle3, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; other field ids are left unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicle2(com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding Vehicle2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicle1(com.ixvirio.raveguardian.databinding.ItemEditVehicleBinding Vehicle1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made during the pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs pending bindings on each vehicle row, vehicle1 first.
        executeBindingsOn(vehicle1);
        executeBindingsOn(vehicle2);
        executeBindingsOn(vehicle3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for any variable id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicle3
        flag 1 (0x2L): vehicle2
        flag 2 (0x4L): vehicle1
        flag 3 (0x8L): null
    flag mapping end*/
}
