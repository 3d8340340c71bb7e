/*
 * Connects the edit-section layout to its views and keeps two nullable Boolean variables in step
 * with view visibility. The constructor walks the inflated hierarchy into a nine-slot array, hands
 * the slots to the base class, and then marks everything dirty so the first pass applies all
 * state. The setters and changes in the two included layouts OR bits into mDirtyFlags while
 * holding the object lock. executeBindings takes and clears those bits in one locked step. It then
 * sets the RecyclerView and the zero-state root to VISIBLE or GONE and runs both included
 * bindings.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class ActivityEditSectionBindingImpl extends ActivityEditSectionBinding  {

    /**
     * Describes the layouts included under slot 0: the top bar goes into slot 2 and the zero-state
     * layout into slot 3. Slots are indices into the array that mapBindings returns, and the
     * private constructor reads them by those same indices.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: 0 is the root coordinator, 1 the RecyclerView, 2 and 3 the includes,
        // and 4 to 8 the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout", "my_profile_zero_state"},
            new int[] {2, 3},
            new int[] {R.layout.top_bar_layout,
                R.layout.my_profile_zero_state});
        // Views that have an id but no binding expression, mapped to their slots so the base
        // constructor receives them as plain references.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_background, 4);
        sViewsWithIds.put(R.id.floatingActionButton, 5);
        sViewsWithIds.put(R.id.bg, 6);
        sViewsWithIds.put(R.id.bottom_sheet, 7);
        sViewsWithIds.put(R.id.floatingActionButtonLabel, 8);
    }

    public ActivityEditSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once to fill the nine-slot array that the private constructor then casts by
        // index. Changing a slot number here without changing the cast breaks the constructor with
        // a ClassCastException or a wrong view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEditSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the zero-state include and slot
        // 1 the top bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (View) bindings[6]
            , (FrameLayout) bindings[7]
            , (CoordinatorLayout) bindings[0]
            , (FloatingActionButton) bindings[5]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[1]
            , (com.ixvirio.raveguardian.databinding.MyProfileZeroStateBinding) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) bindings[2]
            );
        // Clears the tags that the mapping step used to find these two views, and then ties the
        // root view back to this binding.
        this.coordinatorLayout.setTag(null);
        this.itemDetailRecyclerview.setTag(null);
        setRootTag(root);
        // Without this first invalidation no binding pass would be scheduled, and both views would
        // keep whatever visibility the layout inflated them with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        profileDetailsToolbar.invalidateAll();
        noStateProfileDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileDetailsToolbar.hasPendingBindings()) {
            return true;
        }
        if (noStateProfileDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 7 and 6 are the generated BR ids of showZeroStateLayout and showRecyclerview
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller knows the variable is not handled here. A
        // non-Boolean value for a known id fails at the cast, while null is accepted and later
        // treated as false.
        boolean variableSet = true;
        if (7 == variableId) {
            setShowZeroStateLayout((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setShowRecyclerview((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowZeroStateLayout(@Nullable java.lang.Boolean ShowZeroStateLayout) {
        this.mShowZeroStateLayout = ShowZeroStateLayout;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShowRecyclerview(@Nullable java.lang.Boolean ShowRecyclerview) {
        // Same pattern as the other setter, using bit 0x8, which routes into the RecyclerView
        // branch through mask 0x18.
        this.mShowRecyclerview = ShowRecyclerview;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileDetailsToolbar.setLifecycleOwner(lifecycleOwner);
        noStateProfileDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoStateProfileDetail((com.ixvirio.raveguardian.databinding.MyProfileZeroStateBinding) object, fieldId);
            case 1 :
                return onChangeProfileDetailsToolbar((com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeNoStateProfileDetail(com.ixvirio.raveguardian.databinding.MyProfileZeroStateBinding NoStateProfileDetail, int fieldId) {
        // Bits 0x1 and 0x2 are outside both visibility masks, so an include change triggers a pass
        // without altering visibility here. The include's own work runs through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileDetailsToolbar(com.ixvirio.raveguardian.databinding.TopBarLayoutBinding ProfileDetailsToolbar, int fieldId) {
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
        java.lang.Boolean showZeroStateLayout = mShowZeroStateLayout;
        int showZeroStateLayoutViewVISIBLEViewGONE = 0;
        java.lang.Boolean showRecyclerview = mShowRecyclerview;
        int showRecyclerviewViewVISIBLEViewGONE = 0;

        // Mask 0x14 is the showZeroStateLayout bit 0x4 plus the invalidate-all bit 0x10. Example:
        // after setShowZeroStateLayout(null) the flags are 0x4, safeUnbox gives false, and the
        // zero-state root becomes GONE. The RecyclerView is untouched because 0x4 & 0x18 is 0.
        if ((dirtyFlags & 0x14L) != 0) {
            // null counts as false
            boolean safeUnboxShowZeroStateLayout = ViewDataBinding.safeUnbox(showZeroStateLayout);
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= safeUnboxShowZeroStateLayout ? 0x100L : 0x80L;
            }
            showZeroStateLayoutViewVISIBLEViewGONE = ((safeUnboxShowZeroStateLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 is the showRecyclerview bit 0x8 plus 0x10. For example,
        // setShowRecyclerview(true) makes the list VISIBLE on the next pass.
        if ((dirtyFlags & 0x18L) != 0) {
            // null counts as false
            boolean safeUnboxShowRecyclerview = ViewDataBinding.safeUnbox(showRecyclerview);
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= safeUnboxShowRecyclerview ? 0x40L : 0x20L;
            }
            showRecyclerviewViewVISIBLEViewGONE = ((safeUnboxShowRecyclerview) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.itemDetailRecyclerview.setVisibility(showRecyclerviewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.noStateProfileDetail.getRoot().setVisibility(showZeroStateLayoutViewVISIBLEViewGONE);
        }
        // Runs the includes after this binding's own view updates, each one applying only its own
        // pending bits.
        executeBindingsOn(profileDetailsToolbar);
        executeBindingsOn(noStateProfileDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noStateProfileDetail
        flag 1 (0x2L): profileDetailsToolbar
        flag 2 (0x4L): showZeroStateLayout
        flag 3 (0x8L): showRecyclerview
        flag 4 (0x10L): null
        flag 5 (0x20L): showRecyclerview ? View.VISIBLE : View.GONE == false
        flag 6 (0x40L): showRecyclerview ? View.VISIBLE : View.GONE == true
        flag 7 (0x80L): showZeroStateLayout ? View.VISIBLE : View.GONE == false
        flag 8 (0x100L): showZeroStateLayout ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
