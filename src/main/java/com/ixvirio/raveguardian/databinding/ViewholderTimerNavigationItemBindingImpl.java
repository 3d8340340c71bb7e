/*
 * Binds a ContentNavigation.Button to a card row, with its icon, url and label feeding the icon
 * image and the text view. Setting the item or invalidating raises bits in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits under the object's lock
 * and pushes the item's values into the views. Views are located once in the constructor through
 * mapBindings and handed to the superclass.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.model.ContentNavigation;

public class ViewholderTimerNavigationItemBindingImpl extends ViewholderTimerNavigationItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views found by id to their slots in the bindings array. Slots 0 to 2
        // (root, icon, text) are not listed here, and 6 slots in total are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_container, 3);
        sViewsWithIds.put(R.id.logoWithLabelContainer, 4);
        sViewsWithIds.put(R.id.timeTextview, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ViewholderTimerNavigationItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewholderTimerNavigationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root, icon and text views are the ones not listed in sViewsWithIds; their tags are
        // reset to null once they have been mapped.
        this.itemIcon.setTag(null);
        this.itemText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even before any item is set,
        // binding nulls in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation flag. It replaces any earlier bits, and
                // executeBindings treats either bit the same way.
                mDirtyFlags = 0x2L;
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
        // Any id other than the item id is rejected: it reports false and leaves the state
        // unchanged.
        boolean variableSet = true;
        // 2 is the generated id of the "item" variable
        if (2 == variableId) {
            setItem((com.ixvirio.raveguardian.model.ContentNavigation.Button) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ixvirio.raveguardian.model.ContentNavigation.Button Item) {
        // Only the flag update is synchronized, not this write; bit 0x1 marks the item as changed.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside an item that is already set does
        // not rebind the views. Only setItem or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a flag raised during the view updates
        // starts a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIcon1 = null;
        java.lang.String itemIconUrl = null;
        com.ixvirio.raveguardian.model.ContentNavigation.Button item = mItem;
        java.lang.String itemLabel = null;

        // Mask 0x3 covers both the item bit and the invalidation bit. Example: after setItem alone
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the item's fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three values stay null and the views are still bound with
                // nulls, which clears their previous content.
                if (item != null) {
                    // read item.url
                    itemIconUrl = item.getUrl();
                    // read item.icon
                    itemIcon1 = item.getIcon();
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon name and the url are passed together, and the choice between them is made
            // inside the ContentNavigation helper.
            com.ixvirio.raveguardian.model.ContentNavigation.setImageViewResource(this.itemIcon, itemIcon1, itemIconUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, itemLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
