/*
 * Exposes the views of fragment_chat_messages together with two nested bindings for included
 * layouts, bottomSheet and shareContainer. The static inflate and bind methods go through
 * ViewDataBinding to the concrete subclass, which finds every view and included binding and passes
 * them to the protected constructor. Each nested binding is registered with setContainedBinding as
 * soon as it is stored. This links it to the parent binding, so the child's rebind requests are
 * routed through the parent.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentChatMessagesBinding extends ViewDataBinding {

  @NonNull
  public final CoordinatorLayout acknowledgeContainer;

  /**
   * This field holds a binding object, not a view, for the included chat_end_session_bottom_sheet
   * layout; its views are reached through that binding's own fields.
   */
  @NonNull
  public final ChatEndSessionBottomSheetBinding bottomSheet;

  @NonNull
  public final ConstraintLayout chatSendMessageParent;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final ConstraintLayout lytContainer;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final Group sendGroup;

  @NonNull
  public final ImageView sendMessageButton;

  @NonNull
  public final EditText sendMessageEditText;

  /**
   * Holds the binding for the included chat_share_location layout, which sits inside lytContainer.
   */
  @NonNull
  public final ChatShareLocationBinding shareContainer;

  @NonNull
  public final ImageView shareLocationButton;

  @NonNull
  public final ImageView takePhotoButton;

  protected FragmentChatMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout acknowledgeContainer, ChatEndSessionBottomSheetBinding bottomSheet,
      ConstraintLayout chatSendMessageParent, TextView emptyState, ConstraintLayout lytContainer,
      RecyclerView messagesRecyclerView, Group sendGroup, ImageView sendMessageButton,
      EditText sendMessageEditText, ChatShareLocationBinding shareContainer,
      ImageView shareLocationButton, ImageView takePhotoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acknowledgeContainer = acknowledgeContainer;
    this.bottomSheet = bottomSheet;
    // Registers this binding as the child's container right after the field is set. The child then
    // forwards its rebind requests here instead of scheduling a pass of its own.
    setContainedBinding(this.bottomSheet);
    this.chatSendMessageParent = chatSendMessageParent;
    this.emptyState = emptyState;
    this.lytContainer = lytContainer;
    this.messagesRecyclerView = messagesRecyclerView;
    this.sendGroup = sendGroup;
    this.sendMessageButton = sendMessageButton;
    this.sendMessageEditText = sendMessageEditText;
    this.shareContainer = shareContainer;
    // Applies the same link to the share-location binding. Both included bindings are in place
    // before the subclass constructor calls invalidateAll, which uses them.
    setContainedBinding(this.shareContainer);
    this.shareLocationButton = shareLocationButton;
    this.takePhotoButton = takePhotoButton;
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChatMessagesBinding)ViewDataBinding.<FragmentChatMessagesBinding>inflateInternal(inflater, R.layout.fragment_chat_messages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the result is left unattached, so the caller must add getRoot() to a
    // container.
    return (FragmentChatMessagesBinding)ViewDataBinding.<FragmentChatMessagesBinding>inflateInternal(inflater, R.layout.fragment_chat_messages, null, false, component);
  }

  public static FragmentChatMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by fragment_chat_messages, so the view must come from that layout.
    return (FragmentChatMessagesBinding)bind(component, view, R.layout.fragment_chat_messages);
  }
}
