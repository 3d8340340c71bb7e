/*
 * Gives typed access to the views of the chat layout: two frame containers and the included top
 * bar's own binding. The static inflate methods create the layout and its binding together, while
 * bind wraps a view already inflated from that layout; overloads without a component argument pass
 * the default component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvirio.raveguardian.R;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final FrameLayout locationBannerContainer;

  @NonNull
  public final TopBarLayoutBinding toolbar;

  /**
   * Receives views that the implementing subclass has already found, plus the count of observed
   * local fields for ViewDataBinding.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatContainer, FrameLayout locationBannerContainer, TopBarLayoutBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainer = chatContainer;
    this.locationBannerContainer = locationBannerContainer;
    this.toolbar = toolbar;
    // Registers the included toolbar binding as a child of this one, so its rebinding is scheduled
    // through this binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from the activity_chat layout.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
