/*
 * Maps the profile details layout's sixteen views into the binding's fields and keeps only a
 * single dirty bit. With no variables or observed fields, setVariable, onFieldChange and
 * executeBindings update no views; executeBindings just clears the bit that invalidateAll sets.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ProfileDetailsLayoutBindingImpl extends ProfileDetailsLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts: the root layout takes slot 0, and every other view is
        // found by its id and placed in slots 1 to 15.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.circularView, 1);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.profile_picture, 2);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.header, 3);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.name, 4);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.edit_profile_id, 5);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.username, 6);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.phone_number, 7);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.phone_number2, 8);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.phone_number3, 9);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.landline, 10);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.landline2, 11);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.landline3, 12);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.email, 13);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.email2, 14);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.email3, 15);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ProfileDetailsLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileDetailsLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since nothing is observed. The arguments follow the parent
        // constructor's order, so slot 5 (edit_profile_id) goes second and slot 2
        // (profile_picture) goes fourteenth.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The parent does not expose the root ConstraintLayout, so it is kept here, and its tag is
        // cleared because it was found without an id entry.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can be found from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only records that a rebind is due, and hasPendingBindings stays true
                // until executeBindings clears it.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock is the whole pass, and no view is
            // updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
