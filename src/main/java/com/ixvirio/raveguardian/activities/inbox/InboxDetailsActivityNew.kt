/*
 * Shows one inbox message: it reads an InboxModel from the launching intent's extras, fills the
 * author, timestamp, title and HTML description, and hosts a Google map that the presenter draws
 * alert areas or circles onto. The activity is a passive view for InboxDetailsPresenter. It
 * forwards lifecycle events, clicks, touches and permission results to the presenter, which calls
 * back through the InboxDetailsView methods. Text-to-speech state is tracked locally from playback
 * callbacks and handed to the presenter on each listen click. onCreate must inject dependencies
 * before any presenter call, and must set inboxItem before the toolbar and description setup,
 * which read it.
 */
package com.ixvirio.raveguardian.activities.inbox

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.altevan.helpers.SettingsHelper
import com.altevan.helpers.speech.TextToSpeechHelper
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.DaggerActivityComponent
import com.ixvirio.raveguardian.di.modules.ActivityModule
import com.ixvirio.raveguardian.domain.models.InboxModel
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.presenters.inbox.InboxDetailsPresenter
import com.ixvirio.raveguardian.ui.inbox.InboxDetailsView
import com.ixvirio.raveguardian.utils.AccessibilityUtils
import com.ixvirio.raveguardian.utils.PermissionUtils

import kotlinx.android.synthetic.main.inbox_details_activity_new.*

import logging.core.Logger

import java.util.Locale

import javax.inject.Inject

class InboxDetailsActivityNew : BaseActivity(), InboxDetailsView, OnMapReadyCallback {

    /**
     * Set by injectDependencies in onCreate; any access before that call throws, because the
     * property is lateinit.
     */
    @Inject
    lateinit var presenter: InboxDetailsPresenter

