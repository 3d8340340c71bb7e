/*
 * Concrete binding for the schedule dialog. It maps the root, the included warning header and
 * eight identified views into a 10-slot array. The header binding is watched as local field 0: a
 * change reported for it sets dirty bit 0x1, while invalidateAll sets 0x2 and also invalidates the
 * header. hasPendingBindings, setLifecycleOwner and executeBindings each forward to the header, so
 * the parent and the included layout stay in step.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class BeyondScheduleDialogBindingImpl extends BeyondScheduleDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 10 matches the binding array. setIncludes states that the root (index 0)
        // contains the layout_timer_dialog_warning include, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_timer_dialog_warning"},
            new int[] {1},
            new int[] {R.layout.layout_timer_dialog_warning});
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 2 through 9, after the root in slot 0 and the header in slot 1.
        sViewsWithIds.put(R.id.scheduleTitle, 2);
        sViewsWithIds.put(R.id.scheduleMessage, 3);
        sViewsWithIds.put(R.id.noButton, 4);
        sViewsWithIds.put(R.id.yesButton, 5);
        sViewsWithIds.put(R.id.scheduleText, 6);
        sViewsWithIds.put(R.id.okButton, 7);
        sViewsWithIds.put(R.id.groupBeyondSchedule, 8);
        sViewsWithIds.put(R.id.groupNotEnoughTime, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BeyondScheduleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BeyondScheduleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, which here is the header alone. Each cast must
        // match its slot; for example, slot 8 is groupBeyondSchedule.
        super(bindingComponent, root, 1
            , (Group) bindings[8]
            , (Group) bindings[9]
            , (LayoutTimerDialogWarningBinding) bindings[1]
            , (Button) bindings[4]
            , (Button) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (Button) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The header is invalidated as well, so its own views
                // get rebound.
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
        // The dialog counts as pending while either its own flags or the header's bindings are
        // unsettled.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header receives the same owner, so any LiveData it observes follows this dialog's
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((LayoutTimerDialogWarningBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(LayoutTimerDialogWarningBinding headerBinding, int fieldId) {
        switch (fieldId) {
            // any change of the included header
            case 0: {
                synchronized(this) {
                        // The flag is set under the lock, and returning true asks the base class
                        // for a rebind.
                        mDirtyFlags |= 0x1L;
                }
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass, after the flags have been
        // cleared.
        executeBindingsOn(header);
    }

    // bit 0x1L: header changed, bit 0x2L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
