/*
 * Gives typed access to the views of location_request_layout and holds one bindable ModalData,
 * mData, which a subclass copies into those views. Callers get an instance from inflate or bind.
 * Each overload without a binding component passes DataBindingUtil's default component to its
 * deprecated sibling, and that sibling makes the inflateInternal or bind call with this layout id
 * and casts the result. The model is changed only through the abstract setData, so the views
 * refresh only when the subclass runs its binding pass.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.home.modals.ModalData;

@SuppressWarnings("unchecked")
public abstract class LocationRequestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button locationAcceptBtn;

  @NonNull
  public final ImageButton locationClose;

  @NonNull
  public final Button locationNoThanks;

  @NonNull
  public final ConstraintLayout locationRequestView;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final TextView secondBody;

  /**
   * The implementing class writes ModalData's body text into this view; secondBody gets no text
   * from the model.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView title;

  /**
   * Read by getData and by the subclass's binding pass. Assign it through setData and not
   * directly, or the dirty flag is never set and the views keep stale text.
   */
  @Bindable
  protected ModalData mData;

  /**
   * Each view arrives already resolved from the inflated tree and is stored once as a final field,
   * so a subclass must pass every argument in this exact order.
   */
  protected LocationRequestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button locationAcceptBtn, ImageButton locationClose, Button locationNoThanks,
      ConstraintLayout locationRequestView, ImageView mapIcon, TextView secondBody,
      TextView textView10, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationAcceptBtn = locationAcceptBtn;
    this.locationClose = locationClose;
    this.locationNoThanks = locationNoThanks;
    this.locationRequestView = locationRequestView;
    this.mapIcon = mapIcon;
    this.secondBody = secondBody;
    this.textView10 = textView10;
    this.title = title;
  }

  /**
   * The concrete version must store the model and schedule a rebind; getData only returns what was
   * stored.
   */
  public abstract void setData(@Nullable ModalData data);

  @Nullable
  public ModalData getData() {
    return mData;
  }

  @NonNull
  public static LocationRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot but uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LocationRequestLayoutBinding)inflateInternal(inflater, R.layout.location_request_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LocationRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the binding's root view
    // to a hierarchy itself.
    return (LocationRequestLayoutBinding)inflateInternal(inflater, R.layout.location_request_layout, null, false, bindingComponent);
  }

  public static LocationRequestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationRequestLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that was already inflated from location_request_layout instead of inflating a
    // new one.
    return (LocationRequestLayoutBinding)bind(bindingComponent, view, R.layout.location_request_layout);
  }
}
