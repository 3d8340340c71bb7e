/*
 * Shows the inbox alerts from a dashboard that the host activity supplies as LiveData, opens a
 * details screen when a row is tapped, and deletes rows by swipe with a timed undo. onAttach binds
 * the host as AlertFragmentCallbacks, and onViewCreated wires the adapter, the dashboard observer,
 * the scroll listener, the swipe callback and the throttled click stream. A swipe runs
 * markItemForDeletion, which removes the row locally, shows an indefinite snackbar and starts a
 * countdown timer. Undo puts the row back; a scroll, another swipe or destroying the view instead
 * commits it through deleteItemFromInbox and presenter.deleteMessage. The pending item, its
 * position and the flags for the snackbar, the countdown and click permission are state shared by
 * all of these paths.
 */
package com.ixvirio.raveguardian.mvp.alerts

import android.app.ProgressDialog
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.support.design.widget.Snackbar
import android.support.design.widget.Snackbar.LENGTH_INDEFINITE
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentAlertsBinding
import com.ixvirio.raveguardian.model.Dashboard
import com.ixvirio.raveguardian.model.Inbox
import com.ixvirio.raveguardian.mvp.alertDetails.AlertDetailsFragment
import com.ixvirio.raveguardian.mvp.alerts.recycler_helper.RecyclerScrollListener
import com.ixvirio.raveguardian.mvp.alerts.recycler_helper.RecyclerViewDecorationDivider
import com.ixvirio.raveguardian.mvp.alerts.recycler_helper.RecyclerViewSmoothScroller
import com.ixvirio.raveguardian.mvp.alerts.recycler_helper.SwipeToDeleteCallback
import com.ixvirio.raveguardian.mvp.base.BaseFragment
import com.ixvirio.raveguardian.utils.AccessibilityUtil
import com.ixvirio.raveguardian.utils.loadFragmentToBackStack
import com.ixvirio.raveguardian.utils.RecyclerViewItemClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Activities can create an instance of this fragment to present a list of alerts.
 * Use AlertsFragment.newInstance() to obtain a creation helper instance of this fragment.
 */
