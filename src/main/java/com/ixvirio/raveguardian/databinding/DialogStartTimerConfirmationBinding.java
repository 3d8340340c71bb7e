/*
 * Gives typed access to the dialog_start_timer_confirmation layout: two AppCompat buttons, a
 * container, two LinearLayouts, an icon, a separator view, several text views, and
 * officialAndSocialRoot, the binding of an included DialogStartTimerConfirmationAndCondition
 * layout. Callers reach the included views through that field, for example
 * binding.officialAndSocialRoot.domainName. Static inflate and bind overloads without a component
 * fill in DataBindingUtil's default component and forward to deprecated twins, which pass the
 * layout id to ViewDataBinding.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class DialogStartTimerConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView domainIcon;

  @NonNull
  public final View guardianSeparatorView;

  @NonNull
  public final TextView guardianTypeName;

  /**
   * Fields named domainIcon, guardianTypeName and startTimerNo exist both here and on this
   * included binding. Each is a separate reference, so code must choose deliberately between
   * binding.startTimerNo and binding.officialAndSocialRoot.startTimerNo.
   */
  @NonNull
  public final DialogStartTimerConfirmationAndConditionBinding officialAndSocialRoot;

  @NonNull
  public final TextView officialGuardian;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final LinearLayout reference;

  @NonNull
  public final LinearLayout socialGuardianCountParent;

  @NonNull
  public final TextView startTimerMsg;

  @NonNull
  public final TextView startTimerNo;

  @NonNull
  public final TextView startTimerTitle;

  @NonNull
  public final TextView timerWarning;

  /**
   * Fourteen views or bindings arrive already found by the subclass, in alphabetical order of
   * field name. A new view needs a parameter, a field and an assignment here.
   */
  protected DialogStartTimerConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancelButton, ConstraintLayout container,
      ImageView domainIcon, View guardianSeparatorView, TextView guardianTypeName,
      DialogStartTimerConfirmationAndConditionBinding officialAndSocialRoot,
      TextView officialGuardian, AppCompatButton okButton, LinearLayout reference,
      LinearLayout socialGuardianCountParent, TextView startTimerMsg, TextView startTimerNo,
      TextView startTimerTitle, TextView timerWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.container = container;
    this.domainIcon = domainIcon;
    this.guardianSeparatorView = guardianSeparatorView;
    this.guardianTypeName = guardianTypeName;
    this.officialAndSocialRoot = officialAndSocialRoot;
    // Must follow the assignment above, since it reads the field. It registers the included
    // binding as contained in this one, so rebinds of the two are coordinated.
    setContainedBinding(this.officialAndSocialRoot);
    this.officialGuardian = officialGuardian;
    this.okButton = okButton;
    this.reference = reference;
    this.socialGuardianCountParent = socialGuardianCountParent;
    this.startTimerMsg = startTimerMsg;
    this.startTimerNo = startTimerNo;
    this.startTimerTitle = startTimerTitle;
    this.timerWarning = timerWarning;
  }

  @NonNull
  public static DialogStartTimerConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStartTimerConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<DialogStartTimerConfirmationBinding>inflateInternal(inflater, R.layout.dialog_start_timer_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStartTimerConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStartTimerConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStartTimerConfirmationBinding>inflateInternal(inflater, R.layout.dialog_start_timer_confirmation, null, false, component);
  }

  public static DialogStartTimerConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStartTimerConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this same layout id.
    return (DialogStartTimerConfirmationBinding)bind(component, view, R.layout.dialog_start_timer_confirmation);
  }
}
