/*
 * Holds typed references to the icon, the name and the top layout of the official grid item, and
 * offers inflate and bind entry points for that layout. It declares no variables, so a binding
 * gives only view access. Overloads without a component use DataBindingUtil's default component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;

public abstract class TimerGridItemOfficialLayoutBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView domainIcon;

  @NonNull
  public final android.widget.TextView domainName;

  /**
   * The implementation fills this field from slot 0, the top view of the layout; it is a field,
   * separate from the _root constructor argument.
   */
  @NonNull
  public final android.support.constraint.ConstraintLayout root;

  protected TimerGridItemOfficialLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView domainIcon, android.widget.TextView domainName,
      android.support.constraint.ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.domainIcon = domainIcon;
    this.domainName = domainName;
    this.root = root;
  }

  @NonNull
  public static TimerGridItemOfficialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerGridItemOfficialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource decides which binding class is built; the cast holds only when it is
    // bound to this type.
    return (TimerGridItemOfficialLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.timer_grid_item_official_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimerGridItemOfficialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerGridItemOfficialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root without parent layout params.
    return (TimerGridItemOfficialLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.timer_grid_item_official_layout, null, false, component);
  }

  public static TimerGridItemOfficialLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerGridItemOfficialLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of timer_grid_item_official_layout, or the cast fails.
    return (TimerGridItemOfficialLayoutBinding)bind(component, view, R.layout.timer_grid_item_official_layout);
  }
}
