/*
 * Fills ActivityTimerMapBinding from an inflated activity_timer_map tree and tracks whether a
 * rebind is pending. The public constructor has mapBindings walk the root into an 8-slot array,
 * with the root in slot 0 and the seven id-mapped views in slots 1 to 7. The private constructor
 * casts each slot to its field. The layout declares no variables and observes no fields, so a
 * rebind only resets the flags.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.support.design.widget.CoordinatorLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class ActivityTimerMapBindingImpl extends ActivityTimerMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its array slot, and the numbering starts at 1 because slot 0 is the
        // root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.banner_container, 3);
        sViewsWithIds.put(R.id.timer_map, 4);
        sViewsWithIds.put(R.id.timer_bottom_sheet, 5);
        sViewsWithIds.put(R.id.minuteLeftContainer, 6);
        sViewsWithIds.put(R.id.timer_emergency, 7);
    }

    public ActivityTimerMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTimerMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[6]
            , (CoordinatorLayout) bindings[5]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tag on the root constraint layout before setRootTag attaches this binding to
        // the root.
        this.constraint.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses, so any nonzero value means a rebind is
                // pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock keeps any invalidation that arrives
            // mid-rebind for the next pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * This starting value is replaced by 0x1 when invalidateAll runs at the end of the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
