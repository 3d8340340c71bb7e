/*
 * Abstract binding for the chat_end_session_bottom_sheet layout, holding its acknowledge button
 * and message text view and providing ways to build one. inflate creates the view tree from the
 * layout id, with or without a parent, while bind wraps a view inflated elsewhere. Each short
 * overload fills in DataBindingUtil's default component and delegates to its longer sibling.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ChatEndSessionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button acknowledgeButton;

  @NonNull
  public final TextView acknowledgeSessionEndTextView;

  /**
   * Stores the views resolved by a subclass; both fields are final, so they must be supplied here
   * and cannot change after construction.
   */
  protected ChatEndSessionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acknowledgeButton, TextView acknowledgeSessionEndTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acknowledgeButton = acknowledgeButton;
    this.acknowledgeSessionEndTextView = acknowledgeSessionEndTextView;
  }

  @NonNull
  public static ChatEndSessionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root, while false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatEndSessionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that takes an explicit component, which may be null.
    return ViewDataBinding.<ChatEndSessionBottomSheetBinding>inflateInternal(inflater, R.layout.chat_end_session_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ChatEndSessionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatEndSessionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<ChatEndSessionBottomSheetBinding>inflateInternal(inflater, R.layout.chat_end_session_bottom_sheet, null, false, component);
  }

  public static ChatEndSessionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatEndSessionBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from chat_end_session_bottom_sheet and casts the base result
    // to this type.
    return (ChatEndSessionBottomSheetBinding)bind(component, view, R.layout.chat_end_session_bottom_sheet);
  }
}
