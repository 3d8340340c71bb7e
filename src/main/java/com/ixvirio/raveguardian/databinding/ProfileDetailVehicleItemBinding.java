/*
 * Holds typed references to the views and included bindings of the vehicle item layout, plus the
 * Vehicle it shows, and offers static factories that inflate that layout or attach to an existing
 * view. Every instance passes through the protected constructor, which stores each reference and
 * registers the three included bindings as contained. The concrete subclass supplies setVehicle
 * and the binding work. Callers obtain an instance from inflate or bind, then call setVehicle.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;

public abstract class ProfileDetailVehicleItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ProfileDetailItemActionsBinding actions;

  @NonNull
  public final ItemDeleteBinding delete;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout removable;

  @NonNull
  public final ProfileDetailRowBinding row1;

  @NonNull
  public final SwipeRevealLayout swipeRoot;

  @NonNull
  public final Group titleEditAction;

  /**
   * Set only through setVehicle in the subclass, and getVehicle returns it as is, so it stays null
   * until a vehicle is supplied.
   */
  @Bindable
  protected Vehicle mVehicle;

  protected ProfileDetailVehicleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileDetailItemActionsBinding actions, ItemDeleteBinding delete, TextView itemName,
      ConstraintLayout removable, ProfileDetailRowBinding row1, SwipeRevealLayout swipeRoot,
      Group titleEditAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    // Marks this binding as the container of the included actions binding, so a rebind the
    // included binding requests is routed through this one; delete and row1 get the same step,
    // while plain views need none.
    setContainedBinding(this.actions);
    this.delete = delete;
    setContainedBinding(this.delete);
    this.itemName = itemName;
    this.removable = removable;
    this.row1 = row1;
    setContainedBinding(this.row1);
    this.swipeRoot = swipeRoot;
    this.titleEditAction = titleEditAction;
  }

  public abstract void setVehicle(@Nullable Vehicle vehicle);

  @Nullable
  public Vehicle getVehicle() {
    return mVehicle;
  }

  @NonNull
  public static ProfileDetailVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then delegates to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileDetailVehicleItemBinding>inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.profile_detail_vehicle_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileDetailVehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is unattached and
    // the caller adds it itself.
    return ViewDataBinding.<ProfileDetailVehicleItemBinding>inflateInternal(inflater, com.ixvirio.raveguardian.R.layout.profile_detail_vehicle_item, null, false, component);
  }

  public static ProfileDetailVehicleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileDetailVehicleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view as the profile_detail_vehicle_item layout and casts the result to this type.
    return (ProfileDetailVehicleItemBinding)bind(component, view, com.ixvirio.raveguardian.R.layout.profile_detail_vehicle_item);
  }
}
