/*
 * Shows a running timer on a map with a bottom sheet of timer details, and acts as the view that
 * TimerMapPresenter drives. onCreate injects and attaches the presenter, asks for the map
 * asynchronously, and wires the floating button and the deactivate, subtract-time, add-time and
 * emergency-call layouts to presenter calls or a confirm dialog. The presenter calls back through
 * the TimerMapView methods to update the countdown text, the sheet state, the watcher label, the
 * emergency button and the last-minute and expired dialogs. Location results reach updateLocation
 * and are drawn only after onMapReady has stored the map. The presenter is started on every
 * onResume and detached in onDestroy.
 */
package com.ixvirio.raveguardian.activities.timer

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.altevan.helpers.DateHelper
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.DashboardComponent
import com.ixvirio.raveguardian.di.modules.ContactsModule
import com.ixvirio.raveguardian.domain.models.config.BrandingModel
import com.ixvirio.raveguardian.domain.models.config.ButtonModel
import com.ixvirio.raveguardian.presenters.timer.TimerMapPresenter
import com.ixvirio.raveguardian.services.TimerLocationService
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialogFragment
import com.ixvirio.raveguardian.ui.dialogs.timer.TimerExpiredDialog
import com.ixvirio.raveguardian.ui.dialogs.timer.TimerLastMinuteDialog
import com.ixvirio.raveguardian.utils.UrlParamParser
import com.ixvirio.raveguardian.viewmodels.CallDirectoryItemViewModel
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.timer.TimerMapView
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TimerMapActivity : BaseActivity(), OnMapReadyCallback, TimerMapView,
        TimerExpiredDialog.Listener, TimerLastMinuteDialog.Listener {

    /**
     * Assigned in setupBottomSheet during onCreate; every use goes through ?.let, so calls made
     * while it is null do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Stays null until onMapReady runs, and showLocation skips its work while it is null, so
     * location updates that arrive earlier are not drawn.
     */
    private var googleMap: GoogleMap? = null

    @Inject
    lateinit var timerMapPresenter: TimerMapPresenter

    /**
     * Set only by showEmergencyCall; until then dispatchEmergencyCall builds nothing and the
     * dialogs receive a null label.
     */
    private var panicButtonModel: ButtonModel? = null
    /**
     * Kept so that onTimerExpired can reach the last-minute dialog, if one was shown, before it
     * shows the expired dialog.
     */
    private var lastMinuteDialog: DialogFragment? = null

    //region OVERRIDDEN METHODS (Activity)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_timer_map2)
        // Initial title from the "title" extra; setScreenTitle can replace it later.
        findViewById<TextView>(ViewIds.topBarTitleTextView).text = intent.getStringExtra("title")

        // Must run before attach, because timerMapPresenter is lateinit and reading it before
        // injection throws UninitializedPropertyAccessException.
        injectDependencies()
        timerMapPresenter.attach(this)

        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.mapView) as SupportMapFragment
        // The map is not ready yet; it arrives later through onMapReady.
        mapFragment.getMapAsync(this)

        // The FAB handler reads bottomSheetBehavior only when clicked, so it must be set here,
        // before any click is possible.
        setupBottomSheet()

        val fab = findViewById<FloatingActionButton>(ViewIds.fab)
        d.f.b.c.b_2.a(fab).l0 {

            bottomSheetBehavior?.let {
                // The presenter receives a Boolean comparison against STATE_EXPANDED; when the
                // behavior is null the presenter is not called at all.
                timerMapPresenter.onFabClicked(it.X() == BottomSheetBehavior.STATE_EXPANDED)
            }
        }


        d.f.b.c.b_2.a(findViewById<ConstraintLayout>(ViewIds.deactivateLayout))
                .l0 {

                    val title = getString(R.string.timer_btn_deactivate)
                    val message = getString(R.string.msg_dialog_deactivate)

                    // Only the title, message and "confirmDeactivateTime" are supplied; the doc
                    // comment on onDeactivateTimer says the confirmation result comes back there.
                    val confimrDialogViewModel = ConfirmDialogViewModel(title, message, null, null, null, "confirmDeactivateTime")

                    val confirmDialogFragment: DialogFragment = ConfirmDialogFragment(confimrDialogViewModel)
                    confirmDialogFragment.ac(supportFragmentManager, "ConfirmDialogFragment")
                }

        d.f.b.c.b_2.a(findViewById<ConstraintLayout>(ViewIds.subtractTimeLayout))
                .w0(800, TimeUnit.MILLISECONDS)
                .l0 {
                    // The subtract action passes -1 and the add action below passes 5; how these
                    // values are interpreted is up to the presenter.
                    timerMapPresenter.setRemainingTime(-1)
                }

        d.f.b.c.b_2.a(findViewById<ConstraintLayout>(ViewIds.addTimeLayout))
                .w0(800, TimeUnit.MILLISECONDS)
                .l0 {
                    timerMapPresenter.setRemainingTime(5)
                }

        d.f.b.c.b_2.a(findViewById<ConstraintLayout>(ViewIds.emergencyCallLayout))
                .w0(800, TimeUnit.MILLISECONDS)
                .l0 {
                    // Same method the presenter can call; it does nothing until showEmergencyCall
                    // has stored a panic button model.
                    dispatchEmergencyCall()
                }
    }

    /**
     * Callback when the user confirms the Timer Deactivation dialog. Pass the dialog result
     * to the presenter.
     *
     * @param confirmDialogViewModel Event Data (the dialog result).
     */
    @d.d.a.c.b_2(tags = arrayOf(d.d.a.c.c_2("ConfirmDialog")))
    /**
     * The view model is forwarded unchanged, so the presenter itself decides from its contents
     * whether to deactivate.
     */
    fun onDeactivateTimer(confirmDialogViewModel: ConfirmDialogViewModel) {
        timerMapPresenter.confirmDeactivate(confirmDialogViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached only after super.onDestroy, so it stays attached while the
        // activity finishes tearing down.
        timerMapPresenter.detach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the screen starts the presenter again after onStop.
        timerMapPresenter.start()
    }

    override fun onStop() {

        // The safe call skips this step when the presenter returns no timer disposable; it runs
        // before super.onStop.
        timerMapPresenter.timerDisposable()?.f()

        super.onStop()
    }
    //endregion


    //region MAP METHODS
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored for showLocation, which is the only reader of this field.
        this.googleMap = googleMap

        val uiSettings = googleMap.uiSettings
        uiSettings.a(true)
    }

    /**
     * Move to the specified coordinates and show a `dot`as a marker.
     */
    @SuppressLint("MissingPermission")
    override fun showLocation(latitude: Double, longitude: Double) {

        googleMap?.let {

            val latLang = LatLng(latitude, longitude)
            // Each call recentres the camera at zoom 18 and adds one more marker; markers from
            // earlier calls are not removed here.
            it.d(CameraUpdateFactory.newLatLngZoom(latLang, 18f))
            it.j(true)
            it.addMarker(createMarkerOptions(latLang))
        }
    }
    //endregion

    //region OVERRIDDEN METHODS (TimerMapView)
    override fun hideTimerWatchers() {
        findViewById<TextView>(ViewIds.timerWatchersTextView).visibility = View.GONE
    }

    override fun dispatchEmergencyCall() {
        // A view model is built only when a model is stored and its url has both "phone" and
        // "position" parameters; for example, a url with a phone but no position gives null.
        val vm = panicButtonModel?.let { model ->

            val phoneNumber = UrlParamParser.getParam(model.url, "phone")

            phoneNumber?.let {
                UrlParamParser.getParam(model.url, "position")?.let {
                    CallDirectoryItemViewModel(model.label, "timer", phoneNumber, it)
                }
            }
        }

        // Posted to bus() only when every lookup above succeeded.
        vm?.let { bus().j(it) }
    }


    override fun setRemainingTime(add: Long) = timerMapPresenter.setRemainingTime(add)

    override fun refreshTimer() = timerMapPresenter.refresh()

    override fun setScreenTitle(title: String) {
        // Updates both the window title and the custom top bar text, which onCreate first filled
        // from the intent.
        setTitle(title)
        findViewById<TextView>(ViewIds.topBarTitleTextView).text = title
    }

    /**
     * Show the Bottom Sheet containing the timer information.
     */
    override fun expandBottomSheet() {
        bottomSheetBehavior?.let {
            it.p0(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Hide the Bottom Sheet containing the timer information.
     */
    override fun collapseBottomSheet() {
        bottomSheetBehavior?.let {
            it.p0(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Updates the text on the Timer UI.
     *
     * @param timeInMillis The number of milliseconds remaining.
     */
    override fun updateTimerText(timeInMillis: Long) {
        findViewById<TextView>(ViewIds.timerTextView).text =
                DateHelper.format(Date(timeInMillis), "HH:mm:ss")
    }

    /**
     * The TimeMapPresenter (parent) has detected that the Timer has expired. Manage the UI and
     * also disconnect RX rx subscription.
     */
    override fun onTimerExpired() {
        // The order is UI first, then resetTimer(0), then the two presenter disposables, then the
        // last-minute dialog, and only then the expired dialog and the red background.
        collapseBottomSheet()
        hideTimerWatchers()
        timerMapPresenter.resetTimer(0)

        //dispose all Rx subscriptions
        timerMapPresenter.timerDisposable()?.f()
        timerMapPresenter.updateDisposable()?.f()

        // The safe call skips this when no last-minute dialog has been shown.
        lastMinuteDialog?.Pb()

        //show dialog
        val dialog = TimerExpiredDialog(panicButtonModel?.label, timerMapPresenter.getPhoneNumber())
        // The dialog receives the panic button label, or null if showEmergencyCall never ran, and
        // the presenter's phone number.
        dialog.ac(supportFragmentManager, "TimerExpiredDialogFragment")

        //change timer text box background
        findViewById<TextView>(ViewIds.timerTextView).setBackgroundColor(
                ContextCompat.getColor(this, R.color.red))
    }

    override fun onTimerIdle() {
        // no-op
    }

    /**
     * Stores the model that dispatchEmergencyCall and both timer dialogs read, then shows the
     * emergency layout with its label.
     */
    override fun showEmergencyCall(panicButtonModel: ButtonModel) {

        //Update the panic button model
        this.panicButtonModel = panicButtonModel

        // show the UI
        findViewById<ConstraintLayout>(ViewIds.emergencyCallLayout).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.emergencyCallTextView).text = panicButtonModel.label
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progressLayout).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progressLayout).visibility = View.GONE
    }

    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
        Log.e("error__", "cannot show")
    }

    /**
     * Steps run in this order: stop TimerLocationService, post "timer_deactivate", cancel the
     * notification with id 0, then finish.
     */
    override fun deactivateTimer() {

        // stop the service
        stopService(Intent(this, TimerLocationService::class.java))

        // notify subscribers that the timer was deactivated
        d.d.a.b_2.a().h("timer_deactivate", "data")

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(0)

        // finish the activity
        finish()
    }

    /**
     * Show the label with the users monitoring location on the UI.
     */
    override fun showTimerWatchers() {
        findViewById<TextView>(ViewIds.timerWatchersTextView).visibility = View.VISIBLE
    }

    override fun showLastMinuteDialog(distance: String?, watchers: Int) {
        collapseBottomSheet()

        // A second call replaces the stored reference, so onTimerExpired can only reach the newest
        // dialog.
        lastMinuteDialog =
                TimerLastMinuteDialog(
                        panicButtonModel?.label,
                        distance,
                        watchers)


        lastMinuteDialog?.ac(supportFragmentManager, "TimerLastMinuteDialogFragment")
    }
    //endregion


    /**
     * Configure the Bottom Sheet that shows remaining time, update distance from timer.
     */
    private fun setupBottomSheet() {
        val bottomSheet = findViewById<ConstraintLayout>(ViewIds.bottomSheetLayout)
        // BottomSheetBehavior.from throws IllegalArgumentException when the view's layout params
        // do not carry a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.M(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every new state, including changes started by expandBottomSheet or
                // collapseBottomSheet, is forwarded to the presenter.
                timerMapPresenter.onBottomSheetStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    /**
     * Create the options to configure a marker. This method is called when a marker must be added
     * to the Google Map shown by this activity.
     *
     * @param latLng The coordinates on which the marker must be placed.
     * @return A [MarkerOptions] to add to the Google Map.
     */
    private fun createMarkerOptions(latLng: LatLng): MarkerOptions {
        // The marker is drawn at 60% opacity with the ic_map_dot drawable.
        return MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_dot))
                .alpha(0.6f)
    }

    private fun injectDependencies() {
        val appComponent = GuardianApplication.appComponent()

        // Unlike TimerNotesActivity, this component is also given a ContactsModule.
        val scopedComponent = DashboardComponent.builder()
                .applicationComponent(appComponent)
                .contactsModule(ContactsModule())
                .build()

        scopedComponent.inject(this)
    }

    @d.d.a.c.b_2(tags = arrayOf(d.d.a.c.c_2("locationUpdate")))
    @SuppressLint("MissingPermission")
    fun updateLocation(locationResult: LocationResult) {
        // Each location update goes through showLocation, so it is dropped until the map is ready
        // and otherwise adds a marker.
        this.showLocation(
                locationResult.lastLocation.latitude,
                locationResult.lastLocation.longitude)
    }

    override fun setFabStyle(backgroundTint: Int, icon: Int, contentDescription: Int) {
        findViewById<FloatingActionButton>(ViewIds.fab).run {
            // All three arguments are resource ids, resolved against this activity rather than the
            // FAB.
            supportBackgroundTintList = ContextCompat.getColorStateList(this@TimerMapActivity, backgroundTint)
            setImageDrawable(ContextCompat.getDrawable(this@TimerMapActivity, icon))
            setContentDescription(getString(contentDescription))
        }
    }

    override fun showBranding(brandingModel: BrandingModel) {
        brandingModel.let { applyBranding(it) }
    }

    companion object Launcher {
        /**
         * The intent carries no extras, so onCreate finds no "title" unless the caller adds one.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TimerMapActivity::class.java)
        }
    }
}
