/*
 * Implements the location request binding by putting the layout's views into fixed slots, tracking
 * pending work in a two-bit dirty mask, and copying five ModalData fields into the views on each
 * pass. setData stores the model, sets bit 0x1, announces property 4 and asks for a rebind, while
 * invalidateAll replaces the mask with 0x2. executeBindings takes and clears the mask under the
 * object lock, then rewrites every bound view whenever either bit is set. With a null model, the
 * texts become null and the image gets resource 0.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.helpers.databinding.ImageviewAdapter;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.home.modals.ModalData;

public class LocationRequestLayoutBindingImpl extends LocationRequestLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression take slots after the tagged views:
        // location_close goes to 6 and second_body to 7. Slots 0 to 5 hold the root, title, icon,
        // body text and the two buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_close, 6);
        sViewsWithIds.put(R.id.second_body, 7);
    }

    public LocationRequestLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots, which matches indices 0 to 7 used by the casts in the private
        // constructor; a smaller count would leave some slots unfilled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocationRequestLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageButton) bindings[6]
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the binding tags on the mapped views so they are not treated as unprocessed views
        // later; the two id-only views carry no such tag.
        this.locationAcceptBtn.setTag(null);
        this.locationNoThanks.setTag(null);
        this.locationRequestView.setTag(null);
        this.mapIcon.setTag(null);
        this.textView10.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views show the current model, or nulls, before any setData
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it. Any pending 0x1 bit is dropped, but
                // 0x2 still passes the 0x3 test, so a full pass still runs.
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
        // Accepts only id 4, the same id setData announces. Any other id returns false, which
        // tells the caller the value was not applied.
        if (4 == variableId) {
            setData((ModalData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ModalData Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs the bit in, so a pending invalidateAll bit survives alongside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step. A setData that arrives during the
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataOkText = null;
        java.lang.String dataCancelText = null;
        int dataImage = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataBody = null;
        ModalData data = mData;

        // Example: after only setData the mask is 0x1, and 0x1 & 0x3 = 0x1, so the fields are
        // read; a mask of 0 skips the reads and the view writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults, null strings and image 0, and
                // those defaults are written out.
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
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.locationAcceptBtn, dataOkText);
            TextViewBindingAdapter.setText(this.locationNoThanks, dataCancelText);
            // Gets resource 0 whenever the model is null; what 0 does is left to ImageviewAdapter.
            ImageviewAdapter.setImageViewResource(this.mapIcon, dataImage);
            TextViewBindingAdapter.setText(this.textView10, dataBody);
            TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a field
        // change to handle.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
