/*
 * Declares typed handles for the edit section layout's views, plus two bindable Boolean flags
 * whose setters a concrete subclass must supply. Callers get an instance through inflate, which
 * inflates R.layout.activity_edit_section, or through bind, which attaches to an existing view.
 * Both paths go into ViewDataBinding using DataBindingUtil's default component unless one is
 * given. The constructor stores each view reference once and registers the two included layout
 * bindings as contained children.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivityEditSectionBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final TextView floatingActionButtonLabel;

  @NonNull
  public final RecyclerView itemDetailRecyclerview;

  @NonNull
  public final MyProfileZeroStateBinding noStateProfileDetail;

  @NonNull
  public final AppCompatImageView profileBackground;

  @NonNull
  public final TopBarLayoutBinding profileDetailsToolbar;

  /**
   * Read back unchanged by getShowZeroStateLayout; it stays null until a subclass setter assigns
   * it.
   */
  @Bindable
  protected Boolean mShowZeroStateLayout;

  @Bindable
  protected Boolean mShowRecyclerview;

  /**
   * The order of the view parameters must match the casts a subclass makes from its slot array.
   * _localFieldCount is handed straight to the base class.
   */
  protected ActivityEditSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, FrameLayout bottomSheet, CoordinatorLayout coordinatorLayout,
      FloatingActionButton floatingActionButton, TextView floatingActionButtonLabel, RecyclerView itemDetailRecyclerview,
      MyProfileZeroStateBinding noStateProfileDetail, AppCompatImageView profileBackground,
      TopBarLayoutBinding profileDetailsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.bottomSheet = bottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingActionButton = floatingActionButton;
    this.floatingActionButtonLabel = floatingActionButtonLabel;
    this.itemDetailRecyclerview = itemDetailRecyclerview;
    this.noStateProfileDetail = noStateProfileDetail;
    // Registering the include as contained routes its rebind requests through this binding rather
    // than letting it schedule on its own.
    setContainedBinding(this.noStateProfileDetail);
    this.profileBackground = profileBackground;
    this.profileDetailsToolbar = profileDetailsToolbar;
    setContainedBinding(this.profileDetailsToolbar);
  }

  /**
   * This setter is abstract, so what a new value does is decided by the subclass; the getter below
   * only reads the field.
   */
  public abstract void setShowZeroStateLayout(@Nullable Boolean showZeroStateLayout);

  @Nullable
  public Boolean getShowZeroStateLayout() {
    return mShowZeroStateLayout;
  }

  public abstract void setShowRecyclerview(@Nullable Boolean showRecyclerview);

  @Nullable
  public Boolean getShowRecyclerview() {
    return mShowRecyclerview;
  }

  @NonNull
  public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only forwards, adding DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_edit_section into root, attaching it only when
    // attachToRoot is true, and returns the binding cast to this type.
    return ViewDataBinding.<ActivityEditSectionBinding>inflateInternal(inflater, R.layout.activity_edit_section, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is inflated detached, with no layout params taken from
    // a parent.
    return ViewDataBinding.<ActivityEditSectionBinding>inflateInternal(inflater, R.layout.activity_edit_section, null, false, component);
  }

  public static ActivityEditSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for view. The cast holds only when
    // view is the root of an activity_edit_section layout.
    return (ActivityEditSectionBinding)bind(component, view, R.layout.activity_edit_section);
  }
}
