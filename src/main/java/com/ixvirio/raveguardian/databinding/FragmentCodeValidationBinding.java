/*
 * Offers typed references to the seven views of fragment_code_validation: a code input, two
 * buttons, a countdown text, a terms checkbox with its text, and a containing ConstraintLayout.
 * The static inflate overloads create the tree through ViewDataBinding, while bind wraps a tree
 * that already exists. Either way, the concrete binding locates the views and hands them to the
 * protected constructor, which stores each one in a final field.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentCodeValidationBinding extends ViewDataBinding {

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button codeResend;

  @NonNull
  public final Button codeSubmit;

  /**
   * Despite its name, this field is typed as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView resendCodeCountdown;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsTextView;

  /**
   * The view arguments are ordered alphabetically by field name rather than by layout order, so
   * callers must match this exact list.
   */
  protected FragmentCodeValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText codeInput, Button codeResend, Button codeSubmit,
      ConstraintLayout linearLayout, TextView resendCodeCountdown, CheckBox termsCheckBox,
      TextView termsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.codeResend = codeResend;
    this.codeSubmit = codeSubmit;
    this.linearLayout = linearLayout;
    this.resendCodeCountdown = resendCodeCountdown;
    this.termsCheckBox = termsCheckBox;
    this.termsTextView = termsTextView;
  }

  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards to inflateInternal with the fragment_code_validation layout id. When root is
    // non-null, it gives the top view its layout parameters.
    return (FragmentCodeValidationBinding)ViewDataBinding.<FragmentCodeValidationBinding>inflateInternal(inflater, R.layout.fragment_code_validation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached and the caller must add it to a
    // container.
    return (FragmentCodeValidationBinding)ViewDataBinding.<FragmentCodeValidationBinding>inflateInternal(inflater, R.layout.fragment_code_validation, null, false, component);
  }

  public static FragmentCodeValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCodeValidationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_code_validation, because the lookup is keyed by that layout
    // id.
    return (FragmentCodeValidationBinding)bind(component, view, R.layout.fragment_code_validation);
  }
}
