/*
 * Contract for a chat view that shows messages and progress, applies or refuses anonymity, and
 * receives image-upload results, text-for-image upload results and fetched chat model data.
 */
package com.ixvirio.raveguardian.mvp.chat

import com.ixvirio.raveguardian.model.ChatModel
import com.ixvirio.raveguardian.mvp.base.BaseView
import com.ixvirio.raveguardian.mvp.chat.model.ChatPhotoUpload

import java.io.File

interface ChatView : BaseView {
    fun showMessage(message: Int)

    fun applyDefaultAnonymous(config: ChatModel)

    fun disallowedAnonymous()

    fun showProgressDialog(show: Boolean)

    /**
     * Receives the upload outcome, the image details (which may be null), and both the original
     * and the compressed file.
     */
    fun onImageUploadResponseReceived(
            imageDetails: ChatPhotoUpload?,
            isUploadSuccessful: Boolean,
            originalFile: File,
            compressedFile: File)

    fun onTextForImageUploadResponseReceived(isUploadSuccessful: Boolean)

    fun atLeastOneMessageSent()

    fun onFetchGlobalDataCompleted(value: ChatModel)

    fun onFetchCategoryObjectCompleted(value: ChatModel)
}
