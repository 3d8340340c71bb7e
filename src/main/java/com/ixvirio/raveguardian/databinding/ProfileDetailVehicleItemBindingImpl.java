/*
 * Fills the vehicle item binding: it finds the layout's views and three included layouts, then
 * writes the vehicle's make-and-colour text into itemName. Pending work is kept as bits in
 * mDirtyFlags: 0x1, 0x2 and 0x4 for changes in the actions, row1 and delete bindings, 0x8 for a
 * new vehicle and 0x10 for a full invalidation. Setters and change callbacks only set bits and
 * request a rebind. executeBindings later reads and clears the bits, updates the text when needed
 * and then runs the included bindings.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ProfileDetailVehicleItemBindingImpl extends ProfileDetailVehicleItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: slot 0 (swipeRoot) includes item_delete into slot 3, and slot 1
        // (removable) includes profile_detail_row and profile_detail_item_actions into slots 4 and
        // 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_delete"},
            new int[] {3},
            new int[] {com.ixvirio.raveguardian.R.layout.item_delete});
        sIncludes.setIncludes(1, 
            new String[] {"profile_detail_row", "profile_detail_item_actions"},
            new int[] {4, 5},
            new int[] {com.ixvirio.raveguardian.R.layout.profile_detail_row,
                com.ixvirio.raveguardian.R.layout.profile_detail_item_actions});
        sViewsWithIds = new android.util.SparseIntArray();
        // titleEditAction is found by its id and lands in slot 6, while slot 2 (itemName) has no
        // entry here.
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.titleEditAction, 6);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ProfileDetailVehicleItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileDetailVehicleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching onFieldChange ids 0 to 2 for
        // actions, row1 and delete.
        super(bindingComponent, root, 3
            , (com.ixvirio.raveguardian.databinding.ProfileDetailItemActionsBinding) bindings[5]
            , (com.ixvirio.raveguardian.databinding.ItemDeleteBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (com.ixvirio.raveguardian.databinding.ProfileDetailRowBinding) bindings[4]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (android.support.constraint.Group) bindings[6]
            );
        // Clears the tags of the views that were located without an id entry, leaving
        // titleEditAction, which was found by id, alone.
        this.itemName.setTag(null);
        this.removable.setTag(null);
        this.swipeRoot.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped, but 0x10 alone still makes
                // executeBindings refresh itemName.
                mDirtyFlags = 0x10L;
        }
        delete.invalidateAll();
        row1.invalidateAll();
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any included binding has dirty bits,
            // checking its own first.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (delete.hasPendingBindings()) {
            return true;
        }
        if (row1.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the binding id of the "vehicle" variable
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
        this.mVehicle = Vehicle;
        synchronized(this) {
            // 0x8 marks the vehicle as changed, and notifyPropertyChanged(13) tells observers of
            // this binding that the vehicle property changed before the rebind is requested.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to each included binding so they share one lifecycle with
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        delete.setLifecycleOwner(lifecycleOwner);
        row1.setLifecycleOwner(lifecycleOwner);
        actions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActions((com.ixvirio.raveguardian.databinding.ProfileDetailItemActionsBinding) object, fieldId);
            case 1 :
                return onChangeRow1((com.ixvirio.raveguardian.databinding.ProfileDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeDelete((com.ixvirio.raveguardian.databinding.ItemDeleteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActions(com.ixvirio.raveguardian.databinding.ProfileDetailItemActionsBinding Actions, int fieldId) {
        // Field id 0 stands for a change to the whole included binding; returning true makes the
        // base class schedule a rebind, while false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow1(com.ixvirio.raveguardian.databinding.ProfileDetailRowBinding Row1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDelete(com.ixvirio.raveguardian.databinding.ItemDeleteBinding Delete, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so bits set while binding runs stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleMakeAndColor = null;
        com.ixvirio.raveguardian.data.myProfile.Vehicle vehicle = mVehicle;

        // 0x18 is 0x8 or 0x10. After setVehicle the flags are 0x8, and 0x8 & 0x18 = 0x8, so the
        // text is refreshed. After only a row1 change the flags are 0x2, and 0x2 & 0x18 = 0, so
        // itemName is left as it was.
        if ((dirtyFlags & 0x18L) != 0) {
            // read vehicle != null ? vehicle.getMakeAndColor() : null
            vehicleMakeAndColor = ((vehicle) != null) ? vehicle.getMakeAndColor() : null;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The content description is set only when the build SDK level is at least 4, and a
            // null vehicle gives null text and a null description.
            if (getBuildSdkInt() >= 4) {
                this.itemName.setContentDescription(vehicleMakeAndColor);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, vehicleMakeAndColor);
        }
        // Runs the pending bindings of each included layout on every pass, whatever bits were set.
        android.databinding.ViewDataBinding.executeBindingsOn(delete);
        android.databinding.ViewDataBinding.executeBindingsOn(row1);
        android.databinding.ViewDataBinding.executeBindingsOn(actions);
    }
}
