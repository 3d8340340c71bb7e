/*
 * Abstract binding for dialog_official_guardian, holding an OK button and a header binding of type
 * LayoutTimerDialogBinding from an included layout. The constructor stores both and registers the
 * header as a contained binding. Static inflate and bind overloads create or wrap the layout,
 * falling back to DataBindingUtil's default component when none is given.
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

public abstract class DialogOfficialGuardianBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTimerDialogBinding header;

  @NonNull
  public final Button officialOkButton;

  /**
   * header is a nested binding rather than a view, so it is linked to this binding as well as
   * stored.
   */
  protected DialogOfficialGuardianBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTimerDialogBinding header, Button officialOkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Called after the field is set, because it receives this.header.
    setContainedBinding(this.header);
    this.officialOkButton = officialOkButton;
  }

  @NonNull
  public static DialogOfficialGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfficialGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form; the component may be null.
    return ViewDataBinding.<DialogOfficialGuardianBinding>inflateInternal(inflater, R.layout.dialog_official_guardian, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOfficialGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfficialGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless, unattached inflation.
    return ViewDataBinding.<DialogOfficialGuardianBinding>inflateInternal(inflater, R.layout.dialog_official_guardian, null, false, component);
  }

  public static DialogOfficialGuardianBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOfficialGuardianBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_official_guardian and casts the result.
    return (DialogOfficialGuardianBinding)bind(component, view, R.layout.dialog_official_guardian);
  }
}
