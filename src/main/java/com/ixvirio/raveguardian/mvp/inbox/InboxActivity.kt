/*
 * Shows the user's inbox as a swipeable list or as shapes on a map, and the toolbar icon switches
 * between the two. Swiping a row removes it from the adapter at once and shows an undo snackbar
 * with a countdown. The deletion reaches the presenter through deleteInbox only later: when the
 * countdown ends, another swipe arrives, a click or pagination callback commits it, or the
 * activity is destroyed with an undo pending. The presenter answers through InboxView callbacks
 * such as addPolygon, addCircle and zoomToBounds, which draw on the GoogleMap passed to onMapReady
 * and widen mapBounds. A local broadcast triggers inbox reloads, and RxBus events remove or update
 * single rows.
 */
package com.ixvirio.raveguardian.mvp.inbox

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.altevan.helpers.ActivityHelpers
import com.altevan.helpers.ColorHelper
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.InboxActivityBinding
import com.ixvirio.raveguardian.di.AppComponent
import com.ixvirio.raveguardian.mvp.base.BaseActivity
import com.ixvirio.raveguardian.mvp.chat.util.location.LocationUpdateCallback
import com.ixvirio.raveguardian.mvp.chat.util.location.LocationUpdateStatesInbox
import com.ixvirio.raveguardian.mvp.home.HomeMapFragment
import com.ixvirio.raveguardian.mvp.home.HomePresenter
import com.ixvirio.raveguardian.mvp.home.HomeViewModel
import com.ixvirio.raveguardian.mvp.inbox.inboxDetails.InboxDetailsActivity
import com.ixvirio.raveguardian.ui.recycler.swipe.SwipeToDeleteCallback
import com.ixvirio.raveguardian.utils.PermissionUtils
import com.ixvirio.raveguardian.utils.BackNavigable
import com.ixvirio.raveguardian.utils.recycler_helper.ListDividerDecoration
import com.ixvirio.raveguardian.utils.recycler_helper.PaginationHelper
import com.ixvirio.raveguardian.utils.recycler_helper.RecyclerViewSmoothScroller
import com.ixvirio.raveguardian.utils.AccessibilityUtils
import com.ixvirio.raveguardian.utils.FragmentUtils
import com.ixvirio.raveguardian.utils.window.WindowUtils
import com.ixvirio.raveguardian.viewmodels.Branding
import com.ixvirio.raveguardian.viewmodels.Dashboard
import com.ixvirio.raveguardian.viewmodels.Inbox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class InboxActivity : BaseActivity<InboxView?, InboxPresenter?>(), BackNavigable,
    InboxView,
    OnMapReadyCallback {

    /**
     * Receives every row click from onItemClick; onCreate's subscription turns the clicks into
     * navigation to the details screen.
     */
    private val itemClickSubject = PublishSubject.create<Inbox>()
    /**
     * Sentinel for "no row": swipe positions and deletedPosition are compared against -1.
     */
    private val noPosition = -1
    /**
     * Reloads the whole inbox when a broadcast carries a "notifications_update" extra. Intents
     * without extras, or with other keys, are ignored.
     */
    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            bundle?.let {
                // The extra key is checked here; the action string of the same name is checked by
                // the IntentFilter in onResume.
                if (it.containsKey("notifications_update")) {
                    presenter!!.loadInbox()
                }
            }
        }
    }

    /**
     * Created eagerly so map callbacks such as addCircle and updateLocation can reach it before it
     * is shown.
     */
    private val mapFragment =
        HomeMapFragment()
    private var googleMap: GoogleMap? = null
    private lateinit var screenBinding: InboxActivityBinding
    /**
     * Only valid after removeItemAt has run. resolveRemoval and confirmUndo read it, so they must
     * not run before a first swipe.
     */
    private lateinit var recentlyDeletedItem: Inbox
    /**
     * Adapter index the removed row had, so confirmUndo can reinsert it in the same place. It is
     * not reset by clearUndoState.
     */
    private var deletedPosition = noPosition
    private var undoSnackbar: Snackbar? = null
    private var undoTimer: CountDownTimer? = null
    /**
     * Collects every polygon vertex and circle centre drawn, so zoomToBounds can fit them all. It
     * is recreated in onCreate.
     */
    private var mapBounds: LatLngBounds.Builder? = LatLngBounds.builder()
    /**
     * True while the list is shown, false while the map fragment is shown.
     */
    private var listMode = true

    private lateinit var progressDialog: ProgressDialog
    /**
     * Set to false while an undo countdown runs and back to true by clearUndoState. After each
     * swipe its value is pushed to swipeCallback, so rows cannot be swiped during a countdown.
     */
    private var swipeEnabled = true
    private lateinit var swipeCallback: SwipeToDeleteCallback
    /**
     * Set to true only when a countdown reaches onFinish, so hasPendingUndo turns false once the
     * timer has already committed the deletion.
     */
    private var undoFinished: Boolean = true
    /**
     * Countdown length in milliseconds, chosen in showUndoSnackbar: 10000 with TalkBack, 6000
     * otherwise.
     */
    private var undoDuration: Int = 0


    private lateinit var inboxAdapter: InboxAdapter
    private var homePresenter: HomePresenter? = null
    private var locationUpdates: LocationUpdateStatesInbox? = null
    /**
     * True from showUndoSnackbar until clearUndoState runs.
     */
    private var undoPending = false
    private lateinit var toolbarTitle: String
    /**
     * Both colour hex values are filled from the branding store. setupToolbar reads them once, so
     * a later emission updates these fields but not the toolbar.
     */
    private var backgroundColorHex: String? = null
    private var textColorHex: String? = null

    /**
     * Captured by doOnSubscribe on the click stream so onDestroy can dispose it.
     */
    private lateinit var clickDisposable: Disposable

    /**
     * Moves the map fragment's location display to the newest fix. googleMap may still be null
     * when this is called.
     */
    private val locationCallback: LocationUpdateCallback = object : LocationUpdateCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location: Location = locationResult.lastLocation
            mapFragment.updateLocation(googleMap, location)
        }
    }

    /**
     * First step of a swipe delete: the row leaves the adapter now, but the presenter is not told
     * until the undo window closes.
     */
    private fun removeItemAt(pos: Int) {
        recentlyDeletedItem = inboxAdapter.getItem(pos)
        deletedPosition = pos
        inboxAdapter.removeItem(recentlyDeletedItem)
        showUndoSnackbar()
    }

    /**
     * Ends an undo window, whatever the outcome. It re-enables swiping, acts on the snackbar and
     * cancels the timer so onFinish cannot fire a second commit. undoFinished and deletedPosition
     * are left as they are.
     */
    private fun clearUndoState() {
        undoPending = false
        swipeEnabled = true
        swipeCallback.setSwipeEnabled(true)
        if (undoSnackbar != null) {
            undoSnackbar!!.t()
        }
        if (undoTimer != null) {
            undoTimer!!.cancel()
            undoTimer = null
        }
    }

    /**
     * Commits the remembered deletion. deferDelete is true only when a new swipe arrives during a
     * pending undo; that path removes recentlyDeletedItem from the adapter again before committing
     * it.
     */
    private fun resolveRemoval(deferDelete: Boolean) {
        if (deferDelete) inboxAdapter.removeItem(recentlyDeletedItem)
        clearUndoState()
        deleteInbox(recentlyDeletedItem)
    }

    /**
     * Ticks every second and shows whole seconds left with integer division. For example, 9400 ms
     * left shows 9; with a 6000 ms duration the label counts down from about 6. When the timer
     * finishes, it commits the deletion and restores the plain snackbar text.
     */
    private fun startUndoCountdown(undoTextLabel: TextView?) {
        swipeEnabled = false
        undoFinished = false
        // The timer is kept in undoTimer so that confirmUndo, RxBus events or onDestroy can cancel
        // it through clearUndoState.
        undoTimer = object : CountDownTimer(undoDuration.toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                undoTextLabel?.text = getString(
                    R.string.snack_bar_text_countdown,
                    millisUntilFinished / 1000
                )
                undoTextLabel?.contentDescription = getString(
                    R.string.snack_bar_text_countdown_access,
                    millisUntilFinished / 1000
                )
            }

            override fun onFinish() {
                undoFinished = true
                resolveRemoval(false)
                undoTextLabel?.announceForAccessibility(getString(R.string.snack_bar_text))
                undoTextLabel?.text = getString(R.string.snack_bar_text)
            }
        }.start()
    }

    /**
     * True only while a swipe is waiting in its undo window that has not yet expired. For example,
     * after confirmUndo, undoPending is false, so this returns false even though undoFinished
     * stays false.
     */
    private fun hasPendingUndo(): Boolean {
        return undoPending && !undoFinished && deletedPosition != noPosition
    }

    override fun createPresenter(): InboxPresenter? {
        presenter = InboxPresenter(
            this,
            AppComponent.repositories().inboxRepository(), AppComponent.services().inboxService()
        )
        return presenter
    }

    /**
     * Does not navigate directly: the item goes through itemClickSubject, whose pipeline is set up
     * in onCreate.
     */
    override fun onItemClick(position: Int, item: Inbox) {
        itemClickSubject.onNext(item)

    }

    /**
     * The details screen gets the Inbox as a Gson JSON string under "INBOX_ARG"; the click
     * pipeline in onCreate builds the same extra.
     */
    private fun openInboxDetails(inbox: Inbox) {
        val intent = Intent(this, InboxDetailsActivity::class.java)
        intent.putExtra("INBOX_ARG", Gson().toJson(inbox))
        startActivity(intent)
    }

    /**
     * After the if, listMode is always true, so applyListMode always shows the list and hands over
     * to the framework's back handling, both from map mode and from list mode.
     */
    override fun onBackPressed() {
        if (!listMode) {
            listMode = true
            updateToggleIcon()
        }
        applyListMode(listMode)
    }

    override fun onItemSelected(inbox: Inbox) {

    }


    /**
     * The order matters: the binding must exist before setupToolbar, and swipeCallback must be
     * created before the swipe listener can call it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationUpdates = LocationUpdateStatesInbox(this)
        screenBinding =
            DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.inbox_activity) as InboxActivityBinding
        progressDialog = ProgressDialog(this)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage(getString(R.string.loading))
        mapBounds = LatLngBounds.builder()
        // If the store emits synchronously, the colours are set before setupToolbar reads them;
        // otherwise setupToolbar sees null values.
        AppComponent.stores().brandingStore().observe()
            .subscribe(
                { branding: Branding ->
                    backgroundColorHex = branding.backgroundColor
                    textColorHex = branding.textColor
                }, { })

        setupToolbar()

        val inboxInflater = layoutInflater
        inboxAdapter = InboxAdapter(inboxInflater, this)
        inboxAdapter.setHasStableIds(true)
        // swipeEnabled still has its initial value true here, so the empty-state stream is always
        // subscribed.
        if (swipeEnabled) {
            inboxAdapter.emptyStateChanges()
                .doOnSubscribe { disposable: Disposable ->
                    compositeDisposable.b(disposable)
                }
                .subscribe { isEmpty: Boolean -> setEmptyState(isEmpty) }
        }


        val recyclerView = screenBinding.recyclerView
        val emptyView = screenBinding.inboxProgressLayout
        // The progress layout is shown around the loadInbox call and hidden as soon as that call
        // returns.
        emptyView.visibility = View.VISIBLE
        recyclerView.layoutManager = RecyclerViewSmoothScroller(recyclerView.context)
        recyclerView.h(
            ListDividerDecoration(
                recyclerView.context,
                1
            )
        )
        recyclerView.adapter = inboxAdapter
        presenter!!.loadInbox()
        emptyView.visibility = View.GONE

        val paginationListener = PaginationHelper()
        // On each pagination callback, a pending deletion is committed first if undoSnackbar.H()
        // returns true.
        paginationListener.setListener({
            if (undoSnackbar != null) {
                if (undoSnackbar!!.H()) {
                    resolveRemoval(false)
                }
            }
        })
        recyclerView.l(paginationListener)

        val swipeCallbackListener = object : SwipeToDeleteCallback.SwipeListener {
            // A swipe during a pending undo commits the earlier deletion and does not start a new
            // undo for the newly swiped row. Otherwise, a valid position starts a new undo.
            // Swiping is then enabled or disabled to match swipeEnabled, which startUndoCountdown
            // has set to false.
            override fun onSwiped(pos: Int) {
                if (hasPendingUndo()) {
                    if (pos != noPosition) {
                        resolveRemoval(true)
                    }
                } else if (pos != noPosition) {
                    removeItemAt(pos)
                }
                swipeCallback.setSwipeEnabled(swipeEnabled)

            }

        }


        swipeCallback = SwipeToDeleteCallback(this, swipeCallbackListener)
        swipeCallback.setSwipeEnabled(swipeEnabled)

        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Clicks are processed with a one-second argument to w0, and
        // AndroidSchedulers.mainThread() is passed to b0. Before opening details, a deletion is
        // committed if undoSnackbar.H() returns true, so the row is not left in limbo while
        // another screen is open.
        itemClickSubject
            .w0(1L, TimeUnit.SECONDS)
            .doOnSubscribe { disposable: Disposable ->
                clickDisposable = disposable
            }
            .b0(AndroidSchedulers.mainThread())
            .subscribe(
                { inbox: Inbox ->
                    if (undoSnackbar != null) {
                        if (undoSnackbar!!.H()) {
                            resolveRemoval(false)
                        }
                    }
                    val args = Intent(this, InboxDetailsActivity::class.java)
                    val inboxGson = Gson().toJson(inbox)
                    args.putExtra("INBOX_ARG", inboxGson)
                    startActivity(args)
                }, { })

        val viewModelProvider = ViewModelProviders.of(this)
        val homeViewModel =
            viewModelProvider.get(HomeViewModel::class.java)
        (homeViewModel as HomeViewModel).setLoading(false)
        locationUpdates?.setLocationCallback(locationCallback)
        // locationUpdates is registered as a lifecycle observer; it was created at the top of
        // onCreate, so the non-null assertion holds.
        lifecycle.addObserver(locationUpdates!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!clickDisposable.isDisposed()) {
            clickDisposable.dispose()
        }
        // A row still in its undo window when the screen is destroyed is committed rather than
        // restored.
        if (hasPendingUndo()) {
            resolveRemoval(false)
        }
        clearUndoState()
    }

    /**
     * The receiver is registered here and unregistered in onStop. Location updates restart on each
     * resume if permissions are held.
     */
    override fun onResume() {
        super.onResume()
        enableLocationUpdates()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationReceiver, IntentFilter("notifications_update"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
    }

    /**
     * RxBus delivery for a message removed elsewhere. It removes the row and also drops any
     * pending undo state without committing it.
     */
    @Subscribe(tags = [Tag("INBOX_DELETE")])
    fun removeMessage(inbox: Inbox) {
        inboxAdapter.removeItem(inbox)
        clearUndoState()
    }

    /**
     * Replaces the matching row's data and, like removeMessage, ends any undo window without
     * committing it.
     */
    @Subscribe(tags = [Tag("INBOX_UPDATE")])
    fun updateMessage(inbox: Inbox) {
        inboxAdapter.updateItem(inbox)
        clearUndoState()
    }

    /**
     * Shows either the empty-state views or the list, never both, driven by the adapter's
     * emptyStateChanges stream.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            screenBinding.emptyState.visibility = View.VISIBLE
            screenBinding.emptyStateImage.visibility = View.VISIBLE
            screenBinding.recyclerView.visibility = View.GONE
        } else {
            screenBinding.emptyState.visibility = View.GONE
            screenBinding.emptyStateImage.visibility = View.GONE
            screenBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Throws if the presenter passes a null dashboard.
     */
    override fun showDashboard(dashboard: Dashboard?) {
        inboxAdapter.setDashboard(dashboard!!)
    }

    override fun showProgress(show: Boolean) {
        super.showProgress(show)
        if (show) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    /**
     * The title comes from the "title" extra, falling back to the default label when there are no
     * extras or the key is missing.
     */
    private fun setupToolbar() {
        toolbarTitle = getIntent().extras?.getString(
            "title",
            getString(R.string.default_inbox_message_label)
        ) ?: getString(R.string.default_inbox_message_label)
        screenBinding.toolbarInboxActivity.topBarTitle.setText(toolbarTitle)
        screenBinding.toolbarInboxActivity.topBarBackButton.setOnClickListener { onBackPressed() }
        screenBinding.toolbarInboxActivity.topBarAppCompatImageView.visibility = View.VISIBLE
        screenBinding.toolbarInboxActivity.topBarAppCompatImageView.setImageDrawable(getDrawable(R.drawable.map_toggle))
        screenBinding.toolbarInboxActivity.topBarAppCompatImageView.setOnClickListener(View.OnClickListener { view: View? ->
            toggleListMode(
                view!!
            )
        })
        // Uses whatever colour values the branding subscription has set by this point.
        applyBranding(ColorHelper.parseColor(backgroundColorHex, 0))
        updateToggleIcon()
    }

    private fun applyBranding(backgroundColorInt: Int) {
        val textColorInt = ColorHelper.parseColor(textColorHex, 1)
        screenBinding.toolbarInboxActivity.topBarLayout.setBackgroundColor(backgroundColorInt)
        screenBinding.toolbarInboxActivity.topBarTitle.setTextColor(textColorInt)
        WindowUtils.setStatusBarColor(this, backgroundColorInt)
    }

    private fun updateToggleIcon() {
        // The icon's selected state and content description both follow listMode, so TalkBack
        // announces the current view.
        screenBinding.toolbarInboxActivity.topBarAppCompatImageView.setSelected(listMode)
        if (listMode) {
            screenBinding.toolbarInboxActivity.topBarAppCompatImageView.setContentDescription(getString(R.string.description_inbox_list_view))
        } else {
            screenBinding.toolbarInboxActivity.topBarAppCompatImageView.setContentDescription(getString(R.string.description_inbox_map_view))
        }
    }

    /**
     * True shows the recycler and calls the framework's onBackPressed; false replaces the main
     * frame with the map fragment.
     */
    private fun applyListMode(mode: Boolean) {
        setRecyclerVisible(mode)
        if (mode) {
            super.onBackPressed()
        } else {
            showMapFragment()
        }
    }

    /**
     * Switching back to the list through the toolbar also calls the framework's back handling via
     * applyListMode.
     */
    private fun toggleListMode(view: View) {
        listMode = !listMode
        updateToggleIcon()
        applyListMode(listMode)
    }

    private fun setRecyclerVisible(visible: Boolean) {
        if (visible) {
            screenBinding.recyclerView.visibility = View.VISIBLE
        } else {
            screenBinding.recyclerView.visibility = View.GONE
        }
    }

    private fun showMapFragment() {
        FragmentUtils.replaceFragment(this, mapFragment, R.id.inbox_main_frame, true)
    }

    override fun clearMap() {
        if (googleMap != null) {
            googleMap!!.f()
        }
    }

    /**
     * Click listeners cast each shape's tag to Inbox; addPolygon and addCircle set those tags.
     * Drawing starts only if location permission is not denied and the activity is still alive.
     */
    override fun onMapReady(map: GoogleMap?) {
        googleMap = map
        googleMap?.setPadding(0, 120, 0, 0)
        googleMap?.setOnPolygonClickListener { polygon: Polygon ->
            openInboxDetails(
                polygon.tag as Inbox
            )
        }
        googleMap?.setOnCircleClickListener { circle: Circle ->
            openInboxDetails(
                circle.tag as Inbox
            )
        }
        if (!PermissionUtils.isPermissionDenied(this) && !ActivityHelpers.isActivityDestroyed(this)) {
            mapFragment.setInboxMode(true)
            locationUpdates?.startLocationUpdates()
            try {
                // The safe calls give null if homePresenter or the dashboard value is missing, and
                // drawInboxes receives that null. Exceptions from drawing are logged, not
                // rethrown.
                val inboxList = homePresenter?.getDashboard()?.value?.inbox
                presenter!!.drawInboxes(inboxList)
            } catch (e: Exception) {
                Timber.c("onMapReady exception: %s", e.localizedMessage)
            }

        }
    }

    override fun addPolygon(inbox: Inbox?, polygonOptions: PolygonOptions?) {
        if (googleMap == null) return
        val polygonMap = googleMap!!.addPolygon(polygonOptions)
        // Every vertex widens mapBounds so that zoomToBounds can frame all drawn polygons.
        for (latLng in polygonMap.points) {
            mapBounds!!.include(latLng)
        }
        polygonMap.c(true)
        polygonMap.setTag(inbox)
    }

    /**
     * Called from onResume. It starts updates only when all location permissions are granted, and
     * touches the map only once onMapReady has run.
     */
    @SuppressLint("MissingPermission")
    fun enableLocationUpdates() {
        if (PermissionUtils.hasPermissions(this, PermissionUtils.locationPermissions())) {
            locationUpdates!!.startLocationUpdates()
            if (googleMap != null) {
                googleMap!!.j(true)
            }
        }
    }

    /**
     * Fits all collected points with 10 px padding. LatLngBounds.Builder.build throws if nothing
     * was included, so addPolygon or addCircle must have added at least one point first.
     */
    override fun zoomToBounds() {
        if (googleMap == null) return
        val cu = CameraUpdateFactory.newLatLngBounds(
            mapBounds!!.build(), 10
        )
        googleMap!!.d(cu)
    }

    /**
     * Centres the camera on latitude 0, longitude 0 at zoom 1.
     */
    override fun resetMapCamera() {
        if (googleMap == null) return
        val center = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                0.0,
                0.0
            ), 1.0f
        )
        googleMap!!.d(center)
    }

    /**
     * Needs both the activity's map and the fragment's map to be ready. The centre goes into both
     * this bounds builder and the fragment's, so the shape is framed from either side.
     */
    override fun addCircle(inbox: Inbox?, circleOptions: CircleOptions?) {
        if (googleMap == null || !mapFragment.isMapReady()) return
        val circle = mapFragment.addCircle(circleOptions)
        circle.setTag(inbox)
        val center = circle.center
        mapBounds!!.include(center)
        mapFragment.includeInBounds(center)
        mapFragment.trackCircle(circle, circleOptions)
    }

    /**
     * Snackbar duration -2 is Snackbar.LENGTH_INDEFINITE, so the countdown timer, not the
     * snackbar, decides when the undo window ends.
     */
    private fun showUndoSnackbar() {
        undoPending = true
        undoSnackbar = Snackbar.make(screenBinding.snackBarContentCoordinator, getString(R.string.snack_bar_text), -2)
        undoSnackbar!!.setAction(
            R.string.action_undo,
            { l: View? -> confirmUndo() })
        undoSnackbar!!.d0(Color.RED)
        val actionUndo =
            undoSnackbar!!.D().findViewById<TextView>(R.id.snackbar_action)
        actionUndo?.setBackgroundColor(Color.TRANSPARENT)
        // TalkBack users get 10 s instead of 6 s, and focus moves to the Undo action so it is
        // reachable straight away.
        if (AccessibilityUtils.isTalkBackEnabled(this)) {
            undoDuration = 10000
            actionUndo?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            undoDuration =
                6000
        }
        val undoTextLabel =
            undoSnackbar!!.D().findViewById<TextView>(R.id.snackbar_text)
        undoTextLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_chat_bubble))
        // The starting description uses the full duration. For example, 10000 / 1000 gives 10
        // seconds before the first tick replaces it.
        undoTextLabel?.setContentDescription(
            getString(
                R.string.snack_bar_text_countdown,
                undoDuration.toLong() / 1000
            )
        )
        undoSnackbar!!.Q()
        startUndoCountdown(undoTextLabel)
    }

    /**
     * Puts the row back at its old index and closes the undo window; the presenter is never called
     * for this row.
     */
    private fun confirmUndo() {
        inboxAdapter.insertItem(deletedPosition, recentlyDeletedItem)
        clearUndoState()
    }


    /**
     * The commit step for a swiped row: it hands the Inbox to presenter.openInbox, and exceptions
     * are only printed, so a failure does not restore the row.
     */
    fun deleteInbox(inbox: Inbox) {
        try {
            presenter!!.openInbox(inbox)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

}
