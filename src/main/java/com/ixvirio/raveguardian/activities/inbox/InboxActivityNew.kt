/*
 * Runs an inbox screen that shows messages either as a swipeable list or as circles and polygons
 * on a map, and leaves the decisions to an injected InboxPresenter. The activity forwards user
 * actions (item taps, paging, swipes, mode toggles, back presses, broadcasts) to the presenter,
 * and the presenter calls back through the InboxView methods to fill the adapter, draw shapes and
 * switch visibility. A swipe removes the row locally and opens an undo snackbar whose countdown
 * either restores the row or asks the presenter to delete it. swipeEnabled, isListMode,
 * mRecentlyDeletedItem and latLngBounds are shared across these callbacks. onCreate must inject
 * the presenter before setting up the toolbar, because updateToggleState already calls it.
 */
package com.ixvirio.raveguardian.activities.inbox

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.e_2
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.snackbar.Snackbar
import com.altevan.helpers.ViewHelper
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.adapters.inbox.InboxAdapter
import com.ixvirio.raveguardian.di.component.ActivityComponent
import com.ixvirio.raveguardian.di.module.ActivityModule3
import com.ixvirio.raveguardian.domain.models.InboxModel
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.domain.models.notification.NotificationModel
import com.ixvirio.raveguardian.mvp.chat.util.location.LocationResultCallback
import com.ixvirio.raveguardian.mvp.chat.util.location.LocationUpdateStatesInbox
import com.ixvirio.raveguardian.mvp.home.HomeMapFragment
import com.ixvirio.raveguardian.presenters.inbox.InboxPresenter
import com.ixvirio.raveguardian.ui.recycler.swipe.SwipeToDeleteCallback
import com.ixvirio.raveguardian.utils.AccessibilityUtils
import com.ixvirio.raveguardian.utils.FragmentUtils
import com.ixvirio.raveguardian.utils.PermissionUtils
import com.ixvirio.raveguardian.utils.recycler_helper.ListDividerDecoration
import com.ixvirio.raveguardian.utils.recycler_helper.PaginationHelper
import com.ixvirio.raveguardian.utils.recycler_helper.RecyclerViewSmoothScroller
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.inbox.InboxView

import d.d.a.c.b_2
import d.d.a.c.c_2

import java.util.HashMap

import javax.inject.Inject

class InboxActivityNew : BaseActivity(), InboxView, e_2 {

    @Inject
    lateinit var presenter: InboxPresenter
    /**
     * Set in onItemSwiped and read by restoreDeletedItem and deleteRecentItem, so a swipe must
     * come before either of them; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mRecentlyDeletedItem: InboxModel
    private var undoSnackbar: Snackbar? = null
    private var locationUpdateStates: LocationUpdateStatesInbox? = null
    private lateinit var snackBarActionTextView: TextView
    private var countDownTimer: CountDownTimer? = null
    private lateinit var mSwipeToDeleteCallback: SwipeToDeleteCallback
    private var googleMap: GoogleMap? = null
    /**
     * Undo countdown length in milliseconds. It is read only when a CountDownTimer is built, so a
     * new value affects only countdowns started afterwards.
     */
    private var snackBarDuration = 0
    /**
     * The last list passed to showInboxMessages, kept so onMapReady can draw markers for messages
     * that arrived before the map was ready.
     */
    private var inboxMessages: List<InboxModel> = emptyList()
    private val mapFragment = HomeMapFragment()
    /**
     * Collects circle centres from addCircle for zoomToBounds; drawPolygon replaces the whole
     * builder with the presenter's result instead of adding to it.
     */
    private var latLngBounds = LatLngBounds.builder()
    /**
     * False while an undo countdown runs; passed to the swipe callback and the presenter so no
     * second row can be swiped away before the first is settled.
     */
    private var swipeEnabled = true
    private var isListMode: Boolean = true
    private var inboxAdapter = InboxAdapter()
    private val disposables = f.a.a0.a()


    /**
     * Registered in onResume and unregistered in onStop; forwards the broadcast extras together
     * with the current swipe state.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.handleBroadcast(intent.extras, swipeEnabled)
        }
    }


    companion object {
        /**
         * True between onStart and onStop; it sits in the companion, so it is shared by every
         * instance of the activity.
         */
        private var isStarted = false

