/*
 * Gives typed access to four views of the dialog_official_guardian_hours layout: two text views,
 * an image view and a button. The binding is built either by inflating the layout or by attaching
 * to a view already inflated from it. Each overload without a component argument adds
 * DataBindingUtil's default component and forwards to a deprecated twin, which passes the layout
 * id to ViewDataBinding. The fields are final and are set once in the constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class DialogOfficialGuardianHoursBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView officialGuardianLogo;

  @NonNull
  public final Button officialOkButton;

  @NonNull
  public final TextView viewSchedule;

  /**
   * Receives views the subclass has already found by id. The base constructor runs first to record
   * the component and root, and _localFieldCount sizes its table of observed fields.
   */
  protected DialogOfficialGuardianHoursBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name, ImageView officialGuardianLogo, Button officialOkButton,
      TextView viewSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.officialGuardianLogo = officialGuardianLogo;
    this.officialOkButton = officialOkButton;
    this.viewSchedule = viewSchedule;
  }

  @NonNull
  public static DialogOfficialGuardianHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfficialGuardianHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOfficialGuardianHoursBinding>inflateInternal(inflater, R.layout.dialog_official_guardian_hours, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOfficialGuardianHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfficialGuardianHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached and without parent layout parameters, so
    // the caller must add it.
    return ViewDataBinding.<DialogOfficialGuardianHoursBinding>inflateInternal(inflater, R.layout.dialog_official_guardian_hours, null, false, component);
  }

  public static DialogOfficialGuardianHoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOfficialGuardianHoursBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogOfficialGuardianHoursBinding)bind(component, view, R.layout.dialog_official_guardian_hours);
  }
}
