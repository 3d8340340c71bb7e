/*
 * Implements the remote command binding by finding its views once and then pushing the call title
 * into emergencyCallTitle, both as text and as content description. The constructor collects the
 * views into a ten-slot array, hands them to the base class and marks everything dirty.
 * setCallTitle sets a dirty bit and requests a rebind. executeBindings later reads and clears the
 * bits under the object lock before it writes to the view. No other view is written; the rest are
 * only exposed as fields.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class RemoteCommandViewBindingImpl extends RemoteCommandViewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that carry no bound expression.
        // Slot 0 (the root) and slot 1 (the title view) are absent because they are found by their
        // binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emergency_image, 2);
        sViewsWithIds.put(R.id.emergency_pin, 3);
        sViewsWithIds.put(R.id.emergency_location_sharing, 4);
        sViewsWithIds.put(R.id.emergency_check_box, 5);
        sViewsWithIds.put(R.id.emergency_body, 6);
        sViewsWithIds.put(R.id.emergency_place_call_button, 7);
        sViewsWithIds.put(R.id.emergency_cancel_button, 8);
        sViewsWithIds.put(R.id.locationGroup, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public RemoteCommandViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the array for slots 0 through 9, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RemoteCommandViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.support.constraint.Group) bindings[9]
            );
        // Clears the binding tags on the title view and the root once they have been found.
        this.emergencyCallTitle.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initialisation has already run by this point, so this replaces the all-ones
        // starting value with the full-invalidation bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending title bit is dropped. That loses
                // nothing, because 0x2 also falls inside the 0x3 mask that executeBindings checks,
                // so the title is still rewritten.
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
        // 21 is the BR id of callTitle
        if (21 == variableId) {
            setCallTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallTitle(@Nullable String CallTitle) {
        this.mCallTitle = CallTitle;
        synchronized(this) {
            // Example: after construction the flags are 0x2. Setting a title makes them 0x3, and
            // the next executeBindings writes the title and resets the flags to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the same lock the setters use. A
            // title set while the views are being updated therefore leaves a fresh bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String callTitle = mCallTitle;

        if ((dirtyFlags & 0x3L) != 0) {
            if(getBuildSdkInt() >= 4) {
                emergencyCallTitle.setContentDescription(callTitle);
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyCallTitle, callTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
