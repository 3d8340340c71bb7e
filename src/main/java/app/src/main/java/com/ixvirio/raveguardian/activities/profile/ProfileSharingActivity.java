/*
 * Runs a screen with one switch that turns profile sharing on or off. The switch starts from the
 * boolean extra "IS_PROFILE_SHARING_ON", and tapping its label flips it too. Pressing Done passes
 * the switch state to the presenter to save. The presenter answers through showProgress,
 * hideProgress and close, and close finishes the activity. Both click streams are throttled and
 * their subscriptions are kept in one CompositeDisposable.
 */
package com.ixvirio.raveguardian.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.jakewharton.rxbinding2.view.RxView;
import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.di.DaggerActivityComponent;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.module.ActivityModule4;
import com.ixvirio.raveguardian.presenter.profile.ProfileSharingPresenter;
import com.ixvirio.raveguardian.view.profile.ProfileSharingScreenView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class ProfileSharingActivity extends BaseActivity implements ProfileSharingScreenView {
   public static final Companion Companion = new Companion();

   @Inject
   public ProfileSharingPresenter presenter;
   private HashMap viewCache;
   /**
    * Holds the label and Done button click subscriptions added in onCreate.
    */
   private final CompositeDisposable disposables = new CompositeDisposable();

   private final void injectDependencies() {
      DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
      builder.applicationComponent(GuardianApplication.Companion.getApplicationComponent());
      builder.activityModule4(new ActivityModule4());
      builder.build().inject(this);
   }

   public final ProfileSharingPresenter getPresenter() {
      return presenter;
   }

   @Override
   public void close() {
      finish();
   }

   @Override
   public void showProgress() {
      int progressMessageTextView = ViewIds.progressMessageTextView;
      ((TextView) findCachedViewById(progressMessageTextView)).setTextColor(getColor(R.color.black));
      Group progressBarGroup = (Group) findCachedViewById(ViewIds.progressBarGroup);
      progressBarGroup.setVisibility(View.VISIBLE);
      TextView messageTextView = (TextView) findCachedViewById(progressMessageTextView);
      messageTextView.setText(getString(R.string.loading));
   }

   @Override
   public void hideProgress() {
      Group progressBarGroup = (Group) findCachedViewById(ViewIds.progressBarGroup);
      progressBarGroup.setVisibility(View.GONE);
   }

   @Override
   public void showBranding(BrandingModel brandingModel) {
      applyBranding(brandingModel);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.profile_sharing_activity);
      injectDependencies();
      View toolbar = findCachedViewById(ViewIds.profileSharingToolbar);
      TextView titleTextView = (TextView) toolbar.findViewById(ViewIds.topBarTitleTextView);
      // The toolbar title comes from the activity's own title rather than a fixed string.
      titleTextView.setText(getTitle());
      presenter.attachView(this);
      Bundle extras = getIntent().getExtras();
      // With no extras at all, the switch keeps its layout default. With extras but no matching
      // key, getBoolean returns false and the switch starts off.
      if (extras != null) {
         Switch shareSwitch = (Switch) findCachedViewById(ViewIds.profileSharingShareSwitch);
         shareSwitch.setChecked(extras.getBoolean("IS_PROFILE_SHARING_ON"));
      }
      Observable<Object> labelClicks = RxView.clicks((TextView) findCachedViewById(ViewIds.profileSharingShareSwitchLabel));
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Tapping the label toggles the switch.
      disposables.add(labelClicks.throttleFirst(300L, unit).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object click) {
            ((Switch) ProfileSharingActivity.this.findCachedViewById(ViewIds.profileSharingShareSwitch)).performClick();
         }
      }));
      // The Done handler reads the switch when it is clicked, so it saves the current position,
      // including any toggles made through the label. The same 300 ms throttle stops a double tap
      // from saving twice.
      disposables.add(RxView.clicks((Button) findCachedViewById(ViewIds.profileSharingDoneButton)).throttleFirst(300L, unit).subscribe(new Consumer<Object>() {
         @Override
         public final void accept(Object click) {
            ProfileSharingPresenter sharingPresenter = ProfileSharingActivity.this.getPresenter();
            Switch shareSwitch = (Switch) ProfileSharingActivity.this.findCachedViewById(ViewIds.profileSharingShareSwitch);
            sharingPresenter.saveProfileSharing(shareSwitch.isChecked());
         }
      }));
   }

   // Caches view lookups by id.
   @Override
   public View findCachedViewById(int id) {
      // The map is created lazily on first lookup. A missing view is stored as null and looked up
      // again on the next call.
      if (viewCache == null) {
         viewCache = new HashMap<>();
      }
      View view = (View) viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         viewCache.put(id, view);
      }
      return view;
   }

   public static final class Companion {
      private Companion() {}

      public final Intent newIntent(Context context) {
         // The caller is expected to add the "IS_PROFILE_SHARING_ON" extra. Without it, the switch
         // starts in its default state.
         return new Intent(context, ProfileSharingActivity.class);
      }
   }
}
