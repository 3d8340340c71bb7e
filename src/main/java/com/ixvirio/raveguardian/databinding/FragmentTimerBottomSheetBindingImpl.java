/*
 * Concrete binding for the timer bottom sheet: it finds the root LinearLayout, the four included
 * button bindings and the FAB in the inflated tree, then tracks dirty flags in a long. A change
 * reported by a nested button sets that button's bit, and executeBindings later clears the bits
 * and runs each child's pending bindings. invalidateAll and setLifecycleOwner push the same action
 * down to all four children.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class FragmentTimerBottomSheetBindingImpl extends FragmentTimerBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The tree has six binding slots: 0 is the root LinearLayout, 1 to 4 are the included
        // button layouts inside it, and 5 is the FAB, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"timer_bottom_sheet_button", "timer_bottom_sheet_button", "timer_bottom_sheet_button", "timer_bottom_sheet_button"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.timer_bottom_sheet_button,
                R.layout.timer_bottom_sheet_button,
                R.layout.timer_bottom_sheet_button,
                R.layout.timer_bottom_sheet_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fab, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTimerBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-element array in the slot order set
        // up by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTimerBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, one per nested button, matching the cases in
        // onFieldChange. Slots are remapped to the alphabetical parameter order; for example,
        // addButton comes from slot 2 and emergencyButton from slot 1.
        super(bindingComponent, root, 4
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[2]
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[4]
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[1]
            , (android.support.design.widget.FloatingActionButton) bindings[5]
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tag is cleared once the view has been found, and setRootTag then stores this
        // binding on root so that it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them, setting only bit 4, the one not
                // tied to a child. Earlier per-child bits are dropped because each child is
                // invalidated directly below.
                mDirtyFlags = 0x10L;
        }
        emergencyButton.invalidateAll();
        addButton.invalidateAll();
        substractButton.invalidateAll();
        deactivateButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the children are then asked in slot
            // order, and the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emergencyButton.hasPendingBindings()) {
            return true;
        }
        if (addButton.hasPendingBindings()) {
            return true;
        }
        if (substractButton.hasPendingBindings()) {
            return true;
        }
        if (deactivateButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and returns true, storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emergencyButton.setLifecycleOwner(lifecycleOwner);
        addButton.setLifecycleOwner(lifecycleOwner);
        substractButton.setLifecycleOwner(lifecycleOwner);
        deactivateButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot index, and the flag bit is 1 shifted left by it; for
        // example, slot 3 (substractButton) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeAddButton((com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) object, fieldId);
            case 1 :
                return onChangeDeactivateButton((com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) object, fieldId);
            case 2 :
                return onChangeEmergencyButton((com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) object, fieldId);
            case 3 :
                return onChangeSubstractButton((com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddButton(com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding AddButton, int fieldId) {
        // Only fieldId 0, the id used when a whole observed object changes, dirties the slot. Any
        // other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeactivateButton(com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding DeactivateButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmergencyButton(com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding EmergencyButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubstractButton(com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding SubstractButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset in one locked step, so a change arriving during the pass sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children run their own pending bindings in slot order: emergency, add, substract,
        // deactivate.
        executeBindingsOn(emergencyButton);
        executeBindingsOn(addButton);
        executeBindingsOn(substractButton);
        executeBindingsOn(deactivateButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addButton
        flag 1 (0x2L): deactivateButton
        flag 2 (0x4L): emergencyButton
        flag 3 (0x8L): substractButton
        flag 4 (0x10L): null
    flag mapping end*/
}
