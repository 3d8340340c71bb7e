/*
 * Abstract binding for country_item_layout that exposes a country name text view and a prefix text
 * view. The constructor stores them. inflate builds the layout through inflateInternal, with or
 * without a parent, and bind wraps an existing view. The overloads without a component pass
 * DataBindingUtil's default.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class CountryItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryPrefix;

  /**
   * Both views are final and are set only here.
   */
  protected CountryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countryName, TextView countryPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryName = countryName;
    this.countryPrefix = countryPrefix;
  }

  @NonNull
  public static CountryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is typed with this class, so callers need no cast on the result.
    return ViewDataBinding.<CountryItemLayoutBinding>inflateInternal(inflater, R.layout.country_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CountryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached item view that has no parent.
    return ViewDataBinding.<CountryItemLayoutBinding>inflateInternal(inflater, R.layout.country_item_layout, null, false, component);
  }

  public static CountryItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountryItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated country_item_layout view and casts the result.
    return (CountryItemLayoutBinding)bind(component, view, R.layout.country_item_layout);
  }
}
