/*
 * Shows the chat categories in a RecyclerView and reports a picked category to the hosting
 * activity, which must implement both nested interfaces. onAttach casts the host into both roles
 * before onCreate uses it, so the casts must happen first. The host's LiveData supplies the
 * category list and the theme. A row click notifies the host, saves the category through
 * ChatConstants and marks the session as not terminated.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource
import com.ixvirio.raveguardian.mvp.chat.adapters.ChatCategoryAdapter
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession
import com.ixvirio.raveguardian.mvp.chat.model.ChatCategoryItem
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository
import com.ixvirio.raveguardian.mvp.chat.util.recycler.RecyclerViewSmoothScroller
import com.ixvirio.raveguardian.utils.logging.Analytics

class ChatCategoryFragment : Fragment() {

    /**
     * Same host object as mListener, cast in onAttach. Reading it before attach throws, since it
     * is lateinit.
     */
    private lateinit var callback: ChatCategoryCallback

    private lateinit var adapter: ChatCategoryAdapter

    private lateinit var mListener: OnFragmentLoadedListener

    private lateinit var recyclerView: RecyclerView

    /**
     * Resolved when the fragment is constructed. It is read for the config and also handed to the
     * adapter.
     */
    private var chatRepository: ChatRepository = Injection.repo().chatRepository

    /**
     * One session per fragment instance. Each row click calls isTerminated(false) on it.
     */
    private val session = ChatSession()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Both casts use the same context, so the host must implement both interfaces. If either
        // is missing, a ClassCastException carrying the context's text is thrown.
        try {
            mListener = context as OnFragmentLoadedListener
            callback = context as ChatCategoryCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement  OnFragmentLoadedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment lifecycle, not the view. A null theme value falls back to LIGHT.
        callback.observeTheme().observe(this, Observer {
            onNewTheme(it ?: ChatTheme.LIGHT)
        })
    }

    private fun onNewTheme(chatTheme: ChatTheme) {
        when (chatTheme) {
            ChatTheme.LIGHT -> {
            }
            ChatTheme.DARK -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_chat_category, parent,
            false
        ).apply {
            recyclerView = findViewById(R.id.chatRecyclerView)
            Analytics.hideSensitiveViews(recyclerView)

            // Read again on every view creation. Only isAnonymousDefaultBool from it is passed on,
            // to the adapter.
            val model = chatRepository.retrieveConfigOrEmpty()

            this@ChatCategoryFragment.adapter = ChatCategoryAdapter(
                chatRepository,
                model.isAnonymousDefaultBool
            ).apply {
                // RecyclerView then matches rows by item id across replaceAll updates, so ids must
                // stay unique and fixed per category.
                setHasStableIds(true)
            }

            // Runs each time the view is created, before the click listener and the list observer
            // are set up.
            mListener.onFragmentLoadedChatCategory()

            this@ChatCategoryFragment.adapter.setOnItemClickListener(object :
                ChatCategoryAdapter.OnChatCategoryItemClickListener {
                // The host is notified before the name and id are written. During onCategoryClick,
                // ChatConstants still returns the previously stored category.
                override fun onChatCategoryRowItemClick(categoryId: Long, categoryName: String, position: Int) {
                    mListener.onCategoryClick(categoryId, categoryName)
                    EspressoIdlingResource.increment()
                    ChatConstants.setCategoryName(categoryName)
                    ChatConstants.setCategoryId(categoryId)
                    session.isTerminated(false)
                }
            })

            // The view is only created while attached, so context is non-null here.
            recyclerView.layoutManager = RecyclerViewSmoothScroller(this@ChatCategoryFragment.context!!)
            recyclerView.adapter = adapter
            // viewLifecycleOwner drops this observer when the view is destroyed, so a recreated
            // view does not stack observers. A null list is ignored and the current rows stay.
            callback.observeCategories().observe(viewLifecycleOwner, Observer {
                it?.let { data ->
                    this@ChatCategoryFragment.adapter.replaceAll(data)
                }
            })
        }
    }

    interface OnFragmentLoadedListener {
        fun onCategoryClick(categoryId: Long, categoryName: String)
        fun onFragmentLoadedChatCategory()
    }

    interface ChatCategoryCallback {
        fun observeCategories(): LiveData<List<ChatCategoryItem>>
        fun observeTheme(): LiveData<ChatTheme>
    }

}
