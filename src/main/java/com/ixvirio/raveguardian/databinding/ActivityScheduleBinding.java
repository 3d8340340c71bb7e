/*
 * Gives typed access to the schedule layout: three frame containers, for today's, the regular and
 * the restricted schedule, and the included top bar's binding. The static inflate methods build
 * R.layout.activity_schedule and its binding together, bind wraps a view already inflated from it,
 * and overloads without a component argument use the default component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvirio.raveguardian.R;

public abstract class ActivityScheduleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout regularScheduleContainer;

  @NonNull
  public final FrameLayout restrictedScheduleContainer;

  @NonNull
  public final FrameLayout todayScheduleContainer;

  @NonNull
  public final TopBarLayoutBinding toolbar;

  /**
   * Receives the views found by the implementing subclass and the count of local fields
   * ViewDataBinding observes.
   */
  protected ActivityScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout regularScheduleContainer, FrameLayout restrictedScheduleContainer,
      FrameLayout todayScheduleContainer, TopBarLayoutBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regularScheduleContainer = regularScheduleContainer;
    this.restrictedScheduleContainer = restrictedScheduleContainer;
    this.todayScheduleContainer = todayScheduleContainer;
    this.toolbar = toolbar;
    // Called after the toolbar field is set; registers that binding as contained so its rebinding
    // is scheduled through this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the overload marked @Deprecated takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, null, false, component);
  }

  public static ActivityScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_schedule.
    return (ActivityScheduleBinding)bind(component, view, R.layout.activity_schedule);
  }
}
