/*
 * Gives typed access to the custom section layout: an included top bar's binding, a text field for
 * the description and a save button. inflate creates the layout and binding in one step, bind
 * wraps an existing view of that layout, and every overload ends in a ViewDataBinding call with
 * R.layout.activity_custom_section.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixvirio.raveguardian.R;

public abstract class ActivityCustomSectionBinding extends ViewDataBinding {
  @NonNull
  public final TopBarLayoutBinding customSectionToolbar;

  @NonNull
  public final EditText description;

  @NonNull
  public final Button save;

  /**
   * Receives views the implementing subclass found; the field count tells ViewDataBinding how many
   * local fields it observes.
   */
  protected ActivityCustomSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopBarLayoutBinding customSectionToolbar, EditText description, Button save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSectionToolbar = customSectionToolbar;
    // The toolbar field must be set before this call, which registers it as contained so its
    // rebinding is scheduled through this binding.
    setContainedBinding(this.customSectionToolbar);
    this.description = description;
    this.save = save;
  }

  @NonNull
  public static ActivityCustomSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the overload marked @Deprecated takes it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomSectionBinding>inflateInternal(inflater, R.layout.activity_custom_section, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityCustomSectionBinding>inflateInternal(inflater, R.layout.activity_custom_section, null, false, component);
  }

  public static ActivityCustomSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_custom_section.
    return (ActivityCustomSectionBinding)bind(component, view, R.layout.activity_custom_section);
  }
}
