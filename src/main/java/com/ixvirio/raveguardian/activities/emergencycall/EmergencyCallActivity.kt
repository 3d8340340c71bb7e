/*
 * Shows an emergency call screen for a view model taken from the launching intent, lets the user
 * choose whether to share location, and hands user actions to an injected presenter. In onCreate
 * the presenter is injected, then attached with this activity and the view model, then
 * initialized; it is detached again in onDestroy. The overridden view methods let the attached
 * presenter set titles, show or hide location sharing, dial, show warnings or close the screen.
 * Place-call and cancel taps pass through throttled RxBinding click streams.
 */
package com.ixvirio.raveguardian.activities.emergencycall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.altevan.helpers.ActivityHelpers
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.EmergencyCallModule
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.presenters.emergencycall.EmergencyCallPresenter
import com.ixvirio.raveguardian.providers.DeviceTimeProvider
import com.ixvirio.raveguardian.utils.PermissionUtils
import com.ixvirio.raveguardian.utils.ToastUtils
import com.ixvirio.raveguardian.viewmodels.EmergencyCallViewModel
import com.ixvirio.raveguardian.viewmodels.LocationRequestModel
import com.ixvirio.raveguardian.views.emergencycall.EmergencyCallView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class EmergencyCallActivity : BaseActivity(), EmergencyCallView, EmergencyWarningDialog.Listener {

  /**
   * Null when the intent has no "emergency_view_model" extra; every use goes through ?. or ?.run,
   * so taps then do nothing.
   */
  private var viewModel: EmergencyCallViewModel? = null
  @Inject lateinit var presenter: EmergencyCallPresenter

  private fun injectDependencies() {
    ActivityComponent.builder()
        .appComponent(GuardianApplication.appComponent())
        .emergencyCallModule(EmergencyCallModule())
        .build()
        .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.emergency_call_layout)

    // This has to run before presenter.attachView below, because reading the lateinit presenter
    // earlier throws UninitializedPropertyAccessException.
    injectDependencies()

    // The cast is to a nullable type, so a missing extra gives null rather than an exception.
    viewModel = intent.extras?.get("emergency_view_model") as EmergencyCallViewModel?
    findViewById<TextView>(ViewIds.emergencyCallTitle).text = getString(R.string.emergency_call_title, viewModel?.title)
    title = findViewById<TextView>(ViewIds.emergencyCallTitle).text

    // attachView runs before initialize; detachView in onDestroy ends this attachment.
    presenter.attachView(this, viewModel)
    presenter.initialize()

    findViewById<TextView>(ViewIds.emergencyCallShareLocationTextView).announceForAccessibility(
        findViewById<TextView>(ViewIds.emergencyCallTitle).text)

    val shareCheck = findViewById<CheckBox>(ViewIds.emergencyCallShareLocationCheckBox)
    // This listener also fires for programmatic changes, such as the row click below and the
    // checkbox updates in showLocationSharing and hideLocationSharing.
    shareCheck.setOnCheckedChangeListener { _, checked -> presenter.onShareLocationChecked(checked) }
    val placeCallButton = findViewById<Button>(ViewIds.emergencyCallPlaceCallButton)
    // throttleFirst lets the first tap through and drops any others for 1.5 s: taps at 0, 800 and
    // 1600 ms submit at 0 and 1600 ms.
    RxView.clicks(placeCallButton).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe({
      submitPlaceCall()
    }, { error ->
      logError(error)
    })
    val locationLayout = findViewById<LinearLayout>(ViewIds.emergencyCallLocationSharingLayout)
    RxView.clicks(locationLayout).subscribe({
      // A tap anywhere on the row toggles the checkbox and so reaches the listener above.
      shareCheck.performClick()
    }, { error ->
      logError(error)
    })
    val cancelButton = findViewById<Button>(ViewIds.emergencyCallCancelButton)
    RxView.clicks(cancelButton).throttleFirst(250L, TimeUnit.MILLISECONDS)
        .subscribe({
          // Sends the current connectivity and location-enabled state with the view model; does
          // nothing when viewModel is null.
          viewModel?.run {
            presenter.onCancelClicked(
                ActivityHelpers.canInternetBeUsed(this@EmergencyCallActivity),
                PermissionUtils.isLocationFeatureEnabled(this@EmergencyCallActivity),
                this)
          }
        }, { error ->
          logError(error)
        })
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  override fun setTitles(
    title: String,
    subTitle: String
  ) {
    // Shows the toolbar, puts title in its title view and formats subTitle into the screen's
    // heading.
    findViewById<View>(ViewIds.toolbar).visibility = View.VISIBLE
    findViewById<View>(ViewIds.toolbar)
        .findViewById<TextView>(ViewIds.topBarTitleTextView).text = title
    findViewById<TextView>(ViewIds.emergencyCallTitle).text = getString(
        R.string.emergency_call_title, subTitle)
  }

  override fun dialNumber() {
    // The presenter is told first, then the dialer opens with the number filled in, and this
    // screen finishes.
    presenter.onDialStarted()
    // ACTION_DIAL only opens the dialer; the user still has to start the call there.
    val callIntent = Intent(Intent.ACTION_DIAL)
    callIntent.data = Uri.parse("tel:${viewModel?.phoneNumber}")
    startActivity(callIntent)
    finish()
  }

  override fun navigateBack() = onBackPressed()

  override fun applyBranding(brandingModel: BrandingModel) {
    super.applyBranding(brandingModel)
    applyBrandingColors(brandingModel)
  }

  override fun isLocationShared(): Boolean =
      findViewById<CheckBox>(ViewIds.emergencyCallShareLocationCheckBox).isChecked

  override fun showPin() {
    findViewById<ImageView>(ViewIds.emergencyCallImagePin).visibility = View.VISIBLE
  }

  override fun closeScreen() {
    finish()
  }

  override fun hidePin() {
    findViewById<ImageView>(ViewIds.emergencyCallImagePin).visibility = View.GONE
  }

  override fun sendPanicAlert() {
    // Starts location updates of type "panic" with a timeInterval of 30.
    getLocationTracker().startLocationUpdates(LocationRequestModel().apply {
      locationType = "panic"
      timeInterval = 30L
    })
  }

  override fun showLocationSharing() {
    findViewById<LinearLayout>(ViewIds.emergencyCallLocationSharingLayout).visibility = View.VISIBLE
    findViewById<ImageView>(ViewIds.emergencyCallImagePin).visibility = View.VISIBLE
    // Checking the box here also sends onShareLocationChecked(true) through the listener set in
    // onCreate.
    findViewById<CheckBox>(ViewIds.emergencyCallShareLocationCheckBox).isChecked = true
  }

  override fun hideLocationSharing() {
    findViewById<LinearLayout>(ViewIds.emergencyCallLocationSharingLayout).visibility = View.GONE
    findViewById<ImageView>(ViewIds.emergencyCallImagePin).visibility  = View.GONE
    findViewById<CheckBox>(ViewIds.emergencyCallShareLocationCheckBox).isChecked = false
  }

  override fun showMessage(messageResourceId: Int, text: String) {
    // The resource string is formatted with text as its argument before the toast shows it.
    ToastUtils.showToast(this, getString(messageResourceId, text))
  }

  override fun showWarningDialog(dialogType: Int) {
    val b = Bundle()
    b.putString("TITLE", viewModel?.title)
    b.putInt("DIALOG_TYPE", dialogType)
    // The title and dialog type go to the dialog in its arguments bundle; this activity serves as
    // its Listener.
    EmergencyWarningDialog(this).apply { arguments = b }.show(supportFragmentManager, "E_CALL_WARNING")
  }
  companion object {

    /**
     * No extras are added, so the caller must put "emergency_view_model" on the intent or
     * viewModel stays null.
     */
    fun createIntent(context: Context): Intent = Intent(context, EmergencyCallActivity::class.java)
  }

  private fun logError(e: Throwable) {
    // Only the message is logged, not the stack trace.
    Timber.e("Error: %s", e.message)
  }

  private fun submitPlaceCall() {
    viewModel?.run {
      // Sends the view model, the time from DeviceTimeProvider and the current epoch milliseconds.
      presenter.onPlaceCallClicked(this, DeviceTimeProvider.provide(this@EmergencyCallActivity), System
      .currentTimeMillis())
      // Blocks later submissions for the rest of this screen, beyond the 1.5 s throttle; with a
      // null viewModel the button stays clickable.
      findViewById<Button>(ViewIds.emergencyCallPlaceCallButton).isClickable = false
    }
  }

}
