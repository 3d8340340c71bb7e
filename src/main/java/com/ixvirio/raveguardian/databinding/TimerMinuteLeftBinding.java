/*
 * Declares the views of the minute-left layout, split into top and bottom containers, together
 * with the usual inflate and bind entry points. Four fields are nested
 * TimerBottomSheetButtonBinding objects for included button layouts, not plain views. The
 * constructor stores every view and calls setContainedBinding on each nested button binding, so a
 * rebind one of them requests goes through this binding. No variables or getters are declared, so
 * callers work on the views directly.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;

public abstract class TimerMinuteLeftBinding extends ViewDataBinding {

  /**
   * Nested binding: the button's own views are reached through this object's fields, not through
   * this class.
   */
  @NonNull
  public final com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding bottomAlertGuardiansButton;

  @NonNull
  public final android.support.constraint.ConstraintLayout bottomContainer;

  @NonNull
  public final com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding bottomEmergencyButton;

  @NonNull
  public final android.widget.ImageView bottomIconOfficial;

  @NonNull
  public final android.widget.ImageView bottomIconSocial;

  @NonNull
  public final android.widget.TextView bottomMessage;

  @NonNull
  public final android.widget.TextView bottomMsgOfficial;

  @NonNull
  public final android.widget.TextView bottomMsgSocial;

  /**
   * A constraint Group: setting its visibility applies it to every view the group references in
   * the layout.
   */
  @NonNull
  public final android.support.constraint.Group officialGroup;

  @NonNull
  public final android.widget.FrameLayout rcvClosedYellow;

  /**
   * Also a constraint Group, so one visibility call switches each view it references.
   */
  @NonNull
  public final android.support.constraint.Group socialGroup;

  @NonNull
  public final com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding topAddButton;

  @NonNull
  public final android.widget.ImageView topClose;

  @NonNull
  public final android.support.constraint.ConstraintLayout topContainer;

  @NonNull
  public final com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding topDeactivateButton;

  @NonNull
  public final android.widget.TextView topMessage;

  @NonNull
  public final android.widget.TextView topTitle;

  protected TimerMinuteLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding bottomAlertGuardiansButton,
      android.support.constraint.ConstraintLayout bottomContainer,
      com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding bottomEmergencyButton,
      android.widget.ImageView bottomIconOfficial, android.widget.ImageView bottomIconSocial,
      android.widget.TextView bottomMessage, android.widget.TextView bottomMsgOfficial,
      android.widget.TextView bottomMsgSocial, android.support.constraint.Group officialGroup,
      android.widget.FrameLayout rcvClosedYellow, android.support.constraint.Group socialGroup,
      com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding topAddButton,
      android.widget.ImageView topClose, android.support.constraint.ConstraintLayout topContainer,
      com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBinding topDeactivateButton,
      android.widget.TextView topMessage, android.widget.TextView topTitle) {
    // The local field count comes from the implementation and limits how many observables may be
    // registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAlertGuardiansButton = bottomAlertGuardiansButton;
    // setContainedBinding receives the field value, so it must follow the assignment; the same
    // pair of steps repeats for each of the four button bindings.
    setContainedBinding(this.bottomAlertGuardiansButton);
    this.bottomContainer = bottomContainer;
    this.bottomEmergencyButton = bottomEmergencyButton;
    setContainedBinding(this.bottomEmergencyButton);
    this.bottomIconOfficial = bottomIconOfficial;
    this.bottomIconSocial = bottomIconSocial;
    this.bottomMessage = bottomMessage;
    this.bottomMsgOfficial = bottomMsgOfficial;
    this.bottomMsgSocial = bottomMsgSocial;
    this.officialGroup = officialGroup;
    this.rcvClosedYellow = rcvClosedYellow;
    this.socialGroup = socialGroup;
    this.topAddButton = topAddButton;
    // Registered like the two bottom buttons, so its rebinds also go through this binding.
    setContainedBinding(this.topAddButton);
    this.topClose = topClose;
    this.topContainer = topContainer;
    this.topDeactivateButton = topDeactivateButton;
    // The last of the four contained bindings; a new nested button needs the same call.
    setContainedBinding(this.topDeactivateButton);
    this.topMessage = topMessage;
    this.topTitle = topTitle;
  }

  @NonNull
  public static TimerMinuteLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerMinuteLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates timer_minute_left; the cast holds only while that layout is bound to this type.
    return (TimerMinuteLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.timer_minute_left, root, attachToRoot, component);
  }

  @NonNull
  public static TimerMinuteLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerMinuteLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root without parent layout params.
    return (TimerMinuteLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.timer_minute_left, null, false, component);
  }

  public static TimerMinuteLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerMinuteLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of timer_minute_left, or the cast fails.
    return (TimerMinuteLeftBinding)bind(component, view, R.layout.timer_minute_left);
  }
}
