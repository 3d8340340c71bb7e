/*
 * Abstract binding for dialog_need_internet_support, exposing its single internet support button.
 * The constructor stores that button. The inflate overloads build the layout through
 * inflateInternal, attached to a parent or detached, and bind wraps a view that is already
 * inflated. Overloads without a component use DataBindingUtil's default component.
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

import com.ixvirio.raveguardian.R;

public abstract class DialogNeedInternetSupportBinding extends ViewDataBinding {
  @NonNull
  public final Button internetSupportButton;

  /**
   * A subclass passes the resolved button and its own local field count.
   */
  protected DialogNeedInternetSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button internetSupportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.internetSupportButton = internetSupportButton;
  }

  @NonNull
  public static DialogNeedInternetSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNeedInternetSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form with an explicit component, which may be null.
    return ViewDataBinding.<DialogNeedInternetSupportBinding>inflateInternal(inflater, R.layout.dialog_need_internet_support, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNeedInternetSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNeedInternetSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<DialogNeedInternetSupportBinding>inflateInternal(inflater, R.layout.dialog_need_internet_support, null, false, component);
  }

  public static DialogNeedInternetSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNeedInternetSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and casts the base result.
    return (DialogNeedInternetSupportBinding)bind(component, view, R.layout.dialog_need_internet_support);
  }
}
