package com.ixvirio.raveguardian.mvp.chat.adapters

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.altevan.helpers.getDrawable
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.chat.model.ChatMessageItem
import com.ixvirio.raveguardian.mvp.chat.util.ChatDateUtil
import com.ixvirio.raveguardian.mvp.chat.util.ChatImageUtils
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository
import com.ixvirio.raveguardian.utils.logging.Analytics
import java.io.File
import timber.log.Timber

/**
 * Holders are recycled across messages. Every bind must therefore set each view's visibility,
 * text, colour and drawable on both branches, or values from the previous message stay on screen.
 */
class ChatMessagesViewHolder(itemView: View, private val chatRepository: ChatRepository)
    : RecyclerView.ViewHolder(itemView) {
    private val resources: Resources = itemView.resources
    private val mParentConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.chatMessageParent)
    private val mParentRelativeLayout: RelativeLayout =itemView.findViewById(R.id.chatMessageSubParent)
    private val mMessageBodyTextView: TextView = itemView.findViewById(R.id.chatMessageTextView)
    private val mTimeStampTextView: TextView = itemView.findViewById(R.id.chatMessageTimestamp)
    private val mLocationSendTextView: TextView = itemView.findViewById(R.id.messageLocationSendTextView)
    private val mLocationStreamBeginTextView: TextView = itemView.findViewById(R.id.chatMessageLocationStreamBeginTextView)
    private val mLocationStreamEndTextView: TextView = itemView.findViewById(R.id.chatMessageLocationStreamEndTextView)
    private val mMessageImageView: ImageView = itemView.findViewById(R.id.chatMessageImageView)
    private val mChatMessageErrorImageView : ImageView = itemView.findViewById(R.id.chatMessageErrorImageView)
    private val mMessageProgressBar: ProgressBar = itemView.findViewById(R.id.chatMessageProgressBar)
    private val mConstraintSet = ConstraintSet()

    companion object {
        private const val TIME_STAMP_MIN_WIDTH = 10
    }

    init {
        Analytics.hideSensitiveView(itemView)
        mMessageProgressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        // The starting set is taken from the inflated layout. bindChat clones it again before each
        // change, so connections are made against the layout's current state.
        mConstraintSet.clone(mParentConstraintLayout)
    }

    interface OnChatImageTappedListener {
        fun onResendMessageImageButtonTapped(message: String?, file: File?, failedTimeStamp: Long)
        fun onChatImageTappedDrawable(drawable: Drawable)
    }

    internal fun bindChat(item: ChatMessageItem,
                          position: Int,
                          onImageTappedListener: OnChatImageTappedListener) {
        Analytics.hideSensitiveViews(itemView)
        val imageUrl = item.imageUrl

        if (item.isSent) {
            if (item.message != null) {
                mParentRelativeLayout.visibility = View.VISIBLE
                val chatDrawable = if (chatRepository.isAnonymous()) {
                    itemView.context.getDrawable(R.drawable.ic_chat_bubble_normal_left_green)
                } else {
                    itemView.context.getDrawable(R.drawable.ic_chat_bubble_normal_left_blue)
                }
                mParentRelativeLayout.background = chatDrawable
            } else {
                mParentRelativeLayout.visibility = View.GONE
            }
            // A timestamp of -1 hides the timestamp view for sent messages.
            if (item.timeStamp == -1L) {
                mTimeStampTextView.visibility = View.GONE
            } else {
                mTimeStampTextView.visibility = View.VISIBLE
            }
        }

        // These are the body text view's layout params. The no-image branches below set their
        // width back to WRAP_CONTENT.
        val imageViewLayoutParams = mMessageBodyTextView.layoutParams

        //message body
        val message = item.message
        mMessageBodyTextView.text = message
        setupBodyAccessibility(item)
        /**
         * If there is an error uploading this chat message, we first should show the error
         * button with the ability to resend.
         */
        if (item.shouldShowError) {
            mChatMessageErrorImageView.visibility = View.VISIBLE
            mChatMessageErrorImageView.setOnClickListener {
                // The original text, local file and timestamp are handed back so the same message
                // can be sent again.
                onImageTappedListener.onResendMessageImageButtonTapped(message, item.imageFile, item.timeStamp)
                Timber.i("bindChat onTap: Message : %s, File: %s, Time: %s",
                        message, item.imageFile, ChatDateUtil
                        .getDateAndTimeFromLongTimeMillis(item.timeStamp))
            }
            /**
             * Here we set the timestamp value to be the error message & change the color to
             * red
             */
            mTimeStampTextView.setTextColor(Color.RED)
            // The error text takes the timestamp's place, so the accessibility description below
            // is only set for messages without an error.
            mTimeStampTextView.text = itemView.context.getString(R.string.chat_message_upload_error)
        } else {
            /*
            If we're not displaying the error, we should display the TimeStamp like
            normal, just like the scenario where Chat Message was sent successfully
            Here we always hide the error button regardless of if there is an actual error
            or not. We disable this button by default and only enable it when there's an
            error.
             */
            mChatMessageErrorImageView.visibility = View.GONE
            // The colour has to be set here because the error branch turns this same recycled view
            // red.
            mTimeStampTextView.setTextColor(if (chatRepository.isAnonymous()) Color.WHITE else Color.DKGRAY)
            mTimeStampTextView.text = item.formattedTime

            // This must run after the timestamp text is set, since the description is built from
            // that text.
            setupAccessibility(item)

            /*
            These lines of code constrain the timestamp textView to the chat bubble.

            Short text-only messages are constrained to the guideline; otherwise the timestamp
            is constrained to the start of the bubble for sent messages or to the end of the
            bubble for received messages.
             */
            mConstraintSet.clone(mParentConstraintLayout)
            val guideLineId: Int = R.id.guideline
            val imageViewId: Int = R.id.chatMessageRelativeLayout
            val timeStampId: Int = R.id.chatMessageTimestamp
            if (imageUrl == null) {
                if (item.isSent) {
                    // TIME_STAMP_MIN_WIDTH counts characters. A 9-character message anchors to the
                    // guideline. A 10-character message, or a null one, anchors to the bubble's
                    // start.
                    if (message != null && message.length < TIME_STAMP_MIN_WIDTH) {
                        mConstraintSet.connect(timeStampId, ConstraintSet.START,
                                guideLineId, ConstraintSet.START, 0)
                    } else {
                        mConstraintSet.connect(timeStampId, ConstraintSet.START, imageViewId,
                                ConstraintSet.START, 0)
                    }
                } else {
                    // Received messages anchor the timestamp's END instead, mirroring the sent
                    // case.
                    if (message != null && message.length < TIME_STAMP_MIN_WIDTH) {

                        mConstraintSet.connect(timeStampId, ConstraintSet.END,
                                guideLineId, ConstraintSet.START, 0)
                    } else {
                        mConstraintSet.connect(timeStampId, ConstraintSet.END, imageViewId,
                                ConstraintSet.END, 0)
                    }
                }
            } else {
                // When there is an image URL, message length is ignored and the timestamp always
                // follows the bubble edge.
                if (item.isSent) {
                    mConstraintSet.connect(timeStampId, ConstraintSet.START, imageViewId,
                            ConstraintSet.START, 0)
                } else {
                    mConstraintSet.connect(timeStampId, ConstraintSet.END, imageViewId,
                            ConstraintSet.END, 0)
                }
            }
            // The connections above have no effect until they are applied to the layout.
            mConstraintSet.applyTo(mParentConstraintLayout)
        } //end else after `if (item.shouldShowError)`

        /*
        Message locations for chat message parameters
         */
        if (item.isSent) {
            val isAnonymous = chatRepository.isAnonymous()

            if (item.hasLocationInfoSend()) {
                mLocationSendTextView.visibility = View.VISIBLE
                val sendLocationColor = if (isAnonymous) Color.LTGRAY else Color.DKGRAY
                mLocationSendTextView.setTextColor(sendLocationColor)
                mLocationSendTextView.text = item.locationInfoSend
            } else {
                mLocationSendTextView.visibility = View.GONE
            }
            if (item.locationInfoStreamStart != null) {
                mLocationStreamBeginTextView.visibility = View.VISIBLE
                val streamStartColor = if (isAnonymous) Color.LTGRAY else Color.DKGRAY
                mLocationStreamBeginTextView.setTextColor(streamStartColor)
                mLocationStreamBeginTextView.text = item.locationInfoStreamStart
            } else {
                mLocationStreamBeginTextView.visibility = View.GONE
            }
            if (item.locationInfoStreamEnd != null) {
                mLocationStreamEndTextView.visibility = View.VISIBLE
                val streamEndColor = if (isAnonymous) Color.LTGRAY else Color.DKGRAY
                mLocationStreamEndTextView.setTextColor(streamEndColor)
                mLocationStreamEndTextView.text = item.locationInfoStreamEnd
            } else {
                mLocationStreamEndTextView.visibility = View.GONE
            }
        }

        /*
        The chat image logic here manages loading images incoming from the network
        or images we're still sending out to the server. Due to the way we load
        asynchronously, any of the three options below can happen at anytime
         */
        mMessageImageView.measure(0, 0)
        val displayWidth = resources.displayMetrics.widthPixels
        // This is half the screen width, e.g. 1080 px gives 540 px. It is used as both the max and
        // min width, so images get a fixed width.
        val imageWidth = (displayWidth) / 2
        //If message had an image, download it (otherwise cancel any outstanding download requests)
        /*
            Under IF : If we have an IMAGE
            This code downloads an image & sets it when downloaded
        */
        if (imageUrl != null && !imageUrl.isBlank()) {
            mMessageImageView.maxWidth = (imageWidth)
            mMessageImageView.minimumWidth = (imageWidth)
            mMessageImageView.visibility = View.VISIBLE
            //if we have a body, show it
            if (item.isSent) {
                if (!message.isNullOrBlank()) {
                    mMessageBodyTextView.visibility = View.VISIBLE
                } else {
                    mMessageBodyTextView.visibility = View.GONE
                }
                mMessageProgressBar.visibility = View.VISIBLE
                // Clear the old drawable first, so a recycled row never shows the previous
                // message's image while the new one loads.
                mMessageImageView.setImageDrawable(null)
                ChatImageUtils.downloadImageFileFromServer(
                        mMessageProgressBar,
                        imageUrl,
                        imageWidth,
                        mMessageImageView,
                        position)
                mMessageImageView.setOnClickListener {
                    // The drawable is null until the image arrives, so taps before then do
                    // nothing.
                    mMessageImageView.drawable?.let { onImageTappedListener.onChatImageTappedDrawable(it) }
                }
            } else {
                mMessageProgressBar.visibility = View.GONE
                // Cancels any load still pending for this recycled ImageView, so a late result
                // does not fill a row that shows no image.
                ChatImageUtils.cancelImageDownloadRequest(mMessageImageView)
                mMessageImageView.setImageDrawable(null)
                mMessageImageView.visibility = View.GONE
                mMessageBodyTextView.visibility = View.VISIBLE
            }
        } else {
            /**
             * Under ELSE: We have no image url
             * This code attempts to grab the image from device storage if possible
             */
            val imageFile = item.imageFile
            if (item.isSent) {
                /*
                If the upload MSG failed, we should just show the image from the device.
                 */
                if (item.shouldShowError) {
                    // A failed upload has no server URL, so the image is shown from the local file
                    // instead.
                    showError(imageFile, imageWidth, message, position, imageViewLayoutParams)
                } else {
                    hideError(imageViewLayoutParams)
                }
            } else {
                /**
                 * We've received this message from the server[when we reach this else condition].
                 *
                 * Hide the image view and show the body of this message.
                 */
                mMessageProgressBar.visibility = View.GONE
                // This is the same reset as hideError, applied to received messages without an
                // image.
                imageViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                mMessageImageView.setImageDrawable(null)
                mMessageImageView.visibility = View.GONE
                mMessageBodyTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun hideError(imageViewLayoutParams: ViewGroup.LayoutParams) {
        mMessageProgressBar.visibility = View.GONE
        imageViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mMessageImageView.setImageDrawable(null)
        mMessageImageView.visibility = View.GONE
        mMessageBodyTextView.visibility = View.VISIBLE
    }

    private fun showError(localImage: File?,
                          imageWidth: Int,
                          message: String?,
                          position: Int,
                          imageViewLayoutParams: ViewGroup.LayoutParams) {
        // The row falls back to text only when there is no file or the file no longer exists.
        if (localImage != null && localImage.exists()) {
            Timber.i("onImageUploadResponseReceived ViewHolder:  File: %s", localImage.name)
            mMessageImageView.maxWidth = (imageWidth)
            mMessageImageView.minimumWidth = (imageWidth)
            mMessageImageView.visibility = View.VISIBLE
            //if we have a body, show it
            if (message != null && message.isNotEmpty()) {
                mMessageBodyTextView.visibility = View.VISIBLE
            } else {
                mMessageBodyTextView.visibility = View.GONE
            }
            mMessageProgressBar.visibility = View.VISIBLE
            mMessageImageView.setImageDrawable(null)
            ChatImageUtils.fetchImageFileFromDevice(
                    mMessageProgressBar,
                    itemView.context,
                    localImage,
                    imageWidth,
                    mMessageImageView,
                    position)
        } else {
            mMessageProgressBar.visibility = View.GONE
            // Cancels any pending load so the hidden image view stays empty.
            ChatImageUtils.cancelImageDownloadRequest(mMessageImageView)
            imageViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            mMessageImageView.setImageDrawable(null)
            mMessageImageView.visibility = View.GONE
            mMessageBodyTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Only received messages get a description here. It wraps the message text in the
     * description_safety_official string.
     */
    private fun setupBodyAccessibility(chatMessageItem: ChatMessageItem) {
        if (chatMessageItem.isReceived) {
            mMessageBodyTextView.contentDescription = itemView.context.getString(
                    R.string.description_safety_official,
                    chatMessageItem.message)
        }
    }

    private fun setupAccessibility(chatMessageItem: ChatMessageItem) {
        if (chatMessageItem.isSent) {
            mTimeStampTextView.contentDescription = itemView.context.getString(
                    R.string.accessibility_chat_message_sent,
                    mTimeStampTextView.text)
        } else if (chatMessageItem.isReceived) {
            mTimeStampTextView.contentDescription = itemView.context.getString(
                    R.string.accessibility_chat_message_received,
                    mTimeStampTextView.text)
        }
    }
}
