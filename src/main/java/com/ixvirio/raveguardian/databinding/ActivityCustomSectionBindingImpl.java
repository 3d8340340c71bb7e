/*
 * Binds the custom section layout: a static table tells mapBindings where each view lands in a
 * four-slot array, and the constructor reads the root, the included toolbar, the text field and
 * the button from it. A dirty-flag long, read and written under this object's lock, records what
 * needs rebinding; invalidateAll, toolbar changes and executeBindings set or clear it, and each
 * step is also passed to the toolbar binding.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixvirio.raveguardian.R;

public class ActivityCustomSectionBindingImpl extends ActivityCustomSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 the included top bar, 2 and 3 the views mapped
        // by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root, slot 0, includes one layout tagged top_bar_layout whose binding goes into slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout"},
            new int[] {1},
            new int[] {R.layout.top_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.save, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCustomSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCustomSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the toolbar, which onFieldChange knows as local field 0.
        super(bindingComponent, root, 1
            , (TopBarLayoutBinding) bindings[1]
            , (EditText) bindings[2]
            , (Button) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all bit 0x2, replacing the all-ones value the field starts
                // with; a later toolbar change ORs in 0x1 for 0x3.
                mDirtyFlags = 0x2L;
        }
        customSectionToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customSectionToolbar.hasPendingBindings()) {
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
        customSectionToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomSectionToolbar((TopBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomSectionToolbar(TopBarLayoutBinding CustomSectionToolbar, int fieldId) {
        // Only field id 0, a change of the whole object, marks the toolbar dirty and returns true
        // to ask for a rebind.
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
        // Reading and clearing under the lock means a change during this pass sets fresh flags for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(customSectionToolbar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customSectionToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
