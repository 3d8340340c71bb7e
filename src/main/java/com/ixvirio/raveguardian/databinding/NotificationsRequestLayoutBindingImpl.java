/*
 * Binds one modal data object to a notification request layout. setData stores the object and
 * marks it dirty, and executeBindings later copies its title, body, image and button texts onto
 * the views. The static tables tell mapBindings where each view lands in a seven-slot array. The
 * constructor hands those views on, clears their tags and schedules the first pass. mDirtyFlags is
 * shared between the setters and executeBindings under the object lock.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.altevan.helpers.databinding.ImageviewAdapter;
import com.ixvirio.raveguardian.R;

public class NotificationsRequestLayoutBindingImpl extends NotificationsRequestLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the close button is found by id, at slot 6; the other slots come from binding tags
        // in the layout.
        sViewsWithIds.put(R.id.notificationsClose, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public NotificationsRequestLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a seven-entry array indexed by slot, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NotificationsRequestLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Each tag held the marker that mapBindings matched on, and it is cleared once the view
        // has been stored.
        this.body.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.notificationsAcceptBtn.setTag(null);
        this.notificationsRefuse.setTag(null);
        this.title.setTag(null);
        // Storing this binding on the root lets the library find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It falls inside the 0x3 mask, so the next pass
                // rewrites all five views even if setData was never called.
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
        // 4 is the BR id of data
        if (4 == variableId) {
            setData((com.ixvirio.raveguardian.mvp.home.modals.ModalData) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that this binding did not accept
            // the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixvirio.raveguardian.mvp.home.modals.ModalData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is the only per-variable flag, so a new object makes the next pass re-read
            // every one of its fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setData call that arrives during
        // this pass marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataOkText = null;
        java.lang.String dataCancelText = null;
        int dataImage = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataBody = null;
        com.ixvirio.raveguardian.mvp.home.modals.ModalData data = mData;

        // With a null data object, the strings stay null and the image id stays 0, and those
        // values are still written below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.okText
                    dataOkText = data.okText;
                    // read data.cancelText
                    dataCancelText = data.cancelText;
                    // read data.image
                    dataImage = data.image;
                    // read data.title
                    dataTitle = data.title;
                    // read data.body
                    dataBody = data.body;
                }
        }
        // This uses the same 0x3 mask as above, so a change to data or a full invalidate always
        // rewrites all five views together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.body, dataBody);
            ImageviewAdapter.setImageViewResource(this.mboundView2, dataImage);
            TextViewBindingAdapter.setText(this.notificationsAcceptBtn, dataOkText);
            TextViewBindingAdapter.setText(this.notificationsRefuse, dataCancelText);
            TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
