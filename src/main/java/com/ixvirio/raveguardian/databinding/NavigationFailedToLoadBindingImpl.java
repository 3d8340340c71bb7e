/*
 * Puts the failed-to-load layout's views into six slots and keeps dirty-flag bookkeeping with
 * nothing to bind, so executeBindings only takes and clears the mask. The root is the only tagged
 * view, in slot 0; the five child views are found by id in slots 1 to 5. The first pass is
 * scheduled from the constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class NavigationFailedToLoadBindingImpl extends NavigationFailedToLoadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order is close button 1, header 2, sub-header 3, body 4, action button 5. The
        // private constructor's casts depend on these numbers.
        sViewsWithIds.put(R.id.navFailedToLoadCloseButton, 1);
        sViewsWithIds.put(R.id.navFailedToLoadHeader, 2);
        sViewsWithIds.put(R.id.navFailedToLoadSubHeader, 3);
        sViewsWithIds.put(R.id.navFailedToLoadBody, 4);
        sViewsWithIds.put(R.id.navFailedToLoadActionButton, 5);
    }

    public NavigationFailedToLoadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 slots, which matches indices 0 to 5 used by the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NavigationFailedToLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[4]
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the binding tag on the root only, since the children were matched by id and have
        // no such tag.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit; hasPendingBindings then reports true until the next
                // pass.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock is the whole pass, because this layout has no
            // expressions.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observable whose change could arrive here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
