/*
 * Exposes the home screen layout as a set of final view references, with the chat banner include
 * held as its own binding, and provides static inflate and bind entry points. The constructor only
 * stores the references a subclass passes in and registers the chat banner as a contained binding.
 * Every inflate and bind path creates the concrete type through the data-binding framework, keyed
 * on R.layout.activity_home. The overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ChatBannerLayoutBinding chatBanner;

  @NonNull
  public final CircleImageView circularImageView;

  @NonNull
  public final CardView circularView;

  @NonNull
  public final FrameLayout containerSplash;

  @NonNull
  public final FrameLayout containerTutorial;

  @NonNull
  public final FrameLayout contentNavigationLayout;

  @NonNull
  public final FrameLayout emergencyCallContainer;

  @NonNull
  public final Guideline guidelineProfile;

  @NonNull
  public final FrameLayout locationRequestLayout;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final AppCompatImageView mainShare;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatImageView mainToggle;

  @NonNull
  public final FrameLayout notificationsRequestLayout;

  @NonNull
  public final ConstraintLayout rootMaps;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FrameLayout topBar;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass tracks. The order
   * of the view parameters must match the casts in the subclass constructor.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backArrow, Barrier barrier2, ChatBannerLayoutBinding chatBanner,
      CircleImageView circularImageView, CardView circularView, FrameLayout containerSplash,
      FrameLayout containerTutorial, FrameLayout contentNavigationLayout,
      FrameLayout emergencyCallContainer, Guideline guidelineProfile,
      FrameLayout locationRequestLayout, FrameLayout mainFrame, AppCompatImageView mainShare,
      TextView mainTitle, AppCompatImageView mainToggle, FrameLayout notificationsRequestLayout,
      ConstraintLayout rootMaps, ConstraintLayout toolbar, FrameLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.barrier2 = barrier2;
    this.chatBanner = chatBanner;
    // Links chatBanner to this binding as its parent, so a rebind of the banner is coordinated
    // with this binding's own passes.
    setContainedBinding(this.chatBanner);
    this.circularImageView = circularImageView;
    this.circularView = circularView;
    this.containerSplash = containerSplash;
    this.containerTutorial = containerTutorial;
    this.contentNavigationLayout = contentNavigationLayout;
    this.emergencyCallContainer = emergencyCallContainer;
    this.guidelineProfile = guidelineProfile;
    this.locationRequestLayout = locationRequestLayout;
    this.mainFrame = mainFrame;
    this.mainShare = mainShare;
    this.mainTitle = mainTitle;
    this.mainToggle = mainToggle;
    this.notificationsRequestLayout = notificationsRequestLayout;
    this.rootMaps = rootMaps;
    this.toolbar = toolbar;
    this.topBar = topBar;
  }

  /**
   * When attachToRoot is false, root is used only to supply layout parameters, and the caller adds
   * the returned root view itself.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding whose concrete type the framework picks for this
    // layout id.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which is equivalent to passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated; the view must be the root of the activity_home
   * layout for the cast to succeed.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this view and layout id, and casts it to this abstract
    // type.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
