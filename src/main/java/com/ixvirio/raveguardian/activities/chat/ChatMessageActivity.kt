/*
 * Runs the chat screen: it shows the conversation and the message input for one chat category, and
 * passes every user action to ChatMessagePresenter. The presenter calls back through the
 * ChatMessageView methods to change views, dialogs, the banner and the toolbar. The activity also
 * listens to the picker, confirm, retry, error and location dialogs, and mostly forwards their
 * results to the presenter. onCreate must inject the presenter and attach it before any click
 * binding. The adapter, the CompositeDisposable of click subscriptions and currentDialogFragment
 * are shared across many callbacks. onResume and onPause keep the presenter told whether the
 * screen is in the foreground.
 */
package com.ixvirio.raveguardian.activities.chat

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.altevan.helpers.ColorHelper
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.adapters.chat.ChatMessagesAdapter
import com.ixvirio.raveguardian.adapters.chat.MessageActions
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.ActivityModule2
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.domain.models.chat.ChatCategorySummary
import com.ixvirio.raveguardian.domain.models.chat.ChatMessageItem
import com.ixvirio.raveguardian.domain.models.chat.LocationBannerModel
import com.ixvirio.raveguardian.domain.models.chat.config.ChatMessageSelectedCategoryModel
import com.ixvirio.raveguardian.domain.models.chat.messages.ChatMessageListItem
import com.ixvirio.raveguardian.domain.models.chat.messages.ChatSendStateModel
import com.ixvirio.raveguardian.domain.models.chat.messages.ChatThemeModel
import com.ixvirio.raveguardian.domain.models.location.LocationData
import com.ixvirio.raveguardian.domain.models.notification.NotificationModel
import com.ixvirio.raveguardian.extensions.getDeviceTime
import com.ixvirio.raveguardian.extensions.getDeviceTimeState
import com.ixvirio.raveguardian.extensions.hideKeyboard
import com.ixvirio.raveguardian.extensions.openCamera
import com.ixvirio.raveguardian.extensions.openGallery
import com.ixvirio.raveguardian.extensions.showPermissionRequest
import com.ixvirio.raveguardian.factories.messages.MessageViewFactory
import com.ixvirio.raveguardian.fragments.main.location.LocationDeniedFragment
import com.ixvirio.raveguardian.fragments.main.location.LocationDialog
import com.ixvirio.raveguardian.fragments.main.location.LocationWhileInUseFragment
import com.ixvirio.raveguardian.mvp.chat.util.edittext.ChatEditTextHelper
import com.ixvirio.raveguardian.presenters.chat.ChatMessagePresenter
import com.ixvirio.raveguardian.services.ChatLocationService
import com.ixvirio.raveguardian.ui.dialogs.chat.ConfirmModeDialog
import com.ixvirio.raveguardian.ui.dialogs.chat.ErrorDialogFragment
import com.ixvirio.raveguardian.ui.dialogs.chat.ImagePickerFragment
import com.ixvirio.raveguardian.ui.dialogs.chat.LocationPickerFragment
import com.ixvirio.raveguardian.ui.dialogs.chat.RetrySendFragment
import com.ixvirio.raveguardian.ui.dialogs.chat.SendImageFragment
import com.ixvirio.raveguardian.ui.dialogs.chat.ZoomImageFragment
import com.ixvirio.raveguardian.utils.statusbar.StatusBarUtils
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.viewmodels.LocationRequestModel
import com.ixvirio.raveguardian.views.chat.ChatMessageView
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The many listener interfaces let each dialog shown here call back into this activity. Most
 * callbacks go straight on to the presenter, and a few open another dialog.
 */
