/*
 * Gives typed access to the domain content layout: a RecyclerView for the content, a frame for the
 * emergency call area and the included top bar's binding. The static inflate methods inflate
 * R.layout.activity_domain_content and return its binding, bind wraps a view already inflated from
 * it, and overloads without a component fill in the default one.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvirio.raveguardian.R;

public abstract class ActivityDomainContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final FrameLayout emergencyCallContainer;

  @NonNull
  public final TopBarLayoutBinding toolbar;

  /**
   * Takes views the implementing subclass found and the number of local fields it observes.
   */
  protected ActivityDomainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRecyclerView, FrameLayout emergencyCallContainer,
      TopBarLayoutBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecyclerView = contentRecyclerView;
    this.emergencyCallContainer = emergencyCallContainer;
    this.toolbar = toolbar;
    // Runs after the toolbar field is set, registering that binding as contained so its rebinding
    // is scheduled through this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityDomainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form lets the caller choose a parent and whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDomainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDomainContentBinding>inflateInternal(inflater, R.layout.activity_domain_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDomainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDomainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no parent layout parameters and stays unattached.
    return ViewDataBinding.<ActivityDomainContentBinding>inflateInternal(inflater, R.layout.activity_domain_content, null, false, component);
  }

  public static ActivityDomainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDomainContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_domain_content.
    return (ActivityDomainContentBinding)bind(component, view, R.layout.activity_domain_content);
  }
}
