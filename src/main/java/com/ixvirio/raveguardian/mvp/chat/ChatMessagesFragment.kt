/*
 * Shows a chat conversation screen with a message list, a text input and send button, a
 * location-sharing checkbox, and a bottom sheet that appears once the session has ended. Sending
 * text and fetching the conversation go through ChatMessagesViewModel, and their LiveData results
 * come back to onMessageSent and onFetchRcvMessageCompleted. The message list itself comes from
 * the host's observeMessages and is merged into the adapter. The hosting activity must implement
 * both callback interfaces, and it is also cast to the adapter's image-tap listener. While the
 * fragment is resumed, a local broadcast carrying a new-chat-push extra triggers an immediate
 * fetch, on top of the view model's ten-second polling.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.altevan.helpers.KeyboardUtils
import com.altevan.helpers.setVisibility
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentChatMessagesBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates
import com.ixvirio.raveguardian.model.ChatModel
import com.ixvirio.raveguardian.mvp.chat.adapters.ChatMessagesAdapter
import com.ixvirio.raveguardian.mvp.chat.adapters.ChatMessagesViewHolder
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession
import com.ixvirio.raveguardian.mvp.chat.model.ChatMessageItem
import com.ixvirio.raveguardian.mvp.chat.model.ChatTextMessage
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs
import com.ixvirio.raveguardian.mvp.chat.util.location.ChatLocationService
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.mvp.chat.util.recycler.RecyclerScrollListener
import com.ixvirio.raveguardian.mvp.chat.util.recycler.RecyclerViewSmoothScroller
import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.ChatLocationSharing
import com.ixvirio.raveguardian.push.notificationTypes.isChatSessionClosed
import com.ixvirio.raveguardian.utils.getColor
import com.ixvirio.raveguardian.utils.getDrawable
import com.ixvirio.raveguardian.utils.imageUtils.ImageUtils
import com.ixvirio.raveguardian.utils.logging.Analytics

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import timber.log.Timber

class ChatMessagesFragment : Fragment() {

    /**
     * The two backgrounds the send button can take; changeSendButton maps each one to its circle
     * drawable.
     */
    enum class SendButtonStates {
        BLUE, GREEN
    }

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the screen is paused
     * trigger nothing here; polling restarts with the view model's onResume.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extras = intent?.extras
            // Intents without extras, or without this key, are ignored; only the key's presence
            // matters, and its value is never read.
            if (intent != null && extras != null
                    && extras.containsKey("new_chat_push_message")) {
                Timber.i("ClassPojo Alert received Updated Immediately : %s", extras)
                refreshConversation()
            }
        }
    }

    /**
     * Both host references are set in onAttach from the same context, before onCreateView and the
     * other lifecycle methods use them.
     */
    private lateinit var callback: ChatMessagesFragmentCallback

    private lateinit var mListener: OnFragmentLoadedListener

    /**
     * Built lazily by ChatSessionProvider on first access; this object and viewModel.session are
     * two distinct ChatSession instances, so note which one a piece of code reads.
     */
    val session: ChatSession by lazy(ChatSessionProvider)

    /**
     * Binding assigned in onCreateView; the view getters below and EndSessionClickListener read
     * views through it, so they must not run before the view exists.
     */
    internal lateinit var screen: FragmentChatMessagesBinding

    lateinit var adapter: ChatMessagesAdapter

    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Id of the first message in the last processed chat model, -1 until one is seen; a poll whose
     * leading message has the same id is not forwarded again.
     */
    private var mRcvResponseLastFetchedId: Long = -1

    private lateinit var viewModel: ChatMessagesViewModel

    /**
     * Throws ClassCastException unless the host context implements both OnFragmentLoadedListener
     * and ChatMessagesFragmentCallback.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            mListener = context as OnFragmentLoadedListener
            callback = context as ChatMessagesFragmentCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${context!!} must implement  OnFragmentLoadedListener")
        }
    }


    /**
     * The view model is set up before any view exists: it observes this lifecycle, so its onResume
     * and onPause start and stop polling, and it receives here the API and the ChatSession that
     * its send and poll methods need.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ChatMessagesViewModel::class.java)
        lifecycle.addObserver(viewModel)
        viewModel.api = Injection.net().provideChatApiWithToken()
        viewModel.session = ChatSession()
        KeyboardUtils.run { hideKeyboard() }
    }


    /**
     * Skips only when a message was already posted and the host reports the very first session;
     * otherwise it sets the posted flag and restarts polling. Example: in the very first session
     * the first call sets the flag and starts polling, and later calls return early; in any other
     * session each call restarts polling.
     */
    fun fetchItemsIfFirstItemOrSession() {
        if (session.isAtLeastOneMessagePosted()
                && callback.isTheVeryFirstSession()) {
            return
        }
        session.isAtLeastOneMessagePosted(true)
        startItemsFetch()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil
                .inflate<FragmentChatMessagesBinding>(inflater, R.layout.fragment_chat_messages,
                        parent, false)
        // Hands the empty-state view to Analytics.hideSensitiveViews before the view is returned.
        Analytics.hideSensitiveViews(screen.emptyState)
        // The activity is cast to the image-tap listener, so a host that lacks it fails here with
        // ClassCastException.
        adapter = ChatMessagesAdapter(layoutInflater, activity as ChatMessagesViewHolder.OnChatImageTappedListener,
                callback.provideChatRepo())
        screen.shareContainer.shareCheckbox.setOnCheckedChangeListener { _, isChecked -> session.optInLocationSharing(isChecked) }

        // Both view-model results are observed with viewLifecycleOwner, so the observers end with
        // this view and are added again for a recreated one.
        viewModel.onTextSent.observe(viewLifecycleOwner, ChatMessagesFragmentObserver(this::onMessageSent))

        viewModel.chatConfig.observe(viewLifecycleOwner, ChatMessagesFragmentObserver(this::onFetchRcvMessageCompleted))

        // A null list is merged as empty; the empty-state hint is hidden once any item arrives and
        // is never shown again from here.
        callback.observeMessages().observe(viewLifecycleOwner, Observer {
            adapter.merge(it ?: listOf())
            scrollDown()
            if (!it.isNullOrEmpty()) {
                disableEmptyState()
            }
        })

        // Item animations are off, and the layout manager stacks from the end, so the newest
        // messages sit at the bottom next to the input.
        screen.messagesRecyclerView.apply {
            itemAnimator = null
            RecyclerViewSmoothScroller(screen.root.context)
                    .also {
                        it.stackFromEnd = true
                    }
                    .also {
                        layoutManager = it
                    }
            adapter = this@ChatMessagesFragment.adapter
            addOnScrollListener(RecyclerScrollListener())
        }
        // When isChatSessionClosed reports true, the stored location-banner flag is reset to false
        // before the screen is shown.
        if (isChatSessionClosed()) {
            ChatSharedPreferences.write("com.zentaza.guardianapp.location_banner_visible", false)
        }
        uploadPushTokenSettings()
        mListener.onFragmentLoadedChatMessages()

        // refresh state of location share UI
        ChatSession.isActiveStream.observe(viewLifecycleOwner, Observer {
            // The share container's visibility is set from the negated stream value, with null
            // treated as false.
            screen.shareContainer.root.setVisibility(!(it ?: false))
        })

        return screen.root
    }

    /**
     * Receives the send result: true on success, false on error. The idling counter incremented
     * here is decremented only by the bottom sheet callback, when the acknowledgement sheet
     * expands.
     */
    private fun onMessageSent(it: Boolean?) {
        scrollDown()
        EspressoIdlingResource.increment()
        screen.shareContainer.shareCheckbox.apply {
            // A checked first send also sends one location and sets the posted flag. Because the
            // flag is set before fetchItemsIfFirstItemOrSession runs, such a send in the very
            // first session returns early there without restarting polling.
            if (isChecked) {
                session.optInLocationSharing(isChecked)
                if (!session.isAtLeastOneMessagePosted()) {
                    callback.sendOneLocation()
                    session.isAtLeastOneMessagePosted(true)
                }
            }
        }
        // Reads viewModel.session, which the view model has just enabled or disabled according to
        // the send result.
        updateSendHint(viewModel.session)
        // The input is cleared after both successful and failed sends.
        screen.sendMessageEditText.text.clear()

        callback.onTextMessageSent(it ?: false)
        // Only a successful send updates the share-location button, which is hidden while the
        // location banner shows, and may restart polling.
        if (it == true) {
            shareLocationButton.visibility = when (ChatLocationSharing.isBanerVisible()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            fetchItemsIfFirstItemOrSession()
        }
    }

    /**
     * A stored boolean makes the device-values use case run only while the flag is unset or false.
     * The flag is written before execute runs, so it stays set even if execute fails.
     */
    private fun uploadPushTokenSettings() {
        val hasValueSaved = ChatSharedPreferences.read("PUSH_TOKEN_UPLOADED", false)

        if (!hasValueSaved) {
            // taking trace of our first upload
            ChatSharedPreferences.write("PUSH_TOKEN_UPLOADED", true)
            Injection.cases().provideDeviceValues().execute()
        }
    }

    /**
     * Handles each conversation poll result. A null model, or one with no messages, only refreshes
     * the acknowledgement view. Otherwise the first message's id is compared with the last one
     * seen. A new id is passed to the host when the session is active; when the session is closed
     * it is passed on and the acknowledgement view is refreshed as well.
     */
    private fun onFetchRcvMessageCompleted(chatModel: ChatModel?) {
        Timber.e("Testing Chat ChatMessagesFragment model is null: %s", (chatModel == null))
        if (chatModel == null) {
            refreshAcknowledgeView()
            return
        }
        // The session receives the server's active flag before session.isActive() is read below.
        session.changeSession(chatModel.isConversationActiveBool)
        if (!chatModel.hasMessages())
            refreshAcknowledgeView()
        else {
            // Only element 0 is inspected; the cast throws if it is not a ChatMessageDetails.
            val message = chatModel.messages[0] as ChatModel.ChatMessageDetails
            // Example: polls whose first ids are 42 and then 42 again leave the second poll with
            // only the acknowledgement refresh; a later 43 stores 43 and is forwarded.
            if (message.id == mRcvResponseLastFetchedId) {
                refreshAcknowledgeView()
            } else {
                mRcvResponseLastFetchedId = message.id
                if (session.isActive()) {
                    disableEmptyState()
                    callback.onUpdateChatModel(chatModel)
                    callback.updateRcvConversations()
                } else if (isChatSessionClosed()) {
                    callback.onUpdateChatModel(chatModel)
                    callback.updateRcvConversations()
                    refreshAcknowledgeView()
                } else {
                    refreshAcknowledgeView()
                }
            }
        }
    }

    /**
     * These observers also use viewLifecycleOwner. The send button's clickability follows the view
     * model, which turns it off during a send and back on when the request ends.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.sendMessageEditText.requestFocus()
        viewModel.sendButtonClickable.observe(viewLifecycleOwner, Observer {
            // A null value leaves clickability unchanged.
            if (it != null)
                screen.sendMessageButton.apply {
                    isClickable = it
                }
        })
        screen.bottomSheet.acknowledgeButton.setOnClickListener(EndSessionClickListener(this))
        screen.sendMessageButton.setOnClickListener { sendTextMessage() }
        // The view model posts this on resume when the session is closed; the host's conversations
        // are updated before the acknowledgement view is rebuilt.
        viewModel.refreshAcknowledgeView.observe(viewLifecycleOwner, Observer {
            callback.updateRcvConversations()
            refreshAcknowledgeView()
        })
    }


    /**
     * The text is trimmed, and the host and the view model receive the same text and timestamp.
     * The host's onSendClick runs even for blank text, while the view model drops messages for
     * which hasMessage is false.
     */
    fun sendTextMessage() {
        val sentTime = Calendar.getInstance().timeInMillis
        val messageText = sendEditText.text.trim().toString()
        callback.onSendClick(messageText, sentTime)
        viewModel.sendTextMessage(categoryId = ChatConstants.categoryId,
                chatTextMessage = ChatTextMessage(
                        message = messageText,
                        isAnonymous = chatRepository.isAnonymous(),
                        postedTimeInMillis = sentTime))
    }


    /**
     * Ends checked only if the repository is not anonymous and the session has not already opted
     * in. Each assignment that changes the state fires the listener from onCreateView, which calls
     * session.optInLocationSharing before the second line reads hasOptedInLocationSharing.
     */
    override fun onStart() {
        super.onStart()
        screen.shareContainer.shareCheckbox.apply {
            isChecked = chatRepository.isAnonymous().not()
            isChecked = isChecked && session.hasOptedInLocationSharing().not()
        }
    }

    /**
     * The keyboard is shown only for an active conversation; otherwise the input loses focus and
     * the keyboard is hidden.
     */
    override fun onResume() {
        super.onResume()
        context?.apply {
            LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
                    IntentFilter("com.zentaza.guardianapp.basic_intent"))
        }
        if (session.isConversationActive().not()) {
            KeyboardUtils.run { hideKeyboard() }
            screen.sendMessageEditText.clearFocus()
        } else {
            KeyboardUtils.run { showKeyboard() }
        }
    }

    /**
     * Matches the registration in onResume.
     */
    override fun onPause() {
        super.onPause()
        context?.apply {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
        }
    }

    /**
     * The accessors below read through the binding and work only while the view exists.
     */
    val sendEditText: EditText
        get() = screen.sendMessageEditText

    val shareLocationButton: ImageView
        get() = screen.shareLocationButton

    val takePhotoImageButton: ImageView
        get() = screen.takePhotoButton

    val sendMessageParentView: ConstraintLayout
        get() = screen.chatSendMessageParent

    /**
     * Hides the hint; manageInstructions can make it visible again.
     */
    fun disableEmptyState() {
        screen.emptyState.visibility = View.GONE
    }

    /**
     * activity is force-unwrapped, so calling this while detached throws.
     */
    private fun showAlert(activity: Activity?, body: Array<String>,
                          positiveActionTitle: String) {
        ChatDialogs.createCustomTripleOptionDialog(activity!!,
                body, positiveActionTitle,
                null,
                "default_sender").show()

    }


    /**
     * Light styling: gray text and drawable on the empty state, with the non-anonymous
     * accessibility strings.
     */
    fun whiteTheme() {
        whiteAccessibility()
        val color = getColor(R.color.KColorGray)
        screen.emptyState.setTextColor(color)
        ImageUtils.setTextViewDrawableColor(screen.emptyState, color, false)
    }

    private fun whiteAccessibility() {
        screen.sendMessageButton.contentDescription =
                getString(R.string.description_send_message)
        screen.emptyState.contentDescription = getString(R.string.chat_new_message_background_text)
    }

    /**
     * Dark styling: white empty-state content, with descriptions that add the anonymous-mode
     * suffix.
     */
    fun blackTheme() {
        blackAccessibility()
        screen.emptyState.setTextColor(Color.WHITE)
        ImageUtils.setTextViewDrawableColor(screen.emptyState, Color.WHITE, false)

    }

    private fun blackAccessibility() {
        screen.sendMessageButton.contentDescription =
                getString(R.string.description_send_message_anonymous)
        screen.emptyState.contentDescription = getString(R.string.chat_new_message_background_text) +
                getString(R.string.description_in_anonymous_mode)
    }

    val isVisibleState: Boolean
        get() = screen.emptyState.visibility == View.VISIBLE

    /**
     * Shows the hint for the very first session or a new session, makes a tap on it open the
     * instructions dialog, and enlarges its top drawable. Example: an intrinsic width of 48 gives
     * (48 * 1.95).toInt() = 93, so the bounds become 93 by 93.
     */
    fun manageInstructions() {
        val isTheFirstTimeUsing = callback.isTheVeryFirstSession()
        screen.emptyState.visibility = if (isTheFirstTimeUsing || callback.isANewSession()) View.VISIBLE else View.GONE

        screen.emptyState.setOnClickListener {
            val activity = activity
            val body = resources.getStringArray(R.array.chat_message_instructions_body)
            val positiveActionTitle = getString(R.string.action_ok)
            showAlert(activity, body, positiveActionTitle)
        }
        // A missing drawable skips only the resizing; visibility and the click handler are already
        // set.
        val drawable = getDrawable(R.drawable.ic_chat_new_message_normal) ?: return
        // Any exception while resizing is captured by runCatching, leaving the drawable unchanged.
        runCatching {
            val dWidth = (drawable.intrinsicWidth * 1.95).toInt()
            ScaleDrawable(drawable, 0, dWidth.toFloat(), dWidth.toFloat()).also {
                drawable.setBounds(0, 0, dWidth, dWidth)
            }.apply {

                // The original drawable, taken from the ScaleDrawable, is set here;
                // setCompoundDrawables uses the bounds applied just above.
                screen.emptyState.setCompoundDrawables(null, this.drawable, null, null)

            }
        }
    }

    /**
     * Picks the new-session hint unless the given session reports that it is active.
     */
    private fun updateSendHint(chatSession: ChatSession) {
        val strId = when (chatSession.isActive()) {
            false -> R.string.send_message_hint_new_session
            true -> R.string.chat_send_text_message_hint_existing_session
        }
        val message = getString(strId)
        screen.sendMessageEditText.hint = message
    }


    /**
     * Calls made before onStart or after onStop are dropped.
     */
    fun changeSendButton(states: SendButtonStates) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            screen.sendMessageButton.background = when (states) {
                ChatMessagesFragment.SendButtonStates.BLUE ->
                    getDrawable(R.drawable.custom_circle_shape_blue)
                ChatMessagesFragment.SendButtonStates.GREEN ->
                    getDrawable(R.drawable.custom_circle_shape_green)
            }
        }
    }


    /**
     * Contract the hosting activity implements. The fragment relies on it for the message list,
     * the repository, banner updates, session history queries and one-off location sending.
     */
    interface ChatMessagesFragmentCallback {
        fun provideChatRepo(): ChatRepository
        fun isAnonymous(): Boolean
        fun refreshChatBanner()
        fun onTextMessageSent(success: Boolean)
        fun onUpdateChatModel(value: ChatModel)
        fun observeMessages(): LiveData<Collection<ChatMessageItem>>
        fun sendOneLocation()
        fun updateRcvConversations()
        fun isRcvChatTerminated(): Boolean
        fun isTheVeryFirstSession(): Boolean
        fun onSendClick(message: String, timeInMillis: Long)
        fun closeLocationBanner()
        fun isANewSession(): Boolean
    }

    interface OnFragmentLoadedListener {
        fun onFragmentLoadedChatMessages()
    }

    /**
     * Rebuilds the UI for the end of a session. When the host reports the chat terminated, polling
     * and location updates stop and the share UI is hidden. On the first pass only, the
     * acknowledgement container appears and the sheet is collapsed with peek height 0, then
     * expanded shortly after on the main thread with its peek set to its measured height.
     */
    private fun refreshAcknowledgeView() {
        callback.refreshChatBanner()
        if (callback.isRcvChatTerminated()) {
            sendEditText.clearFocus()
            stopItemsFetch()
            scrollDown()
            scrollDown()
            ChatForegroundLocationUpdates
                    .getInstance()
                    .stopLocationUpdates(activity)
            ChatLocationService.stop(activity)
            callback.closeLocationBanner()
            screen.shareContainer.root.visibility = View.GONE
            // The early return when the container is already visible stops repeated calls from
            // running the sheet setup again; view!! throws if the view is gone.
            view!!.findViewById<CoordinatorLayout>(R.id.acknowledgeContainer).apply {
                if (visibility == View.VISIBLE)
                    return
            }
            KeyboardUtils.run { hideKeyboard() }
            view!!.findViewById<CoordinatorLayout>(R.id.acknowledgeContainer).visibility = View.VISIBLE
            screen
                    .bottomSheet
                    .acknowledgeSessionEndTextView
                    .text = getString(R.string.chat_message_session_ended_body_acknowledge)
            mBottomSheetBehavior = BottomSheetBehavior.from(screen.bottomSheet.root)
            mBottomSheetBehavior.isHideable = false
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            mBottomSheetBehavior.peekHeight = 0
            mBottomSheetBehavior.setBottomSheetCallback(ChatMessagesFragmentRefreshAcknowledgeViewClosure())
            // The expansion runs on the main thread in a later pass, after the collapsed state and
            // zero peek height have been applied.
            Completable.timer(5, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
                        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        mBottomSheetBehavior.peekHeight = screen.bottomSheet.root.height
                    })
            // Reads the sheet height now, before the delayed expansion; a height of 0 keeps the
            // existing bottom padding.
            refreshPadding(screen.bottomSheet.root.height)
            refreshItems()
        } else {
            // When the chat is not terminated the container is hidden on every call.
            view!!.findViewById<CoordinatorLayout>(R.id.acknowledgeContainer).visibility = View.GONE
        }
    }

    /**
     * Like changeSendButton, this acts only while the fragment is at least STARTED.
     */
    fun sendButtonEnabled(enabled: Boolean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            screen.sendMessageButton.isEnabled = enabled
        }
    }

    /**
     * Targets adapter.itemCount, one past the last index; for items 0 to 4 the target is 5.
     */
    fun scrollDown() {
        scrollToPosition(adapter.itemCount)
    }

    fun hasItems() = adapter.itemCount > -1 && adapter.itemCount > -1

    private fun refreshItems() {
        adapter.notifyDataSetChanged()
    }

    private fun scrollToPosition(position: Int) {
        screen.messagesRecyclerView.smoothScrollToPosition(position)
    }

    /**
     * Keeps left, top and right padding and replaces the bottom one only for a positive size.
     * Example: 240 sets the bottom padding to 240, and 0 leaves it as it was.
     */
    private fun refreshPadding(viewSize: Int) {
        val recyclerView = screen.messagesRecyclerView
        val start = recyclerView.paddingLeft
        val top = recyclerView.paddingTop
        val end = recyclerView.paddingRight
        var bottom = recyclerView.paddingBottom
        if (viewSize > 0) {
            bottom = viewSize
        }
        recyclerView.setPadding(start, top, end, bottom)
    }

    /**
     * Restarts the view model's ten-second polling unless its session is terminated.
     */
    fun startItemsFetch() {
        viewModel.startUpdatingMessages()
    }

    fun stopItemsFetch() {
        viewModel.stopUpdatingMessages()
    }

    /**
     * One fetch outside the polling schedule; its result arrives through chatConfig.
     */
    fun refreshConversation() {
        viewModel.getChatConversationObject()
    }

    /**
     * Resolved on first access through ChatRepositoryProvider; onStart and sendTextMessage read
     * it.
     */
    private val chatRepository: ChatRepository by lazy(ChatRepositoryProvider)

}

/**
 * Creates the fragment with msg stored in its arguments bundle under the session-ended key.
 */
fun newInstance(msg: String): ChatMessagesFragment {
    val msgFragment = ChatMessagesFragment()
    msgFragment.arguments = Bundle()
    msgFragment.arguments?.apply { putString("com.zentaza.guardianapp.session_ended", msg) }
    return msgFragment
}

private const val PUSH_TOKEN_UPLOADED = "PUSH_TOKEN_UPLOADED"
