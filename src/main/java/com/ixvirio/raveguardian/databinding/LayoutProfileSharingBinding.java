/*
 * Exposes the six views of the layout_profile_sharing layout (two images, two texts and two
 * ConstraintLayouts) as final fields. Instances are created either by inflating that layout or by
 * binding a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, which are the only calls that
 * name the layout resource. LayoutProfileSharingBindingImpl supplies the views through the
 * protected constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class LayoutProfileSharingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addDomain;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView imageCustom;

  /**
   * Taken from slot 0 of the mapped views, the slot that holds the layout's root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleCustom;

  @NonNull
  public final TextView userDescription;

  /**
   * Views arrive sorted by field name, not by their place in the layout, and must already be cast
   * to these types.
   */
  protected LayoutProfileSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDomain, ConstraintLayout header, ImageView imageCustom, ConstraintLayout root,
      TextView titleCustom, TextView userDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDomain = addDomain;
    this.header = header;
    this.imageCustom = imageCustom;
    this.root = root;
    this.titleCustom = titleCustom;
    this.userDescription = userDescription;
  }

  @NonNull
  public static LayoutProfileSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutProfileSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, a non-null root still gives the inflated view its layout parameters
    // but does not adopt it.
    return ViewDataBinding.<LayoutProfileSharingBinding>inflateInternal(inflater, R.layout.layout_profile_sharing, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutProfileSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutProfileSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the layout parameters of the root element are dropped and the
    // caller has to attach the view.
    return ViewDataBinding.<LayoutProfileSharingBinding>inflateInternal(inflater, R.layout.layout_profile_sharing, null, false, bindingComponent);
  }

  public static LayoutProfileSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutProfileSharingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the base result to this type; the layout id selects which binding the base class
    // builds for view.
    return (LayoutProfileSharingBinding)bind(bindingComponent, view, R.layout.layout_profile_sharing);
  }
}
