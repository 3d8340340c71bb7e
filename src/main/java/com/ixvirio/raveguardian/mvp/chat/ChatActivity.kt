/*
 * Shows the chat with the organisation's dispatchers and keeps its local conversation in step with
 * the server. At start it publishes the stored conversation and the last stored chat config, so
 * the fragments have data at once, then asks the server for the chat's state; that answer, or the
 * stored config when the body is null or the call fails, decides whether the messages or the
 * categories fragment fills the container. The fragments read categories, theme and messages
 * through LiveData and call back through the interfaces below, and each change to the repository
 * is followed by refreshMessages so observers get the new list. Photos are compressed off the main
 * thread, shown in a dialog and uploaded with progress callbacks that hold the send button.
 * Location goes once from the last known fix, or is streamed with a banner until a local broadcast
 * or the banner's close ends it.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText

import com.altevan.helpers.Consumer
import com.altevan.helpers.isLocationDisabled
import com.google.android.gms.location.LocationServices
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.ActivityChatBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.domain.Battery
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates
import com.ixvirio.raveguardian.model.ChatModel
import com.ixvirio.raveguardian.model.LocationUpdate
import com.ixvirio.raveguardian.mvp.chat.adapters.ChatMessagesViewHolder
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession
import com.ixvirio.raveguardian.mvp.chat.model.ChatCategoryItem
import com.ixvirio.raveguardian.mvp.chat.model.ChatMessageItem
import com.ixvirio.raveguardian.mvp.chat.util.ChatProgressRequestBody
import com.ixvirio.raveguardian.mvp.chat.util.ChatSessionCleanup
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatUploadImageDialogFragment
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatZoomImageDialogFragment
import com.ixvirio.raveguardian.mvp.chat.util.location.ChatLocationService
import com.ixvirio.raveguardian.mvp.chat.util.modals.ChatImagePickerBottomSheetFragment
import com.ixvirio.raveguardian.mvp.chat.util.modals.ChatLocationBannerFragment
import com.ixvirio.raveguardian.mvp.chat.util.modals.ChatLocationBottomSheetFragment
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatConversationRepository
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.push.notificationTypes.isChatSessionClosed
import com.ixvirio.raveguardian.utils.Logs
import com.ixvirio.raveguardian.utils.Permissions
import com.ixvirio.raveguardian.utils.imageUtils.ImageCompression
import com.ixvirio.raveguardian.utils.imageUtils.ImageUtils

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The chat with the organisation's dispatchers (also reached by the guardian://chat link).
 *
 * It asks the server for the chat's state: while a conversation is open it shows it (ChatMessagesFragment),
 * otherwise the categories a new one can be opened in (ChatCategoryFragment). It keeps the conversation's
 * messages (ChatRepository) and the banner shown while the location is being shared.
 */
