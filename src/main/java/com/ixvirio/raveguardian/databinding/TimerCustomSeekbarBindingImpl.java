/*
 * Binds the timer seek-bar layout. The static id table maps each view id to a slot in the array
 * that mapBindings fills from the root view. The private constructor casts those slots to their
 * view types and hands them to the superclass fields. The layout has no variables, so setVariable
 * stores nothing and executeBindings only clears the dirty bits without touching any view.
 * mDirtyFlags, read and written under synchronized(this), is the only state, and it decides what
 * hasPendingBindings reports.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class TimerCustomSeekbarBindingImpl extends TimerCustomSeekbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root ConstraintLayout, kept in
        // mboundView0.
        sViewsWithIds.put(R.id.timerLabel, 1);
        sViewsWithIds.put(R.id.guardianTimeHeader, 2);
        sViewsWithIds.put(R.id.guardianTime, 3);
        sViewsWithIds.put(R.id.seekBarStart, 4);
        sViewsWithIds.put(R.id.seekBarCentre, 5);
        sViewsWithIds.put(R.id.seekBarEnd, 6);
        sViewsWithIds.put(R.id.seekBarEndMiniCenter, 7);
        sViewsWithIds.put(R.id.seekBarEndMiniLeft7, 8);
        sViewsWithIds.put(R.id.seekBarEndMiniLeft6, 9);
        sViewsWithIds.put(R.id.seekBarEndMiniLeft5, 10);
        sViewsWithIds.put(R.id.seekBarEndMiniLeft4, 11);
        sViewsWithIds.put(R.id.seekBarEndMiniLeft3, 12);
        sViewsWithIds.put(R.id.seekBarEndMiniRight7, 13);
        sViewsWithIds.put(R.id.seekBarEndMiniRight6, 14);
        sViewsWithIds.put(R.id.seekBarEndMiniRight5, 15);
        sViewsWithIds.put(R.id.seekBarEndMiniRight4, 16);
        sViewsWithIds.put(R.id.seekBarEndMiniRight3, 17);
        // timerSeekBar takes slot 18, the last of the 19 slots passed to mapBindings; a new id
        // needs a higher slot and a larger count there.
        sViewsWithIds.put(R.id.timerSeekBar, 18);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public TimerCustomSeekbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: the root at index 0 plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TimerCustomSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange has no
        // case to handle. The casts follow the superclass parameter order, not slot order: slot 3
        // (guardianTime) comes first and slot 1 (timerLabel) comes near the end.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixvirio.raveguardian.mvp.timer.util.CustomSeekBar) bindings[18]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock makes hasPendingBindings report false
            // afterwards; no view is updated because the layout has no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
