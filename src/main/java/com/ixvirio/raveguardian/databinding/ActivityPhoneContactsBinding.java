/*
 * Exposes the phone-contacts layout as final references to its toolbar, search field, sort
 * spinner, divider and contacts list, and provides static inflate and bind entry points. The
 * constructor only stores the views a subclass passes in; there are no includes and no variables.
 * The inflate and bind paths create the concrete type through the data-binding framework using
 * R.layout.activity_phone_contacts. The overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivityPhoneContactsBinding extends ViewDataBinding {
  @NonNull
  public final ListView contactsListView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final TextView sortTextView;

  @NonNull
  public final CardView timerSearch;

  @NonNull
  public final Toolbar timerToolbar;

  @NonNull
  public final TextView timerToolbarTitleTextView;

  /**
   * The parameter order must match the casts in the subclass constructor; a mismatch fails at the
   * cast or binds the wrong view.
   */
  protected ActivityPhoneContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView contactsListView, View divider, EditText search, ImageView searchImageView,
      Spinner sortSpinner, TextView sortTextView, CardView timerSearch, Toolbar timerToolbar,
      TextView timerToolbarTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactsListView = contactsListView;
    this.divider = divider;
    this.search = search;
    this.searchImageView = searchImageView;
    this.sortSpinner = sortSpinner;
    this.sortTextView = sortTextView;
    this.timerSearch = timerSearch;
    this.timerToolbar = timerToolbar;
    this.timerToolbarTitleTextView = timerToolbarTitleTextView;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated views.
   */
  @NonNull
  public static ActivityPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the contacts layout and returns the binding that the framework maps to this layout
    // id.
    return ViewDataBinding.<ActivityPhoneContactsBinding>inflateInternal(inflater, R.layout.activity_phone_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, just as passing a null root and false would.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneContactsBinding>inflateInternal(inflater, R.layout.activity_phone_contacts, null, false, component);
  }

  /**
   * Wraps an existing view that must be the root of the phone-contacts layout.
   */
  public static ActivityPhoneContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this view and layout id, then casts it to this abstract
    // type.
    return (ActivityPhoneContactsBinding)bind(component, view, R.layout.activity_phone_contacts);
  }
}
