/*
 * Holds typed references to the views of the profile details layout and offers static factories
 * that inflate that layout or attach to an existing view. The views are a CardView, two
 * ImageViews, a header ConstraintLayout, and TextViews for name, username and three each of phone
 * number, landline and email. No variable is declared, so callers fill the views directly through
 * these fields after inflate or bind.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ProfileDetailsLayoutBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final CardView circularView;

  @NonNull
  public final ImageView editProfileId;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView email2;

  @NonNull
  public final TextView email3;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView landline;

  @NonNull
  public final TextView landline2;

  @NonNull
  public final TextView landline3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumber2;

  @NonNull
  public final TextView phoneNumber3;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final TextView username;

  /**
   * Receives each view already cast by the subclass and stores it; no view here is an included
   * binding, so none is registered as contained.
   */
  protected ProfileDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView circularView, ImageView editProfileId, TextView email, TextView email2,
      TextView email3, ConstraintLayout header, TextView landline, TextView landline2,
      TextView landline3, TextView name, TextView phoneNumber, TextView phoneNumber2,
      TextView phoneNumber3, ImageView profilePicture, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularView = circularView;
    this.editProfileId = editProfileId;
    this.email = email;
    this.email2 = email2;
    this.email3 = email3;
    this.header = header;
    this.landline = landline;
    this.landline2 = landline2;
    this.landline3 = landline3;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.phoneNumber2 = phoneNumber2;
    this.phoneNumber3 = phoneNumber3;
    this.profilePicture = profilePicture;
    this.username = username;
  }

  @NonNull
  public static ProfileDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the component-taking overload, which is
    // marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates profile_details_layout; with attachToRoot false, root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<ProfileDetailsLayoutBinding>inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.profile_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is unattached.
    return ViewDataBinding.<ProfileDetailsLayoutBinding>inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.profile_details_layout, null, false, component);
  }

  public static ProfileDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view as profile_details_layout and casts the result to this type.
    return (ProfileDetailsLayoutBinding)bind(component, view, com.ixvirio.raveguardian.R.layout.profile_details_layout);
  }
}