        fun isActivityStarted() = isStarted

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, InboxActivityNew::class.java)

            return intent
        }
    }

    /**
     * Ends the undo phase: clears the pending flag, re-enables swiping and cancels the timer. The
     * null-safe calls let it run when no snackbar or timer exists, which is the case when
     * onDestroy calls it.
     */
    private fun dismissUndo() {
        presenter.setUndoPending(false)
        swipeEnabled = true
        mSwipeToDeleteCallback.setSwipeEnabled(true)

        undoSnackbar?.t()
        countDownTimer?.cancel()
        countDownTimer = null
    }


    /**
     * Blocks swiping and counts down from snackBarDuration in one-second ticks. When the count
     * runs out, the held item is deleted and the plain snackbar text is shown and announced.
     */
    private fun startUndoCountdown(countdownView: TextView) {
        swipeEnabled = false
        presenter.setCountdownRunning(false)
        countDownTimer = object : CountDownTimer(snackBarDuration.toLong(), 1000) {
            override fun onFinish() {
                presenter.setCountdownRunning(true)
                deleteRecentItem(true)
                countdownView.announceForAccessibility(getString(R.string.snack_bar_text))
                countdownView.text = getString(R.string.snack_bar_text)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: with 4500 ms left, the text shows 4 seconds.
                val seconds = millisUntilFinished / 1000
                countdownView.text = getString(R.string.snack_bar_text_countdown, seconds)

                // Screen readers get a separate countdown phrase, so a spoken update can differ
                // from the visible text.
                countdownView.contentDescription =
                        getString(R.string.snack_bar_text_countdown_access, seconds)
            }
        }.start()
    }

    private fun loadUserData() {
        // Falls back to the default unit when none is stored.
        val unitOfMeasure = PermissionUtils.getUnitOfMeasure(this, PermissionUtils.defaultUnitOfMeasure())
        presenter.loadUser(unitOfMeasure)
    }


    private fun injectDependencies() {
        val component = ActivityComponent
                .builder()
                .appComponent(GuardianApplication.getAppComponent())
                .activityModule3(ActivityModule3())
                .build()

        component.inject(this)
    }

    private fun setupToolbar() {
        val extras = intent.extras
        // A missing "title" extra gives the default inbox label. With no extras at all, title is
        // null and the title view is left empty.
        val title: String? = extras?.getString("title",
                getString(R.string.default_inbox_message_label))

        findViewCached(ViewIds.toolbarInboxActivity).findViewById<TextView>(ViewIds.topBarTitleTextView).text =
                title

        findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarBack)
                .setOnClickListener {
                    onBackPressed()
                }
        findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView)
                .visibility = View.VISIBLE
        findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView).
                setImageDrawable(getDrawable(R.drawable.map_toggle))
        findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView)
                .setOnClickListener {
                    toggleListMode()
                }
        // Syncs the toggle icon with isListMode and informs the presenter, which needs presenter
        // to be injected already.
        updateToggleState()
    }

    private fun setupRecyclerView() {
        // A fresh adapter replaces the one built at field initialisation, so any setup done on the
        // old instance is lost.
        inboxAdapter = InboxAdapter()
        val divider = ListDividerDecoration(this, RecyclerView.VERTICAL)

        inboxAdapter.setOnItemClickListener(object : InboxAdapter.InboxItemClickListener {
            override fun onItemClick(inboxModel: InboxModel) {
                presenter.onItemClicked(inboxModel, presenter.getSelectedPosition())
            }
        })

        val pagination = PaginationHelper().apply {
            setItemClickListener(object : PaginationHelper.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // Loads the next page for the currently selected position; the false flag is
                    // passed through unchanged.
                    presenter.loadInbox(presenter.getSelectedPosition(), false)
                }
            })
        }

        val recyclerView = findViewCached(ViewIds.recyclerView) as RecyclerView

        recyclerView.l(pagination)

        mSwipeToDeleteCallback = SwipeToDeleteCallback(
                this,
                object : SwipeToDeleteCallback.SwipeDeleteListener {
                    // Hands the swiped position to the presenter, then re-applies swipeEnabled.
                    // That flag turns false once an undo countdown starts, so further swipes stay
                    // blocked until dismissUndo.
                    override fun onSwiped(position: Int) {
                        presenter.markDeleted(
                                position,
                                true
                        )

                        mSwipeToDeleteCallback.setSwipeEnabled(swipeEnabled)
                    }
                }
        )
        mSwipeToDeleteCallback.setSwipeEnabled(swipeEnabled)

        val itemTouchHelper = ItemTouchHelper(mSwipeToDeleteCallback)

        itemTouchHelper.attachToRecyclerView(recyclerView)

        recyclerView.setLayoutManager(RecyclerViewSmoothScroller(this))
        recyclerView.h(divider)
        recyclerView.setAdapter(inboxAdapter)
    }


    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen; the CountDownTimer, not the snackbar's own
     * timeout, decides when the deletion happens.
     */
    private fun showUndoSnackbar() {
        presenter.setUndoPending(true)
        val view = findViewCached(ViewIds.chatSuperParent) as LinearLayout

        undoSnackbar = Snackbar.make(
                view,
                getString(R.string.snack_bar_text),
                Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(
                    R.string.action_undo
            ) {
                restoreDeletedItem()
            }
            d0(Color.RED)
            snackBarActionTextView = D().findViewById(R.id.snackbar_action)
            snackBarActionTextView.setBackgroundColor(Color.TRANSPARENT)
            // The duration is set here before the presenter is told about the screen reader state
            // and before the countdown starts. A change made in between, such as focusUndoAction
            // setting 10000, is what the timer will use.
            snackBarDuration = 6000

            presenter.setAccessibilityEnabled(AccessibilityUtils.isScreenReaderOn(this@InboxActivityNew))

            val textView = D().findViewById(R.id.snackbar_text) as TextView?

            textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_chat_bubble)
            )

            // Describes the full countdown up front: 6000 / 1000 gives 6 seconds.
            textView?.contentDescription = getString(R.string.snack_bar_text_countdown,
                    (snackBarDuration.toLong() / 1000))
            Q()


            startUndoCountdown(textView!!)
        }
    }


    /**
     * Flips the mode, refreshes the toolbar icon, then lets the presenter switch the visible
     * content.
     */
    private fun toggleListMode() {
        isListMode = !isListMode
        updateToggleState()
        presenter.setListMode(isListMode)
    }


    /**
     * Reinserts the held item at the position the presenter recorded, re-enables swiping, hands
     * the updated list to the presenter and closes the undo phase.
     */
    private fun restoreDeletedItem() {
        val recyclerView = findViewCached(ViewIds.recyclerView) as RecyclerView

        recyclerView.setLayoutManager(RecyclerViewSmoothScroller(this))
        val position = presenter.getDeletedPosition()
        inboxAdapter.insertItem(position, mRecentlyDeletedItem)

        swipeEnabled = true
        presenter.updateInboxState(inboxAdapter.getItems(), swipeEnabled)
        dismissUndo()
    }


    /**
     * The circle carries its inbox item as a tag so the circle click listener in onMapReady can
     * open it. Its centre widens latLngBounds for a later zoomToBounds.
     */
    override fun addCircle(inboxItem: InboxModel, circleOptions: CircleOptions) {
        val circle = mapFragment.addCircleOverlay(circleOptions)
        circle.tag = inboxItem
        latLngBounds.include(circle.center)
        mapFragment.moveCameraTo(circle.center)
        mapFragment.storeCircleOptions(circle, circleOptions)
    }

    override fun resetMapCamera() {
        // Builds a camera update centred on latitude 0, longitude 0 at zoom 1.
        googleMap?.d(CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), 1f))
    }

    override fun onItemSelected(inboxItem: InboxModel) {
        resetMapCamera()
        getNavigator().openInboxMessage(inboxItem)
    }

    /**
     * Kept in inboxMessages as well as in the adapter, so onMapReady can still draw it later.
     */
    override fun showInboxMessages(inboxMessagesList: List<InboxModel>) {
        this.inboxMessages = inboxMessagesList
        inboxAdapter.setItems(inboxMessagesList)
    }

    /**
     * Deletes whichever item was last swiped; isPermanent does not change what happens here.
     */
    override fun deleteRecentItem(isPermanent: Boolean) {
        presenter.deleteItem(item = mRecentlyDeletedItem)
        dismissUndo()
    }

    override fun showEmptyState() {
        findViewCached(ViewIds.emptyState).visibility = View.VISIBLE
        findViewCached(ViewIds.emptyStateImage).visibility = View.VISIBLE
        findViewCached(ViewIds.recyclerView).visibility = View.GONE
    }

    override fun showProgress() {
        (findViewCached(ViewIds.progressMessageTextView) as TextView).setTextColor(getColor(R.color.black))
        (findViewCached(ViewIds.progressMessageTextView) as TextView).text =
                getString(R.string.loading)
        // The presenter is told whether the device runs API 29 (Q) or newer.
        presenter.setProgressTextVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        findViewCached(ViewIds.progressBarGroup).visibility = View.VISIBLE
    }

    override fun focusUndoAction() {
        snackBarDuration = 10000
        snackBarActionTextView.sendAccessibilityEvent(8)
    }

    override fun hideList() {
        findViewCached(ViewIds.recyclerView).visibility = View.GONE
    }


    override fun showList() {
        findViewCached(ViewIds.emptyState).visibility = View.GONE
        findViewCached(ViewIds.emptyStateImage).visibility = View.GONE
        findViewCached(ViewIds.recyclerView).visibility = View.VISIBLE
    }

    override fun tintProgressBlue() {
        val progressBarDrawable = (findViewCached(ViewIds.progressBar) as ProgressBar).indeterminateDrawable
        // BlendModeColorFilter exists only from API 29, whereas the PorterDuffColorFilter used in
        // tintProgressBlack is available on earlier versions.
        progressBarDrawable.colorFilter = BlendModeColorFilter(getColor(R.color.KColorChatBlue), BlendMode.SRC_IN)
    }

    override fun clearMap() {
        googleMap?.f()
    }

    /**
     * Stores the map, adds 120 px of top padding and sets click listeners. It then marks the
     * fragment ready, requests location and asks the presenter for markers from the last shown
     * list.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        googleMap?.h()?.a(true)
        googleMap?.setPadding(0, 120, 0, 0)

        // Tapping a polygon or circle opens the inbox item stored in its tag
        googleMap?.setOnPolygonClickListener(object : GoogleMap.OnPolygonClickListener {
            override fun onPolygonClick(polygon: Polygon) {
                // Relies on drawPolygon having stored an InboxModel as the polygon's tag.
                val alert = polygon.tag as InboxModel
                onItemSelected(alert)
            }
        })

        googleMap?.setOnCircleClickListener(object : GoogleMap.OnCircleClickListener {
            override fun onCircleClick(circle: Circle) {
                onItemSelected(circle.tag as InboxModel)
            }
        })
        mapFragment.setMapReady(true)
        locationUpdateStates?.requestLocationUpdates()
        presenter.loadMapMarkers(inboxMessages)
    }

    /**
     * The item is read before removal, so it can be restored or deleted later. The trimmed list
     * goes to the presenter before the undo snackbar opens.
     */
    override fun onItemSwiped(adapterPosition: Int) {
        mRecentlyDeletedItem = inboxAdapter.getItem(adapterPosition)
        presenter.setSelectedIndex(adapterPosition)
        inboxAdapter.removeItem(mRecentlyDeletedItem)
        presenter.updateInboxState(inboxAdapter.getItems(), swipeEnabled)
        showUndoSnackbar()
    }


    /**
     * Unlike addCircle, this adds the shape straight to googleMap, so nothing is drawn while the
     * map is not ready. The tag links the shape back to its item for onPolygonClick.
     */
    override fun drawPolygon(inboxItem: InboxModel, polygonOptions: PolygonOptions) {
        val polygon = googleMap?.addPolygon(polygonOptions)

        latLngBounds = presenter.computeBounds(polygon?.a())

        polygon?.c(true)
        polygon?.tag = inboxItem
    }

    @SuppressLint("MissingPermission")
    override fun enableLocation() {
        //enable location services
        locationUpdateStates?.requestLocationUpdates()
        googleMap?.j(true)
    }

    override fun zoomToBounds() {
        // Fits every included point with 10 px padding. LatLngBounds.Builder.build throws if no
        // point was ever included.
        googleMap?.d(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 10))
    }

    override fun tintProgressBlack() {
        val progressBarDrawable = (findViewCached(ViewIds.progressBar) as ProgressBar).indeterminateDrawable
        progressBarDrawable.colorFilter = PorterDuffColorFilter(getColor(R.color.KColorChatBlue), PorterDuff.Mode.SRC_IN)
    }

    override fun hideProgress() {
        findViewCached(ViewIds.progressBarGroup).visibility = View.GONE
    }

    override fun applyBranding(brandingModel: BrandingModel) {
        super.applyBaseBranding(brandingModel)
        // The logo is optional. notifyDataSetChanged makes the rows that are already bound redraw
        // with any new logo.
        brandingModel.logo?.let {
            inboxAdapter.setLogo(it)
        }
        inboxAdapter.notifyDataSetChanged()
    }

    /**
     * In list mode, the button is labelled as the map view, and its click action is described as
     * the list view toggle.
     */
    override fun setListViewToggleDescription() {
        val description =
                getString(R.string.description_inbox_list_view_toggle)

        findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView)
                .contentDescription = getString(R.string.description_inbox_map_view)

        ViewHelper.setClickActionDescription(
                (findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView)), description)
    }

    override fun refreshInbox() {
        presenter.refreshInbox(swipeEnabled)
    }


    /**
     * Back does not leave the screen directly: the presenter computes the next mode from the
     * current one. Leaving goes through superOnBackPressed.
     */
    override fun onBackPressed() {
        isListMode = presenter.toggleMode(isListMode)
        presenter.setMapOpen(isListMode)
        presenter.setListMode(isListMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be inflated before any findViewCached call, and injection must happen
        // before setupToolbar uses presenter. setupRecyclerView creates mSwipeToDeleteCallback,
        // which dismissUndo needs.
        setContentView(R.layout.inbox_activity_new)
        injectDependencies()
        setupToolbar()
        setupRecyclerView()

        presenter.attachView(this)

        locationUpdateStates = LocationUpdateStatesInbox(activity = this)
        locationUpdateStates?.setLocationCallback(locationCallback)
        // locationUpdateStates was assigned two lines above, so the non-null assertion holds here.
        lifecycle.a(locationUpdateStates!!)

    }

    /**
     * Property initialisers run during construction, before onCreate, so this callback already
     * exists when onCreate registers it.
     */
    private val locationCallback = object : LocationResultCallback() {
        override fun onLocationResult(locations: LocationResult) {
            val location = locations.lastLocation
            mapFragment.updateUserLocation(googleMap, location)
        }
    }

    /**
     * Cancelling the undo timer before detaching the presenter keeps onFinish from deleting
     * through a detached presenter.
     */
    override fun onDestroy() {
        disposables.f()
        presenter.setActive(false)
        dismissUndo()
        presenter.detachView()
        super.onDestroy()
    }


    @b_2(tags = [c_2("notificationBroadcast")])
    fun onNotificationReceived(notificationModel: NotificationModel) {
        // The notification content is ignored; any such event triggers a full inbox refresh.
        refreshInbox()
    }


    /**
     * Each return to the foreground reloads the inbox and the user settings, and then starts
     * listening for "notifications_update" broadcasts.
     */
    override fun onResume() {
        super.onResume()
        refreshInbox()
        loadUserData()
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                        notificationReceiver,
                        IntentFilter("notifications_update")
                )
    }


    override fun onStart() {
        super.onStart()
        isStarted = true
    }


    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        isStarted = false
    }

    /**
     * The icon's selected state mirrors isListMode.
     */
    override fun updateToggleState() {
        findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView)
                .setSelected(isListMode)

        presenter.applyListMode(isListMode)
    }

    /**
     * The mirror image of setListViewToggleDescription: the label names the list view, and the
     * click action describes the map toggle.
     */
    override fun setMapViewToggleDescription() {
        findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView)
                .contentDescription = getString(R.string.description_inbox_list_view)
        val description =
                getString(R.string.description_inbox_map_view_toggle)

        ViewHelper.setClickActionDescription(
                (findViewCached(ViewIds.toolbarInboxActivity).findViewById<ImageView>(ViewIds.topBarAppCompatImageView)), description)
    }

    /**
     * Only makes the list visible; the empty-state views are left as they are.
     */
    override fun showMapList() {
        findViewCached(ViewIds.recyclerView).visibility = View.VISIBLE

    }

    override fun isMapFragmentVisible(): Boolean {
        return mapFragment.isMapVisible()
    }

    /**
     * mapFragment is created once per activity, so this adds that same instance to the
     * inbox_main_frame container.
     */
    override fun showMapFragment() {
        //add mapfragment to view
        FragmentUtils.addFragment(
                this,
                mapFragment,
                R.id.inbox_main_frame,
                true
        )
    }

    /**
     * Exposes the platform back behaviour through the view interface, because the overridden
     * onBackPressed only changes mode.
     */
    override fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun showError(errorMessageViewModel: ErrorMessageViewModel) {
    }


    /**
     * Created on the first lookup; maps view ids to the views already found.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * getOrPut calls findViewById only the first time an id is requested and returns the stored
     * view afterwards.
     */
    override fun findViewCached(id: Int): View {
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it })
                .getOrPut(id) { findViewById(id) }
    }


}
