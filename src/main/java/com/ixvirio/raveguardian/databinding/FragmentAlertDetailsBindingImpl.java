/*
 * Fills the alert details screen from an Inbox and keeps the included top bar binding in step.
 * Setting the inbox, directly or through setVariable with id 22, sets dirty bit 0x2 and requests a
 * rebind. executeBindings then copies title, author and send time into three text views, and
 * always finishes by running the toolbar's bindings. A change reported by the toolbar sets bit 0x1
 * and invalidateAll sets 0x4; only 0x2 or 0x4 cause the text writes. Invalidation, pending checks
 * and the lifecycle owner are forwarded to the toolbar.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class FragmentAlertDetailsBindingImpl extends FragmentAlertDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root in slot 0 includes the top bar into slot 4, slots 1 to 3 are
        // the bound text views, and slots 5 to 12 are views known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout"},
            new int[] {4},
            new int[] {R.layout.top_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertScrollView, 5);
        sViewsWithIds.put(R.id.detailsOrgImage, 6);
        sViewsWithIds.put(R.id.detailsOrgText, 7);
        sViewsWithIds.put(R.id.detailsPriorityImg, 8);
        sViewsWithIds.put(R.id.detailsMap, 9);
        sViewsWithIds.put(R.id.transparentImageView, 10);
        sViewsWithIds.put(R.id.listenRecordingButton, 11);
        sViewsWithIds.put(R.id.detailsDescriptionText, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentAlertDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAlertDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar at local id 0, which matches the single case in
        // onFieldChange; the casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (android.webkit.WebView) bindings[12]
            , (com.google.android.gms.maps.MapView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) bindings[4]
            , (android.widget.ImageView) bindings[10]
            );
        // Clears the tags on the four views this class writes to, once mapBindings has used those
        // tags to locate them.
        this.alertDetailsBody.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x4 rather than adding to
                // them.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after releasing the lock; pending toolbar work counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22: the BR id of inbox
        if (22 == variableId) {
            setInbox((com.ixvirio.raveguardian.model.Inbox) variable);
        }
        else {
            // Ids other than 22 are not handled and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInbox(@Nullable com.ixvirio.raveguardian.model.Inbox Inbox) {
        this.mInbox = Inbox;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear about id 22 before the rebind is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixvirio.raveguardian.databinding.TopBarLayoutBinding Toolbar, int fieldId) {
        // Only property id 0 from the toolbar marks bit 0x1; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so changes during this pass set bits for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String inboxTitle = null;
        java.lang.String inboxAuthor = null;
        java.lang.String inboxSendTime = null;
        com.ixvirio.raveguardian.model.Inbox inbox = mInbox;

        // Mask 0x6 selects the inbox and full-refresh bits. A toolbar-only change leaves the flags
        // at 0x1, and 0x1 & 0x6 is 0, so the text views are not touched. A null inbox leaves all
        // three strings null, and those nulls are still written.
        if ((dirtyFlags & 0x6L) != 0) {

                if (inbox != null) {
                    // read inbox.title
                    inboxTitle = inbox.getTitle();
                    // read inbox.author
                    inboxAuthor = inbox.getAuthor();
                    // read inbox.sendTime
                    inboxSendTime = inbox.getSendTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.alertDetailsBody, inboxTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, inboxAuthor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, inboxSendTime);
        }
        // Runs on every pass, whichever bits were set, so the toolbar is flushed even when only
        // its own change arrived.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): inbox
        flag 2 (0x4L): null
    flag mapping end*/
}
