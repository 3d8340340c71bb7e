/*
 * Gives typed access to the three views of the fragment_chat_location_top_banner layout: a
 * LinearLayout parent holding a header TextView and a body TextView. Instances come from the
 * static inflate and bind methods, which route through ViewDataBinding to the concrete subclass.
 * That subclass finds the views and passes them to the protected constructor, which only stores
 * them.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentChatLocationTopBannerBinding extends ViewDataBinding {

  @NonNull
  public final TextView chatLocationBannerBodyTextView;

  @NonNull
  public final TextView chatLocationBannerHeaderTextView;

  @NonNull
  public final LinearLayout chatLocationBannerParent;

  /**
   * The two TextViews come before the LinearLayout in the parameter list, so arguments follow this
   * order rather than layout order. The subclass accordingly passes slot 2, then slot 1, then slot
   * 0.
   */
  protected FragmentChatLocationTopBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chatLocationBannerBodyTextView,
      TextView chatLocationBannerHeaderTextView, LinearLayout chatLocationBannerParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLocationBannerBodyTextView = chatLocationBannerBodyTextView;
    this.chatLocationBannerHeaderTextView = chatLocationBannerHeaderTextView;
    this.chatLocationBannerParent = chatLocationBannerParent;
  }

  @NonNull
  public static FragmentChatLocationTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatLocationTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the banner is added to root; a non-null root also supplies layout
    // parameters for the top LinearLayout.
    return (FragmentChatLocationTopBannerBinding)ViewDataBinding.<FragmentChatLocationTopBannerBinding>inflateInternal(inflater, R.layout.fragment_chat_location_top_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatLocationTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatLocationTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the banner unattached, so the caller must add getRoot()
    // to a container itself.
    return (FragmentChatLocationTopBannerBinding)ViewDataBinding.<FragmentChatLocationTopBannerBinding>inflateInternal(inflater, R.layout.fragment_chat_location_top_banner, null, false, component);
  }

  public static FragmentChatLocationTopBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatLocationTopBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view tree inflated from fragment_chat_location_top_banner, because the
    // lookup is keyed by that layout id.
    return (FragmentChatLocationTopBannerBinding)bind(component, view, R.layout.fragment_chat_location_top_banner);
  }
}
