/*
 * Describes one inbox row: final references to its logo, preview, priority and read icons, sender,
 * time, title and a foreground container, plus one bindable Inbox value. Callers store a message
 * with setInbox, which a concrete subclass implements to record it and schedule a rebind that
 * copies the message's fields into the row's text views, while getInbox returns whatever was
 * stored last. Static factories inflate the inbox item layout or bind an existing row view, and
 * the overloads without a component use the default binding component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.model.Inbox;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class InboxItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView inboxLogo;
    @NonNull
    public final TextView inboxPreview;
    @NonNull
    public final ImageView inboxPriority;
    @NonNull
    public final ImageView inboxRead;
    @NonNull
    public final TextView inboxSender;
    @NonNull
    public final TextView inboxTime;
    @NonNull
    public final TextView inboxTitle;
    @NonNull
    public final LinearLayout viewForeground;
    /**
     * Written only by the subclass's setInbox and read back by getInbox, and it stays null until a
     * message is set.
     */
    @Bindable
    protected Inbox mInbox;

    /**
     * A concrete subclass passes the eight views in this order after mapping the row's view tree;
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected InboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleImageView inboxLogo,
        TextView inboxPreview,
        ImageView inboxPriority,
        ImageView inboxRead,
        TextView inboxSender,
        TextView inboxTime,
        TextView inboxTitle,
        LinearLayout viewForeground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inboxLogo = inboxLogo;
        this.inboxPreview = inboxPreview;
        this.inboxPriority = inboxPriority;
        this.inboxRead = inboxRead;
        this.inboxSender = inboxSender;
        this.inboxTime = inboxTime;
        this.inboxTitle = inboxTitle;
        this.viewForeground = viewForeground;
    }

    /**
     * Implementations record the message and schedule a rebind. null is allowed and leaves the row
     * with no message to show.
     */
    public abstract void setInbox(@Nullable Inbox inbox);

    @Nullable
    public Inbox getInbox() {
        // Returns the value last given to setInbox, which is null if none was set or null was
        // passed.
        return mInbox;
    }

    @NonNull
    public static InboxItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InboxItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the inbox item layout and the binding class built for it; root
        // only supplies layout parameters unless attachToRoot is true.
        return ViewDataBinding.<InboxItemBinding>inflateInternal(inflater, R.layout.inbox_item, root, attachToRoot, component);
    }

    @NonNull
    public static InboxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InboxItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates the row with no parent, so a list adapter or similar caller has to attach it.
        return ViewDataBinding.<InboxItemBinding>inflateInternal(inflater, R.layout.inbox_item, null, false, component);
    }

    public static InboxItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InboxItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the inbox item layout for the cast to hold.
        return (InboxItemBinding)bind(component, view, R.layout.inbox_item);
    }
}
