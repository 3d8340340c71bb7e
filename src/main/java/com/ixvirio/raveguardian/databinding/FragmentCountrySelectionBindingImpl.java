/*
 * Connects the country-selection layout's views to the FragmentCountrySelectionBinding fields
 * without binding any data. Six ids map to slots 1 to 6, and the root ConstraintLayout fills slot
 * 0. The private constructor passes these to the parent in the parent's own order, so slot 2
 * becomes closeCountrySelection and slot 0 becomes linearLayout7. The dirty flag only records that
 * a rebind is pending, and executeBindings just clears it.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentCountrySelectionBindingImpl extends FragmentCountrySelectionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slot numbers here must match the indices cast in the private constructor; a mismatch
        // would put a view into the wrong field or fail the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.country_selection_toolbar, 1);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.close_country_selection, 2);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.frameLayout, 3);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.searchImageView, 4);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.search, 5);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.country_selection_list, 6);
    }

    public FragmentCountrySelectionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCountrySelectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.support.v7.widget.Toolbar) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[4]
        );
        // Clears the tag that mapBindings used to find the root in slot 0.
        this.linearLayout7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag 0x1, which stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that guards every write to them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, after which hasPendingBindings returns
            // false; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
