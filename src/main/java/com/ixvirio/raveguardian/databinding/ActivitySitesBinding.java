/*
 * Declares the typed view holder for the activity_sites layout, with final fields for a back
 * button, a FrameLayout container and title and message text views. The static inflate and bind
 * methods create or attach the layout and cast the result to this type. ActivitySitesBindingImpl
 * supplies the located views through the constructor.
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

public abstract class ActivitySitesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional: the subclass passes message before title, matching this order.
   */
  protected ActivitySitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout container, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.container = container;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static ActivitySitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySitesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sites, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySitesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySitesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sites, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_sites layout.
   */
  public static ActivitySitesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySitesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySitesBinding)bind(component, view, R.layout.activity_sites);
  }
}
