package com.ixvirio.raveguardian.mvp.mainNavigation

import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.view.View
import com.appsee.Appsee
import com.hwangjr.rxbus.RxBus
import com.altevan.helpers.ViewBackgroundGradientUtil
import com.altevan.helpers.context
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentContentNavigationItemBinding
import com.ixvirio.raveguardian.model.ContentNavigation
import com.ixvirio.raveguardian.utils.DialogUtils
import com.ixvirio.raveguardian.utils.OfflineStatus
import com.google.android.flexbox.FlexboxLayout

class NavigationViewHolder(private val screen: FragmentContentNavigationItemBinding,
                           private val actionCallback: NavigationAdapter.ActionClickCallback,
                           private val callback: NavigationFragment.Callback) : RecyclerView.ViewHolder(screen.root) {
    init {
        screen.root.flexBox()
    }

    fun bind(buttonItem: ContentNavigation.Button) {
        screen.item = buttonItem
        ViewBackgroundGradientUtil.applyGradientBackground(screen.logoWithLabelContainer, buttonItem.background.colors, buttonItem.background.orientation)
        screen.root.setOnClickListener { view ->
            Appsee.addScreenAction(buttonItem.label + "Click")
            when {
                !buttonItem.hasUrl() -> {
                    DialogUtils.showOpenSettingsDialog(view.context,
                            R.string.guardian,
                            R.string.configuration_alert,
                            Settings.ACTION_WIFI_SETTINGS).show()
                }

                buttonItem.isEmergency() -> {
                    actionCallback.onPanic(buttonItem)
                }

                buttonItem.isInbox() -> {
                    if (!OfflineStatus.isOffline(view.context)) {
                        RxBus.get().post("ACTION_OPEN_INBOX", buttonItem.label)
                    }
                }

                buttonItem.isDirectory() -> {
                    actionCallback.onDirectory(buttonItem)
                }

                buttonItem.isChat() -> {
                    if (!OfflineStatus.isOffline(view.context)) {
                        NavigationFragment.startByUrl(view.context, buttonItem)
                    }

                }

                else -> NavigationFragment.startByUrl(view.context, buttonItem)
            }
        }


        if (buttonItem.isInbox()) {
            showNoMessages()
        } else {
            screen.triangle.visibility = View.GONE
        }
        screen.executePendingBindings()
    }

    private fun showNoMessages() {
        val count = callback.countUnreadMessages()
        val num: String = count.toString()
        val unReadMessages = context.resources.getString(R.string.number_of_unread_messages, num)
        screen.triangle.visibility = View.VISIBLE
        screen.counter.text = num
        screen.itemText.contentDescription = unReadMessages
        screen.triangle.visibility = View.VISIBLE
    }
}

fun View.flexBox() {
    if (this.layoutParams is FlexboxLayout.LayoutParams) {
        val params: FlexboxLayout.LayoutParams = this.layoutParams as FlexboxLayout.LayoutParams
        params.flexBasisPercent = 0.50f

    }
}