class ChatMessageActivity : BaseActivity(), ChatMessageView,
        ConfirmModeDialog.ChatCategoryEvents, ErrorDialogFragment.ErrorDialogListener,
        ImagePickerFragment.ImagePickerListener, SendImageFragment.SendImageListener,
        LocationPickerFragment.LocationPickerListener, RetrySendFragment.RetrySendListener,
        LocationDialog.LocationDialogListener {


    /**
     * Stays null until setupMessagesList runs. While it is null, setMessages asks the presenter to
     * load messages, and scrollToLatestMessage does nothing.
     */
    private var messagesAdapter: ChatMessagesAdapter? = null

    /**
     * Assigned only inside showAcknowledgeSheet and used only there, so it must never be read
     * before that method has run.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    @Inject
    lateinit var presenter: ChatMessagePresenter
    /**
     * Holds the click subscriptions from bindClickListeners and from showAcknowledgeSheet, and is
     * passed e() in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by onLocationDenied and showLocationWhileInUseDialog. It is never cleared
     * afterwards, so dismissCurrentFragment keeps reaching the last dialog that was shown.
     */
    private var currentDialogFragment: LocationDialog? = null

    /**
     * The order matters. The extra is read first, and injection must come before attachView
     * because presenter is lateinit and reading it earlier throws. Click listeners are bound last,
     * so every click finds an attached presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_messages)
        val intent = intent
        var model: ChatMessageSelectedCategoryModel?
        with(intent) {
            // An intent without a category_model extra, such as the one from createIntent, gives
            // null here, and the presenter is attached with a null model. An extra of another type
            // would throw a ClassCastException at this cast.
            model = getExtras()?.get("category_model") as ChatMessageSelectedCategoryModel?
        }
        injectDependencies()
        presenter.attachView(this, model)
        bindClickListeners()
        initViews()
    }

    /**
     * Applies one ChatThemeModel to the background, the input area, the upload progress box, the
     * icon buttons and the empty-state views. Colour fields go through ContextCompat.getColor or
     * getColor, and the drawable fields go through getDrawable.
     */
    override fun setThemeModel(chatMessageThemeModel: ChatThemeModel) {
        findViewById<ConstraintLayout>(R.id.parent_container).setBackgroundColor(ContextCompat.getColor(this, chatMessageThemeModel.chatSuperParentBackgroundColorResId))
        findViewById<ConstraintLayout>(R.id.chatSendMessageSuperParent).setBackgroundColor(ContextCompat.getColor(this, chatMessageThemeModel.chatSuperParentBackgroundColorResId))
        findViewById<TextView>(R.id.chatImageUploadTextView).setTextColor(ContextCompat.getColor(this, chatMessageThemeModel.chatImageUploadTextColor))
        findViewById<ImageButton>(R.id.sendMessageButton).background = getDrawable(chatMessageThemeModel.sendButtonDrawableResId)
        findViewById<ConstraintLayout>(R.id.chatImageUploadLinearLayoutProgressParent).background = getDrawable(chatMessageThemeModel.progressBarParentDrawableResId)
        findViewById<ImageView>(R.id.takePhotoButton).setColorFilter(getColor(chatMessageThemeModel.buttonColorFilterResId))
        findViewById<ImageView>(R.id.shareLocationButton).setColorFilter(getColor(chatMessageThemeModel.buttonColorFilterResId))
        findViewById<EditText>(R.id.sendMessageEditText).setHintTextColor(ContextCompat.getColor(this, chatMessageThemeModel.sendEditTextHintColorResId))
        findViewById<EditText>(R.id.sendMessageEditText).setTextColor(ContextCompat.getColor(this, chatMessageThemeModel.sendEditTextColorResId))
        findViewById<ConstraintLayout>(R.id.chatSendMessageParent).background = getDrawable(chatMessageThemeModel.sendMessageParentViewDrawableResId)
        findViewById<TextView>(R.id.emptyStateText).setTextColor(ContextCompat.getColor(this, chatMessageThemeModel.zeroStateDrawableColorResId))
        findViewById<ImageView>(R.id.emptyStateImage).setColorFilter(getColor(chatMessageThemeModel.zeroStateDrawableColorResId))
    }

    /**
     * Hands a NotificationModel to the presenter. The annotation links the method to the tag
     * notificationBroadcast, and nothing in this class calls it directly.
     */
    @d.d.a.c.b(tags = [d.d.a.c.c("notificationBroadcast")])
    fun onPushNotificationMessageReceived(notificationModel: NotificationModel) {
        presenter.onPushNotificationReceived(notificationModel)
    }

    /**
     * Receives picked LocationData under the tag LOCATION_PICKED and passes it on to the
     * presenter.
     */
    @d.d.a.c.b(tags = [d.d.a.c.c("LOCATION_PICKED")])
    fun onLocationPicked(locationSettingsModel: LocationData) {
        presenter.onLocationPicked(locationSettingsModel)
    }

    override fun setEditTextCursor(color: Int) {
        ChatEditTextHelper.setCursorColor(findViewById<EditText>(R.id.sendMessageEditText), ContextCompat.getColor(this, color))
    }

    override fun onPermissionGranted() {
        presenter.onPermissionGranted()
    }

    /**
     * super.onDestroy runs first. Then the disposables, the presenter and the photo-picker helper
     * are released, in that order.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
        presenter.onDestroy()
        pl.aprilapps.easyphotopicker.b.a(this)
    }

    override fun setSendEditTextColor(color: Int) {
        ChatEditTextHelper.setCursorColor(findViewById<EditText>(R.id.sendMessageEditText), ContextCompat.getColor(this, color))
    }

    /**
     * The banner is made visible before the animation starts, so the entry animation is actually
     * seen.
     */
    override fun showLocationBanner(animationResId: Int) {
        val locationBanner = findViewById<ConstraintLayout>(R.id.chatLocationBannerParent)
        locationBanner.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.chatLocationBannerParent).startAnimation(loadAnimation(animationResId))
    }

    /**
     * Visibility becomes GONE right after the animation is started.
     */
    override fun hideLocationBanner(animationResId: Int) {
        findViewById<ConstraintLayout>(R.id.chatLocationBannerParent).startAnimation(loadAnimation(animationResId))
        val locationBanner = findViewById<ConstraintLayout>(R.id.chatLocationBannerParent)
        locationBanner.visibility = View.GONE
    }

    override fun checkShareBox() {
        findViewById<View>(R.id.shareContainer).findViewById<CheckBox>(R.id.shareCheckbox).isChecked = true
    }

    override fun closeChat() {
        finish()
        activityHelper.onChatClosed()
    }

    @SuppressLint("NewApi")
    override fun setSendEditTextCursorColor(color: Int) {
        findViewById<EditText>(R.id.sendMessageEditText).setTextCursorDrawable(color)
    }

    @SuppressLint("NewApi")
    override fun setEditTextCursorDrawable(drawableResId: Int) {
        findViewById<EditText>(R.id.sendMessageEditText).setTextCursorDrawable(drawableResId)
    }

    override fun uncheckShareBox() {
        findViewById<View>(R.id.shareContainer).findViewById<CheckBox>(R.id.shareCheckbox).isChecked = false
    }

    override fun stopLocationService() {
        stopService(Intent(this, ChatLocationService::class.java))
    }

    /**
     * The share checkbox container is shown and hidden together with the empty state. sendMessage
     * reads that visibility to decide whether the share choice applies.
     */
    override fun showEmptyState() {
        findViewById<View>(R.id.shareContainer).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.emptyStateContainer).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        findViewById<ConstraintLayout>(R.id.emptyStateContainer).visibility = View.GONE
        findViewById<View>(R.id.shareContainer).visibility = View.GONE
    }

    override fun showImageUploadProgress() {
        findViewById<ConstraintLayout>(R.id.chatImageUploadLinearLayoutProgressParent).visibility = View.VISIBLE
    }

    override fun hideImageUploadProgress() {
        findViewById<ConstraintLayout>(R.id.chatImageUploadLinearLayoutProgressParent).visibility = View.GONE
    }

    override fun setSendButtonState(chatSendStateModel: ChatSendStateModel) {
        val sendBtn = findViewById<ImageButton>(R.id.sendMessageButton)
        sendBtn.isEnabled = true
    }

    override fun dismissDialog() {
        dismissCurrentFragment()
    }

    override fun onLocationPermissionChecked() {
        presenter.onLocationPermissionChecked(getDeviceTimeState())
    }

    /**
     * Asks the activity helper for "chat" location updates. TimeUnit.MINUTES.toSeconds(2) gives an
     * interval of 120 seconds.
     */
    override fun requestLocation() {
        val model = LocationRequestModel(false)
        model.setLocationType("chat")
        model.setTimeInterval(TimeUnit.MINUTES.toSeconds(2))
        activityHelper.requestLocation(model)
    }

    /**
     * Back presses go to the presenter first. The default back handling runs only if
     * superOnBackPressed is called.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Calls Ob on the last tracked location dialog. If none has been shown, the safe call does
     * nothing.
     */
    override fun dismissCurrentFragment() {
        currentDialogFragment?.Ob()
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        val sendBtn = findViewById<ImageButton>(R.id.sendMessageButton)
        sendBtn.isEnabled = enabled
    }

    /**
     * Sets both the toolbar text and the activity title. showZoomImage later reads that title back
     * for the zoom dialog's header.
     */
    override fun setHeaderTitle(header: String) {
        val toolbarLayout = findViewById<View>(R.id.toolbar)
        toolbarLayout.findViewById<TextView>(R.id.topBarTitleTextView).text = header
        title = header
    }

    override fun onStatusUpdated(values: Triple<String, String, Boolean>) {
        presenter.updateStatus(values)
    }

    /**
     * Styles the location banner from a LocationBannerModel. The background comes from a colour
     * resource, and the header and body share one text colour.
     */
    override fun showLocationBannerModel(locationBannerModel: LocationBannerModel) {
        findViewById<ConstraintLayout>(R.id.chatLocationBannerParent).setBackgroundColor(getColor(locationBannerModel.backgroundColorRedId))
        findViewById<TextView>(R.id.chatLocationBannerHeaderTextView).text = getString(locationBannerModel.headerTextResId)
        findViewById<TextView>(R.id.chatLocationBannerHeaderTextView).setTextColor(getColor(locationBannerModel.textColorResId))
        findViewById<TextView>(R.id.chatLocationBannerBodyTextView).text = getString(locationBannerModel.bodyTextResId)
        findViewById<TextView>(R.id.chatLocationBannerBodyTextView).setTextColor(getColor(locationBannerModel.textColorResId))
    }

    /**
     * Same as showLocationBannerModel, except that the same resource field is loaded with
     * getDrawable and set as the background.
     */
    override fun onLocationBannerModel(model: LocationBannerModel) {
        findViewById<ConstraintLayout>(R.id.chatLocationBannerParent).background = getDrawable(model.backgroundColorRedId)
        findViewById<TextView>(R.id.chatLocationBannerHeaderTextView).text = getString(model.headerTextResId)
        findViewById<TextView>(R.id.chatLocationBannerHeaderTextView).setTextColor(getColor(model.textColorResId))
        findViewById<TextView>(R.id.chatLocationBannerBodyTextView).text = getString(model.bodyTextResId)
        findViewById<TextView>(R.id.chatLocationBannerBodyTextView).setTextColor(getColor(model.textColorResId))
    }

    override fun onNavigationRequested() {
        activityHelper.onNavigationRequested()
    }

    /**
     * The share flag is true only while shareContainer is visible, and that happens only while the
     * empty state is shown. For example, the first message in an empty chat sends isGroupVisible
     * true with the checkbox state, and later messages send false. The input field is cleared
     * after the presenter call returns.
     */
    override fun sendMessage() {
        val sendBtn = findViewById<ImageButton>(R.id.sendMessageButton)
        sendBtn.isEnabled = true
        val shareGroup = findViewById<View>(R.id.shareContainer)
        val isGroupVisible = shareGroup.visibility == View.VISIBLE
        val shareBox = shareGroup.findViewById<CheckBox>(R.id.shareCheckbox)
        presenter.sendMessage(isGroupVisible, shareBox.isChecked)
        val messageEditText = findViewById<EditText>(R.id.sendMessageEditText)
        messageEditText.text.clear()
    }

    /**
     * Scrolls only when the adapter exists, passing the adapter's c() value to the list's s1.
     */
    override fun scrollToLatestMessage() {
        messagesAdapter?.let {
            val messagesRecyclerView = findViewById<RecyclerView>(R.id.messagesRecyclerView)
            messagesRecyclerView.s1(it.c())
        }
    }

    override fun showLocationPicker(groupingMode: Boolean) {
        LocationPickerFragment(groupingMode).ac(supportFragmentManager, "LOCATION_PICKER_FRAGMENT")
    }

    override fun showToast(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show()
    }

    override fun onSharePromptShown() {
        presenter.onSharePromptShown()
    }

    /**
     * Results other than RESULT_OK are ignored entirely. For accepted results, the picker callback
     * sends cancellations to onImagePickCanceled and picked files to onImagesPicked, and the error
     * callback is left empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            pl.aprilapps.easyphotopicker.b.g(requestCode, resultCode, intent, this, object : pl.aprilapps.easyphotopicker.a {
                override fun b(source: pl.aprilapps.easyphotopicker.b.b, type: Int) {
                    presenter.onImagePickCanceled(source)
                }

                override fun c(e: Exception, source: pl.aprilapps.easyphotopicker.b.b, type: Int) {

                }

                override fun a(imagesFiles: List<File>, source: pl.aprilapps.easyphotopicker.b.b, type: Int) {
                    presenter.onImagesPicked(imagesFiles)
                }


            })
        }
    }

    override fun getFormattedString(messageResId: Int, value: String): String {
        return getString(messageResId, value)
    }

    /**
     * Calls c(false) on the picker helper before opening the gallery. onImagePickerRequested
     * reaches this method with a null model.
     */
    override fun onImageUploadDismissed(model: ChatCategorySummary?) {
        pl.aprilapps.easyphotopicker.b.b(this).c(false)
        openGallery()
    }

    override fun onErrorMessage(errorMessageViewModel: ErrorMessageViewModel) {

    }

    /**
     * Calls c(false) on the picker helper before opening the camera. onPhotoPickerDismissed
     * reaches this method with a null model.
     */
    override fun onImageUploadFailed(model: ChatCategorySummary?) {
        pl.aprilapps.easyphotopicker.b.b(this).c(false)
        openCamera()
    }

    /**
     * Cancels the notification posted with id 0, then shows a ConfirmModeDialog with allowRetry
     * false, tagged by the model's sender.
     */
    override fun onImageUploadRetry(model: ChatCategorySummary) {
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(0)
        ConfirmModeDialog(model, allowRetry = false).ac(supportFragmentManager, model.sender)
    }

    override fun onImageUploadCancelled() {
    }

    /**
     * Re-enables the send button, then shows the confirm dialog for the captured image, tagged by
     * sender.
     */
    override fun onImageCaptured(file: File?, model: ChatCategorySummary) {
        findViewById<ImageButton>(R.id.sendMessageButton).isEnabled = true
        ConfirmModeDialog(model, false, false).ac(supportFragmentManager, model.sender)
    }

    override fun showConfirmModeDialog(model: ChatCategorySummary) {
        ConfirmModeDialog(model, false, false).ac(supportFragmentManager, model.sender)
    }

    override fun onImagePathSelected(path: String) {
        presenter.onImagePathSelected(path)
    }

    /**
     * Switches the bottom of the screen from the send controls to the acknowledge sheet. The
     * keyboard is hidden first, so it cannot cover the sheet.
     */
    override fun showAcknowledgeSheet() {
        hideKeyboard()
        findViewById<Group>(R.id.sendGroup).visibility = View.GONE
        findViewById<CoordinatorLayout>(R.id.acknowledgeContainer).visibility = View.VISIBLE
        // The behaviour is taken from R.id.root and given the collapsed state and 0 before the
        // delayed step passes it the expanded state.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.root))
        bottomSheetBehavior.p0(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetBehavior.l0(0)
        // Both subscriptions join the shared disposables. Calling this method again adds another
        // pair alongside the earlier ones.
        disposables.addAll(
                f.a.b.t(2, TimeUnit.MILLISECONDS, f.a.h0.a.a())
                        .k(f.a.z.c.a.c())
                        .m {
                            bottomSheetBehavior.p0(BottomSheetBehavior.STATE_EXPANDED)
                            // The focus accessibility event points assistive services at the
                            // session-end text once the sheet is expanded.
                            findViewById<TextView>(R.id.acknowledgeSessionEndTextView).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        },
                d.f.b.c.b.a(findViewById<AppCompatButton>(R.id.acknowledgeButton))
                        .w0(300, TimeUnit.MILLISECONDS)
                        .m0(
                                { presenter.onAcknowledgeClicked() },
                                Throwable::printStackTrace)
        )
    }

    /**
     * Routes to onImageUploadFailed(null), which opens the camera.
     */
    override fun onPhotoPickerDismissed() {
        onImageUploadFailed(null)
    }

    /**
     * Routes to onImageUploadDismissed(null), which opens the gallery.
     */
    override fun onImagePickerRequested() {
        onImageUploadDismissed(null)
    }

    override fun onSessionClosed() {
        dismissCurrentFragment()
        activityHelper.onSessionClosed()
    }

    /**
     * Builds the list only once. A later call with a different isAnonymous keeps the first adapter
     * and its anonymity setting.
     */
    override fun setupMessagesList(isAnonymous: Boolean) {
        if (messagesAdapter == null) {
            messagesAdapter = ChatMessagesAdapter(createMessageActionCallbacks(), MessageViewFactory(), isAnonymous)
            val recyclerView = findViewById<RecyclerView>(R.id.messagesRecyclerView)
            // With the item animator removed, adapter updates appear without change animations.
            recyclerView.itemAnimator = null
            val layMngr = com.ixvirio.raveguardian.mvp.chat.util.recycler.RecyclerViewSmoothScroller(this)
            layMngr.b3(true)
            layMngr.a3(false)
            recyclerView.layoutManager = layMngr
            recyclerView.adapter = messagesAdapter
            recyclerView.l(com.ixvirio.raveguardian.mvp.chat.util.recycler.MessagesRecyclerListener())
        }
    }

    /**
     * Updates the existing adapter only when both the adapter and the list are present. In every
     * other case, including a null list or a call before setupMessagesList, it asks the presenter
     * to load messages instead.
     */
    override fun setMessages(updatedMessages: List<ChatMessageListItem>?) {
        if (messagesAdapter != null && updatedMessages != null) {
            messagesAdapter?.updateMessages(updatedMessages)
        } else {
            presenter.loadMessages()
        }
    }

    /**
     * The adapter's row actions open the retry dialog for a failed message, or the zoom dialog for
     * a tapped image with that message's anonymity flag.
     */
    private fun createMessageActionCallbacks() = object : MessageActions.MessageActionListener {

        override fun onRetryClicked(chatMessageItem: ChatMessageItem) {
            RetrySendFragment(chatMessageItem).ac(supportFragmentManager, "RETRY_SEND")
        }

        override fun onImageClicked(image: Drawable, chatMessageItem: ChatMessageItem) {
            showZoomImage(image, chatMessageItem.isAnonymous)
        }
    }

    override fun onSendModelSelected(model: ChatCategorySummary) {
        presenter.onSendModelSelected(model)
    }

    override fun onModelDismissed(model: ChatCategorySummary) {
        presenter.onModelDismissed(model)
    }

    override fun onModelAccepted(model: ChatCategorySummary) {
        presenter.onModelAccepted(model)
    }

    /**
     * An image picked in the picker dialog goes to SendImageFragment for confirmation before
     * anything is sent.
     */
    override fun onImageSelected(filePath: String, isAnonymous: Boolean) {
        showSendImageFragment(filePath, isAnonymous)
    }

    /**
     * Shows an error dialog for the model, tagged by its sender.
     */
    override fun onSendStateUpdated(model: ChatCategorySummary) {
        ErrorDialogFragment(model).ac(supportFragmentManager, model.sender)
    }

    override fun onMessageRetried(chatMessageItem: ChatMessageItem) {
        presenter.onMessageRetried(chatMessageItem)
    }

    private fun showSendImageFragment(filePath: String, isAnonymous: Boolean) {
        SendImageFragment(filePath, isAnonymous).ac(supportFragmentManager, "SEND_IMAGE_FRAGMENT")
    }

    override fun setUploadProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.imageUploadProgress).progress = progress
    }

    /**
     * Deletes the file returned by the helper's i(this). If that is null, the safe call skips the
     * delete.
     */
    override fun deleteTempImageFile() {
        pl.aprilapps.easyphotopicker.b.i(this)?.delete()
    }

    /**
     * Calls Ob on any tracked dialog, then shows the full-screen denied dialog and stores it, so
     * the next dismissCurrentFragment reaches it.
     */
    override fun onLocationDenied() {
        dismissCurrentFragment()
        LocationDeniedFragment().apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogFragment)
            ac(supportFragmentManager, "LOCATION_DENIED")
            currentDialogFragment = this
        }
    }

    /**
     * Passes the current title, the toolbar background and the title colour as a Triple, so the
     * zoom dialog can use the same toolbar look as this screen.
     */
    private fun showZoomImage(image: Drawable?, isAnonymous: Boolean) {
        val title = title
        val toolbarLayout = findViewById<View>(R.id.toolbar)
        val toolbarBackground = toolbarLayout.findViewById<ConstraintLayout>(R.id.rootTopBar).background
        val textColor = toolbarLayout.findViewById<ConstraintLayout>(R.id.rootTopBar).findViewById<TextView>(R.id.topBarTitleTextView).currentTextColor
        ZoomImageFragment(image, isAnonymous, Triple(title, toolbarBackground, textColor)).ac(supportFragmentManager, "ZOOM_IMAGE_FRAGMENT")
    }

    /**
     * Builds an ActivityComponent from the application component and a new ActivityModule2, then
     * injects this activity. This fills presenter.
     */
    private fun injectDependencies() {
        val activityComponent = ActivityComponent.builder()
        activityComponent.appComponent(GuardianApplication.appComponent)
        activityComponent.activityModule2(ActivityModule2())
        activityComponent.build().inject(this)
    }

    private fun initViews() = Unit

    /**
     * Binds six views, each wrapped with the same 300 ms argument and with
     * Throwable::printStackTrace as the second handler. The send, share-location, banner, camera
     * and both empty-state views all lead to presenter calls or to the image picker dialog.
     */
    private fun bindClickListeners() {
        disposables.addAll(
                d.f.b.c.b.a(findViewById<ImageButton>(R.id.sendMessageButton))
                        .w0(300, TimeUnit.MILLISECONDS)
                        .m0(
                                {
                                    // The current input text is passed as a String, and the
                                    // presenter receives null if the field lookup gives null.
                                    val sendMessageEditText = findViewById<EditText>(R.id.sendMessageEditText)
                                    presenter.onSendClicked(sendMessageEditText?.text?.toString())
                                },
                                Throwable::printStackTrace
                        ),
                d.f.b.c.b.a(findViewById<ImageView>(R.id.shareLocationButton))
                        .w0(300, TimeUnit.MILLISECONDS)
                        .m0(
                                { presenter.onShareLocationClicked() },
                                Throwable::printStackTrace
                        ),
                d.f.b.c.b.a(findViewById<ConstraintLayout>(R.id.chatLocationBannerParent))
                        .w0(300, TimeUnit.MILLISECONDS)
                        .m0(
                                { presenter.onLocationBannerClicked() },
                                Throwable::printStackTrace
                        ),
                d.f.b.c.b.a(findViewById<ImageView>(R.id.takePhotoButton))
                        .w0(300, TimeUnit.MILLISECONDS)
                        .m0(
                                { ImagePickerFragment().ac(supportFragmentManager, "IMAGE_PICKER_FRAGMENT") },
                                Throwable::printStackTrace
                        ),
                d.f.b.c.b.a(findViewById<TextView>(R.id.emptyStateText))
                        .w0(300, TimeUnit.MILLISECONDS)
                        .m0(
                                {
                                    // The empty-state text and image share this handler, and both
                                    // pass the chat_message_instructions_body string array to the
                                    // presenter.
                                    val instructions = resources.getStringArray(R.array.chat_message_instructions_body)
                                    presenter.onEmptyStateClicked(instructions)
                                },
                                Throwable::printStackTrace
                        ),
                d.f.b.c.b.a(findViewById<ImageView>(R.id.emptyStateImage))
                        .w0(300, TimeUnit.MILLISECONDS)
                        .m0(
                                {
                                    val instructions = resources.getStringArray(R.array.chat_message_instructions_body)
                                    presenter.onEmptyStateClicked(instructions)
                                },
                                Throwable::printStackTrace
                        )
        )
    }

    override fun onBrandingReceived(brandingModel: BrandingModel) {
        showBranding(brandingModel)
    }

    override fun onBrandingUpdated(brandingModel: BrandingModel) {

    }

    /**
     * The colour strings are parsed with ColorHelper. The background value tints both the toolbar
     * and the status bar, and the text value, parsed with a different second argument, tints the
     * title.
     */
    override fun applyToolbarTheme(backgroundColor: String, textColor: String) {
        val toolbarLayout = findViewById<View>(R.id.toolbar)
        toolbarLayout.findViewById<ConstraintLayout>(R.id.rootTopBar).setBackgroundColor(ColorHelper.parseColor(backgroundColor, 0))
        findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.topBarTitleTextView).setTextColor(ColorHelper.parseColor(textColor, 1))
        StatusBarUtils.setStatusBarColor(this, ColorHelper.parseColor(backgroundColor, 0))
    }

    private fun loadAnimation(animationResId: Int): Animation = AnimationUtils.loadAnimation(this, animationResId)


    override fun requestPermission() {
        showPermissionRequest()
    }

    /**
     * Calls Ob on any tracked dialog, then shows the while-in-use dialog, which itself calls
     * dismissCurrentFragment again before showing.
     */
    override fun onLocationAccessDenied() {
        dismissCurrentFragment()
        showLocationWhileInUseDialog()
    }

    /**
     * The new dialog replaces currentDialogFragment, so later dismiss calls reach it and no longer
     * the one shown before.
     */
    override fun showLocationWhileInUseDialog() {
        dismissCurrentFragment()
        LocationWhileInUseFragment().apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogFragment)
            ac(supportFragmentManager, "WHILE_IN_USE")
            currentDialogFragment = this
        }
    }

    /**
     * Shows the confirm dialog with false as its second argument, tagged by sender.
     */
    override fun onLocationAccessChanged(model: ChatCategorySummary) {
        ConfirmModeDialog(model, false).ac(supportFragmentManager, model.sender)
    }

    /**
     * Shows an error dialog whose sendState is the current value of getDeviceTime.
     */
    override fun onSendRetryRequested(model: ChatCategorySummary) {
        ErrorDialogFragment(model, sendState = getDeviceTime()).ac(supportFragmentManager, model.sender)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The presenter is told that the screen is in the foreground before it refreshes messages, so
     * work done in refreshMessages and onResume sees that state.
     */
    override fun onResume() {
        super.onResume()
        presenter.setForeground(true)
        presenter.refreshMessages()
        presenter.onResume()
    }

    /**
     * Clears the foreground flag that onResume set.
     */
    override fun onPause() {
        super.onPause()
        presenter.setForeground(false)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSessionEnded() {

    }

    override fun onChatMessageSelected(model: ChatCategorySummary) {
        presenter.onChatMessageSelected(model)
    }

    /**
     * Shows the confirm dialog with true as its second argument, unlike the other
     * ConfirmModeDialog calls.
     */
    override fun onZoomRequestedFor(model: ChatCategorySummary) {
        ConfirmModeDialog(model, true).ac(supportFragmentManager, model.sender)
    }

    /**
     * The imageUrl argument is not used here; only the drawable and the anonymity flag reach the
     * zoom dialog.
     */
    override fun onZoomImageRequested(image: Drawable?, isAnonymous: Boolean, imageUrl: String?) {
        showZoomImage(image, isAnonymous)
    }


    /**
     * The intent carries no category_model extra, so onCreate attaches the presenter with a null
     * model.
     */
    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, ChatMessageActivity::class.java)
    }

}
