/*
 * Binds one inbox row: the views are mapped into a nine-slot array, and the sender, time and title
 * text views are filled from the stored Inbox whenever the dirty flags say so. setInbox records
 * the message, sets dirty bit 0x1, notifies property listeners and requests a rebind, and
 * executeBindings later copies the message's author, send time and title into the three texts. The
 * construction-time invalidateAll sets bit 0x2, so the first pass writes the texts even before any
 * message is set. The other views are only captured for callers and are never written here.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class InboxItemBindingImpl extends InboxItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This row includes no other layouts, so there is no include table.
        sIncludes = null;
        // Only views referenced by id but not bound by expressions appear here, at slots 4 to 8;
        // slots 1 to 3 hold the bound title, sender and time, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewForeground, 4);
        sViewsWithIds.put(R.id.inboxLogo, 5);
        sViewsWithIds.put(R.id.inboxPreview, 6);
        sViewsWithIds.put(R.id.inboxPriority, 7);
        sViewsWithIds.put(R.id.inboxRead, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public InboxItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, 0 to 8, which mapBindings fills by walking the row's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InboxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, because Inbox is read through its getters rather than
        // watched, and that is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // These three views were located by their tags during mapping, and the tags are cleared
        // now that the references are held.
        this.inboxSender.setTag(null);
        this.inboxTime.setTag(null);
        this.inboxTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2 set, so the texts are written once even if
        // setInbox is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, because the invalidate-all bit already
                // makes the next pass rewrite everything.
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
        // Any id other than the inbox one returns false, so the caller learns that this layout has
        // no such variable.
        boolean variableSet = true;
        // 22 is the BR id of inbox
        if (22 == variableId) {
            setInbox((com.ixvirio.raveguardian.model.Inbox) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInbox(@Nullable com.ixvirio.raveguardian.model.Inbox Inbox) {
        // The field is written before the flag is set, so a pass that sees bit 0x1 reads the new
        // message.
        this.mInbox = Inbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners that watch this binding's inbox property learn that it changed.
        notifyPropertyChanged(22);
        // Only schedules a pass; the texts change when executeBindings runs.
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
            // Taking and clearing the flags in one locked step means a setInbox call during the
            // pass sets new bits and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inboxTitle = null;
        java.lang.String inboxAuthor = null;
        java.lang.String inboxSendTime = null;
        com.ixvirio.raveguardian.model.Inbox inbox = mInbox;

        // 0x3 covers both the inbox bit and the invalidate-all bit; for example, flags of 0x2
        // after construction give 0x2 & 0x3 = 2, which is nonzero, so the texts are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

                // If no message is set, all three strings stay null and null is what gets written
                // to the texts.
                if (inbox != null) {
                    // read inbox.title
                    inboxTitle = inbox.getTitle();
                    // read inbox.author
                    inboxAuthor = inbox.getAuthor();
                    // read inbox.sendTime
                    inboxSendTime = inbox.getSendTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask is tested again, so the texts are written only in a pass where the
            // values above were read.
            TextViewBindingAdapter.setText(this.inboxSender, inboxAuthor);
            TextViewBindingAdapter.setText(this.inboxTime, inboxSendTime);
            TextViewBindingAdapter.setText(this.inboxTitle, inboxTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inbox
        flag 1 (0x2L): null
    flag mapping end*/
}
