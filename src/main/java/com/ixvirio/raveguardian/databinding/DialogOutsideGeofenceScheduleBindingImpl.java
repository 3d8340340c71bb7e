/*
 * Builds the outside-geofence dialog binding, whose header comes from an included layout with its
 * own binding. Construction maps the root, the included header and the OK button into a three-slot
 * array, and observes header as local field 0. Two dirty bits are kept: 0x1 when header reports a
 * change and 0x2 for a full invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the call on to header, so the included binding is refreshed, checked
 * and run together with this one.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class DialogOutsideGeofenceScheduleBindingImpl extends DialogOutsideGeofenceScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits under view 0 (the root) and is matched by the
        // layout_timer_dialog_warning tag. It inflates R.layout.layout_timer_dialog_warning and
        // lands in slot 1. The length 3 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_timer_dialog_warning"},
            new int[] {1},
            new int[] {R.layout.layout_timer_dialog_warning});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.officialOkButton, 2);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public DialogOutsideGeofenceScheduleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogOutsideGeofenceScheduleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches header, which is why onFieldChange switches on
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (com.ixvirio.raveguardian.databinding.LayoutTimerDialogWarningBinding) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.ixvirio.raveguardian.databinding.LayoutTimerDialogWarningBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.ixvirio.raveguardian.databinding.LayoutTimerDialogWarningBinding HeaderObj, int fieldId) {
        // Field id 0 stands for a change to the whole object, so only such a change sets 0x1 and
        // returns true.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs header's pending bindings in the same pass, after this binding's bits have been
        // cleared.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