    /**
     * Stays null when the intent has no extras, so every later use goes through ?. or ?.let and
     * silently does nothing in that case.
     */
    private var inboxItem: InboxModel? = null
    private lateinit var tts: TextToSpeechHelper
    private var googleMap: GoogleMap? = null
    /**
     * Written only by the TTS playback callbacks, so it reflects the last state the helper
     * reported, not the last button press.
     */
    private var playbackState: PlaybackState = PlaybackState.STOP
    /**
     * Replaced by the presenter's builder on each showAlertArea call rather than accumulated here.
     */
    private var allAlertsBounds: LatLngBounds.Builder = LatLngBounds.builder()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inbox_details_activity_new)
        injectDependencies()

        // Bound here, before setupToolbar and setupDescriptionWebView, because both read inboxItem
        // when they run.
        this.intent?.extras?.let {
            inboxItem = it.getSerializable("inbox_details_item") as InboxModel
            bindInboxDetails()
        }
        setupToolbar()
        // The view is bound before any presenter call below that may call back into it, such as
        // bindAndTrackViewedMessage or loadDescription.
        presenter.bindView(this)

        inboxItem?.let { presenter.bindAndTrackViewedMessage(it) }


        // tts is created only here; onDestroy relies on this having run, since it calls shutdown
        // on the lateinit field.
        setupTts()

        listenRecordingButton.setOnClickListener {
            togglePlayback()
        }


        setupDescriptionWebView()
        setupTouchListener()

        noLocationButton.setOnClickListener {
            // The arguments are two granted checks and then two rationale checks, each in
            // primary-then-secondary order; the presenter depends on this positional order.
            presenter.locationButtonClicked(
                PermissionUtils.checkSinglePermission(
                    this,
                    PermissionUtils.getPrimaryLocationPermission()
                ),
                PermissionUtils.checkSinglePermission(this, PermissionUtils.getSecondaryLocationPermission()),
                PermissionUtils.shouldShowRequestPermission(this, PermissionUtils.getPrimaryLocationPermission()),
                PermissionUtils.shouldShowRequestPermission(this, PermissionUtils.getSecondaryLocationPermission())
            )
        }
        detailsMapView.b(savedInstanceState)
        // Until onMapReady runs, googleMap is null, and drawCircle, showAlertArea, addMarker and
        // enableMyLocation do nothing through their null-safe calls.
        detailsMapView.getMapAsync(this)
    }

    override fun onDestroy() {
        // Releases the TTS helper and drops presenter subscriptions before super, so no late
        // presenter callback reaches a destroyed view.
        tts.shutdown()
        hideProgress()
        presenter.clearSubscriptions()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        detailsMapView.d()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant state is re-read with checkPermissions for all requested permissions instead of
        // using grantResults.
        presenter.brandPermissionsResponded(requestCode, PermissionUtils.checkPermissions(this, *permissions))
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        // Both location permission states are re-read on every resume. onMapReady repeats this
        // call because on the first resume googleMap may still be null.
        super.onResume()
        detailsMapView.e()
        presenter.updateMapType(
            inboxItem?.filterType,
            PermissionUtils.checkSinglePermission(this, PermissionUtils.getPrimaryLocationPermission()),
            PermissionUtils.checkSinglePermission(this, PermissionUtils.getSecondaryLocationPermission())
        )
    }

    override fun onStart() {
        super.onStart()
        // Starts a new view session each time the activity becomes visible, so returning from
        // another screen opens another session.
        inboxItem?.let { presenter.setupNewMessageViewSession(it) }
    }

    override fun onStop() {
        super.onStop()
        hideProgress()
    }

    override fun speakMessage(messageBodyWithLexicon: String) {
        tts.speak(messageBodyWithLexicon)
    }

    override fun showBranding(brandingModel: BrandingModel) {
        // Color.parseColor throws IllegalArgumentException if textColor is not a colour string
        // such as "#RRGGBB".
        applyBranding(brandingModel)
        detailsOrgText.text = brandingModel.textBelowLogo
        detailsOrgText.setTextColor(Color.parseColor(brandingModel.textColor))
        Glide.with(this)
            .load(brandingModel.logo)
            .i(R.mipmap.ic_launcher)
            .into(detailsOrgImage)
    }

    // map
    override fun drawCircle(circleOptions: CircleOptions, zoom: Int) {
        // Draws the circle, drops a geocoded marker at its centre, then moves the camera using
        // that centre and the presenter-supplied zoom.
        googleMap?.addCircle(circleOptions)
        val circleCenter = circleOptions.center
        addMarker(circleCenter)
        googleMap?.d(CameraUpdateFactory.c(circleOptions.center, zoom))
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings?.a(true)
        presenter.updateMapType(
            inboxItem?.filterType,
            PermissionUtils.checkSinglePermission(this, PermissionUtils.getPrimaryLocationPermission()),
            PermissionUtils.checkSinglePermission(this, PermissionUtils.getSecondaryLocationPermission())
        )
    }

    override fun setScrollInterceptionDisallowed(disallow: Boolean) {
        // Called by the presenter from onMapTouched. When it is true, the enclosing scroll view
        // stops intercepting touches, so drags reach the map instead of scrolling the page.
        inboxDetailsAlertsScrollView.requestDisallowInterceptTouchEvent(disallow)
    }

    override fun showDescription(text: String) {
        // The presenter-supplied string is rendered as UTF-8 HTML, not as plain text.
        detailsDescriptionText.loadDataWithBaseURL("", text, "text/html", "UTF-8", "")
    }

    override fun showNoLocationButton() {
        noLocationButton.setVisibility(0)
    }

    override fun setAuthorDescription() {
        alertDetailAuthor.contentDescription = presenter.getAuthorContentDescription()
    }

    @SuppressLint("MissingPermission")
    override fun enableMyLocation() {
        // If the first call throws IllegalStateException, the focus call in the try is skipped.
        // focusOnUserLocation then runs from the registered callback's l() instead.
        try {
            googleMap?.j(true)
            inboxItem?.let { presenter.focusOnUserLocation(it) }
        } catch (e: IllegalStateException) {
            // Retry once the map reports back through the callback
            googleMap?.o(
                object : GoogleMap.g_2 {
                    override fun l() {
                        inboxItem?.let { presenter.focusOnUserLocation(it) }
                    }
                })
        }
    }

    override fun tintProgressBarBlend() {
        // BlendMode and BlendModeColorFilter exist only from API 29; showProgress passes the SDK
        // check to the presenter, which chooses between this and the PorterDuff variant.
        progressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilter(
                getColor(R.color.KColorChatBlue),
                BlendMode.SRC_IN
            )
    }

    override fun tintProgressBarPorterDuff() {
        progressBar.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(
                getColor(R.color.KColorChatBlue),
                PorterDuff.Mode.SRC_IN
            )
    }

    override fun updateContentDescriptions() {
        detailsTitle.contentDescription = presenter.getScreenTitle()
        inboxDetailsToolbar.findViewById<TextView>(R.id.topBarTitleTextView)
            .setContentDescription(presenter.getScreenTitle())
    }

    override fun updateTimestampDescription() {
        // Produces the date label, the date, a space, the time label and the time. If inboxItem is
        // null, each let yields null and %s prints "null".
        detailsTimestamp.contentDescription = java.lang.String.format(
            "%s%s %s%s",
            getString(R.string.DateAccessibility),
            inboxItem?.let { presenter.formatDate(it.getSendTime()) },
            getString(R.string.TimeAccessibility),
            inboxItem?.let { presenter.formatTime(it.getSendTime()) }
        )
    }

    override fun showAlertArea(inboxItem: InboxModel, polygonOptions: PolygonOptions) {
        // The presenter builds bounds from what the added polygon's a() returns. build() throws
        // IllegalStateException if no point was included.
        val polygon = googleMap?.addPolygon(polygonOptions)
        allAlertsBounds = presenter.getBoundsBuilder(polygon?.a())

        val area = allAlertsBounds.build()
        val alertRegionCenter = area.center
        addMarker(alertRegionCenter)

        // The padding argument of newLatLngBounds is in pixels, here 10, so the polygon edges do
        // not touch the map border.
        googleMap?.d(CameraUpdateFactory.newLatLngBounds(area, 10))
    }

    override fun requestLocationPermission() {
        val locationPermissions = PermissionUtils.getLocationPermissions()
        // The result comes back through onRequestPermissionsResult, which passes this request code
        // on to brandPermissionsResponded.
        PermissionUtils.requestPermissions(this, 1312, *locationPermissions)
    }

    /**
     * Sent to the presenter on each listen click so it can choose between starting, pausing or
     * resuming speech.
     */
    enum class PlaybackState {
        STOP, PLAY, PAUSE
    }

    override fun resetSpeech() {
        tts.reset()
    }

    override fun showProgress() {
        progressMessageTextView.setTextColor(getColor(R.color.black))
        progressMessageTextView.setText(getString(R.string.loading))
        // true on API 29 and above, which selects the BlendMode tint; older devices get the
        // PorterDuff tint.
        presenter.tintProgressBar(Build.VERSION.SDK_INT >= 29)
        progressBarGroup.setVisibility(View.VISIBLE)
    }

    override fun hideProgress() {
        progressBarGroup.setVisibility(View.GONE)
    }

    override fun updateDescriptionContentDescription() {
        detailsDescriptionText.contentDescription = presenter.getDescriptionContentDescription()
    }

    override fun hideNoLocationButton() {
        noLocationButton.setVisibility(View.GONE)
    }

    override fun openSettings() {
        SettingsHelper.openAppSettings(this)
    }

    override fun navigateBack() {
        onBackPressed()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        transparentImageView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return presenter.onMapTouched(motionEvent.action)
            }
        })
    }


    /**
     * Each marker gets the geocoded address of its own position, so every marker added costs one
     * Geocoder lookup.
     */
    private fun addMarker(latLng: LatLng) {
        googleMap?.let {
            val markerOptions = MarkerOptions().apply {
                position(latLng)
            }
            val marker = it.addMarker(markerOptions)
            marker?.c(
                getAddressFromLocation(latLng.latitude, latLng.longitude)
            )
        }
    }

    /**
     * The lookup runs synchronously and asks for at most one result. An empty result makes [0]
     * throw, and that case, like any other exception, is logged and yields a single space.
     */
    private fun getAddressFromLocation(lat: Double, lng: Double): String? {
        return try {
            val geocoder = Geocoder(this, Locale.getDefault())
            geocoder.getFromLocation(lat, lng, 1)[0].getAddressLine(0)
        } catch (ex: Exception) {
            Logger.error("Exception: %s", ex.localizedMessage)
            " "
        }
    }


    /**
     * Fills the static header fields. The timestamp reads as "date, time", with both parts
     * formatted by the presenter from the same send time.
     */
    private fun bindInboxDetails() {
        alertDetailAuthor.text = inboxItem?.author

        detailsTimestamp.text = String.format(
            "%s, %s",
            inboxItem?.let {
                presenter.formatDate(it.getSendTime())
            },
            inboxItem?.let {
                presenter.formatTime(it.getSendTime())
            }
        )
        detailsTitle.text = inboxItem?.title
    }


    /**
     * Shows the delete icon and wires a confirmation dialog: OK deletes by message id through the
     * presenter, and Cancel only dismisses. Back from the toolbar behaves like the system back
     * press.
     */
    private fun setupToolbar() {
        setTitle(presenter.getScreenTitle())

        inboxDetailsToolbar.findViewById<TextView>(R.id.topBarTitleTextView).text = inboxItem?.getTitle()
        inboxDetailsToolbar.findViewById<ImageView>(R.id.topBarDeleteImageView).visibility = View.VISIBLE
        inboxDetailsToolbar.findViewById<ImageView>(R.id.topBarDeleteImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val alertDialog =
                    AlertDialog.Builder(this@InboxDetailsActivityNew)
                alertDialog.h(R.string.deleteMessageConfirmation)
                alertDialog.o(
                    R.string.action_ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        inboxItem?.let {
                            presenter.deleteMessage(
                                it.getId()
                            )
                        }
                    })
                alertDialog.j(
                    R.string.action_cancel,
                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
                )
                alertDialog.v()
            }
        })

        inboxDetailsToolbar.findViewById<ImageView>(R.id.topBarBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupDescriptionWebView() {
        detailsDescriptionText.settings.setLoadWithOverviewMode(true)
        detailsDescriptionText.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        detailsDescriptionText.settings.setSupportZoom(false)
        detailsDescriptionText.settings.setMinimumFontSize(14)
        detailsDescriptionText.settings.setDisplayZoomControls(false)
        detailsDescriptionText.settings.setJavaScriptEnabled(true)
        detailsDescriptionText.settings.setAllowFileAccess(false)
        detailsDescriptionText.settings.setAllowFileAccessFromFileURLs(false)
        detailsDescriptionText.settings.setAllowContentAccess(false)
        detailsDescriptionText.settings.setAllowUniversalAccessFromFileURLs(false)
        inboxItem?.let {
            presenter.loadDescription(
                it,
                AccessibilityUtils.isScreenReaderEnabled(this)
            )
        }
    }


    /**
     * Only onInitialized does work in the speech listener; the presenter is told when the engine
     * is ready. Playback callbacks keep the button label and playbackState in step.
     */
    private fun setupTts() {
        tts = TextToSpeechHelper(this)
        tts.setListener(object : TextToSpeechHelper.Listener {
            override fun onSpeakStart() {}
            override fun onSpeakDone() {}
            override fun onSpeakError() {}
            override fun onInitialized() {
                presenter.onTtsInitialized()
            }
        })
        tts.setPlaybackListener(object : TextToSpeechHelper.PlaybackListener {
            override fun onStopped() {
                listenRecordingButton.setText(R.string.action_audio_listen)
                playbackState = PlaybackState.STOP
            }

            override fun onPlaying() {
                listenRecordingButton.setText(R.string.action_audio_pause)
                playbackState = PlaybackState.PLAY
            }

            override fun onPaused() {
                listenRecordingButton.setText(R.string.action_audio_resume)
                playbackState = PlaybackState.PAUSE
            }

            override fun onError(message: String) {
                Toast.makeText(this@InboxDetailsActivityNew, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The activity keeps no playback logic itself; the presenter maps the current state to
     * speakMessage, pauseSpeech, stopSpeech or resetSpeech.
     */
    private fun togglePlayback() {
        presenter.onListenButtonClicked(playbackState)
    }

    override fun stopSpeech() {
        tts.stop()
    }

    override fun pauseSpeech() {
        tts.pause()
    }


    private fun injectDependencies() {
        // Builds the activity component from the application-wide component and injects the
        // @Inject fields, here the presenter.
        DaggerActivityComponent.builder()
            .appComponent(GuardianApplication.getAppComponent()).activityModule(ActivityModule()).build()
            .inject(this)
    }

    companion object {
        /**
         * The returned intent has no extras. onCreate reads "inbox_details_item" from the extras,
         * so callers must add that entry before starting the activity.
         */
        fun launch(context: Context): Intent {
            val intent = Intent(context, InboxDetailsActivityNew::class.java)
            return intent
        }
    }
}
