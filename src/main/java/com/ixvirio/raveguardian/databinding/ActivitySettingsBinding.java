/*
 * Declares the typed view holder for the activity_settings layout. It has one final field per view
 * that has an id, plus the included layouts appSettings and toolbar, each exposed as its own
 * binding. Static inflate and bind methods create or attach the layout and return the result cast
 * to this type. ActivitySettingsBindingImpl finds the views, passes them to the constructor and
 * implements setUserSite. The only bindable value is the userSite string: that subclass writes its
 * backing field mUserSite, and getUserSite and the subclass's binding pass read it.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * Binding of the included app_setings layout, not a View. The constructor registers it as a
   * contained binding, so it takes part in this binding's updates.
   */
  @NonNull
  public final AppSetingsBinding appSettings;

  @NonNull
  public final ConstraintLayout feedback;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final TextView notificationRadius;

  @NonNull
  public final TextView organizationTitle;

  @NonNull
  public final CheckBox quietHoursCheckbox;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView settingsCodeVersion;

  @NonNull
  public final RelativeLayout settingsFrame;

  @NonNull
  public final CircleImageView settingsLogo;

  @NonNull
  public final TextView settingsMaxDistance;

  @NonNull
  public final TextView settingsMinDistance;

  @NonNull
  public final TextView settingsOrganization;

  @NonNull
  public final ConstraintLayout settingsOrganizationLayout;

  @NonNull
  public final TextView settingsQuietEnd;

  @NonNull
  public final TextView settingsQuietEndText;

  @NonNull
  public final LinearLayout settingsQuietHoursLayout;

  @NonNull
  public final TextView settingsQuietStart;

  @NonNull
  public final TextView settingsQuietStartText;

  @NonNull
  public final TextView settingsRadiusValue;

  @NonNull
  public final SeekBar settingsSeekBar;

  @NonNull
  public final LinearLayout settingsTutorialText;

  @NonNull
  public final ConstraintLayout sitesSections;

  /**
   * Typed only as View, so a caller that needs a concrete widget has to cast it.
   */
  @NonNull
  public final View terms;

  @NonNull
  public final TextView textView2;

  /**
   * Binding of the included top bar layout, registered and refreshed the same way as appSettings.
   */
  @NonNull
  public final TopBarLayoutBinding toolbar;

  @NonNull
  public final LinearLayout tutorialLayout;

  @NonNull
  public final ImageView userSiteIcon;

  @NonNull
  public final TextView userSiteName;

  @Bindable
  protected String mUserSite;

  /**
   * Only stores views the subclass has already located. Arguments are positional, so their order
   * must match the subclass's list of casts exactly; two swapped TextView arguments would compile
   * but wire the wrong views.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppSetingsBinding appSettings, ConstraintLayout feedback, ImageView feedbackIcon,
      TextView feedbackText, TextView feedbackTitle, TextView notificationRadius,
      TextView organizationTitle, CheckBox quietHoursCheckbox, TextView sectionTitle,
      TextView settingsCodeVersion, RelativeLayout settingsFrame, CircleImageView settingsLogo,
      TextView settingsMaxDistance, TextView settingsMinDistance, TextView settingsOrganization,
      ConstraintLayout settingsOrganizationLayout, TextView settingsQuietEnd,
      TextView settingsQuietEndText, LinearLayout settingsQuietHoursLayout,
      TextView settingsQuietStart, TextView settingsQuietStartText, TextView settingsRadiusValue,
      SeekBar settingsSeekBar, LinearLayout settingsTutorialText, ConstraintLayout sitesSections,
      View terms, TextView textView2, TopBarLayoutBinding toolbar, LinearLayout tutorialLayout,
      ImageView userSiteIcon, TextView userSiteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettings = appSettings;
    // Registers the included binding as a child of this one. It reads the stored field, so it has
    // to come after the assignment.
    setContainedBinding(this.appSettings);
    this.feedback = feedback;
    this.feedbackIcon = feedbackIcon;
    this.feedbackText = feedbackText;
    this.feedbackTitle = feedbackTitle;
    this.notificationRadius = notificationRadius;
    this.organizationTitle = organizationTitle;
    this.quietHoursCheckbox = quietHoursCheckbox;
    this.sectionTitle = sectionTitle;
    this.settingsCodeVersion = settingsCodeVersion;
    this.settingsFrame = settingsFrame;
    this.settingsLogo = settingsLogo;
    this.settingsMaxDistance = settingsMaxDistance;
    this.settingsMinDistance = settingsMinDistance;
    this.settingsOrganization = settingsOrganization;
    this.settingsOrganizationLayout = settingsOrganizationLayout;
    this.settingsQuietEnd = settingsQuietEnd;
    this.settingsQuietEndText = settingsQuietEndText;
    this.settingsQuietHoursLayout = settingsQuietHoursLayout;
    this.settingsQuietStart = settingsQuietStart;
    this.settingsQuietStartText = settingsQuietStartText;
    this.settingsRadiusValue = settingsRadiusValue;
    this.settingsSeekBar = settingsSeekBar;
    this.settingsTutorialText = settingsTutorialText;
    this.sitesSections = sitesSections;
    this.terms = terms;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.tutorialLayout = tutorialLayout;
    this.userSiteIcon = userSiteIcon;
    this.userSiteName = userSiteName;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. userSiteName changes on
   * that later pass, not inside this call.
   */
  public abstract void setUserSite(@Nullable String userSite);

  @Nullable
  public String getUserSite() {
    return mUserSite;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_settings layout, because the layout id
   * passed below selects the binding class.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Same lookup as the overload above, but with a caller-chosen component instead of the default
    // one.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
