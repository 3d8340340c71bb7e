/*
 * Declares the typed view holder for the activity_settings_change layout. It has final fields for
 * the back button, a FrameLayout container and two register text views. The static inflate and
 * bind methods create or attach the layout and cast the result to this type.
 * ActivitySettingsChangeBindingImpl locates the views and passes them into the constructor. The
 * layout declares no bindable variables, so callers only read the view fields.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivitySettingsChangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView registerMessage;

  @NonNull
  public final TextView registerTitle;

  /**
   * Stores the views in parameter order. The subclass passes registerMessage before registerTitle
   * to match this list.
   */
  protected ActivitySettingsChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout fragmentContainer, TextView registerMessage,
      TextView registerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.registerMessage = registerMessage;
    this.registerTitle = registerTitle;
  }

  @NonNull
  public static ActivitySettingsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false the returned view stays detached from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySettingsChangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySettingsChangeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_change, null, false, component);
  }

  public static ActivitySettingsChangeBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_settings_change layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingsChangeBinding)bind(component, view, R.layout.activity_settings_change);
  }
}
