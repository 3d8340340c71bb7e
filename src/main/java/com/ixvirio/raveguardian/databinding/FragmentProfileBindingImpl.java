/*
 * Builds the profile binding around two included layouts. The static tables tell mapBindings that
 * the root LinearLayout at slot 0 holds the top_bar_layout include at slot 2, that the
 * LinearLayout at slot 1 holds profile_details_layout at slot 3, and that the list sits at slot 4.
 * onFieldChange treats local field 0 as details and 1 as toolbar and turns their changes into
 * dirty bits. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding and then on the toolbar and details.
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

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the binding array length. Each setIncludes call takes the slot of the
        // containing view, then the include's layout name, its own slot and its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout"},
            new int[] {2},
            new int[] {R.layout.top_bar_layout});
        sIncludes.setIncludes(1, 
            new String[] {"profile_details_layout"},
            new int[] {3},
            new int[] {R.layout.profile_details_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the two LinearLayouts, the two included bindings and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves local field slots for the two child bindings, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.ixvirio.raveguardian.databinding.ProfileDetailsLayoutBinding) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) bindings[2]
            );
        // The two LinearLayouts have no entry in the id table, so mapBindings finds them by their
        // binding tags. Each tag is cleared once the view is held.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this binding's own full-rebind flag. Bits 0x1 and 0x2 are set by the
                // child change handlers.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full rebind of the profile also refreshes the
        // included toolbar and details.
        toolbar.invalidateAll();
        details.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After this binding's own flags, each child is asked in turn; a pending rebind in either
        // one counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (details.hasPendingBindings()) {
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
        // Forwarding the owner makes the included layouts observe under the same lifecycle as this
        // binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
        details.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change reported by details with fieldId 0 sets 0x1, giving 0x5 if the
        // full-rebind bit 0x4 is still set. Any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((com.ixvirio.raveguardian.databinding.ProfileDetailsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetails(com.ixvirio.raveguardian.databinding.ProfileDetailsLayoutBinding Details, int fieldId) {
        // Only fieldId 0, the id for a change to the whole object, dirties this binding. Other
        // field ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixvirio.raveguardian.databinding.TopBarLayoutBinding Toolbar, int fieldId) {
        // Same rule as onChangeDetails, but the bit set is 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // executeBindingsOn runs the toolbar's and then the details' pending bindings inside this
        // pass, so both children update with the parent.
        executeBindingsOn(toolbar);
        executeBindingsOn(details);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
