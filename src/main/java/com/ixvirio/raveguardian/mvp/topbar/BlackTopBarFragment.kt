/*
 * Shows a top status bar with location and internet on/off labels, a warning sign, a timer
 * indicator and a settings icon. State arrives by three routes: a receiver for location provider
 * changes, a receiver for a custom "INTERNET_STATUS" broadcast, and an RxBus subscription on the
 * timer state tag. Both receivers are registered only between onStart and onStop. Timer visibility
 * depends on connectivity, so every internet update ends by re-running the timer refresh. Timer
 * and warning taps go to a Listener resolved in onAttach.
 */
package com.ixvirio.raveguardian.mvp.topbar

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.location.LocationManager
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jakewharton.rxbinding2.view.RxView
import com.altevan.helpers.isLocationDisabled
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.DialogNeedInternetSupportBinding
import com.ixvirio.raveguardian.databinding.FragmentBlackTopBarBinding
import com.ixvirio.raveguardian.mvp.base.BaseFragment
import com.ixvirio.raveguardian.mvp.settings.SettingsActivity
import com.ixvirio.raveguardian.mvp.timer.model.TimerState
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import com.ixvirio.raveguardian.push.areNotificationsDisabled
import com.ixvirio.raveguardian.utils.InternetConnection
import com.ixvirio.raveguardian.utils.OfflineStatus
import com.ixvirio.raveguardian.utils.Permissions
import com.ixvirio.raveguardian.utils.Settings

import java.util.concurrent.TimeUnit

class BlackTopBarFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: FragmentBlackTopBarBinding
    private var listener: Listener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A parent fragment takes precedence over the host context; whichever is chosen must
        // implement Listener or the cast throws, and a null context fails the cast as well.
        listener = if (parentFragment != null) {
            parentFragment as Listener
        } else {
            context as Listener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that clicks arriving after detach are dropped by the safe calls.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_black_top_bar, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners(view)

        showEnvironment()

        // Sets the internet label right away; onResume repeats this so changes made while paused
        // are picked up.
        handleInternetState(InternetConnection.getInstance(context).isInternetAvailable)
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart pairs with unregistration in onStop, so each receiver is
        // registered at most once at a time.
        activity?.registerReceiver(mGpsSwitchStateReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // The same string serves as the action and as the extra key that mInternetStatusReceiver
        // reads.
        activity?.registerReceiver(mInternetStatusReceiver, IntentFilter("INTERNET_STATUS"))
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(mGpsSwitchStateReceiver)
        activity?.unregisterReceiver(mInternetStatusReceiver)
    }

    private fun setupListeners(view : View) {
        screen.locationIcon.setOnClickListener { locationBtnPressed() }
        screen.locationText.setOnClickListener { locationBtnPressed() }

        screen.internetIcon.setOnClickListener { internetBtnPressed() }
        screen.internetText.setOnClickListener { internetBtnPressed() }

        screen.warningSign.setOnClickListener { warningClick() }

        screen.timerImageview.setOnClickListener { timerClick() }

        screen.noInternetButton.setOnClickListener(onNoInternetButtonClicked)

        // throttleFirst lets only the first tap in each 500 ms window through; for example, taps
        // at 0, 200 and 600 ms open settings at 0 and 600 only.
        RxView.clicks(screen.settingsIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnSubscribe { disposable -> disposables.add(disposable) }
                .subscribe {
                    // Settings is not opened while OfflineStatus reports offline.
                    if (!OfflineStatus.isOffline(context))
                        SettingsActivity.start(view.context)
                }
    }

    private fun timerClick() {
        listener?.onTimerClick()
    }

    private fun warningClick() {
        listener?.onWarningClick()
    }

    private fun showEnvironment() {
        // The environment label is always hidden, whatever the layout declares.
        screen.environmentText.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds every indicator from current state each time the fragment returns to the
        // foreground.
        updateWarningSign()
        updateStates()
        handleInternetState(InternetConnection.getInstance(context).isInternetAvailable)
    }

    @Subscribe(tags = [Tag("TAG_TIMER_STATE")])
    fun stateChanged(@TimerState state: Int?) {
        updateStates()
    }

    private fun updateStates() {
        // Without internet, the timer row is hidden whatever the timer state is.
        if (InternetConnection.getInstance(context).isInternetAvailable) {
            if (TimerStoredData.isActive()) {
                screen.timerImageview.visibility = View.VISIBLE
                screen.timerTextview.visibility = View.VISIBLE
                screen.timerTextview.text = getString(R.string.black_bar_timer_is_running)
            } else if (TimerStoredData.isExpired()) {
                // When the timer is expired and deactivated, the views are left as they were, so
                // an earlier visible state persists.
                if (!TimerStoredData.isDeactivated()) {
                    screen.timerImageview.visibility = View.VISIBLE
                    screen.timerTextview.visibility = View.VISIBLE
                    screen.timerTextview.text = getString(R.string.black_bar_timer_is_expired)
                }
            } else {
                screen.timerImageview.visibility = View.GONE
                screen.timerTextview.visibility = View.GONE
            }
        } else {
            screen.timerImageview.visibility = View.GONE
            screen.timerTextview.visibility = View.GONE
        }
    }

    fun locationState(enabled: Boolean) {
        // Guards against calls from receivers or the host before attach or after detach, when the
        // binding views may not be usable.
        if (!isAdded) return
        screen.locationText.setText(if (enabled) R.string.action_on else R.string.action_off)
    }

    fun settingsBarVisibility(visible: Boolean) {
        if (!isAdded) return
        screen.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateWarningSign() {
        if (!isAdded) return
        // all three checks are always evaluated
        val isWarningSignVisible = Permissions.isLocationDenied(this) or
                isLocationDisabled() or
                context.areNotificationsDisabled()

        screen.warningSign.visibility = if (isWarningSignVisible) View.VISIBLE else View.GONE
    }

    fun handleInternetState(isNetworkAvailable: Boolean) {
        if (!isAdded) return
        if (!isNetworkAvailable) {
            screen.noInternetButton.visibility = View.VISIBLE
            screen.internetText.text = getString(R.string.action_off)
        } else {
            screen.noInternetButton.visibility = View.GONE
            screen.internetText.text = getString(R.string.action_on)
        }
        // The timer row depends on connectivity, so it must be refreshed after each internet
        // change.
        updateStates()
    }

    private val mGpsSwitchStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Treats the providers-changed constant as a regular expression and matches the action
            // against it.
            if (intent.action?.matches(LocationManager.PROVIDERS_CHANGED_ACTION.toRegex())!!) {
                updateWarningSign()
            }
        }
    }

    private val mInternetStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without extras are ignored.
            val extras = intent.extras ?: return
            if (extras.containsKey("INTERNET_STATUS")) {
                handleInternetState(extras.getBoolean("INTERNET_STATUS"))
            }
        }
    }

    @SuppressLint("InflateParams")
    private val onNoInternetButtonClicked = View.OnClickListener {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<DialogNeedInternetSupportBinding>(inflater, R.layout.dialog_need_internet_support, null, false)
        val builder = context?.let {
            AlertDialog.Builder(it)
                    .setView(binding.root)
                    .setMessage(R.string.network_off_warning)
                    .setCancelable(false)
        }
        val dialog = builder?.create()
        dialog?.show()
        binding.internetSupportButton.setOnClickListener{
            dialog?.dismiss()
        }
    }

    private fun locationBtnPressed() {
        // The label text doubles as state: settings open only when it reads the "off" string,
        // compared without case.
        if (screen.locationText.text.toString().equals(getString(R.string.action_off), true)) {
            // A null activity is turned into an explicit NullPointerException.
            Settings.showLocationSettings(activity ?: throw NullPointerException())
        }
    }

    private fun internetBtnPressed() {
        if (screen.internetText.text.toString().equals(getString(R.string.action_off), true)) {
            // Only reachable when the internet label shows "off", as set by handleInternetState.
            Settings.showWifiSettings(context ?: throw NullPointerException())
        }
    }

    /**
     * Implemented by the parent fragment or host activity; this fragment calls onTimerClick and
     * onWarningClick from its own taps.
     */
    interface Listener {
        fun onCategoryClicked(position: Int)
        fun onTimerClick()
        fun onWarningClick()
    }
}
