/*
 * Gives typed access to six views of the dialog_start_timer_confirmation_and_condition layout: an
 * icon, three text views, a Guideline, and the ConstraintLayout that its subclass takes from the
 * root slot. The same type serves as the included officialAndSocialRoot binding inside
 * DialogStartTimerConfirmationBinding, so renaming or removing fields here affects code that
 * reaches them through that field. Static inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and forward to deprecated twins, which pass the layout id to
 * ViewDataBinding.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class DialogStartTimerConfirmationAndConditionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView domainIcon;

  @NonNull
  public final TextView domainName;

  @NonNull
  public final ConstraintLayout guardianOfficialRoot;

  @NonNull
  public final TextView guardianTypeName;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and is not drawn; it is
   * held here like the other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView startTimerNo;

  /**
   * Argument order follows the alphabetical field order, not the slot order used by the subclass.
   * For example, guardianOfficialRoot comes from slot 0 but is the third argument.
   */
  protected DialogStartTimerConfirmationAndConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView domainIcon, TextView domainName,
      ConstraintLayout guardianOfficialRoot, TextView guardianTypeName, Guideline guideline,
      TextView startTimerNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.domainIcon = domainIcon;
    this.domainName = domainName;
    this.guardianOfficialRoot = guardianOfficialRoot;
    this.guardianTypeName = guardianTypeName;
    this.guideline = guideline;
    this.startTimerNo = startTimerNo;
  }

  @NonNull
  public static DialogStartTimerConfirmationAndConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStartTimerConfirmationAndConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<DialogStartTimerConfirmationAndConditionBinding>inflateInternal(inflater, R.layout.dialog_start_timer_confirmation_and_condition, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStartTimerConfirmationAndConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStartTimerConfirmationAndConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogStartTimerConfirmationAndConditionBinding>inflateInternal(inflater, R.layout.dialog_start_timer_confirmation_and_condition, null, false, component);
  }

  public static DialogStartTimerConfirmationAndConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStartTimerConfirmationAndConditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogStartTimerConfirmationAndConditionBinding)bind(component, view, R.layout.dialog_start_timer_confirmation_and_condition);
  }
}
