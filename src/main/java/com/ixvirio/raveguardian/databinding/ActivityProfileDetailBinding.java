/*
 * Typed access to the profile detail screen, built from the activity_profile_detail layout. The
 * constructor takes every view and sub-binding of that layout and stores each one in a final
 * field, which exposes the name, handle, three email, mobile and landline entries with extensions,
 * three alert groups, the language spinner and the save button. The static inflate methods create
 * a new view tree, and the bind methods wrap an existing one. In both cases the layout resource
 * and a binding component are handed to ViewDataBinding. The account shown on screen is an
 * AccountData held in mAccountData, which a subclass sets through setAccountData and callers read
 * back with getAccountData.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.AccountData;

/**
 * The class is abstract, so every instance comes from a subclass that supplies the views and
 * implements setAccountData. Each view field is final and is assigned once, in the constructor.
 */
public abstract class ActivityProfileDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText email1;

  @NonNull
  public final TextInputEditText email2;

  @NonNull
  public final TextInputEditText email3;

  @NonNull
  public final TextInputEditText ext1;

  @NonNull
  public final TextInputEditText ext2;

  @NonNull
  public final TextInputEditText ext3;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputEditText handle;

  /**
   * A nested binding for the top bar layout. The constructor registers it as a contained binding
   * so that it takes part in this binding's updates.
   */
  @NonNull
  public final TopBarLayoutBinding include;

  @NonNull
  public final TextInputEditText landline1;

  @NonNull
  public final LinearLayout landline1Layout;

  @NonNull
  public final TextInputEditText landline2;

  @NonNull
  public final LinearLayout landline2Layout;

  @NonNull
  public final TextInputEditText landline3;

  @NonNull
  public final LinearLayout landline3Layout;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout layoutEmail1;

  @NonNull
  public final TextInputLayout layoutEmail2;

  @NonNull
  public final TextInputLayout layoutEmail3;

  @NonNull
  public final TextInputLayout layoutFirstName;

  @NonNull
  public final TextInputLayout layoutHandle;

  @NonNull
  public final TextInputLayout layoutLandline1;

  @NonNull
  public final TextInputLayout layoutLandline2;

  @NonNull
  public final TextInputLayout layoutLandline3;

  @NonNull
  public final TextInputLayout layoutLastName;

  @NonNull
  public final TextInputLayout layoutMobile1;

  @NonNull
  public final TextInputLayout layoutMobile2;

  @NonNull
  public final TextInputLayout layoutMobile3;

  @NonNull
  public final TextInputEditText mobile1;

  @NonNull
  public final TextInputEditText mobile2;

  @NonNull
  public final TextInputEditText mobile3;

  /**
   * One binding per alert group, numbered 1 to 3 like the email, mobile and landline entries. Each
   * one is registered as a contained binding in the constructor.
   */
  @NonNull
  public final ReceiveAlertsGroupBinding receiveAlert1;

  @NonNull
  public final ReceiveAlertsGroupBinding receiveAlert2;

  @NonNull
  public final ReceiveAlertsGroupBinding receiveAlert3;

  @NonNull
  public final Button saveAccount;

  @NonNull
  public final ScrollView scrollV;

  @NonNull
  public final Spinner spinnerLanguage;

  @Bindable
  protected AccountData mAccountData;

  /**
   * The view parameters follow the alphabetical order of the layout ids. Many of them share the
   * type TextInputEditText, so passing two of them in swapped order would still compile and would
   * silently wire the wrong fields. _localFieldCount is handed straight to ViewDataBinding.
   */
  protected ActivityProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText email1, TextInputEditText email2, TextInputEditText email3,
      TextInputEditText ext1, TextInputEditText ext2, TextInputEditText ext3,
      TextInputEditText firstName, TextInputEditText handle, TopBarLayoutBinding include,
      TextInputEditText landline1, LinearLayout landline1Layout, TextInputEditText landline2,
      LinearLayout landline2Layout, TextInputEditText landline3, LinearLayout landline3Layout,
      TextInputEditText lastName, TextInputLayout layoutEmail1, TextInputLayout layoutEmail2,
      TextInputLayout layoutEmail3, TextInputLayout layoutFirstName, TextInputLayout layoutHandle,
      TextInputLayout layoutLandline1, TextInputLayout layoutLandline2,
      TextInputLayout layoutLandline3, TextInputLayout layoutLastName,
      TextInputLayout layoutMobile1, TextInputLayout layoutMobile2, TextInputLayout layoutMobile3,
      TextInputEditText mobile1, TextInputEditText mobile2, TextInputEditText mobile3,
      ReceiveAlertsGroupBinding receiveAlert1, ReceiveAlertsGroupBinding receiveAlert2,
      ReceiveAlertsGroupBinding receiveAlert3, Button saveAccount, ScrollView scrollV,
      Spinner spinnerLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email1 = email1;
    this.email2 = email2;
    this.email3 = email3;
    this.ext1 = ext1;
    this.ext2 = ext2;
    this.ext3 = ext3;
    this.firstName = firstName;
    this.handle = handle;
    this.include = include;
    // Registering the included binding as contained is what lets the top bar be re-evaluated
    // together with this binding. Without it, the top bar would update on its own.
    setContainedBinding(this.include);
    this.landline1 = landline1;
    this.landline1Layout = landline1Layout;
    this.landline2 = landline2;
    this.landline2Layout = landline2Layout;
    this.landline3 = landline3;
    this.landline3Layout = landline3Layout;
    this.lastName = lastName;
    this.layoutEmail1 = layoutEmail1;
    this.layoutEmail2 = layoutEmail2;
    this.layoutEmail3 = layoutEmail3;
    this.layoutFirstName = layoutFirstName;
    this.layoutHandle = layoutHandle;
    this.layoutLandline1 = layoutLandline1;
    this.layoutLandline2 = layoutLandline2;
    this.layoutLandline3 = layoutLandline3;
    this.layoutLastName = layoutLastName;
    this.layoutMobile1 = layoutMobile1;
    this.layoutMobile2 = layoutMobile2;
    this.layoutMobile3 = layoutMobile3;
    this.mobile1 = mobile1;
    this.mobile2 = mobile2;
    this.mobile3 = mobile3;
    this.receiveAlert1 = receiveAlert1;
    setContainedBinding(this.receiveAlert1);
    this.receiveAlert2 = receiveAlert2;
    setContainedBinding(this.receiveAlert2);
    this.receiveAlert3 = receiveAlert3;
    setContainedBinding(this.receiveAlert3);
    this.saveAccount = saveAccount;
    this.scrollV = scrollV;
    this.spinnerLanguage = spinnerLanguage;
  }

  /**
   * Implemented by the concrete subclass, which decides how the new account reaches mAccountData
   * and the views. A null argument is allowed.
   */
  public abstract void setAccountData(@Nullable AccountData accountData);

  @Nullable
  public AccountData getAccountData() {
    return mAccountData;
  }

  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root is
    // used only for layout parameters, or ignored if it is null.
    return ViewDataBinding.<ActivityProfileDetailBinding>inflateInternal(inflater, R.layout.activity_profile_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached and gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityProfileDetailBinding>inflateInternal(inflater, R.layout.activity_profile_detail, null, false, component);
  }

  public static ActivityProfileDetailBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProfileDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of an activity_profile_detail inflation. The
    // result of the generic bind is cast to this type.
    return (ActivityProfileDetailBinding)bind(component, view, R.layout.activity_profile_detail);
  }
}
