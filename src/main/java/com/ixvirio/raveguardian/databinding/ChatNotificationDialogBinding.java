/*
 * Abstract binding for chat_notification_dialog that gives typed access to a title text view, a
 * message text view, and positive and negative action buttons. Construction only stores those four
 * views. The static inflate overloads create the layout through inflateInternal, and bind attaches
 * to a view that is already built. The short forms fall back to DataBindingUtil's default
 * component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ChatNotificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatAlertMessage;

  @NonNull
  public final AppCompatButton chatAlertNegativeActionButton;

  @NonNull
  public final AppCompatButton chatAlertPositiveActionButton;

  @NonNull
  public final TextView chatAlertTitle;

  /**
   * Parameters come in the alphabetical order of the field names (message, negative, positive,
   * title), so a subclass must pass its views in this order rather than in screen order.
   */
  protected ChatNotificationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatAlertMessage, AppCompatButton chatAlertNegativeActionButton,
      AppCompatButton chatAlertPositiveActionButton, TextView chatAlertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAlertMessage = chatAlertMessage;
    this.chatAlertNegativeActionButton = chatAlertNegativeActionButton;
    this.chatAlertPositiveActionButton = chatAlertPositiveActionButton;
    this.chatAlertTitle = chatAlertTitle;
  }

  @NonNull
  public static ChatNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that delegates using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates chat_notification_dialog; with attachToRoot false, the dialog root is returned
    // unattached even when root is given.
    return ViewDataBinding.<ChatNotificationDialogBinding>inflateInternal(inflater, R.layout.chat_notification_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChatNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless, unattached inflation with an explicit component, which may be null.
    return ViewDataBinding.<ChatNotificationDialogBinding>inflateInternal(inflater, R.layout.chat_notification_dialog, null, false, component);
  }

  public static ChatNotificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatNotificationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing chat_notification_dialog view and casts the base result to this type.
    return (ChatNotificationDialogBinding)bind(component, view, R.layout.chat_notification_dialog);
  }
}
