/*
 * Gives typed access to the views of the activity_timer_map layout: a toolbar with its title,
 * frame containers for a banner, the map, a minutes-left area and an emergency area, and a
 * coordinator layout used as the bottom sheet, all under one constraint layout. The static inflate
 * methods build a new tree from R.layout.activity_timer_map, and the bind methods wrap an existing
 * one. Each overload without a component forwards DataBindingUtil's default component.
 * ActivityTimerMapBindingImpl fills the references through the protected constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivityTimerMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final FrameLayout minuteLeftContainer;

  @NonNull
  public final CoordinatorLayout timerBottomSheet;

  @NonNull
  public final FrameLayout timerEmergency;

  @NonNull
  public final FrameLayout timerMap;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The parameters follow alphabetical field order, and the subclass passes its array slots to
   * match that order exactly. The fields are final, so each reference is fixed for the binding's
   * lifetime.
   */
  protected ActivityTimerMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, ConstraintLayout constraint, FrameLayout minuteLeftContainer,
      CoordinatorLayout timerBottomSheet, FrameLayout timerEmergency, FrameLayout timerMap,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.constraint = constraint;
    this.minuteLeftContainer = minuteLeftContainer;
    this.timerBottomSheet = timerBottomSheet;
    this.timerEmergency = timerEmergency;
    this.timerMap = timerMap;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ActivityTimerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTimerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_timer_map against root and attaches the result only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityTimerMapBinding>inflateInternal(inflater, R.layout.activity_timer_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTimerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree that has no parent layout
    // params.
    return ViewDataBinding.<ActivityTimerMapBinding>inflateInternal(inflater, R.layout.activity_timer_map, null, false, component);
  }

  public static ActivityTimerMapBinding bind(@NonNull View view) {
    // Wraps an existing activity_timer_map view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTimerMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_timer_map.
    return (ActivityTimerMapBinding)bind(component, view, R.layout.activity_timer_map);
  }
}
