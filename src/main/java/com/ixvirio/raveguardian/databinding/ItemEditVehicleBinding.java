/*
 * Holds final references to the four views of the item_edit_vehicle layout (one image, two texts
 * and the ConstraintLayout at its root) and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * fetches DataBindingUtil.getDefaultComponent() and hands off to its deprecated twin. Only those
 * twins name the layout resource. ItemEditVehicleBindingImpl fills the fields through the
 * protected constructor after it has matched the views.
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

public abstract class ItemEditVehicleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView registration;

  @NonNull
  public final ConstraintLayout rootEdit;

  /**
   * Views must be passed already cast and in this order; _localFieldCount tells the base class how
   * many observable fields it watches.
   */
  protected ItemEditVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editImage, TextView message, TextView registration, ConstraintLayout rootEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editImage = editImage;
    this.message = message;
    this.registration = registration;
    this.rootEdit = rootEdit;
  }

  @NonNull
  public static ItemEditVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemEditVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root gives the inflated view its layout parameters even when attachToRoot is
    // false; only with attachToRoot true is the view also added to root.
    return ViewDataBinding.<ItemEditVehicleBinding>inflateInternal(inflater, R.layout.item_edit_vehicle, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEditVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemEditVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout parameters of the layout's root element are not applied, and the
    // caller must add the returned view to a hierarchy itself.
    return ViewDataBinding.<ItemEditVehicleBinding>inflateInternal(inflater, R.layout.item_edit_vehicle, null, false, bindingComponent);
  }

  public static ItemEditVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemEditVehicleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to build for view, and the result is
    // narrowed to this type.
    return (ItemEditVehicleBinding)bind(bindingComponent, view, R.layout.item_edit_vehicle);
  }
}
