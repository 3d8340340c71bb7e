/*
 * Gives typed access to the profile sharing layout: a done button, a switch with its label and the
 * included top bar's binding. inflate builds the layout and its binding from
 * R.layout.activity_profile_sharing, bind wraps a view already inflated from it, and overloads
 * that omit the component pass the default component.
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
import android.widget.Switch;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivityProfileSharingBinding extends ViewDataBinding {
  @NonNull
  public final Button doneButton;

  @NonNull
  public final Switch shareSwitch;

  @NonNull
  public final TextView shareSwitchLabel;

  @NonNull
  public final TopBarLayoutBinding toolbar;

  /**
   * Takes the views found by the implementing subclass and the count of observed local fields
   * passed on to ViewDataBinding.
   */
  protected ActivityProfileSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, Switch shareSwitch, TextView shareSwitchLabel, TopBarLayoutBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.shareSwitch = shareSwitch;
    this.shareSwitchLabel = shareSwitchLabel;
    this.toolbar = toolbar;
    // Registers the toolbar binding, set on the line above, as contained, so its rebinding is
    // scheduled through this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityProfileSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overload marked @Deprecated takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileSharingBinding>inflateInternal(inflater, R.layout.activity_profile_sharing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityProfileSharingBinding>inflateInternal(inflater, R.layout.activity_profile_sharing, null, false, component);
  }

  public static ActivityProfileSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileSharingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_profile_sharing.
    return (ActivityProfileSharingBinding)bind(component, view, R.layout.activity_profile_sharing);
  }
}
