/*
 * Binds the fourteen views of the identity layout to fields of its superclass and tracks whether a
 * rebind is pending. The static table gives each view id its slot in the array that mapBindings
 * fills. The public constructor builds that array, and the private one casts each slot into a
 * superclass field, registers this binding on the root and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock; setVariable
 * keeps nothing, so executeBindings only reads and clears the flags.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class FragmentIdentityBindingImpl extends FragmentIdentityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is absent from the table because mapBindings puts the root view there. Ids fill
        // slots 1 to 13, so the array length of 14 passed below must stay one more than the
        // highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 1);
        sViewsWithIds.put(R.id.identityHeader, 2);
        sViewsWithIds.put(R.id.organizationPicture, 3);
        sViewsWithIds.put(R.id.organizationName, 4);
        sViewsWithIds.put(R.id.profilePicture, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.phoneNumbers, 7);
        sViewsWithIds.put(R.id.mobileNo, 8);
        sViewsWithIds.put(R.id.landlineNo, 9);
        sViewsWithIds.put(R.id.emailsLabel, 10);
        sViewsWithIds.put(R.id.emails, 11);
        sViewsWithIds.put(R.id.confirm, 12);
        sViewsWithIds.put(R.id.notMe, 13);
    }

    public FragmentIdentityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns an array of 14, with each view
        // found by id at the slot the table gives it; for example, R.id.confirm lands at slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentIdentityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, since this binding watches none. Each
        // cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            );
        // Clears the tag that mapBindings read from this view. setRootTag then stores this binding
        // on the root, so later lookups of the root view return it.
        this.linearLayout2.setTag(null);
        setRootTag(root);
        // The field starts as all ones and is set to 0x1 here, so hasPendingBindings reports true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and means a full rebind. requestRebind then arranges
                // for executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. Reading under the same lock as the writers keeps
            // the 64-bit read consistent with their updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // true is returned for every variable id, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during the pass sets fresh flags for the next one.
        synchronized(this) {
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
