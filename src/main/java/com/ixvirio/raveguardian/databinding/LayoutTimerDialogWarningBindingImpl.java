/*
 * Completes the warning dialog binding: the constructor maps four views, clears the tags of the
 * two found without an id, and requests a first pass. setData stores a TimerDialogModel and raises
 * dirty bit 0x1, and invalidateAll raises 0x2. executeBindings copies the model's spanned
 * description into the description view when either bit is set. Changes inside the model are not
 * observed, so new text appears only after setData or invalidateAll.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class LayoutTimerDialogWarningBindingImpl extends LayoutTimerDialogWarningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the logo and schedule views are found by id; slot 1, description, is not in this
        // map and is matched by its tag instead.
        sViewsWithIds.put(R.id.officialGuardianLogo, 2);
        sViewsWithIds.put(R.id.viewSchedule, 3);
    }
    /**
     * The root ConstraintLayout from slot 0, held privately so its mapping tag can be cleared.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * All bits are set at first, so the first pass runs with both the data bit and the invalidate
     * bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutTimerDialogWarningBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: root at 0, tagged description at 1, and the id-mapped logo and
        // schedule views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTimerDialogWarningBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // description and the root were located by tag, so both tags are reset to null after
        // mapping.
        this.description.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and is kept apart from the data bit 0x1, so one mask of
                // 0x3 covers both.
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
        // 4 is the binding id of the "data" variable
        if (4 == variableId) {
            setData((com.ixvirio.raveguardian.mvp.timer.model.TimerDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.ixvirio.raveguardian.mvp.timer.model.TimerDialogModel Data) {
        // The model is assigned before the dirty bit is raised, so the pass that the flag leads to
        // reads the new value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding about id 4, then requests the pass that updates the
        // text.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside the model do not reach the view by themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned descriptionSpanned = null;
        // Taken once into a local so the check and the read use the same model even if setData
        // runs concurrently.
        com.ixvirio.raveguardian.mvp.timer.model.TimerDialogModel data = mData;

        // For example, flags of 0x2 from invalidateAll give 0x2 & 0x3 = 2, which is not zero, so
        // the text is refreshed just as it is after setData.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves descriptionSpanned null, and null is what the description
                // view receives.
                if (data != null) {
                    // read data.descriptionSpanned
                    descriptionSpanned = data.getDescriptionSpanned();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The Spanned is passed on as a CharSequence, so any styling spans it carries reach
            // the TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionSpanned);
        }
    }
}
