/*
 * Binds the guardian invalid-selection warning dialog. A static table places the included
 * layout_timer_dialog_warning binding in slot 1 and the OK button in slot 2, and mapBindings fills
 * a three-slot array from the root LinearLayout. Dirty state is one long of flag bits guarded by
 * synchronized(this): invalidateAll and header change callbacks set bits, and executeBindings
 * clears them and hands binding on to the header. Invalidation, pending checks and the lifecycle
 * owner are passed on to the header binding.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixvirio.raveguardian.R;

public class DialogGuardianInvalidSelectionWarningBindingImpl extends DialogGuardianInvalidSelectionWarningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root, header and OK button; this must agree with the 3 given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, slot 0, includes layout_timer_dialog_warning, and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_timer_dialog_warning"},
            new int[] {1},
            new int[] {R.layout.layout_timer_dialog_warning});
        // Only the OK button is found by id; the header comes from the include table above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.okButton, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogGuardianInvalidSelectionWarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGuardianInvalidSelectionWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the header being watched as field 0.
        super(bindingComponent, root, 1
            , (LayoutTimerDialogWarningBinding) bindings[1]
            , (Button) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the header is bound on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; assignment replaces any header bit already set.
                mDirtyFlags = 0x2L;
        }
        // The header keeps its own dirty flags, so it is invalidated separately.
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
        // Pending work in the header also counts, even when this binding's own flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared for this layout; every call returns true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to the header so both bindings use the same owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the header; other ids are not watched.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((LayoutTimerDialogWarningBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LayoutTimerDialogWarningBinding Header, int fieldId) {
        // A field id 0 change in the header sets bit 0x1 and asks for a rebind by returning true.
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
        // Flags are copied and zeroed under the lock, so bits set during this pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no views itself; it runs the header's pending bindings.
        executeBindingsOn(header);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
