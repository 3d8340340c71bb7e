/*
 * Concrete binding for the timer notes layout. It collects the layout's views by id into an array,
 * passes them to the parent's final fields, and keeps one dirty-flag word that decides whether a
 * rebind is pending. The layout declares no variables and no observed fields, so setVariable
 * accepts any id, onFieldChange ignores every change, and executeBindings only clears the flags.
 * The constructor ends with invalidateAll, which sets the flag and schedules a rebind.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class ActivityTimerNotesBindingImpl extends ActivityTimerNotesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 holds the root, so
        // these entries start at 1, and the array needs 7 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timerNotesToolbar, 1);
        sViewsWithIds.put(R.id.timerNotesToolbarTitleTextView, 2);
        sViewsWithIds.put(R.id.timerNotesEditText, 3);
        sViewsWithIds.put(R.id.timerSendMessageParent, 4);
        sViewsWithIds.put(R.id.sendButton, 5);
        sViewsWithIds.put(R.id.timerNotesCounterTextView, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityTimerNotesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and places each view listed in sViewsWithIds into
        // its slot of a 7-element array. The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTimerNotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot number given in sViewsWithIds. For example, slot 5 is
        // sendButton, so changing the number on one side only would produce a ClassCastException
        // or hand over the wrong view.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[5]
            , (TextView) bindings[6]
            , (EditText) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's own tag is cleared, setRootTag stores this binding on the root view so
        // that it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this layout uses. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // The layout has no variables, so any variable id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The layout has no bound expressions; only the dirty flags are reset.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so an invalidateAll on another
        // thread cannot slip in between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The field starts with every bit set, so the binding counts as pending even before
     * invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
