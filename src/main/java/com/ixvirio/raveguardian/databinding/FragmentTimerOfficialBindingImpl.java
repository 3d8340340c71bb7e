/*
 * Binds a fragment layout whose root LinearLayout holds one included grid-item layout plus a logo,
 * a title and an info button, and keeps that included binding in step with this one. The
 * constructor maps the view tree into a five-slot array, passes the pieces to the parent class,
 * then calls invalidateAll, which marks both bindings dirty and schedules a rebind. When the
 * framework later runs executeBindings, the dirty flags are cleared and the pending work is
 * forwarded to the included binding. Changes in the included binding arrive through onFieldChange
 * as local field 0 and set dirty bit 0x1.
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

public class FragmentTimerOfficialBindingImpl extends FragmentTimerOfficialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has five slots: 0 is the root, 1 the included binding, and 2 to 4 the views
        // found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Includes placed directly under slot 0 are registered here, and the single entry fills
        // slot 1 with a binding for the grid-item layout.
        sIncludes.setIncludes(0, 
            new String[] {"timer_grid_item_official_layout"},
            new int[] {1},
            new int[] {R.layout.timer_grid_item_official_layout});
        // Each id maps to its slot in the bindings array, so the logo lands at 2, the title at 3
        // and the info button at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.officialLogo, 2);
        sViewsWithIds.put(R.id.officialTitle, 3);
        sViewsWithIds.put(R.id.officialInfoButton, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTimerOfficialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must cover every slot number used in the two tables above, because
        // mapBindings walks the view tree and fills an array of that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTimerOfficialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the included binding, and that is
        // why onFieldChange only handles id 0.
        super(bindingComponent, root, 1
            , (com.ixvirio.raveguardian.databinding.TimerGridItemOfficialLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located this view, so its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit, and plain assignment also drops any pending
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so both rebind in the same pass.
        officialData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller that waits on this binding
        // waits for the whole tree.
        if (officialData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding stores no variable, and any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observations follow the same lifecycle
        // as this one.
        officialData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfficialData((TimerGridItemOfficialLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeOfficialData(TimerGridItemOfficialLayoutBinding OfficialData, int fieldId) {
        // Only a whole-binding change sets bit 0x1 and returns true to ask for a rebind; any
        // narrower property id returns false.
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
            // The flags are read and reset in one locked step, so a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(officialData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): officialData
        flag 1 (0x2L): null
    flag mapping end*/
}
