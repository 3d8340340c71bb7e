/*
 * Gives typed access to the views of the activity_terms layout: a toolbar with its title text, a
 * progress bar, a web view, and a bottom bar with cancel and agree buttons, all under one parent
 * constraint layout. The static inflate methods build a new view tree from that layout, and the
 * bind methods wrap a tree that has already been inflated. Each overload without a component
 * passes DataBindingUtil's default component on to the overload that takes one. The class is
 * abstract, and ActivityTermsBindingImpl fills in the view references through the protected
 * constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivityTermsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomButtons;

  @NonNull
  public final Button termsAgree;

  @NonNull
  public final Button termsCancel;

  @NonNull
  public final ConstraintLayout termsParent;

  @NonNull
  public final ProgressBar termsProgress;

  @NonNull
  public final TextView termsToolBarTextView;

  @NonNull
  public final Toolbar termsToolbar;

  @NonNull
  public final WebView termsWeb;

  /**
   * Each view reference is stored once, and the fields are final, so they cannot point elsewhere
   * after construction. _localFieldCount goes to ViewDataBinding, which uses it to size its
   * tracking of observed fields; ActivityTermsBindingImpl passes 0.
   */
  protected ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomButtons, Button termsAgree, Button termsCancel,
      ConstraintLayout termsParent, ProgressBar termsProgress, TextView termsToolBarTextView,
      Toolbar termsToolbar, WebView termsWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtons = bottomButtons;
    this.termsAgree = termsAgree;
    this.termsCancel = termsCancel;
    this.termsParent = termsParent;
    this.termsProgress = termsProgress;
    this.termsToolBarTextView = termsToolBarTextView;
    this.termsToolbar = termsToolbar;
    this.termsWeb = termsWeb;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), so callers never have to pass a binding
    // component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_terms against root and adds the result to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated tree stays detached and no
    // parent layout params are applied to it.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, null, false, component);
  }

  public static ActivityTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_terms.
    return (ActivityTermsBinding)bind(component, view, R.layout.activity_terms);
  }
}
