/*
 * Holds typed references to a RadioGroup and three RadioButtons for mobile, landline and email,
 * and offers static factories that inflate the profile_emergency_contact_method layout or attach
 * to an existing view. No variable is declared, so callers read or set the checked button through
 * these fields.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class ProfileEmergencyContactMethodBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioLandline;

  @NonNull
  public final RadioButton radioMobile;

  /**
   * The group itself, which the subclass takes from slot 0, the root of the layout.
   */
  @NonNull
  public final RadioGroup root;

  /**
   * Stores the views already cast by the subclass; none is an included binding, so nothing is
   * registered as contained.
   */
  protected ProfileEmergencyContactMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton radioEmail, RadioButton radioLandline,
      RadioButton radioMobile, RadioGroup root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioEmail = radioEmail;
    this.radioLandline = radioLandline;
    this.radioMobile = radioMobile;
    this.root = root;
  }

  @NonNull
  public static ProfileEmergencyContactMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the component-taking overload, which is
    // marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEmergencyContactMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileEmergencyContactMethodBinding>inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.profile_emergency_contact_method, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileEmergencyContactMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileEmergencyContactMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must attach the returned root view.
    return ViewDataBinding.<ProfileEmergencyContactMethodBinding>inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.profile_emergency_contact_method, null, false, component);
  }

  public static ProfileEmergencyContactMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileEmergencyContactMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view as profile_emergency_contact_method and casts the result to this type.
    return (ProfileEmergencyContactMethodBinding)bind(component, view, com.ixvirio.raveguardian.R.layout.profile_emergency_contact_method);
  }
}
