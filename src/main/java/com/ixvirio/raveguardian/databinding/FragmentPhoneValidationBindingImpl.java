/*
 * Implements the phone validation binding. A static table maps ten view ids to slots one to ten,
 * mapBindings fills an eleven-element array with the root at slot zero, and the private
 * constructor casts each slot into the matching superclass field. With no variables or
 * observables, the only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings tests
 * and executeBindings clears, all under the object's lock.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class FragmentPhoneValidationBindingImpl extends FragmentPhoneValidationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here are the indexes the private constructor reads. Adding a view needs
        // a new slot here, a larger count in mapBindings and a new cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioGroupOrgCountry, 1);
        sViewsWithIds.put(R.id.radioButtonCountryUs, 2);
        sViewsWithIds.put(R.id.radioButtonCountryCanada, 3);
        sViewsWithIds.put(R.id.radioButtonCountryOther, 4);
        sViewsWithIds.put(R.id.countryTextView, 5);
        sViewsWithIds.put(R.id.selectCountryImageView, 6);
        sViewsWithIds.put(R.id.prefixTextView, 7);
        sViewsWithIds.put(R.id.mobileNumberInput, 8);
        sViewsWithIds.put(R.id.mobileInfo, 9);
        sViewsWithIds.put(R.id.continueButton, 10);
    }

    public FragmentPhoneValidationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneValidationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 goes to selectCountryImageView and slot 9 to mobileInfo. Both are ImageViews, so
        // only the indexes keep them apart.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            );
        // validationParent is the root at slot 0. Its tag is cleared before setRootTag stores this
        // binding on the root view.
        this.validationParent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a rebind requested during this pass leaves its own
            // flag set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
