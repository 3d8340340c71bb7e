/*
 * Abstract binding for chat_share_location whose only exposed view is the share checkbox. The
 * constructor keeps that checkbox. The static helpers either inflate the layout, attached to a
 * parent or not, or bind a view that is already inflated. The shorter signatures supply
 * DataBindingUtil's default component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixvirio.raveguardian.R;

public abstract class ChatShareLocationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox shareCheckbox;

  /**
   * The local field count is passed straight to the base class; this class only adds the checkbox.
   */
  protected ChatShareLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox shareCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareCheckbox = shareCheckbox;
  }

  @NonNull
  public static ChatShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the checkbox is reachable through shareCheckbox on the
    // result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant with an explicit component.
    return ViewDataBinding.<ChatShareLocationBinding>inflateInternal(inflater, R.layout.chat_share_location, root, attachToRoot, component);
  }

  @NonNull
  public static ChatShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<ChatShareLocationBinding>inflateInternal(inflater, R.layout.chat_share_location, null, false, component);
  }

  public static ChatShareLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatShareLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and casts the result to this type.
    return (ChatShareLocationBinding)bind(component, view, R.layout.chat_share_location);
  }
}
