/*
 * Gives typed access to the nine views of layout_timer_dialog, including constraint helpers, plus
 * a bindable TimerDialogModel that drives the text of three of them. Static factories either
 * inflate the layout or bind an existing view. The overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that name the layout. The model
 * is read through getData and written only through setData, which LayoutTimerDialogBindingImpl
 * implements to store it and schedule a rebind.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.timer.model.TimerDialogModel;

public abstract class LayoutTimerDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Null until setData is first called; it is protected so the subclass's setData can assign it,
   * while outside callers use getData.
   */
  @Bindable
  protected TimerDialogModel mData;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView officialGuardianLogo;

  @NonNull
  public final TextView officialTitle;

  @NonNull
  public final FrameLayout outline;

  @NonNull
  public final TextView viewSchedule;

  /**
   * Views come in alphabetical order of field name, not layout order, each already cast; barrier
   * and both guidelines are ConstraintLayout helpers rather than visible widgets.
   */
  protected LayoutTimerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView description, Guideline guidelineEnd, Guideline guidelineStart,
      TextView name, ImageView officialGuardianLogo, TextView officialTitle, FrameLayout outline,
      TextView viewSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.description = description;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.name = name;
    this.officialGuardianLogo = officialGuardianLogo;
    this.officialTitle = officialTitle;
    this.outline = outline;
    this.viewSchedule = viewSchedule;
  }

  /**
   * In LayoutTimerDialogBindingImpl this stores the model, marks it dirty and schedules a rebind;
   * a null model leaves the three bound texts set to null on the next pass.
   */
  public abstract void setData(@Nullable TimerDialogModel data);

  @Nullable
  public TimerDialogModel getData() {
    // Returns the last model passed to setData, or null before any call.
    return mData;
  }

  @NonNull
  public static LayoutTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root provides layout parameters; the view is only added to it when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutTimerDialogBinding>inflateInternal(inflater, R.layout.layout_timer_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is used, so the caller attaches the returned view, and the root element's layout
    // parameters are not applied.
    return ViewDataBinding.<LayoutTimerDialogBinding>inflateInternal(inflater, R.layout.layout_timer_dialog, null, false, bindingComponent);
  }

  public static LayoutTimerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutTimerDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding the base class builds for view; the result is narrowed to
    // this type.
    return (LayoutTimerDialogBinding)bind(bindingComponent, view, R.layout.layout_timer_dialog);
  }
}
