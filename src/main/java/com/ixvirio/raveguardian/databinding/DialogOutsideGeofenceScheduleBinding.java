/*
 * Gives typed access to the dialog_outside_geofence_schedule layout: an OK button and a header.
 * The header is a whole LayoutTimerDialogWarningBinding for an included layout rather than a
 * single view. Static inflate and bind overloads without a component argument add
 * DataBindingUtil's default component and forward to deprecated twins, which pass the layout id to
 * ViewDataBinding.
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

public abstract class DialogOutsideGeofenceScheduleBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTimerDialogWarningBinding header;

  @NonNull
  public final Button officialOkButton;

  protected DialogOutsideGeofenceScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTimerDialogWarningBinding header, Button officialOkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Registers header as a binding contained in this one, so its rebind requests go through this
    // outer binding. It reads the field, so it must follow the assignment above.
    setContainedBinding(this.header);
    this.officialOkButton = officialOkButton;
  }

  @NonNull
  public static DialogOutsideGeofenceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOutsideGeofenceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOutsideGeofenceScheduleBinding>inflateInternal(inflater, R.layout.dialog_outside_geofence_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOutsideGeofenceScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOutsideGeofenceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached, so the caller adds the root view
    // wherever it is shown.
    return ViewDataBinding.<DialogOutsideGeofenceScheduleBinding>inflateInternal(inflater, R.layout.dialog_outside_geofence_schedule, null, false, component);
  }

  public static DialogOutsideGeofenceScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOutsideGeofenceScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout id.
    return (DialogOutsideGeofenceScheduleBinding)bind(component, view, R.layout.dialog_outside_geofence_schedule);
  }
}
