package com.ixvirio.raveguardian.mvp.mainNavigation

import android.view.LayoutInflater
import com.google.android.flexbox.FlexboxLayout
import com.ixvirio.raveguardian.databinding.FragmentContentNavigationItemBinding
import com.ixvirio.raveguardian.databinding.ViewholderTimerNavigationItemBinding
import com.ixvirio.raveguardian.model.ContentNavigation
import com.ixvirio.raveguardian.mvp.timerMap.TimerServiceCountdown
import io.reactivex.Observable

class NavigationAdapter(private val actionClickCallback: ActionClickCallback,
                        private val callback: NavigationFragment.Callback,
                        private val inflater: LayoutInflater,
                        private val serviceCountdown: TimerServiceCountdown,
                        private val listView: FlexboxLayout) {
    private var items: ArrayList<ContentNavigation.Button> = arrayListOf()
    fun setUpList(items: List<ContentNavigation.Button>) {
        this.items = ArrayList(items)
        listView.removeAllViews()
        for (buttonItem in items) {
            if (buttonItem.isTimer()) {
                val itemBinding = ViewholderTimerNavigationItemBinding.inflate(inflater, null, false)
                serviceCountdown.setTextView(itemBinding.timeTextview)
                val itemViewHolder = TimerViewHolder(itemBinding)
                this.listView.addView(itemBinding.root)
                itemViewHolder.bind(buttonItem)
                itemBinding.root.flexBox()
            } else {
                val itemBinding = FragmentContentNavigationItemBinding.inflate(inflater, null, false)
                val itemViewHolder = NavigationViewHolder(itemBinding, actionClickCallback, callback)
                buttonItem.isInbox()
                this.listView.addView(itemBinding.root)
                itemViewHolder.bind(buttonItem)
                itemBinding.root.flexBox()
            }
        }
    }

    fun getItems() = Observable.fromIterable(items)

    fun onChatClick() {
        this.items.firstOrNull {
            it.isChat()
        }?.let {
            NavigationFragment.startByUrl(inflater.context, it)
        }
    }

    fun onTimerClick() {
        this.items.firstOrNull {
            it.isTimer()
        }?.let {
            TimerViewHolder.startTimer(inflater.context, it)
        }
    }

    interface ActionClickCallback {
        fun onPanic(button: ContentNavigation.Button)
        fun onDirectory(button: ContentNavigation.Button)
    }
}
