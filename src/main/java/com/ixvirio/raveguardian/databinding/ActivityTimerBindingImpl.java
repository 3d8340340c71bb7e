/*
 * Fills ActivityTimerBinding from an inflated activity_timer tree, including the seekbar layout
 * that the tree includes. mapBindings walks the root into a 19-slot array: slot 0 is the root,
 * slot 1 is the LinearLayout hosting the include, slot 2 is the seekbar binding, and slots 3 to 18
 * come from the id table. The seekbar binding is tracked as local field 0. Invalidation, pending
 * checks, lifecycle owner and rebinds are all passed down to it, so parent and child rebind
 * together. Two dirty bits are used: 0x2 marks a full invalidation and 0x1 marks a seekbar change.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvirio.raveguardian.BR;
import com.ixvirio.raveguardian.R;

public class ActivityTimerBindingImpl extends ActivityTimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the same slot count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 1 includes timer_custom_seekbar, and that layout's binding lands in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"timer_custom_seekbar"},
            new int[] {2},
            new int[] {R.layout.timer_custom_seekbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 18 are the views with ids; slots 0 to 2 are taken by the root, the include
        // host and the seekbar binding.
        sViewsWithIds.put(R.id.timerToolbar, 3);
        sViewsWithIds.put(R.id.timerToolbarTitleTextView, 4);
        sViewsWithIds.put(R.id.timerToolbarTutorialMenu, 5);
        sViewsWithIds.put(R.id.guardianTypeFragment, 6);
        sViewsWithIds.put(R.id.timerDetailsScrollView, 7);
        sViewsWithIds.put(R.id.guardianHeader, 8);
        sViewsWithIds.put(R.id.officialFragment, 9);
        sViewsWithIds.put(R.id.socialContainer, 10);
        sViewsWithIds.put(R.id.guardianDestinationHeader, 11);
        sViewsWithIds.put(R.id.timerDetailsRoot, 12);
        sViewsWithIds.put(R.id.guardianDestinationBody, 13);
        sViewsWithIds.put(R.id.historyButton, 14);
        sViewsWithIds.put(R.id.addNoteButton, 15);
        sViewsWithIds.put(R.id.operationHoursWarning, 16);
        sViewsWithIds.put(R.id.guardianBatteryWarning, 17);
        sViewsWithIds.put(R.id.okButton, 18);
    }
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the seekbar binding, which onFieldChange sees as field id 0.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[14]
            , (FrameLayout) bindings[9]
            , (AppCompatButton) bindings[18]
            , (TextView) bindings[16]
            , (TimerCustomSeekbarBinding) bindings[2]
            , (FrameLayout) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (ScrollView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[3]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[5]
            );
        // Slot 1 has no entry in the id table; it is filled because it hosts the include, and it
        // is kept here so its tag can be cleared.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.timerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit 0x2, which also clears any pending 0x1 seekbar
                // bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so both are rebuilt in the same pass.
        seekbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind pending in the seekbar counts as pending here, even when this binding's own
        // flags are zero.
        if (seekbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the seekbar binding observes the same lifecycle as this one.
        seekbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the seekbar, as counted by the 1 passed to the constructor.
                return onChangeSeekbar((TimerCustomSeekbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeekbar(TimerCustomSeekbarBinding Seekbar, int fieldId) {
        // Only a change to the whole object (BR._all) sets the seekbar bit 0x1 and reports a
        // change; any other field id returns false.
        if (fieldId == BR._all) {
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
        // Runs the seekbar's pending bindings now, as part of this binding's rebind.
        executeBindingsOn(seekbar);
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
