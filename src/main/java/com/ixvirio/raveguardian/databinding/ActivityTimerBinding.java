/*
 * Gives typed access to the views of the activity_timer layout: a toolbar with a title and a
 * tutorial menu icon, frame containers, header and warning texts, history and note buttons, an OK
 * button, and a scrollable details area. It also holds the binding of an included custom seekbar
 * layout. The static inflate methods build a new tree from R.layout.activity_timer, and the bind
 * methods wrap an existing one. Each overload without a component forwards DataBindingUtil's
 * default component. ActivityTimerBindingImpl supplies every reference through the protected
 * constructor.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class ActivityTimerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addNoteButton;

  @NonNull
  public final TextView guardianBatteryWarning;

  @NonNull
  public final TextView guardianDestinationBody;

  @NonNull
  public final TextView guardianDestinationHeader;

  @NonNull
  public final TextView guardianHeader;

  @NonNull
  public final FrameLayout guardianTypeFragment;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final FrameLayout officialFragment;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final TextView operationHoursWarning;

  /**
   * This field holds a binding object rather than a view: the included layout's own binding, which
   * exposes that layout's views.
   */
  @NonNull
  public final TimerCustomSeekbarBinding seekbar;

  @NonNull
  public final FrameLayout socialContainer;

  @NonNull
  public final ConstraintLayout timerDetailsRoot;

  @NonNull
  public final ScrollView timerDetailsScrollView;

  @NonNull
  public final ConstraintLayout timerRoot;

  @NonNull
  public final Toolbar timerToolbar;

  @NonNull
  public final TextView timerToolbarTitleTextView;

  @NonNull
  public final AppCompatImageView timerToolbarTutorialMenu;

  /**
   * The parameters come in alphabetical order of field name, and the subclass passes its array
   * slots in that same order. Reordering here without matching the caller would hand a view to the
   * wrong field or fail the cast.
   */
  protected ActivityTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addNoteButton, TextView guardianBatteryWarning, TextView guardianDestinationBody,
      TextView guardianDestinationHeader, TextView guardianHeader,
      FrameLayout guardianTypeFragment, ImageView historyButton, FrameLayout officialFragment,
      AppCompatButton okButton, TextView operationHoursWarning, TimerCustomSeekbarBinding seekbar,
      FrameLayout socialContainer, ConstraintLayout timerDetailsRoot,
      ScrollView timerDetailsScrollView, ConstraintLayout timerRoot, Toolbar timerToolbar,
      TextView timerToolbarTitleTextView, AppCompatImageView timerToolbarTutorialMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNoteButton = addNoteButton;
    this.guardianBatteryWarning = guardianBatteryWarning;
    this.guardianDestinationBody = guardianDestinationBody;
    this.guardianDestinationHeader = guardianDestinationHeader;
    this.guardianHeader = guardianHeader;
    this.guardianTypeFragment = guardianTypeFragment;
    this.historyButton = historyButton;
    this.officialFragment = officialFragment;
    this.okButton = okButton;
    this.operationHoursWarning = operationHoursWarning;
    this.seekbar = seekbar;
    // Registers the seekbar binding as a child of this one, so the child is linked to this binding
    // and not left free-standing.
    setContainedBinding(this.seekbar);
    this.socialContainer = socialContainer;
    this.timerDetailsRoot = timerDetailsRoot;
    this.timerDetailsScrollView = timerDetailsScrollView;
    this.timerRoot = timerRoot;
    this.timerToolbar = timerToolbar;
    this.timerToolbarTitleTextView = timerToolbarTitleTextView;
    this.timerToolbarTutorialMenu = timerToolbarTutorialMenu;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil.getDefaultComponent(), so callers need no binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_timer against root and attaches the result only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and routes to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree; no parent layout params are
    // applied.
    return ViewDataBinding.<ActivityTimerBinding>inflateInternal(inflater, R.layout.activity_timer, null, false, component);
  }

  public static ActivityTimerBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_timer view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_timer.
    return (ActivityTimerBinding)bind(component, view, R.layout.activity_timer);
  }
}
