/*
 * Exposes typed references to the eleven views of the fragment_black_top_bar layout, along with
 * the static entry points that create them. Callers either inflate the layout through an inflate
 * overload or wrap an already-inflated view through bind. Both paths go through ViewDataBinding,
 * which builds the concrete binding and hands the located views to the protected constructor. The
 * fields are final and set once, so each one points at the same view tree for the life of the
 * binding.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentBlackTopBarBinding extends ViewDataBinding {

  @NonNull
  public final TextView environmentText;

  @NonNull
  public final ImageView internetIcon;

  @NonNull
  public final TextView internetText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final Button noInternetButton;

  /**
   * Holds the layout's top ConstraintLayout. This field is separate from the _root constructor
   * parameter, which the superclass keeps as the binding's root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView timerImageview;

  @NonNull
  public final TextView timerTextview;

  @NonNull
  public final ImageView warningSign;

  /**
   * The view arguments arrive already located and cast. _localFieldCount tells the superclass how
   * many observable fields to track; FragmentBlackTopBarBindingImpl passes zero.
   */
  protected FragmentBlackTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView environmentText, ImageView internetIcon, TextView internetText,
      ImageView locationIcon, TextView locationText, Button noInternetButton,
      ConstraintLayout root, ImageView settingsIcon, ImageView timerImageview,
      TextView timerTextview, ImageView warningSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.environmentText = environmentText;
    this.internetIcon = internetIcon;
    this.internetText = internetText;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.noInternetButton = noInternetButton;
    this.root = root;
    this.settingsIcon = settingsIcon;
    this.timerImageview = timerImageview;
    this.timerTextview = timerTextview;
    this.warningSign = warningSign;
  }

  @NonNull
  public static FragmentBlackTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app registered one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBlackTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; in either case a non-null root
    // supplies layout parameters for the top view.
    return (FragmentBlackTopBarBinding)ViewDataBinding.<FragmentBlackTopBarBinding>inflateInternal(inflater, R.layout.fragment_black_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlackTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBlackTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the top view's XML layout parameters are not resolved against any container,
    // and the result is left unattached.
    return (FragmentBlackTopBarBinding)ViewDataBinding.<FragmentBlackTopBarBinding>inflateInternal(inflater, R.layout.fragment_black_top_bar, null, false, component);
  }

  public static FragmentBlackTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlackTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that already holds this layout, keyed by
    // R.layout.fragment_black_top_bar, so the view tree must come from that layout for the cast to
    // hold.
    return (FragmentBlackTopBarBinding)bind(component, view, R.layout.fragment_black_top_bar);
  }
}
