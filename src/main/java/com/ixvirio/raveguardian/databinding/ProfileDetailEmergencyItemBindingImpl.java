/*
 * Wires the swipeable item layout to its five nested bindings and keeps their state in step with
 * its own. mapBindings fills eight slots, using sIncludes to build the nested bindings and
 * sViewsWithIds to find the name label. Lifecycle and pending-work calls fan out from this binding
 * to actions, delete and the three rows in a fixed order. onFieldChange turns a change reported by
 * one nested binding into that child's bit in mDirtyFlags. executeBindings clears every bit and
 * flushes each nested binding, and it writes no views of its own.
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

public class ProfileDetailEmergencyItemBindingImpl extends ProfileDetailEmergencyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the swipe root, 1 the removable area, 2 the delete panel, 3
        // to 5 the rows, 6 the actions bar and 7 the name label.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The item_delete include inside slot 0 is bound into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_delete"},
            new int[] {2},
            new int[] {R.layout.item_delete});
        // The three row includes and the actions include inside slot 1 are bound into slots 3 to
        // 6, in the order listed.
        sIncludes.setIncludes(1, 
            new String[] {"profile_detail_row", "profile_detail_row", "profile_detail_row", "profile_detail_item_actions"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.profile_detail_row,
                R.layout.profile_detail_row,
                R.layout.profile_detail_row,
                R.layout.profile_detail_item_actions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemName, 7);
    }

    public ProfileDetailEmergencyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight entries, one for each slot described above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileDetailEmergencyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 leaves room for the ids that onFieldChange reads: 0 for
        // actions through 4 for row3.
        super(bindingComponent, root, 5
            , (com.ixvirio.raveguardian.databinding.ProfileDetailItemActionsBinding) bindings[6]
            , (com.ixvirio.raveguardian.databinding.ItemDeleteBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (com.ixvirio.raveguardian.databinding.ProfileDetailRowBinding) bindings[3]
            , (com.ixvirio.raveguardian.databinding.ProfileDetailRowBinding) bindings[4]
            , (com.ixvirio.raveguardian.databinding.ProfileDetailRowBinding) bindings[5]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[0]
            );
        // Only the two container views have their tags cleared here. itemName was located by id,
        // and the nested bindings arrive as objects.
        this.removable.setTag(null);
        this.swipeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sits above the five per-child bits and marks a full rebind. The children
                // are then invalidated too, so the whole item is refreshed on the next pass.
                mDirtyFlags = 0x20L;
        }
        actions.invalidateAll();
        delete.invalidateAll();
        row1.invalidateAll();
        row2.invalidateAll();
        row3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, then each child in the same order as invalidateAll,
        // returning at the first one that has pending work.
        if (actions.hasPendingBindings()) {
            return true;
        }
        if (delete.hasPendingBindings()) {
            return true;
        }
        if (row1.hasPendingBindings()) {
            return true;
        }
        if (row2.hasPendingBindings()) {
            return true;
        }
        if (row3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every child gets the same owner, so anything it observes follows the same lifecycle as
        // this item.
        actions.setLifecycleOwner(lifecycleOwner);
        delete.setLifecycleOwner(lifecycleOwner);
        row1.setLifecycleOwner(lifecycleOwner);
        row2.setLifecycleOwner(lifecycleOwner);
        row3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a report from row2 arrives as localFieldId 3 and sets 0x8, which turns a
        // pending 0x20 into 0x28. Ids outside 0 to 4 fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeActions((ProfileDetailItemActionsBinding) object, fieldId);
            case 1 :
                return onChangeDelete((ItemDeleteBinding) object, fieldId);
            case 2 :
                return onChangeRow1((ProfileDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeRow2((ProfileDetailRowBinding) object, fieldId);
            case 4 :
                return onChangeRow3((ProfileDetailRowBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeActions(ProfileDetailItemActionsBinding Actions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDelete(ItemDeleteBinding Delete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow1(ProfileDetailRowBinding Row1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow2(ProfileDetailRowBinding Row2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow3(ProfileDetailRowBinding Row3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        // The bits just read do not choose which children run. All five are flushed on every pass,
        // in this order.
        executeBindingsOn(actions);
        executeBindingsOn(delete);
        executeBindingsOn(row1);
        executeBindingsOn(row2);
        executeBindingsOn(row3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): delete
        flag 2 (0x4L): row1
        flag 3 (0x8L): row2
        flag 4 (0x10L): row3
        flag 5 (0x20L): null
    flag mapping end*/
}