class ChatActivity : AppCompatActivity(),
        ChatCategoryFragment.OnFragmentLoadedListener,
        ChatCategoryFragment.ChatCategoryCallback,
        ChatMessagesFragment.ChatMessagesFragmentCallback,
        ChatMessagesFragment.OnFragmentLoadedListener,
        ChatMessagesViewHolder.OnChatImageTappedListener,
        ChatZoomImageDialogFragment.ChatZoomImageDialogFragmentListener,
        ChatImagePickerBottomSheetFragment.OnChatLaunchImageOptionsListener,
        ChatUploadImageDialogFragment.ChatUploadImageDialogFragmentListener,
        ChatProgressRequestBody.UploadCallbacks,
        ChatLocationBottomSheetFragment.OnChatSendLocationListener,
        ChatLocationBannerFragment.OnLocationTopSliderFragmentLoadedListener {

    /**
     * Fragments are found again by these tags instead of held references, so each lookup sees what
     * the fragment manager holds now, including fragments it restored itself.
     */
    companion object {
        private const val TAG_CATEGORIES = "chat_categories"
        private const val TAG_MESSAGES = "chat_messages"
        private const val TAG_LOCATION_BANNER = "chat_location_banner"
        private const val TAG_ZOOM = "chat_zoom"
        private const val TAG_IMAGE_PICKER = "chat_image_picker"
        private const val TAG_UPLOAD = "chat_upload_image"
        private const val TAG_LOCATION_OPTIONS = "chat_location_options"
        /**
         * onActivityResult handles only these two request codes and ignores any other.
         */
        private const val REQUEST_GALLERY = 7101
        private const val REQUEST_CAMERA = 7102

        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, ChatActivity::class.java)

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(getStartIntent(context))
        }
    }

    /**
     * Bound in onCreate before any setTitle, which writes into the toolbar; reading it earlier
     * throws.
     */
    private lateinit var screen: ActivityChatBinding

    /**
     * Resolved on first use, which is loadConversation in onCreate.
     */
    private val chatRepository: ChatRepository by lazy { Injection.repo().chatRepository }

    /**
     * Holds the conversation and session flags that isRcvChatTerminated, isANewSession and
     * closeLocationBanner read.
     */
    private val session = ChatSession()

    /**
     * Set only from main-thread paths, as LiveData's value setter requires.
     */
    private val categories = MutableLiveData<List<ChatCategoryItem>>()

    private val theme = MutableLiveData<ChatTheme>()

    /**
     * Each refresh sets a new ArrayList copy, so observers never hold the repository's own list.
     */
    private val messages = MutableLiveData<Collection<ChatMessageItem>>()

    /**
     * Network calls and the photo compression join it through doOnSubscribe; clearing it in
     * onDestroy disposes whatever is still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * The answers to the banner's "stop sharing?" (ChatDialogs.showCloseStreamBannerDialog) and to the end of the
     * session's "start a new one?" (EndSessionClickListener).
     */
    private val closeStreamReceiver = object : BroadcastReceiver() {
        // The two extras are checked separately, so one intent carrying both is handled for both.
        override fun onReceive(context: Context?, intent: Intent?) {
            // Comparing with true covers a null intent and a missing extra alike.
            if (intent?.getBooleanExtra(ChatConstants.LocationStreamSender.CLOSE_STREAM_BANNER, false) == true) {
                ChatForegroundLocationUpdates.getInstance().stopLocationUpdates(this@ChatActivity)
                closeLocationBanner()
            }
            // The ended session is cleared before categories show; showCategories does nothing if
            // they are already shown.
            if (intent?.getBooleanExtra("com.zentaza.guardianapp.session_ended", false) == true) {
                resetClosedSession()
                showCategories()
            }
        }
    }

    /** The picked photo, compressed, while the upload dialog shows it. */
    private var pickedImage: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set first because setTitle and the fragments need the bound views.
        screen = DataBindingUtil.setContentView(this, R.layout.activity_chat)
        lifecycle.addObserver(ChatLifecycleObserver(application))

        screen.toolbar.topBarBack.setOnClickListener { onBackPressed() }
        setTitle(ChatConstants.getCategoryName())

        // Loading before refreshMessages lets the LiveData start with the stored messages;
        // applying the stored config gives categories and theme while fetchChat is still pending.
        chatRepository.loadConversation(this)
        refreshMessages()
        applyConfig(chatRepository.retrieveConfigOrEmpty())
        fetchChat()
        // Registered last, after the screen is built, and removed in onDestroy, so the answers
        // arrive while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeStreamReceiver, IntentFilter(ChatConstants.KEY_INTENT))
    }

    override fun onDestroy() {
        // Unregistering and clearing before super keeps late broadcasts and network results from
        // touching a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeStreamReceiver)
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The chat's state decides the screen: the open conversation, or the categories to start one in.
     */
    @SuppressLint("CheckResult")
    private fun fetchChat() {
        // A null body falls back to the stored config, as a failed call does, so the screen still
        // picks messages or categories offline.
        Injection.net().provideChatApiWithToken()
                .getChatConversationOnly()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribe({ response ->
                    val model = response.body()
                    if (model == null) {
                        showScreenFor(chatRepository.retrieveConfigOrEmpty())
                        return@subscribe
                    }
                    // Stored before it is applied, so the next start's fallback is this answer.
                    chatRepository.storeConfig(model)
                    applyConfig(model)
                    showScreenFor(model)
                }, {
                    Logs.log(it)
                    showScreenFor(chatRepository.retrieveConfigOrEmpty())
                })
    }

    private fun applyConfig(model: ChatModel) {
        // Null categories become an empty list, so the categories fragment always gets a list.
        categories.value = model.categories.orEmpty().map { ChatCategoryItem.newInstance(it) }
        // The theme comes from the anonymity setting, not from the model.
        theme.value = if (chatRepository.isAnonymous()) ChatTheme.DARK else ChatTheme.LIGHT
    }

    private fun showScreenFor(model: ChatModel) {
        // A result can arrive after the state is saved; a commit then would throw, so the screen
        // is left as it is.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        session.changeConversation(model.isConversationActiveBool)
        // For example, with no active conversation, three stored messages and a session not
        // closed, the stored conversation stays on screen but the session is not marked active;
        // with no stored messages categories show instead.
        if (model.isConversationActiveBool || (!chatRepository.isEmpty && !isChatSessionClosed())) {
            if (model.isConversationActiveBool) session.changeSession(true)
            showMessages()
        } else if (supportFragmentManager.findFragmentByTag(TAG_MESSAGES) == null) {
            showCategories()
        }
    }

    private fun showCategories() {
        // The tag check stops a second replace when a late server answer or a broadcast asks for
        // the screen already shown.
        if (supportFragmentManager.findFragmentByTag(TAG_CATEGORIES) != null) return
        setTitle(getString(R.string.chat_title))
        replace(ChatCategoryFragment(), TAG_CATEGORIES)
    }

    private fun showMessages() {
        // The title is set from the chosen category name stored by onCategoryClick.
        if (supportFragmentManager.findFragmentByTag(TAG_MESSAGES) != null) return
        setTitle(ChatConstants.getCategoryName())
        replace(ChatMessagesFragment(), TAG_MESSAGES)
    }

    private fun replace(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.chatContainer, fragment, tag)
                .commit()
    }

    private fun setTitle(title: String) {
        // A blank title, such as before any category has been chosen, shows the default chat title
        // instead.
        val text = if (title.isBlank()) getString(R.string.chat_title) else title
        screen.toolbar.topBarTitle.text = text
        screen.toolbar.topBarTitle.contentDescription = text
    }

    /**
     * Null while categories show, so every use goes through a safe call.
     */
    private val messagesFragment: ChatMessagesFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_MESSAGES) as ChatMessagesFragment?

    private fun refreshMessages() {
        messages.value = ArrayList(chatRepository.messages)
    }

    /** The session the dispatcher ended goes, with its stored conversation: a category starts a new one. */
    private fun resetClosedSession() {
        // Closes the session, deletes the files in the chat directory, then reloads the
        // conversation from what storage holds after that, and republishes it.
        session.closeSession()
        ChatSessionCleanup.deleteStoredFiles(this, ChatSessionCleanup.getFileDirectory(this))
        chatRepository.loadConversation(this)
        refreshMessages()
    }

    /* ChatCategoryFragment */

    override fun onCategoryClick(categoryId: Long, categoryName: String) {
        // A click after the dispatcher closed the session first clears it, so the new category
        // starts empty.
        if (isChatSessionClosed()) resetClosedSession()
        // Stored before showMessages, which titles the screen from it; the photo upload posts to
        // ChatConstants.categoryId.
        ChatConstants.setCategoryName(categoryName)
        ChatConstants.setCategoryId(categoryId)
        showMessages()
    }

    override fun onFragmentLoadedChatCategory() {
        refreshChatBanner()
    }

    override fun observeCategories(): LiveData<List<ChatCategoryItem>> = categories

    override fun observeTheme(): LiveData<ChatTheme> = theme

    /* ChatMessagesFragment */

    override fun onFragmentLoadedChatMessages() {
        // Theme, instructions and the photo and location buttons are wired only when the messages
        // fragment is found.
        messagesFragment?.apply {
            manageInstructions()
            if (chatRepository.isAnonymous()) blackTheme() else whiteTheme()
            takePhotoImageButton.setOnClickListener {
                ChatImagePickerBottomSheetFragment.newInstance().show(supportFragmentManager, TAG_IMAGE_PICKER)
            }
            shareLocationButton.setOnClickListener {
                ChatLocationBottomSheetFragment.newInstance().show(supportFragmentManager, TAG_LOCATION_OPTIONS)
            }
        }
        refreshChatBanner()
    }

    override fun provideChatRepo(): ChatRepository = chatRepository

    override fun isAnonymous(): Boolean = chatRepository.isAnonymous()

    override fun refreshChatBanner() {
        val banner = supportFragmentManager.findFragmentByTag(TAG_LOCATION_BANNER)
        // The banner shows only while its flag is set and the chat is not terminated; state loss
        // is allowed because this runs from callbacks and broadcasts at any time.
        if (ChatConstants.isLocationBannerVisible() && !isRcvChatTerminated()) {
            if (banner == null) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.locationBannerContainer, ChatLocationBannerFragment.newInstance(), TAG_LOCATION_BANNER)
                        .commitAllowingStateLoss()
            }
            screen.locationBannerContainer.visibility = View.VISIBLE
        } else {
            if (banner != null) {
                supportFragmentManager.beginTransaction().remove(banner).commitAllowingStateLoss()
            }
            screen.locationBannerContainer.visibility = View.GONE
        }
    }

    override fun onTextMessageSent(success: Boolean) {
        // The send button returns to the colour of the current theme whether or not the text went
        // out.
        messagesFragment?.changeSendButton(
                if (chatRepository.isAnonymous()) ChatMessagesFragment.SendButtonStates.GREEN
                else ChatMessagesFragment.SendButtonStates.BLUE)
        if (success) {
            chatRepository.persist()
        } else {
            // The newest sent text still carrying the placeholder id -1 set by onSendClick is
            // marked failed; with none, nothing is marked.
            chatRepository.messages.lastOrNull { it.isSent && it.messageId == -1L }?.shouldShowError = true
        }
        refreshMessages()
    }

    /**
     * The server's messages replace the local copies of the ones it has.
     */
    override fun onUpdateChatModel(value: ChatModel) {
        // Each server message becomes a sent or received item by who posted it; the repository is
        // persisted once after the loop.
        chatRepository.storeConfig(value)
        for (details in value.messages.orEmpty()) {
            val item = if (details.isSentByUser) {
                ChatMessageItem.newSentTextMessage(details.postedTimeInMillis, details.message, details.id,
                        null, null, null, details.imageUrl)
            } else {
                ChatMessageItem.newReceivedMessage(details.postedTimeInMillis, details.message, details.id,
                        null, null, null, details.imageUrl, null)
            }
            chatRepository.add(item)
        }
        chatRepository.persist()
    }

    override fun observeMessages(): LiveData<Collection<ChatMessageItem>> = messages

    /**
     * Sends the last known position once and notes it in the conversation.
     */
    @SuppressLint("MissingPermission")
    override fun sendOneLocation() {
        try {
            // lastLocation can hold null when no fix is known; then nothing is sent or noted. The
            // catch covers a missing location permission when the request is made.
            LocationServices.getFusedLocationProviderClient(this).lastLocation
                    .addOnSuccessListener { location ->
                        if (location == null) return@addOnSuccessListener
                        val update = LocationUpdate.newFine(location, "chat")
                        update.setBatteryLevel(Battery.getBatteryLevel(this))
                        // The request time is the fix's own time, while the note in the
                        // conversation uses the current time.
                        update.setTimeRequestedInMillis(location.time)
                        Injection.cases().provideLocationSharing().sendNonDynamicUpdateFuel(update)
                        chatRepository.add(System.currentTimeMillis(), LocationSender.SEND_ONCE)
                        chatRepository.persist()
                        refreshMessages()
                    }
        } catch (e: SecurityException) {
            Logs.log(e)
        }
    }

    override fun updateRcvConversations() {
        refreshMessages()
    }

    /**
     * Terminated when either the session says so or the closed-session push flag is set.
     */
    override fun isRcvChatTerminated(): Boolean = session.isTerminated() || isChatSessionClosed()

    override fun isTheVeryFirstSession(): Boolean = chatRepository.isEmpty

    override fun onSendClick(message: String, timeInMillis: Long) {
        // Blank text is ignored; the id -1 marks a message the server has not confirmed, which
        // onTextMessageSent looks for on failure.
        if (message.isBlank()) return
        chatRepository.add(ChatMessageItem.newSentTextMessage(timeInMillis, message, -1L, null, null, null, null))
        refreshMessages()
    }

    override fun closeLocationBanner() {
        // With the banner visible the stream ended now; otherwise the session's push-close time is
        // used, and a value of zero or less adds no entry.
        val ended = if (ChatConstants.isLocationBannerVisible()) System.currentTimeMillis() else session.locationSharingClosedFromPush()
        // The flag goes false before refreshChatBanner so that refresh removes the banner; the
        // location service stops either way.
        ChatSharedPreferences.write(ChatConstants.KEY_IS_LOCATION_BANNER_VISIBLE, false)
        ChatLocationService.stop(this)
        if (ended > 0) {
            // Resetting the push flag keeps a later close from noting the same end twice.
            session.wasLocationSharingClosedViaPush(false)
            chatRepository.add(ended, LocationSender.STREAM_END)
            chatRepository.persist()
            refreshMessages()
        }
        refreshChatBanner()
    }

    override fun isANewSession(): Boolean = !session.isActive()

    /* Message bubbles */

    /**
     * A message that failed to go out goes back into the box, to be sent again.
     */
    override fun onResendMessageImageButtonTapped(message: String?, file: File?, failedTimeStamp: Long) {
        // The failed entry, found by its timestamp, leaves the list and its text goes back into
        // the input to be sent again.
        chatRepository.removeFailed(failedTimeStamp)
        refreshMessages()
        messagesFragment?.sendEditText?.setText(message ?: "")
    }

    override fun onChatImageTappedDrawable(drawable: Drawable) {
        ChatZoomImageDialogFragment.newInstance(drawable).show(supportFragmentManager, TAG_ZOOM)
    }

    override fun onZoomImageDialogDismissed(isUploadImageEditTextActive: Boolean) {
    }

    /* Photos: picked from the gallery or taken, compressed, shown for a text under it, uploaded */

    override fun onSearchImageLibraryTapped() {
        // The picker is dismissed first so it is not left over the screen on return.
        dismiss(TAG_IMAGE_PICKER)
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
    }

    override fun onLaunchCameraTapped() {
        dismiss(TAG_IMAGE_PICKER)
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    override fun onCancelImagePickerTapped() {
        dismiss(TAG_IMAGE_PICKER)
    }

    private fun dismiss(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dismiss()
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result intent does nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val picked = when (requestCode) {
            // The gallery gives a file path; the camera, with no output file given, returns a
            // small bitmap in the data extra. Either missing ends the handling.
            REQUEST_GALLERY -> data.data?.let { ImageUtils.getRealPathFromURI(this, it) } ?: return
            REQUEST_CAMERA -> data.extras?.get("data") as Bitmap? ?: return
            else -> return
        }
        // Runs on the computation scheduler; the current millis in the name keep successive picks
        // from overwriting one file.
        Single.fromCallable {
            val name = "${System.currentTimeMillis()}_${ChatConstants.CHAT_IMAGE_NAME}"
            // A gallery path is compressed into a bitmap; a camera bitmap is written as it is.
            val bitmap = picked as? Bitmap ?: ImageCompression.compressImage(picked as String)
            ChatConversationRepository.writeCompressedImageToMemory(this, name, bitmap)
            ChatConversationRepository.getCompressedImageFileFromMemory(this, name)
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribe({ file ->
                    pickedImage = file
                    // pickedImage is kept so the send callback can upload the same file.
                    ChatUploadImageDialogFragment.newInstance(file, chatRepository.isAnonymous())
                            .show(supportFragmentManager, TAG_UPLOAD)
                }, { Logs.log(it) })
    }

    override fun onUploadImageDialogDismissed() {
        dismiss(TAG_UPLOAD)
    }

    override fun onUploadImageDialogBitmapTappedForZoomAction(mChatImageInputEditText: EditText, mDrawable: Drawable) {
        ChatZoomImageDialogFragment.newInstance(mDrawable).show(supportFragmentManager, TAG_ZOOM)
    }

    /**
     * Uploads the photo with the text under it; the conversation lists it as the server has it.
     * Without the photo (deleted in the dialog) the text goes as a text message.
     */
    @SuppressLint("CheckResult")
    override fun onUploadImageDialogSendMessageButtonTapped(hasImage: Boolean, message: String) {
        val file = pickedImage
        // With the photo removed in the dialog, or none kept, the text goes through the messages
        // fragment as an ordinary text message.
        if (!hasImage || file == null) {
            messagesFragment?.apply { sendEditText.setText(message); sendTextMessage() }
            return
        }
        // sentTime is both the local item's time and the key removeFailed uses to take it out once
        // the upload succeeds.
        val sentTime = System.currentTimeMillis()
        val item = ChatMessageItem.newSentImageMessage(sentTime, message, null, file, false)
        chatRepository.add(item)
        refreshMessages()
        // The send button waits for the upload; onError and onFinish turn it back on.
        messagesFragment?.sendButtonEnabled(false)
        // The message and the anonymity flag, as "true" or "false", go as plain-text parts beside
        // the file part.
        val text = MediaType.parse("text/plain")
        Injection.net().provideChatApiWithToken()
                .postChatMessagePhoto(ChatConstants.categoryId,
                        RequestBody.create(text, message),
                        RequestBody.create(text, chatRepository.isAnonymous().toString()),
                        MultipartBody.Part.createFormData("file", file.name, ChatProgressRequestBody(file, this)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribe({
                    // The local copy is removed and the fragment refreshed, so the list shows the
                    // photo as the server returns it.
                    chatRepository.removeFailed(sentTime)
                    session.enableSession()
                    messagesFragment?.refreshConversation()
                }, {
                    Logs.log(it)
                    // The failed upload re-enables sending and marks the same item instance held
                    // by the repository, then republishes the list.
                    onError()
                    item.shouldShowError = true
                    refreshMessages()
                })
    }

    /* The photo's upload: the send button waits for it */

    override fun onProgressUpdate(percentage: Int) {
        // Every progress tick keeps the button disabled, whatever the percentage.
        messagesFragment?.sendButtonEnabled(false)
    }

    override fun onError() {
        messagesFragment?.sendButtonEnabled(true)
    }

    override fun onFinish() {
        messagesFragment?.sendButtonEnabled(true)
    }

    /* Location: sent once, or streamed with the banner until it is closed or the chat ends */

    override fun runIfLocationCanBeShared(onLocationCanBeShared: Consumer) {
        // Denied permission or location turned off shows the sharing dialog instead of running the
        // action.
        if (Permissions.isLocationDenied(this) || isLocationDisabled()) {
            ChatDialogs.showLocationSharingDialog(this)
        } else {
            onLocationCanBeShared.apply()
        }
    }

    override fun onSendLocationOnceTapped() {
        dismiss(TAG_LOCATION_OPTIONS)
        sendOneLocation()
    }

    override fun onSendLocationStreamTapped() {
        dismiss(TAG_LOCATION_OPTIONS)
        // Streaming is flagged in the settings and noted in the conversation before updates start;
        // the banner appears when its visible flag is set.
        Injection.cases().provideLocationSettings().setIsChatStreamingEnabled(true)
        chatRepository.add(System.currentTimeMillis(), LocationSender.STREAM_START)
        chatRepository.persist()
        refreshMessages()
        ChatForegroundLocationUpdates.getInstance().getLocationUpdates(this)
        refreshChatBanner()
    }

    override fun onCancelLocationRequestTapped() {
        dismiss(TAG_LOCATION_OPTIONS)
    }

    override fun onFragmentLocationBannerCloseButtonTapped() {
        // Asks before stopping; the answer comes back through closeStreamReceiver, which stops
        // updates and closes the banner.
        ChatDialogs.showCloseStreamBannerDialog(this)
    }

    override fun onFragmentLoadedStreamLocationBanner(viewSize: Int) {
    }

    override fun onFragmentRemovedStreamLocationBanner(viewSize: Int) {
    }
}
