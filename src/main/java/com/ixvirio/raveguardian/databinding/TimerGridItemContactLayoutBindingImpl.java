/*
 * Keeps the contact grid item in step with its TimerData. setObj registers the object as
 * observable field 0 and marks it dirty. onChangeObj turns each property change into one dirty
 * bit, and executeBindings reads only the properties whose bits are set and pushes them to the
 * views. The bits are 0x1 for the whole object, 0x2 url, 0x4 uri, 0x8 initials and 0x10 firstName;
 * invalidateAll sets 0x20. A null uri hides the image and shows the initials text, and a non-null
 * uri does the reverse.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TimerGridItemContactLayoutBindingImpl extends TimerGridItemContactLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so every mask test passes before the first invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TimerGridItemContactLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots hold the root layout at 0 and three children; with sViewsWithIds null the views
        // are located by their binding tags, which the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TimerGridItemContactLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the TimerData observed as field 0.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.guardianGridViewLayout.setTag(null);
        this.guardianImageView.setTag(null);
        this.guardianTextView.setTag(null);
        this.guardianTextViewAccessibility.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No property uses 0x20, but every view mask below (0x23, 0x25, 0x29, 0x31)
                // contains it, so one invalidateAll refreshes all four view updates.
                mDirtyFlags = 0x20L;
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
        // 17: binding id of the "obj" variable
        if (17 == variableId) {
            // A value of another type throws ClassCastException; null is accepted and clears the
            // item.
            setObj((com.ixvirio.raveguardian.mvp.timer.model.TimerData) variable);
        }
        else {
            // Any other id is left unset and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.ixvirio.raveguardian.mvp.timer.model.TimerData Obj) {
        // updateRegistration moves the change listener from the previous object to Obj, so changes
        // on an old TimerData no longer mark this binding dirty.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            // 0x1 is part of every view mask, so a new object re-reads all four properties.
            mDirtyFlags |= 0x1L;
        }
        // 17 is the same id that setVariable checks.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because field 0 is registered only in setObj, with a TimerData.
                return onChangeObj((com.ixvirio.raveguardian.mvp.timer.model.TimerData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.ixvirio.raveguardian.mvp.timer.model.TimerData Obj, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // url changed
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // uri changed
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // initials changed
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // firstName changed
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any property id not listed above returns false and schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int guardianImageViewVisibility = 0;
        int guardianTextViewVisibility = 0;
        java.lang.String firstName = null;
        // mObj is read once into a local, so every property in this pass comes from the same
        // object even if setObj runs meanwhile.
        com.ixvirio.raveguardian.mvp.timer.model.TimerData Obj = mObj;
        java.lang.String url = null;
        java.lang.String initials = null;
        java.lang.String uriGetValue = null;

        // 0x3f covers the six bits 0x1 to 0x20; with none set, no property is read and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is 0x20, 0x2 and 0x1, so url is re-read on invalidateAll, on a url change or on
            // a new object.
            if ((dirtyFlags & 0x23L) != 0) {

                    // With a null Obj, url stays null and is still passed to setImageViewResource
                    // below.
                    if (Obj != null) {
                        // read Obj.url
                        url = Obj.getUrl();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (Obj != null) {
                        // read Obj.uri
                        uriGetValue = Obj.getUri();
                    }


                    // read (obj.uri) == (null)
                    boolean objUriNull = (uriGetValue) == (null);
                if((dirtyFlags & 0x25L) != 0) {
                    if(objUriNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read (obj.uri) == (null) ? View.GONE : View.VISIBLE
                guardianImageViewVisibility = ((objUriNull) ? (8) : 0);
                // read (obj.uri) == (null) ? View.VISIBLE : View.GONE
                guardianTextViewVisibility = ((objUriNull) ? (0) : 8);
            }
            // 0x31 is 0x20, 0x10 and 0x1, the firstName mask.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Obj != null) {
                        // read Obj.firstName
                        firstName = Obj.getFirstName();
                    }
            }
            // 0x29 is 0x20, 0x8 and 0x1, the initials mask.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (Obj != null) {
                        // read Obj.initials
                        initials = Obj.getInitials();
                    }
            }
        }
        // Each view write repeats the mask of the read above, so a view is set only when the value
        // it shows was just read.
        if ((dirtyFlags & 0x23L) != 0) {

            com.ixvirio.raveguardian.mvp.customContent.model.DomainContentItem.setImageViewResource(this.guardianImageView, url);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.guardianImageView.setVisibility(guardianImageViewVisibility);
            this.guardianTextView.setVisibility(guardianTextViewVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The initials go to the visible text view and firstName to the accessibility text
            // view.
            TextViewBindingAdapter.setText(this.guardianTextView, initials);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.guardianTextViewAccessibility, firstName);
        }
    }
}
