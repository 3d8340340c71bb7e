/*
 * Maps the receive_alerts_group view tree into a 5-slot array with no included layouts and passes
 * the views up to ReceiveAlertsGroupBinding. A single dirty bit marks a requested rebind.
 * executeBindings only clears that bit, because no fields are observed here.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

public class ReceiveAlertsGroupBindingImpl extends ReceiveAlertsGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills slots only from the id table below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 4. Slot 0 is the root, which the constructor casts to
        // ConstraintLayout as voiceLayout.
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.receive_alerts, 1);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.root, 2);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.yes_receive, 3);
        sViewsWithIds.put(com.ixvirio.raveguardian.R.id.no_receive, 4);
    }

    public ReceiveAlertsGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReceiveAlertsGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[3]
            );
        // Clears voiceLayout's layout tag; setRootTag then records this binding on root.
        this.voiceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch, so every id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flag under the lock and does nothing else. hasPendingBindings then
            // returns false until invalidateAll sets the bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every variable id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
