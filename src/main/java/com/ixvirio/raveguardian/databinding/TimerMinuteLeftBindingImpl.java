/*
 * Connects a layout that has a top container and a bottom container to the library's rebind cycle.
 * Each container holds two nested bindings of the timer_bottom_sheet_button layout. mapBindings
 * fills eighteen slots: the four buttons are built from sIncludes, eleven more views are found by
 * id, and the root and the two containers come from binding tags. The constructor passes these on
 * and schedules a first pass. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings fan out to the four buttons, and onFieldChange records in mDirtyFlags which
 * button reported a change. No view is written here directly.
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

public class TimerMinuteLeftBindingImpl extends TimerMinuteLeftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the top container, 2 the bottom container, 3 to 6 the buttons, and
        // 7 to 17 the views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The top container's two button includes are bound into slots 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {"timer_bottom_sheet_button", "timer_bottom_sheet_button"},
            new int[] {3, 4},
            new int[] {R.layout.timer_bottom_sheet_button,
                R.layout.timer_bottom_sheet_button});
        // The bottom container's two button includes are bound into slots 5 and 6.
        sIncludes.setIncludes(2, 
            new String[] {"timer_bottom_sheet_button", "timer_bottom_sheet_button"},
            new int[] {5, 6},
            new int[] {R.layout.timer_bottom_sheet_button,
                R.layout.timer_bottom_sheet_button});
        // The views looked up by id land in slots 7 to 17. For example, topClose goes to slot 7
        // and officialGroup to slot 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topClose, 7);
        sViewsWithIds.put(R.id.topTitle, 8);
        sViewsWithIds.put(R.id.topMessage, 9);
        sViewsWithIds.put(R.id.bottomMessage, 10);
        sViewsWithIds.put(R.id.bottomIconSocial, 11);
        sViewsWithIds.put(R.id.bottomMsgSocial, 12);
        sViewsWithIds.put(R.id.bottomIconOfficial, 13);
        sViewsWithIds.put(R.id.bottomMsgOfficial, 14);
        sViewsWithIds.put(R.id.rcvClosedYellow, 15);
        sViewsWithIds.put(R.id.socialGroup, 16);
        sViewsWithIds.put(R.id.officialGroup, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TimerMinuteLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eighteen entries, one for each slot, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TimerMinuteLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order of the base constructor's parameters, not slot order, so
        // the slot numbers jump around. The local field count of 4 covers the four buttons.
        super(bindingComponent, root, 4
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.support.constraint.Group) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.support.constraint.Group) bindings[16]
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Only the two containers and the root have their tags cleared here. The buttons are
        // passed as nested bindings, and the rest were found by id.
        this.bottomContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four per-button bits and marks a full rebind. Each button is
                // invalidated as well, so every part is refreshed on the next pass.
                mDirtyFlags = 0x10L;
        }
        bottomAlertGuardiansButton.invalidateAll();
        bottomEmergencyButton.invalidateAll();
        topAddButton.invalidateAll();
        topDeactivateButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, then the buttons in a fixed order, stopping at the first
        // that has pending work.
        if (bottomAlertGuardiansButton.hasPendingBindings()) {
            return true;
        }
        if (bottomEmergencyButton.hasPendingBindings()) {
            return true;
        }
        if (topAddButton.hasPendingBindings()) {
            return true;
        }
        if (topDeactivateButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each button gets the same owner, so whatever it observes follows this layout's
        // lifecycle.
        bottomAlertGuardiansButton.setLifecycleOwner(lifecycleOwner);
        bottomEmergencyButton.setLifecycleOwner(lifecycleOwner);
        topAddButton.setLifecycleOwner(lifecycleOwner);
        topDeactivateButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 map to the buttons in the same order as bits 0x1, 0x2, 0x4 and 0x8. For
        // example, topAddButton reporting a whole-binding change arrives as id 2, and with a full
        // rebind still pending the flags go from 0x10 to 0x14. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomAlertGuardiansButton((TimerBottomSheetButtonBinding) object, fieldId);
            case 1 :
                return onChangeBottomEmergencyButton((TimerBottomSheetButtonBinding) object, fieldId);
            case 2 :
                return onChangeTopAddButton((TimerBottomSheetButtonBinding) object, fieldId);
            case 3 :
                return onChangeTopDeactivateButton((TimerBottomSheetButtonBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeBottomAlertGuardiansButton(TimerBottomSheetButtonBinding BottomAlertGuardiansButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomEmergencyButton(TimerBottomSheetButtonBinding BottomEmergencyButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopAddButton(TimerBottomSheetButtonBinding TopAddButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopDeactivateButton(TimerBottomSheetButtonBinding TopDeactivateButton, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four buttons are flushed on every pass, whatever bits were read, in this order.
        executeBindingsOn(bottomAlertGuardiansButton);
        executeBindingsOn(bottomEmergencyButton);
        executeBindingsOn(topAddButton);
        executeBindingsOn(topDeactivateButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomAlertGuardiansButton
        flag 1 (0x2L): bottomEmergencyButton
        flag 2 (0x4L): topAddButton
        flag 3 (0x8L): topDeactivateButton
        flag 4 (0x10L): null
    flag mapping end*/
}
