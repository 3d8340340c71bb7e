/*
 * Holds the chat screen's network calls and publishes their results as LiveData: sending text,
 * fetching the conversation, and polling every ten seconds. api and session must be assigned
 * before any call, as the fragment does in onCreate. As a lifecycle observer it starts polling in
 * onResume and disposes it in onPause.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData

import com.ixvirio.raveguardian.api.ChatApi
import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource
import com.ixvirio.raveguardian.model.ChatModel
import com.ixvirio.raveguardian.mvp.base.BaseViewModel
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession
import com.ixvirio.raveguardian.mvp.chat.model.ChatTextMessage
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.push.notificationTypes.isChatSessionClosed
import com.ixvirio.raveguardian.utils.Logs

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ChatMessagesViewModel : BaseViewModel() {

    /**
     * The current polling subscription only; it is disposed on restart, pause or stop.
     */
    private var disposable: Disposable? = null

    lateinit var api: ChatApi

    lateinit var session: ChatSession

    val refreshAcknowledgeView: MutableLiveData<Boolean> = MutableLiveData()

    val onTextSent: MutableLiveData<Boolean> = MutableLiveData()

    val chatConfig: MutableLiveData<ChatModel?> = MutableLiveData()

    val sendButtonClickable: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Messages without content are dropped. Otherwise the send button stays non-clickable until
     * the request finishes either way, and the session is enabled on success or disabled on error
     * before onTextSent is set.
     */
    fun sendTextMessage(categoryId: Long, chatTextMessage: ChatTextMessage) {
        if (!chatTextMessage.hasMessage()) return

        EspressoIdlingResource.increment()

        sendButtonClickable.value = false

        api.postChatMessageText(categoryId, chatTextMessage)
                .compose { applySchedulers(it) }
                .doFinally {
                    ChatSharedPreferences.write("com.zentaza.guardianapp.upload_error", true)
                    EspressoIdlingResource.decrement()
                    sendButtonClickable.value = true
                }
                .subscribe({
                    session.enableSession()
                    onTextSent.value = true
                }, {
                    session.disableSession()
                    onTextSent.value = false
                })
    }

    /**
     * The response body may be null and is published as it is; the fragment treats null as no new
     * data. Errors are only logged, so chatConfig keeps its previous value.
     */
    fun getChatConversationObject() {
        EspressoIdlingResource.increment()
        api.getChatConversationOnly()
                .map { it.body() }
                .compose { applySchedulers(it) }
                .doFinally { EspressoIdlingResource.decrement() }
                .subscribe(
                        { chatConfig.value = it },
                        { Logs.log(it) }
                )
    }


    /**
     * Every resume restarts polling, and a closed session also posts a request to rebuild the
     * acknowledgement view.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startUpdatingMessages()

        if (isChatSessionClosed()) {
            refreshAcknowledgeView.postValue(true)
        }
    }

    /**
     * Does nothing once the session is terminated. Otherwise the previous timer is disposed, so
     * repeated calls never stack, and the first fetch fires after 10 seconds rather than at once.
     */
    fun startUpdatingMessages() {
        if (session.isTerminated()) return

        disposable?.dispose()

        disposable = Observable
                .interval(10L, TimeUnit.SECONDS)
                .subscribe(
                        { getChatConversationObject() },
                        { Logs.log(it) }
                )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        disposable?.dispose()
    }

    fun stopUpdatingMessages() {
        disposable?.dispose()
    }
}
