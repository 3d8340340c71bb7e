/*
 * Gives typed access to the three views of my_profile_zero_state: a message text, a type image and
 * the root ConstraintLayout. It has no bindable variable, so callers set content directly through
 * these fields. Instances come from the inflate and bind factories. The overloads without a
 * binding component pass DataBindingUtil's default component to the deprecated overloads, which
 * make the inflateInternal or bind call with this layout id.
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

@SuppressWarnings("unchecked")
public abstract class MyProfileZeroStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileDetailMessageTextView;

  @NonNull
  public final ImageView profileDetailTypeImageView;

  @NonNull
  public final ConstraintLayout zeroStateRoot;

  /**
   * Stores the resolved views once as final fields; a subclass must pass them in this order: text,
   * image, root.
   */
  protected MyProfileZeroStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileDetailMessageTextView, ImageView profileDetailTypeImageView,
      ConstraintLayout zeroStateRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileDetailMessageTextView = profileDetailMessageTextView;
    this.profileDetailTypeImageView = profileDetailTypeImageView;
    this.zeroStateRoot = zeroStateRoot;
  }

  @NonNull
  public static MyProfileZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Honors the caller's parent and attachToRoot flag and uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyProfileZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the layout id mapping to a binding of this type.
    return (MyProfileZeroStateBinding)inflateInternal(inflater, R.layout.my_profile_zero_state, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyProfileZeroStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyProfileZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent and never attaches, so the caller must place the returned root view itself.
    return (MyProfileZeroStateBinding)inflateInternal(inflater, R.layout.my_profile_zero_state, null, false, bindingComponent);
  }

  public static MyProfileZeroStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProfileZeroStateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from my_profile_zero_state instead of inflating a new one.
    return (MyProfileZeroStateBinding)bind(bindingComponent, view, R.layout.my_profile_zero_state);
  }
}
