/*
 * Holds typed references to the six views of the activity_timer_notes layout and offers static
 * factories that either inflate that layout or attach to a view tree that already exists. Each
 * factory without a component argument calls its component-taking twin with DataBindingUtil's
 * default component. That twin hands the layout id to ViewDataBinding, and the result is cast to
 * this type. The fields are assigned once in the constructor and cannot change afterwards.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivityTimerNotesBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final TextView timerNotesCounterTextView;
    @NonNull
    public final EditText timerNotesEditText;
    @NonNull
    public final Toolbar timerNotesToolbar;
    @NonNull
    public final TextView timerNotesToolbarTitleTextView;
    @NonNull
    public final ConstraintLayout timerSendMessageParent;

    /**
     * Subclasses pass in the views they have already looked up from the layout. _localFieldCount
     * tells the base class how many observed fields to track, and the shown subclass passes zero.
     */
    protected ActivityTimerNotesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton sendButton, TextView timerNotesCounterTextView, EditText timerNotesEditText
        , Toolbar timerNotesToolbar, TextView timerNotesToolbarTitleTextView
        , ConstraintLayout timerSendMessageParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.timerNotesCounterTextView = timerNotesCounterTextView;
        this.timerNotesEditText = timerNotesEditText;
        this.timerNotesToolbar = timerNotesToolbar;
        this.timerNotesToolbarTitleTextView = timerNotesToolbarTitleTextView;
        this.timerSendMessageParent = timerSendMessageParent;
    }

    @NonNull
    public static ActivityTimerNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need none of their own. The four-argument
        // overload does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTimerNotesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules: when attachToRoot is false, root only
        // supplies layout parameters and the views are not added to it.
        return (ActivityTimerNotesBinding)ViewDataBinding.<ActivityTimerNotesBinding>inflateInternal(inflater, R.layout.activity_timer_notes, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTimerNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTimerNotesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false flag leave the inflated tree detached, so the caller must add
        // the root view somewhere itself.
        return (ActivityTimerNotesBinding)ViewDataBinding.<ActivityTimerNotesBinding>inflateInternal(inflater, R.layout.activity_timer_notes, null, false, component);
    }

    public static ActivityTimerNotesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTimerNotesBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited three-argument bind with this layout's id. The cast holds only if
        // the view was inflated from activity_timer_notes.
        return (ActivityTimerNotesBinding)bind(component, view, R.layout.activity_timer_notes);
    }
}
