/*
 * Connects the code-entry layout's views to the FragmentCodeValidationBinding fields without
 * binding any data to them. The public constructor has mapBindings fill a seven-slot array from
 * the root using the static id table. The private constructor then hands those views to the parent
 * in the parent's own argument order. Construction ends with invalidateAll, and executeBindings
 * only clears the pending flag, so a rebind changes no view.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class FragmentCodeValidationBindingImpl extends FragmentCodeValidationBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null includes table means mapBindings looks up every view in this layout itself.
        sIncludes = null;
        // Slots 1 to 6 come from these ids and slot 0 is the root, which is why the array size
        // passed to mapBindings below is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.code_input, 1);
        sViewsWithIds.put(R.id.termsCheckBox, 2);
        sViewsWithIds.put(R.id.termsTextView, 3);
        sViewsWithIds.put(R.id.code_submit, 4);
        sViewsWithIds.put(R.id.resend_code_countdown, 5);
        sViewsWithIds.put(R.id.code_resend, 6);
    }

    public FragmentCodeValidationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCodeValidationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root,0
            ,(android.widget.EditText) bindings[1]
            ,(android.widget.Button) bindings[6]
            ,(android.widget.Button) bindings[4]
            ,(android.support.constraint.ConstraintLayout) bindings[0]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.CheckBox) bindings[2]
            ,(android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find the root layout in slot 0.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, because 0x1 is the only flag this
                // layout has and it stands for a full rebind.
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
            // Reports any variable id as set and stores nothing.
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
            // Copies and clears the flags under the same lock that invalidateAll uses, so
            // hasPendingBindings returns false afterwards, and no view is written.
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
