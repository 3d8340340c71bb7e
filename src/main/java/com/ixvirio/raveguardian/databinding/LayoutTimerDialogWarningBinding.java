/*
 * Holds final references to the three mapped views of layout_timer_dialog_warning and a bindable
 * TimerDialogModel whose spanned description is shown in one of them. Factories either inflate the
 * layout or bind an existing view. The component-free ones pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which alone name the
 * layout resource. The model is written only through setData, which
 * LayoutTimerDialogWarningBindingImpl implements, and read back through getData.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.timer.model.TimerDialogModel;

public abstract class LayoutTimerDialogWarningBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView officialGuardianLogo;

  /**
   * Null until setData is first called; it is protected so the subclass's setData can assign it.
   */
  @Bindable
  protected TimerDialogModel mData;

  @NonNull
  public final TextView viewSchedule;

  /**
   * Views arrive sorted by field name and already cast to these types.
   */
  protected LayoutTimerDialogWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, ImageView officialGuardianLogo,
      TextView viewSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.officialGuardianLogo = officialGuardianLogo;
    this.viewSchedule = viewSchedule;
  }

  /**
   * In LayoutTimerDialogWarningBindingImpl this stores the model, sets the data dirty bit and
   * schedules a rebind that refreshes description.
   */
  public abstract void setData(@Nullable TimerDialogModel data);

  @Nullable
  public TimerDialogModel getData() {
    // Returns the last model handed to setData, or null if none was.
    return mData;
  }

  @NonNull
  public static LayoutTimerDialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutTimerDialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root gives the view layout parameters; the view is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutTimerDialogWarningBinding>inflateInternal(inflater, R.layout.layout_timer_dialog_warning, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutTimerDialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutTimerDialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent, so the root element's layout parameters are not applied and the
    // caller attaches the view.
    return ViewDataBinding.<LayoutTimerDialogWarningBinding>inflateInternal(inflater, R.layout.layout_timer_dialog_warning, null, false, bindingComponent);
  }

  public static LayoutTimerDialogWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutTimerDialogWarningBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding the base class builds for view; the result is narrowed
    // to this type.
    return (LayoutTimerDialogWarningBinding)bind(bindingComponent, view, R.layout.layout_timer_dialog_warning);
  }
}
