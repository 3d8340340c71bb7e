/*
 * Connects the start-timer confirmation dialog layout to its views and to one nested included
 * binding. The constructor collects fourteen view slots from the inflated tree and hands them to
 * the superclass in its parameter order. It then invalidates, so a first binding pass is queued.
 * No variables of its own are bound: executeBindings clears this binding's dirty bits and runs the
 * included binding, and invalidation, pending checks and the lifecycle owner are all forwarded to
 * that child. Dirty bits are read and written only under this instance's lock.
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

public class DialogStartTimerConfirmationBindingImpl extends DialogStartTimerConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, indexes 0 to 13; the view in slot 1 hosts the included layout, which
        // lands in slot 2 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"dialog_start_timer_confirmation_and_condition"},
            new int[] {2},
            new int[] {R.layout.dialog_start_timer_confirmation_and_condition});
        // Views known only by id get slots 3 to 13, so these indexes must match the casts passed
        // to the superclass below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_timer_title, 3);
        sViewsWithIds.put(R.id.start_timer_msg, 4);
        sViewsWithIds.put(R.id.socialGuardianCountParent, 5);
        sViewsWithIds.put(R.id.domainIcon, 6);
        sViewsWithIds.put(R.id.start_timer_no, 7);
        sViewsWithIds.put(R.id.guardianTypeName, 8);
        sViewsWithIds.put(R.id.guardianSeparatorView, 9);
        sViewsWithIds.put(R.id.officialGuardian, 10);
        sViewsWithIds.put(R.id.timerWarning, 11);
        sViewsWithIds.put(R.id.cancelButton, 12);
        sViewsWithIds.put(R.id.okButton, 13);
    }

    public DialogStartTimerConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array of 14 entries, filled according to
        // the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogStartTimerConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included binding, watched as local
        // field 0, which is why onFieldChange handles only id 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatButton) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.ixvirio.raveguardian.databinding.DialogStartTimerConfirmationAndConditionBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.container.setTag(null);
        this.reference.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and requests a rebind, so the first pass is scheduled as soon
        // as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by the full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included binding is refreshed in full too, so it also binds again from scratch.
        officialAndSocialRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the included binding counts as pending here.
        if (officialAndSocialRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        officialAndSocialRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfficialAndSocialRoot((com.ixvirio.raveguardian.databinding.DialogStartTimerConfirmationAndConditionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfficialAndSocialRoot(com.ixvirio.raveguardian.databinding.DialogStartTimerConfirmationAndConditionBinding OfficialAndSocialRoot, int fieldId) {
        // Only property id 0 from the included binding sets bit 0x1 and returns true; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a change that arrives during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work here is running any pending bindings of the included layout.
        executeBindingsOn(officialAndSocialRoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): officialAndSocialRoot
        flag 1 (0x2L): null
    flag mapping end*/
}
