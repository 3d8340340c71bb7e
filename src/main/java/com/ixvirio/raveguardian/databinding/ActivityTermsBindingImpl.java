/*
 * Fills ActivityTermsBinding from an inflated activity_terms tree and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the root into an 8-slot array. Slot 0 is
 * the root and slots 1 to 7 come from the id table. The private constructor then casts each slot
 * to its field. The layout has no variables and no observed fields, so a rebind only clears the
 * dirty flags.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class ActivityTermsBindingImpl extends ActivityTermsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root, so the
        // numbering starts at 1.
        sViewsWithIds.put(R.id.termsToolbar, 1);
        sViewsWithIds.put(R.id.termsToolBarTextView, 2);
        sViewsWithIds.put(R.id.termsProgress, 3);
        sViewsWithIds.put(R.id.termsWeb, 4);
        sViewsWithIds.put(R.id.bottom_buttons, 5);
        sViewsWithIds.put(R.id.termsCancel, 6);
        sViewsWithIds.put(R.id.termsAgree, 7);
    }

    public ActivityTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (WebView) bindings[4]
            );
        // Clears the tag on the root view before setRootTag attaches this binding to it.
        this.termsParent.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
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
            // The flags are read and reset to zero under the lock, so an invalidation that arrives
            // during a rebind is kept for the next one.
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after super() returns and before the constructor body, where
     * invalidateAll replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
