/*
 * Concrete binding for the guardian-types layout: it maps the root LinearLayout and the two
 * included type selectors from the inflated tree and tracks their changes in a small flag set. A
 * notice from either child sets that child's bit and requests a rebind. executeBindings then
 * clears the bits and runs the children's pending bindings, radio buttons first. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all reach through to both children.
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

public class FragmentTimerGuardianTypesBindingImpl extends FragmentTimerGuardianTypesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 the radio-button include and 2 the check-box
        // include. No other view is found by id, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_timer_type_radio_buttons", "fragment_timer_type_check_boxes"},
            new int[] {1, 2},
            new int[] {R.layout.fragment_timer_type_radio_buttons,
                R.layout.fragment_timer_type_check_boxes});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTimerGuardianTypesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTimerGuardianTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, one per child. officialAndSocial takes slot 2 and
        // officialOrSocial slot 1 because the parameters are in name order, not layout order.
        super(bindingComponent, root, 2
            , (com.ixvirio.raveguardian.databinding.FragmentTimerTypeCheckBoxesBinding) bindings[2]
            , (com.ixvirio.raveguardian.databinding.FragmentTimerTypeRadioButtonsBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) stands for the binding itself. Setting it replaces any pending child
                // bits, and the children are invalidated directly instead.
                mDirtyFlags = 0x4L;
        }
        officialOrSocial.invalidateAll();
        officialAndSocial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when this binding's own flags are clear.
        if (officialOrSocial.hasPendingBindings()) {
            return true;
        }
        if (officialAndSocial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        officialOrSocial.setLifecycleOwner(lifecycleOwner);
        officialAndSocial.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 maps to flag 0x1 and slot 1 to 0x2; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfficialAndSocial((com.ixvirio.raveguardian.databinding.FragmentTimerTypeCheckBoxesBinding) object, fieldId);
            case 1 :
                return onChangeOfficialOrSocial((com.ixvirio.raveguardian.databinding.FragmentTimerTypeRadioButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfficialAndSocial(com.ixvirio.raveguardian.databinding.FragmentTimerTypeCheckBoxesBinding OfficialAndSocial, int fieldId) {
        // Any fieldId other than 0 is ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfficialOrSocial(com.ixvirio.raveguardian.databinding.FragmentTimerTypeRadioButtonsBinding OfficialOrSocial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked block means a change arriving mid-pass sets new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(officialOrSocial);
        executeBindingsOn(officialAndSocial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): officialAndSocial
        flag 1 (0x2L): officialOrSocial
        flag 2 (0x4L): null
    flag mapping end*/
}
