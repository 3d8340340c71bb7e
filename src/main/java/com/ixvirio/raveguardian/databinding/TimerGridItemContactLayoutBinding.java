/*
 * Declares the typed view fields and the TimerData variable of the contact grid item layout, plus
 * the static entry points that create a binding for it. The inflate overloads without a component
 * pass DataBindingUtil's default component. The overloads without a parent inflate with a null
 * parent and without attaching. bind wraps a view already inflated from
 * timer_grid_item_contact_layout. Subclasses implement setObj, which stores the value in mObj for
 * getObj to return.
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

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.timer.model.TimerData;

public abstract class TimerGridItemContactLayoutBinding extends ViewDataBinding {

  @NonNull
  public final android.support.constraint.ConstraintLayout guardianGridViewLayout;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView guardianImageView;

  @NonNull
  public final android.widget.TextView guardianTextView;

  @NonNull
  public final android.widget.TextView guardianTextViewAccessibility;

  /**
   * Holds the item shown by the views. The implementation writes it in setObj, which also
   * registers it for change events, so assigning it directly would skip that registration.
   */
  @Bindable
  protected TimerData mObj;

  protected TimerGridItemContactLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.support.constraint.ConstraintLayout guardianGridViewLayout,
      de.hdodenhof.circleimageview.CircleImageView guardianImageView,
      android.widget.TextView guardianTextView,
      android.widget.TextView guardianTextViewAccessibility) {
    // The local field count tells ViewDataBinding how many observables this binding may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.guardianGridViewLayout = guardianGridViewLayout;
    this.guardianImageView = guardianImageView;
    this.guardianTextView = guardianTextView;
    this.guardianTextViewAccessibility = guardianTextViewAccessibility;
  }

  public abstract void setObj(@Nullable TimerData Obj);

  @Nullable
  public TimerData getObj() {
    // Null until setObj is called with a value.
    return mObj;
  }

  @NonNull
  public static TimerGridItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerGridItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource decides which binding class is built; the cast holds only for a layout
    // bound to this type.
    return (TimerGridItemContactLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.timer_grid_item_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimerGridItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerGridItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated root gets no layout params from a parent.
    return (TimerGridItemContactLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.timer_grid_item_contact_layout, null, false, component);
  }

  public static TimerGridItemContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerGridItemContactLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of timer_grid_item_contact_layout, or the cast fails.
    return (TimerGridItemContactLayoutBinding)bind(component, view, R.layout.timer_grid_item_contact_layout);
  }
}
