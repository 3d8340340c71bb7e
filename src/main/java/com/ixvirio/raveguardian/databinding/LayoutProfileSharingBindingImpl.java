/*
 * Completes the profile-sharing binding by mapping six views once, storing them in the parent
 * fields, tagging the root ConstraintLayout from the custom_fields_tag string and requesting an
 * initial pass. No variables are kept and zero fields are observed, so the dirty flag only signals
 * a pending pass. executeBindings resets it and changes no view.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class LayoutProfileSharingBindingImpl extends LayoutProfileSharingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 1 to 5 line up with the casts in the private constructor; for example
        // R.id.add_domain at 4 becomes addDomain, and index 0 stays for the root.
        sViewsWithIds.put(R.id.image_custom, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.title_custom, 3);
        sViewsWithIds.put(R.id.add_domain, 4);
        sViewsWithIds.put(R.id.user_description, 5);
    }

    /**
     * -1 sets all bits, so a pass counts as pending from construction until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutProfileSharingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 for the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutProfileSharingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // this.root is the parent field filled from slot 0, while the plain root here is the
        // constructor argument, hence the explicit this.
        this.root.setTag(this.root.getResources().getString(R.string.custom_fields_tag));
        // Keeps this binding on the root view so it can be recovered from the view later.
        setRootTag(root);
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
        // Stores nothing and answers true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one lock keeps a flag set concurrently after this point
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
