/*
 * Abstract binding for chat_banner_layout that exposes its chevron image and banner text views as
 * fields and offers static factories. Every inflate overload ends in inflateInternal with this
 * layout id, either attaching to a given parent or returning a detached view. bind wraps a view
 * that is already inflated. The short forms pass the default component from DataBindingUtil.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ChatBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerChevron;

  @NonNull
  public final TextView bannerText;

  /**
   * A subclass supplies the views it found in the layout; the local field count is passed straight
   * to the base class.
   */
  protected ChatBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerChevron, TextView bannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerChevron = bannerChevron;
    this.bannerText = bannerText;
  }

  @NonNull
  public static ChatBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers without a custom one need not pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the overload without a component covers the common case.
    return ViewDataBinding.<ChatBannerLayoutBinding>inflateInternal(inflater, R.layout.chat_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ChatBannerLayoutBinding>inflateInternal(inflater, R.layout.chat_banner_layout, null, false, component);
  }

  public static ChatBannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from chat_banner_layout and casts the base result to this
    // type.
    return (ChatBannerLayoutBinding)bind(component, view, R.layout.chat_banner_layout);
  }
}
