/*
 * Shows a modal that asks the user either to turn on device location or to grant location
 * permission, in the context of an emergency call. onCreate fills the bound ModalModel with
 * default texts and routes cancel, outside and close taps to back. onStart reads EXTRA_DIALOG_TYPE
 * to choose the positive button's action: a location-settings check, or the permission flow. In
 * the permission flow, a permanent refusal stores DONT_ASK_AGAIN in default shared preferences.
 * After that the button opens app details instead, and onCreate clears the flag once permission is
 * held. Request codes 100 and 341 link each request to its result callback.
 */
package com.ixvirio.raveguardian.mvp.emergencyCall;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.api.i_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.f_2;
import com.google.android.gms.location.g_2;
import com.altevan.helpers.ActivityHelpers;
import com.altevan.helpers.ColorHelper;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.LocationRequestLayoutBinding;
import com.ixvirio.raveguardian.di.AppComponent;
import com.ixvirio.raveguardian.mvp.home.modals.ModalModel;
import com.ixvirio.raveguardian.utils.ColorUtils;
import com.ixvirio.raveguardian.utils.PermissionUtils;
import com.ixvirio.raveguardian.utils.SettingsUtils;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.branding.StatusBarUtils;
import com.ixvirio.raveguardian.viewmodels.Branding;

public class EmergencyCallLocationWarning extends AppCompatActivity {

  private LocationRequestLayoutBinding binding;
  private ModalModel warningModal = new ModalModel();

  /**
   * Called when the current settings already satisfy the check built in enableLocation, so there
   * is nothing left to ask and the modal closes.
   */
  private void onSettingsSatisfied(g_2 response) {
    finish();
  }

  private void resolveLocationSettings(Exception e) {
    // Only resolvable failures are acted on, and any other exception leaves the modal open.
    // Request code 100 here is the one onActivityResult checks.
    if (e instanceof i_2) {
      try {
        i_2 resolvable = (i_2) e;
        resolvable.b(EmergencyCallLocationWarning.this, 100);
      } catch (IntentSender.SendIntentException sendEx) {
        // Ignore the error.
      }
    }
  }

  private void onCancelClicked(View view) {
    onBackPressed();
  }

  private void onDismissClicked(View view) {
    onBackPressed();
  }

  private void onCloseClicked(View view) {
    onBackPressed();
  }

  private void applyBranding(Branding branding) throws Exception {
    StatusBarUtils.applyToolbarBranding(branding, binding.toolbar, binding.toolbar.title, binding.toolbar.closeButton);
    int statusBarColor = ColorHelper.parseColor(branding.getBackgroundColor(), 0);

    // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, and both
    // need API 21. Older devices keep the default status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(ColorUtils.darken(statusBarColor, 0.8f));
    }

  }

  /**
   * Reached only when DONT_ASK_AGAIN is set, which means the system prompt will not appear again.
   * The user is sent to the app details page to grant the permission there.
   */
  private void onOkDismissClicked(View view) {
    SettingsUtils.openAppDetails(view.getContext());
    finish();
  }

  private void requestLocationPermission(View view) {
    // Request code 341 is matched in onRequestPermissionsResult.
    PermissionUtils.requestPermissions(EmergencyCallLocationWarning.this, 341, PermissionUtils.getLocationPermissions());
  }

  private void setupListeners() {
    binding.toolbar.closeButton.setOnClickListener(this::onCloseClicked);

    // The first lambda applies each branding value to the toolbar and status bar. Errors are only
    // printed, which leaves the default styling in place.
    AppComponent.dataComponent().brandingRepository().getBranding().m0(branding -> {
      applyBranding(branding);
    }, Throwable::printStackTrace);
  }

  private void setupEnableLocationButton() {
    binding.positiveButton.setOnClickListener(this::enableLocation);
  }

  private void setupWarningDialog() {
    // The button's action follows the stored flag: app details when the user has permanently
    // refused, otherwise the runtime permission prompt.
    if (isDontAskAgain()) {
      warningModal.positiveText = getString(R.string.loc_modal_ok_2);
      binding.positiveButton.setOnClickListener(this::onOkDismissClicked);
    } else {
      warningModal.positiveText = getString(R.string.action_ok);
      binding.positiveButton.setOnClickListener(this::requestLocationPermission);
    }
  }

  private void enableLocation(View view) {
    // If location is already on there is nothing to resolve, so the modal simply closes.
    if (ActivityHelpers.isLocationEnabled(this)) {
      onBackPressed();
      return;
    }

    LocationRequest locationRequest = LocationRequest.r();
    locationRequest.a1(100);
    locationRequest.X0(10000L);
    locationRequest.W0(5000L);

    LocationSettingsRequest.a builder = new LocationSettingsRequest.a();
    builder.a(locationRequest);
    builder.c(true);
    LocationSettingsRequest locationSettingsRequest = builder.b();

    // Success finishes the activity through onSettingsSatisfied. Failure goes to
    // resolveLocationSettings.
    f_2.c(this)
        .r(locationSettingsRequest)
        .h(this::onSettingsSatisfied)
        .e(this::resolveLocationSettings);
  }

  private boolean isDontAskAgain() {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // An absent key reads as false, so the runtime prompt is always tried before app details.
    return sharedPreferences.getBoolean("DONT_ASK_AGAIN", false);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Finishes for any result code under 100, so declining the resolution dialog also closes the
    // modal.
    if (requestCode == 100) {
      finish();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(EmergencyCallLocationWarning.this, R.layout.location_request_layout);
    binding.setModal(warningModal);

    // These defaults are set after the model is bound. Later, setupWarningDialog in onStart may
    // replace positiveText again.
    warningModal.imageRes = R.drawable.location_permission;
    warningModal.positiveText = getString(R.string.action_yes);
    warningModal.negativeText = getString(R.string.action_no_thanks);
    warningModal.title = getString(R.string.location_permission_title);
    warningModal.message = getString(R.string.emergency_call_b);
    binding.negativeButton.setOnClickListener(this::onCancelClicked);

    //Way to dismiss modal
    binding.outsideView.setOnClickListener(this::onDismissClicked);

    setupListeners();

    //Reset the flag once location permission is granted
    if (PermissionUtils.hasPermissions(EmergencyCallLocationWarning.this, PermissionUtils.getLocationPermissions())) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
      sharedPreferences.edit().remove("DONT_ASK_AGAIN").apply();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == 341) {
      // If all permissions are granted, the modal closes. If they are denied while a rationale may
      // still be shown, the modal stays open for another try. If they are denied without a
      // rationale, the refusal is treated as permanent: the flag is stored and the modal closes.
      if (PermissionUtils.areAllGranted(grantResults)) {
        finish();
      } else if (!ActivityCompat.shouldShowRequestPermissionRationale(EmergencyCallLocationWarning.this, PermissionUtils.getLocationPermissions())) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.edit().putBoolean("DONT_ASK_AGAIN", true).apply();
        finish();
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();

    // A missing extra reads as 0, which picks the enable-location action. Any other value picks
    // the permission flow.
    if (getIntent().getIntExtra("EXTRA_DIALOG_TYPE", 0) == 0) {
      setupEnableLocationButton();
    } else {
      setupWarningDialog();
    }
    //Title comes from the intent extra; without it the emergency call label is shown.
    binding.toolbar.title.setText(!StringUtils.isEmpty(getIntent().getStringExtra("EXTRA_TITLE")) ? getIntent().getStringExtra("EXTRA_TITLE") : getString(R.string.emergency_call_label));

  }
}
