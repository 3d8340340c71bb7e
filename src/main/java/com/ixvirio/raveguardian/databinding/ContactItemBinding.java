/*
 * Abstract binding for a contact_item row, exposing a selection checkbox, a circular avatar image,
 * and name and phone text views. Instances come from the static inflate overloads, which inflate
 * the layout through inflateInternal, or from bind for a view already inflated. Overloads without
 * a component argument use DataBindingUtil's default one. ContactItemBindingImpl supplies the
 * actual views.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.ixvirio.raveguardian.R;

public abstract class ContactItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox contactCheckBox;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  /**
   * Arguments follow the order of the field names, not the order the views appear in the row; the
   * subclass picks its slots to match.
   */
  protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox contactCheckBox, CircleImageView contactImage, TextView contactName,
      TextView contactPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactCheckBox = contactCheckBox;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, passing the parent with attachToRoot false gives the row the
    // parent's layout parameters without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component, which may be null.
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row root is returned without parent layout parameters.
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.contact_item, null, false, component);
  }

  public static ContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a row view already inflated from contact_item and casts the base result.
    return (ContactItemBinding)bind(component, view, R.layout.contact_item);
  }
}
