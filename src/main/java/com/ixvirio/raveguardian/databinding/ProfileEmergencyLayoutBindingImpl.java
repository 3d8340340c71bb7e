/*
 * Fills the fields of ProfileEmergencyLayoutBinding by mapping the inflated view tree into a
 * 10-slot array, and tracks pending work in one dirty-flag word. Slot 0 is the root
 * ConstraintLayout, slots 1 to 3 are the three included item_edit bindings, and slots 4 to 9 are
 * views looked up by id. Change notices from the child bindings set one bit each, and
 * invalidateAll sets bit 3. executeBindings clears the word and then runs the three children in
 * turn, since this class binds no values of its own.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;

public class ProfileEmergencyLayoutBindingImpl extends ProfileEmergencyLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all. setIncludes on the view at index 0 places the three item_edit layouts
        // at indices 1, 2 and 3, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"item_edit", "item_edit", "item_edit"},
            new int[] {1, 2, 3},
            new int[] {com.ixvirio.raveguardian.R.layout.item_edit,
                com.ixvirio.raveguardian.R.layout.item_edit,
                com.ixvirio.raveguardian.R.layout.item_edit});
        // Maps each view id to its slot; for example, R.id.rows maps to 9, which the constructor
        // casts to Group. Changing an index here requires the same change in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.headerImage, 4);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.header, 5);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.headerTitle, 6);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.headerAdd, 7);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.no_items_message, 8);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.rows, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ProfileEmergencyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the private constructor reads by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileEmergencyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observed fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.ixvirio.raveguardian.databinding.ItemEditBinding) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (Group) bindings[9]
            , (com.ixvirio.raveguardian.databinding.ItemEditBinding) bindings[2]
            , (com.ixvirio.raveguardian.databinding.ItemEditBinding) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The layout tag on slot 0 is cleared first, and setRootTag then records this binding on
        // root so a later bind call on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first pass runs even though no child has reported a
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is bit 3, the full-rebind mark. The per-child bits
                // are dropped because each child is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        firstEmergencyContact.invalidateAll();
        secondEmergencyContact.invalidateAll();
        thirdEmergencyContact.invalidateAll();
        // Asks the library to schedule a rebind pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first. The children are then asked in
            // order, and the first one with work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstEmergencyContact.hasPendingBindings()) {
            return true;
        }
        if (secondEmergencyContact.hasPendingBindings()) {
            return true;
        }
        if (thirdEmergencyContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to each included row so every row observes with the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        firstEmergencyContact.setLifecycleOwner(lifecycleOwner);
        secondEmergencyContact.setLifecycleOwner(lifecycleOwner);
        thirdEmergencyContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 is secondEmergencyContact (bit 0x1), 1 is
        // firstEmergencyContact (0x2), 2 is thirdEmergencyContact (0x4). Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondEmergencyContact((com.ixvirio.raveguardian.databinding.ItemEditBinding) object, fieldId);
            case 1 :
                return onChangeFirstEmergencyContact((com.ixvirio.raveguardian.databinding.ItemEditBinding) object, fieldId);
            case 2 :
                return onChangeThirdEmergencyContact((com.ixvirio.raveguardian.databinding.ItemEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondEmergencyContact(com.ixvirio.raveguardian.databinding.ItemEditBinding SecondEmergencyContact, int fieldId) {
        // Only fieldId 0 sets the bit and reports the change as handled; any other field id from
        // the child returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstEmergencyContact(com.ixvirio.raveguardian.databinding.ItemEditBinding FirstEmergencyContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdEmergencyContact(com.ixvirio.raveguardian.databinding.ItemEditBinding ThirdEmergencyContact, int fieldId) {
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
        // Copies and clears the flags inside the lock, so a change arriving during this pass sets
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each included row runs its own pending bindings: first, then second, then third.
        executeBindingsOn(firstEmergencyContact);
        executeBindingsOn(secondEmergencyContact);
        executeBindingsOn(thirdEmergencyContact);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every variable id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondEmergencyContact
        flag 1 (0x2L): firstEmergencyContact
        flag 2 (0x4L): thirdEmergencyContact
        flag 3 (0x8L): null
    flag mapping end*/
}
