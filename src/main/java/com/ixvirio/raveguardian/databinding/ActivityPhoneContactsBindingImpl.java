/*
 * Connects the phone-contacts layout to its views: nine views found by id plus the root
 * ConstraintLayout, which is kept privately. There are no includes, variables or observed fields,
 * so the only dirty state is the invalidate-all bit. The binding pass does nothing but clear that
 * bit. After construction the binding serves as a holder of view references.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class ActivityPhoneContactsBindingImpl extends ActivityPhoneContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so only the id-to-slot map is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timerToolbar, 1);
        sViewsWithIds.put(R.id.timerToolbarTitleTextView, 2);
        sViewsWithIds.put(R.id.timer_search, 3);
        sViewsWithIds.put(R.id.searchImageView, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.sortSpinner, 6);
        sViewsWithIds.put(R.id.sortTextView, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.contactsListView, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPhoneContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root ConstraintLayout and 1 to 9 are the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because nothing in this layout is observable.
        super(bindingComponent, root, 0
            , (ListView) bindings[9]
            , (View) bindings[8]
            , (EditText) bindings[5]
            , (ImageView) bindings[4]
            , (Spinner) bindings[6]
            , (TextView) bindings[7]
            , (CardView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is kept in a private field because the abstract binding exposes no field for
        // it; its tag is cleared after the mapping step used it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
