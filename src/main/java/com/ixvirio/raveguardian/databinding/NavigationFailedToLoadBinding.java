/*
 * Gives typed access to the views of navigation_failed_to_load: header, sub-header and body texts,
 * an action button, a close button and the root ConstraintLayout. It has no bindable variable, so
 * callers set text and click handlers through these fields. Instances come from the inflate and
 * bind factories, where the overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads that make the actual call.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

@SuppressWarnings("unchecked")
public abstract class NavigationFailedToLoadBinding extends ViewDataBinding {
  @NonNull
  public final Button navFailedToLoadActionButton;

  @NonNull
  public final TextView navFailedToLoadBody;

  @NonNull
  public final ImageButton navFailedToLoadCloseButton;

  @NonNull
  public final TextView navFailedToLoadHeader;

  @NonNull
  public final TextView navFailedToLoadSubHeader;

  /**
   * The root layout of the inflated tree. It is named root, so inside the constructor it is read
   * as this.root to avoid mixing it up with the _root view argument.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A subclass must pass the six views in this order; each is stored once as a final field.
   */
  protected NavigationFailedToLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button navFailedToLoadActionButton, TextView navFailedToLoadBody,
      ImageButton navFailedToLoadCloseButton, TextView navFailedToLoadHeader,
      TextView navFailedToLoadSubHeader, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navFailedToLoadActionButton = navFailedToLoadActionButton;
    this.navFailedToLoadBody = navFailedToLoadBody;
    this.navFailedToLoadCloseButton = navFailedToLoadCloseButton;
    this.navFailedToLoadHeader = navFailedToLoadHeader;
    this.navFailedToLoadSubHeader = navFailedToLoadSubHeader;
    this.root = root;
  }

  @NonNull
  public static NavigationFailedToLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationFailedToLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates navigation_failed_to_load and casts the result; the cast relies on that layout id
    // producing this binding type.
    return (NavigationFailedToLoadBinding)inflateInternal(inflater, R.layout.navigation_failed_to_load, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NavigationFailedToLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationFailedToLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so adding the root view to a hierarchy is up to
    // the caller.
    return (NavigationFailedToLoadBinding)inflateInternal(inflater, R.layout.navigation_failed_to_load, null, false, bindingComponent);
  }

  public static NavigationFailedToLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationFailedToLoadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated navigation_failed_to_load view instead of inflating a new one.
    return (NavigationFailedToLoadBinding)bind(bindingComponent, view, R.layout.navigation_failed_to_load);
  }
}
