/*
 * Abstract binding for the dialog_guardian_invalid_selection_warning layout. It holds an OK button
 * and a header whose views come from an included layout_timer_dialog_warning binding. The
 * constructor stores both and registers the header as a contained binding of this one. Static
 * inflate and bind overloads create or wrap the layout, taking the default component from
 * DataBindingUtil when none is passed.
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

public abstract class DialogGuardianInvalidSelectionWarningBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTimerDialogWarningBinding header;

  @NonNull
  public final Button okButton;

  /**
   * header is the binding of the included layout, not a plain view, so it has its own dirty state
   * and lifecycle handling.
   */
  protected DialogGuardianInvalidSelectionWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTimerDialogWarningBinding header, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Registers the header as a child binding; the field must already be set, because this.header
    // is what gets passed.
    setContainedBinding(this.header);
    this.okButton = okButton;
  }

  @NonNull
  public static DialogGuardianInvalidSelectionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuardianInvalidSelectionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component, which may be null.
    return ViewDataBinding.<DialogGuardianInvalidSelectionWarningBinding>inflateInternal(inflater, R.layout.dialog_guardian_invalid_selection_warning, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuardianInvalidSelectionWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuardianInvalidSelectionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unattached, parentless inflation with an explicit component.
    return ViewDataBinding.<DialogGuardianInvalidSelectionWarningBinding>inflateInternal(inflater, R.layout.dialog_guardian_invalid_selection_warning, null, false, component);
  }

  public static DialogGuardianInvalidSelectionWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuardianInvalidSelectionWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this dialog layout and casts the result.
    return (DialogGuardianInvalidSelectionWarningBinding)bind(component, view, R.layout.dialog_guardian_invalid_selection_warning);
  }
}