class AlertsFragment :
        BaseFragment(), RecyclerViewItemClickListener, AlertsView {
    /**
     * Contract the host must implement; onAttach casts the context with `as`, so a host that does
     * not implement it fails with a ClassCastException.
     */
    interface AlertFragmentCallbacks {
        fun onUpdateToolbar(title: String?)
        fun observeDashboard(): LiveData<Dashboard>
        fun onRestoreToolbar()
        /**
         * Called from messageDeleted once the presenter reports that a message was deleted.
         */
        fun removeItem(index: Inbox)
    }

    /**
     * Mutable objects
     */
    private lateinit var screen: FragmentAlertsBinding
    private lateinit var presenter: AlertsPresenter
    internal lateinit var adapter: AlertsAdapter
    private lateinit var progressDialog: ProgressDialog
    private lateinit var callbacks: AlertFragmentCallbacks
    /**
     * A PublishSubject delivers only to current subscribers, so taps made before onViewCreated
     * subscribes are dropped.
     */
    private val clickSubject: PublishSubject<Inbox> = PublishSubject.create()
    /**
     * Assigned in doOnSubscribe when onViewCreated subscribes the click stream; onDestroyView
     * reads it, so it relies on onViewCreated having run first.
     */
    internal lateinit var clickDisposable: Disposable

    /**
     * Undo item deletion
     */
    private var isDeleteItemSnackBarVisible: Boolean = false
    /**
     * Row taken out of the list and awaiting commit or undo; lateinit, so undo and commit paths
     * depend on markItemForDeletion having run first.
     */
    private lateinit var mRecentlyDeletedItem: Inbox
    /**
     * INVALID_POSITION means no row has been marked; hasOutstandingDeletions requires a real index
     * here.
     */
    private var mRecentlyDeletedItemPosition = INVALID_POSITION
    internal var mSnackBar: Snackbar? = null
    /**
     * False while an undo countdown runs; its value is also copied into the swipe callback's
     * shouldAllowSwipe.
     */
    internal var isRowItemClickAllowed = true
    /**
     * Cleared when the countdown starts; hasOutstandingDeletions treats a deletion as pending only
     * while this is false.
     */
    internal var isDeleteItemCountdownCompleted = true
    /**
     * Countdown length in milliseconds, either 10000 or 6000.
     */
    private var mCountDownTimeToDelete: Int = 0
    private var mCountdownTimer: CountDownTimer? = null
    internal lateinit var mSwipeToDeleteCallback: SwipeToDeleteCallback

    /**
     * Toolbar title
     */
    private lateinit var title: String

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        callbacks = context as AlertFragmentCallbacks
        // Falls back to the default inbox label when there are no arguments or no EXTRA_TITLE.
        title = arguments?.getString(EXTRA_TITLE) ?: getString(R.string.default_inbox_message_label)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AlertsPresenter(this, mApi)
        // Registering the presenter as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_alerts,
                container, false)

        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AlertsAdapter(layoutInflater, this)
        // Stable ids let the RecyclerView match rows across refreshes and removals.
        adapter.setHasStableIds(true)

        if (isRowItemClickAllowed) {
            // The emptiness subscription is added to disposables so it can be released with the
            // fragment.
            adapter.observeEmptiness()
                    .doOnSubscribe { disposable -> disposables.add(disposable) }
                    .subscribe { aBoolean -> refreshEmptyState(aBoolean!!) }
        }

        screen.recyclerView.apply {
            screen.progress.visibility = View.VISIBLE
            layoutManager = RecyclerViewSmoothScroller(context)
            addItemDecoration(RecyclerViewDecorationDivider(context, DividerItemDecoration.VERTICAL))
            adapter = this@AlertsFragment.adapter

        }

        callbacks
                .observeDashboard()
                .observe(this, Observer {
                    // The fragment is the lifecycle owner, so updates stop when it is destroyed; a
                    // null dashboard is replaced by an empty Dashboard().
                    adapter.refresh(it ?: Dashboard())
                })
        screen.progress.visibility = View.GONE

        /**
         * Listen for scroll changes
         * If the undo snackbar is shown while the recycler view is scrolled,
         * the pending deletion is carried out
         */

        val recyclerScrollListener = RecyclerScrollListener()
        recyclerScrollListener.setOnRecyclerScrolledListener(object : RecyclerScrollListener.OnRecyclerScrolledListener {
            override fun onRecyclerViewScrolled(newState: Int) {
                // Any scroll state change while the undo snackbar is shown commits the pending
                // row; isAMultiSwipe is false because the row was already removed when it was
                // marked.
                mSnackBar?.let {
                    if (it.isShown) {
                        deleteItemFromInbox(isAMultiSwipe = false)
                    }
                }
            }
        })
        screen.recyclerView.addOnScrollListener(recyclerScrollListener)

        /**
         * Initialize swipe to delete callback
         */
        val swipeListener = object: SwipeToDeleteCallback.SwipeToDeleteListener {
            override fun onSwiped(pos: Int) {
                // When a deletion is already pending, the earlier row is committed and the newly
                // swiped position is not marked.
                if (hasOutstandingDeletions()) {
                    // There is currently a pending item to be deleted
                    // the user has swiped to delete yet another item
                    if (pos != INVALID_POSITION) {
                        // Delete the item awaiting deletion and make the
                        // api call to delete it
                        deleteItemFromInbox(isAMultiSwipe = true)
                    }

                } else {
                    // Currently the user has no outstanding deletion actions
                    if (pos != INVALID_POSITION) {
                        markItemForDeletion(pos)
                    }
                }

                Timber.e("Can Swipe - onRowStatusChanged Swiped... Swipe Allowed? %s", isRowItemClickAllowed)
                // After a mark, isRowItemClickAllowed is false, so further swipes stay disabled
                // until cleanUpDeletion re-enables them.
                mSwipeToDeleteCallback.shouldAllowSwipe = isRowItemClickAllowed
            }
        }

        // Set swipe controls on the recyclerview
        mSwipeToDeleteCallback = SwipeToDeleteCallback(view.context, swipeListener)
        mSwipeToDeleteCallback.shouldAllowSwipe = isRowItemClickAllowed
        val itemTouchhelper = ItemTouchHelper(mSwipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(screen.recyclerView)

        // Set content for the progress-dialog
        progressDialog = ProgressDialog(context)
        // Keeps the dialog from closing when the user touches outside it.
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage(getString(R.string.loading))

        // Let hosting activities know what to display
        callbacks.onUpdateToolbar(title)

        // throttleFirst passes the first tap and ignores later ones for one second, e.g. taps at 0
        // ms and 400 ms open a single details screen; activity!! throws if the fragment is
        // detached.
        clickSubject
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnSubscribe { disposable -> clickDisposable = disposable }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { inbox ->
                    activity!!
                            .loadFragmentToBackStack(
                                    AlertDetailsFragment
                                            .newInstance(inbox), R.id.root_maps
                            )
                }
    }

    private fun showUndoDeleteSnackBar() {
        isDeleteItemSnackBarVisible = true

        // LENGTH_INDEFINITE keeps the snackbar up until cleanUpDeletion dismisses it, so the
        // countdown timer, not the snackbar, decides how long undo stays offered.
        mSnackBar = Snackbar
                .make(screen.coordinatorLayout, getString(R.string.snack_bar_text), LENGTH_INDEFINITE)
        mSnackBar!!.setAction(R.string.action_undo) { undoDelete() }

        // Change the color of the revert text to and opaque red
        mSnackBar!!.setActionTextColor(Color.RED)

        // change the background color of the snackbar action so that it is completely transparent
        val snackActionView = mSnackBar!!.view
                .findViewById<TextView>(R.id.snackbar_action)
        // findViewById may return null, so the styling uses safe calls.
        snackActionView?.setBackgroundColor(Color.TRANSPARENT)

        // Allow 10 seconds if the user is already using
        // accessibility tools. Otherwise, allow only 6 seconds.
        if (AccessibilityUtil.isAccessibilityActive(context)) {
            mCountDownTimeToDelete = 10000
            // Focusing the undo action lets accessibility services announce it.
            snackActionView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            mCountDownTimeToDelete = 6000
        }

        // modify the text size of the snack message
        // setTextSize() is based pixels so resize according to screen density
        val snackBarTextView = mSnackBar!!.view
                .findViewById<TextView>(R.id.snackbar_text)
        // getDimension already returns a density-scaled pixel value, so the size is applied in
        // COMPLEX_UNIT_PX.
        snackBarTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_chat_bubble))

        // The description states whole seconds, e.g. 10000 / 1000 = 10 or 6000 / 1000 = 6.
        snackBarTextView?.contentDescription = getString(R.string.snack_bar_text_countdown,
                mCountDownTimeToDelete.toLong() / 1000)
        mSnackBar!!.show()
        createUndoDeleteTimer(snackBarTextView)
    }

    private fun createUndoDeleteTimer(snackBarTextView: TextView?) {
        // Blocks row clicks and marks the countdown as running, then starts a timer that ticks
        // every 1000 ms for the full duration; the reference is kept so cleanUpDeletion can cancel
        // it.
        isRowItemClickAllowed = false
        isDeleteItemCountdownCompleted = false
        mCountdownTimer = AlertsFragmentCreateUndoDeleteTimerClosure(this, snackBarTextView, mCountDownTimeToDelete.toLong(), 1000L).start()
    }

    private fun markItemForDeletion(position: Int) {
        // Delete mMessage from recyclerview
        mRecentlyDeletedItem = adapter.get(position)
        mRecentlyDeletedItemPosition = position
        adapter.removeItem(mRecentlyDeletedItem)

        showUndoDeleteSnackBar()

        Timber.e("MARKED FOR DELETION at position: %s: %s", position, mRecentlyDeletedItem.body)
    }

    private fun undoDelete() {
        Timber.e("UNDO MARKED FOR DELETION at position: %s: %s", mRecentlyDeletedItemPosition, mRecentlyDeletedItem.body)
        // Reinserts at the saved index, e.g. a row removed from index 3 returns to index 3;
        // cleanup then dismisses the snackbar and cancels the timer.
        adapter.addItem(mRecentlyDeletedItemPosition, mRecentlyDeletedItem)
        cleanUpDeletion()
    }

    internal fun deleteItemFromInbox(isAMultiSwipe: Boolean) {
        if (isAMultiSwipe) {
            // On a multi-swipe the pending item is removed from the adapter again before it is
            // committed.
            adapter.removeItem(mRecentlyDeletedItem)
        }
        // Cleanup runs before the API call, so swiping and clicks are re-enabled whatever the
        // call's outcome.
        cleanUpDeletion()

        // Delete the item from the server
        onItemDeleteClicked(mRecentlyDeletedItem)
        Timber.i("DELETION : Make API Call")
    }

    /**
     * Resets the snackbar and click flags, re-enables swiping, dismisses the snackbar and cancels
     * the timer; the saved position and isDeleteItemCountdownCompleted are left as they are.
     */
    private fun cleanUpDeletion() {
        Timber.e("DELETION CLEAN UP")
        isDeleteItemSnackBarVisible = false
        isRowItemClickAllowed = true
        mSwipeToDeleteCallback.shouldAllowSwipe = true
        mSnackBar?.dismiss()
        mCountdownTimer?.run {
            cancel()
            mCountdownTimer = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.e("DELETION: ON DESTROY VIEW CALLED, Has Outstanding Deletions? %s", hasOutstandingDeletions())
        callbacks.onRestoreToolbar()
        // Disposing stops throttled taps from opening details after the view is gone.
        if (!clickDisposable.isDisposed) {
            clickDisposable.dispose()
        }
        // A pending deletion is committed rather than dropped, so a row swiped away does not come
        // back when the screen is reopened.
        if (hasOutstandingDeletions()) {
            deleteItemFromInbox(false)
        }
        cleanUpDeletion()
    }

    override fun onResume() {
        super.onResume()
        // Moves focus to the root view each time the fragment resumes.
        screen.root.requestFocus()
    }

    private fun refreshEmptyState(isEmpty: Boolean) {
        // The empty-state text and image are shown or hidden together.
        if (isEmpty) {
            screen.emptyState.visibility = View.VISIBLE
            screen.emptyStateImage.visibility = View.VISIBLE
        } else {
            screen.emptyState.visibility = View.GONE
            screen.emptyStateImage.visibility = View.GONE
        }
    }

    /**
     * Observe click items in the recyclerview
     */
    override fun onItemClicked(position: Int, item: Inbox) {
        // Taps go through clickSubject so that the throttling in onViewCreated applies to them.
        clickSubject.onNext(item)
    }

    override fun onItemDeleteClicked(inbox: Inbox) {
        // Exceptions thrown synchronously by the presenter are logged and swallowed, so a failed
        // delete does not crash the screen.
        try {
            presenter.deleteMessage(inbox)
        } catch (e: Exception) {
            Timber.e("onItemDeleteClicked Exception: %s", e)
        }
    }

    override fun showProgressView(shouldShow: Boolean) {
        super.showProgressView(shouldShow)

        // Shows or hides the blocking progress dialog prepared in onViewCreated.
        if (shouldShow) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    /**
     * The parameter is the deleted Inbox item, despite its name, and is passed unchanged to the
     * host.
     */
    override fun messageDeleted(position: Inbox) = callbacks.removeItem(position)

    /**
     * private helpers
     */
    private fun hasOutstandingDeletions() = isDeleteItemSnackBarVisible && !isDeleteItemCountdownCompleted
                    && mRecentlyDeletedItemPosition != INVALID_POSITION

    /**
     * Fragment companion
     */
    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        /**
         * Sentinel index meaning that no row is marked for deletion.
         */
        private const val INVALID_POSITION = -1
        @JvmStatic
        fun newInstance(title: String): AlertsFragment {
            val fragment = AlertsFragment()
            // The title is stored in the arguments so it survives fragment recreation; onAttach
            // reads it back.
            fragment.arguments = Bundle()
            fragment.arguments?.putString(EXTRA_TITLE, title)
            return fragment
        }
    }
}
