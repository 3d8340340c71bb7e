/*
 * Puts a ContentNavigation.Button onto the navigation-item views. Its label goes into itemText,
 * and its icon and url go to ContentNavigation.setImageViewResource for itemIcon. setItem, or
 * setVariable with id 2, stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock; when
 * either bit is set, it reads the item's fields and writes both views. The other five mapped views
 * are only exposed, never written here.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.model.ContentNavigation;

public class FragmentContentNavigationItemBindingImpl extends FragmentContentNavigationItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids 3 to 7 are found by id, while the root (slot 0) and the views in slots 1 and 2 are
        // found by their binding tags, so the array below has 8 slots.
        sViewsWithIds.put(R.id.icon_container, 3);
        sViewsWithIds.put(R.id.logoWithLabelContainer, 4);
        sViewsWithIds.put(R.id.triangle, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.counter, 7);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentContentNavigationItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContentNavigationItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the tags that mapBindings used to find the two views that receive item data.
        this.itemIcon.setTag(null);
        this.itemText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 alone; 0x2 passes the same 0x3 mask as the item bit,
                // so a pending item change is still applied.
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
        boolean variableSet = true;
        // Id 2 is the item variable, matching notifyPropertyChanged(2) in setItem; any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setItem((ContentNavigation.Button) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

            @Override
            public void setItem(@Nullable ContentNavigation.Button Item) {
                this.mItem = Item;
                synchronized(this) {
                    // OR keeps a pending 0x2, so a setItem right after construction leaves 0x3 and
                    // a single executeBindings pass handles both bits.
                    mDirtyFlags |= 0x1L;
                }
                // Notifies listeners of property 2 before scheduling the rebind, so an observer
                // reading getItem sees the new value.
                notifyPropertyChanged(2);
                super.requestRebind();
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
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        java.lang.String itemUrl = null;
        java.lang.String itemIcon = null;
        com.ixvirio.raveguardian.model.ContentNavigation.Button item = mItem;

        // Mask 0x3 matches bit 0 (item) or bit 1 (full rebind); with a null item, all three
        // strings stay null and are still written below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.url
                    itemUrl = item.getUrl();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a Button labelled Home yields setText(itemText, "Home") in the same
            // pass that hands its icon and url to setImageViewResource.
            com.ixvirio.raveguardian.model.ContentNavigation.setImageViewResource(this.itemIcon, itemIcon, itemUrl);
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
