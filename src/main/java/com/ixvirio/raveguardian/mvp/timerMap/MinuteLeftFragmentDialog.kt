/*
 * Shows the one-minute-left screen of the timer, which switches to an expired layout once the
 * stored timer state becomes EXPIRED or EXPIRED_30_MINUTES. onAttach takes two callback interfaces
 * from the host, and onCreateView builds the buttons and binds LiveData from MinuteLeftViewModel
 * to the social and official groups and messages. The timer state is applied again on every
 * onResume, and expired is also annotated as an RxBus subscriber for TAG_TIMER_STATE. A broadcast
 * receiver is registered with the view in onViewCreated and unregistered in onDestroyView, so the
 * official message can refresh when the RCV closes.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import android.arch.lifecycle.Lifecycle
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.TimerMinuteLeftBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.mvp.base.LifecycleFragment
import com.ixvirio.raveguardian.mvp.timer.model.TimerState
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import com.ixvirio.raveguardian.push.notificationTypes.RcvClosed
import com.ixvirio.raveguardian.utils.CustomToastMessage
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars

class MinuteLeftFragmentDialog : LifecycleFragment() {
    private lateinit var minuteScreen: TimerMinuteLeftBinding
    private lateinit var buttonsCallback: TimerBottomSheet.FabButtonsCallback
    private lateinit var callbacks: Callbacks
    private lateinit var loadingDialog: AlertDialog
    private lateinit var viewModel: MinuteLeftViewModel
    
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Both casts expect the host context to implement FabButtonsCallback and Callbacks. A host
        // that does not implement them, or a null context, makes the cast throw.
        buttonsCallback = context as TimerBottomSheet.FabButtonsCallback
        callbacks = context as Callbacks
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        minuteScreen = DataBindingUtil.inflate(inflater, R.layout.timer_minute_left, container, false)
        viewModel = Injection.mvvmModule().get(this, MinuteLeftViewModel::class.java)
        // Adding the view model as an observer lets it receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        
        // This non-cancelable progress dialog covers the alert-guardians request. It is shown on
        // the positive button and closed in observeAlertGuardian.
        loadingDialog = AlertDialog.Builder(minuteScreen.root.context)
                .setView(R.layout.progress)
                .setCancelable(false)
                .create()
        
        minuteScreen.topClose.setOnClickListener {
            dismiss()
        }
        
        minuteScreen.topAddButton.run {
            root.setOnClickListener {
                // The screen is hidden first and the host is then asked to add time, with 5 passed
                // as the amount.
                dismiss()
                buttonsCallback.onAddClick(5)
            }
            icon.setImageResource(R.drawable.ic_add_time)
            timerMessage.setText(R.string.timer_btn_add_5)
            RecolorBars.setTint(context, root.background, R.color.colorPrimary)
        }
        
        minuteScreen.topDeactivateButton.run {
            root.setOnClickListener {
                callbacks.bottomSheetDeactivateClick()
            }
            icon.setImageResource(R.drawable.ic_deactivate)
            timerMessage.setText(R.string.timer_btn_deactivate)
            RecolorBars.setTint(context, root.background, R.color.KColorChatGreen)
        }
        
        minuteScreen.bottomAlertGuardiansButton.run {
            root.setOnClickListener { v -> alertGuardiansClicked(v) }
            icon.setImageResource(R.drawable.ic_alert_guardians)
            timerMessage.setText(R.string.timer_alert_guardians)
            RecolorBars.setTint(context, root.background, R.color.KColorLightGray)
        }
        
        observe(this, viewModel.isWatched) { isWatched: Boolean ->
            if (isWatched) {
                minuteScreen.socialGroup.visibility = View.VISIBLE
            } else {
                minuteScreen.socialGroup.visibility = View.GONE
            }
        }
        
        // The `!!` throws if the LiveData emits null.
        observe(this, viewModel.isSuccess) { aBoolean: Boolean? -> observeAlertGuardian(aBoolean!!) }
        
        observe(this, viewModel.officialCountdown) { countdown: NoGuardiansOfficialCountdown ->
            minuteScreen.bottomMsgOfficial.text = countdown.officialsWillBeNotified(inflater.context)
        }
        
        // The emitted value is ignored, so any emission rebuilds the official message from the
        // stored timer configuration.
        observe(this, viewModel.officialExpired) { aBoolean: Boolean? -> officialExpiredMsg() }
        
        // Only an exact count of 0 shows the alternate official text. A null count or any non-zero
        // count shows the social message.
        observe(this, viewModel.socialGuardsNo) { integer: Int? ->
            if (integer != null && integer == 0) {
                minuteScreen.bottomMsgSocial.text = getString(R.string.timer_no_guardians_msg_official_alternate)
            } else {
                minuteScreen.bottomMsgSocial.text = getString(R.string.timer_no_guardians_msg_social)
            }
        }
        
        observe(this, viewModel.officialSelected) { isSelected: Boolean ->
            if (isSelected) {
                minuteScreen.officialGroup.visibility = View.VISIBLE
            } else {
                minuteScreen.officialGroup.visibility = View.GONE
            }
        }
        return minuteScreen.root
    }
    
    private fun alertGuardiansClicked(v: View) {
        AlertDialog.Builder(v.context)
                .setCancelable(true)
                .setMessage(R.string.timer_alert_guardians_msg)
                .setPositiveButton(R.string.timer_alert_guardians_positive
                ) { dialog: DialogInterface?, which: Int ->
                    if (!loadingDialog.isShowing) {
                        loadingDialog.show()
                    }
                    viewModel.alertGuardians()
                }
                .setNegativeButton(R.string.action_cancel, AlertGuardiansCancelListener)
                .show()
    }
    
    private fun observeAlertGuardian(isSuccess: Boolean) {
        // The loading dialog is closed on both success and failure before the result is handled.
        loadingDialog.dismiss()
        if (isSuccess) {
            // On success, the foreground timer service is stopped and the stored state is set to
            // EXPIRED. This makes the screen follow the same path as a timer that ran out.
            TimerService.stopForegroundService(context)
            TimerStoredData.setState(TimerState.EXPIRED)
        } else {
            CustomToastMessage.showToastError(activity, "Guardians not notified.")
        }
    }
    
    override fun onStart() {
        super.onStart()
        // This setup runs on every start, so the button label is read again from the stored
        // emergency entry each time.
        if (TimerStoredData.withEmergency(context)) {
            minuteScreen.bottomEmergencyButton.run {
                root.setOnClickListener {
                    callbacks.bottomSheetEmergencyClick()
                }
                icon.setImageResource(R.drawable.ic_emergency_call_phone)
                timerMessage.text = TimerStoredData.getEmergency(context).label
                RecolorBars.setTint(context, root.background, R.color.emergency_call_primary)
            }
        } else {
            hideBottomEmergencyExpired()
        }
    }
    
    private fun officialExpiredMsg() {
        // The RCV-closed text and the yellow marker appear only when the RCV is closed and an
        // official is selected. Otherwise the marker is hidden and the message names the last
        // official guardian, or falls back to the alternate text when that name is blank.
        if (viewModel.timerConfigStorage.isRcvClosed() && viewModel.timerConfigStorage.isOfficialSelected()) {
            minuteScreen.bottomMsgOfficial.text = viewModel.timerConfigStorage.getRcvClosed()
            minuteScreen.rcvClosedYellow.visibility = View.VISIBLE
        } else {
            minuteScreen.rcvClosedYellow.visibility = View.GONE
            minuteScreen.bottomMsgOfficial.text = viewModel.timerConfig.lastOfficialGuardian.run {
                if (!name.isBlank())
                    getString(R.string.timer_no_guardians_msg_official, name)
                else
                    getString(R.string.timer_no_guardians_msg_official_alternate)
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Replaying the current stored state on resume applies the expired layout even when no bus
        // event arrives while the fragment is shown.
        expired(TimerStoredData.getTimerState())
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RcvClosed.registerOfficialAndSocial(view.context, rcvClosedOfficialAndSocialReceiver)
    }
    
    override fun onDestroyView() {
        // The view is still set in onDestroyView, so the receiver registered in onViewCreated with
        // that view's context is unregistered here before the view goes away.
        view?.context?.let { RcvClosed.unregister(it, rcvClosedOfficialAndSocialReceiver) }
        super.onDestroyView()
    }
    
    // Refreshes the official message when the RCV closes while the screen is started
    private val rcvClosedOfficialAndSocialReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts received while the fragment is below STARTED are ignored, so the message
            // is only refreshed while the screen is visible.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                officialExpiredMsg()
            }
        }
    }
    
    @Subscribe(tags = [Tag("TAG_TIMER_STATE")])
    fun expired(@TimerState state: Int?) {
        // The bus can call this at any time, and the binding and the view model used below are
        // only set after onCreateView. The early return skips all work while the fragment is not
        // added.
        if (!isAdded) {
            return
        }
        
        // Only the two expired states change the layout. Any other state leaves the UI as it is
        // and does not restore hidden buttons.
        if (state == TimerState.EXPIRED || state == TimerState.EXPIRED_30_MINUTES) {
            hideBottomEmergencyExpired()
            
            minuteScreen.topAddButton.root.visibility = View.GONE
            
            minuteScreen.topTitle.setText(R.string.timer_expired_title)
            minuteScreen.topMessage.setText(R.string.timer_expired_msg)
            
            minuteScreen.bottomAlertGuardiansButton.root.visibility = View.GONE
            
            officialExpiredMsg()
            
            viewModel.refreshSelectedVisibility()
        }
    }
    
    private fun hideBottomEmergencyExpired() {
        // The emergency button's visibility follows withEmergency. For example, once an emergency
        // contact is stored, the button reappears on the next call.
        if (!TimerStoredData.withEmergency(context)) {
            minuteScreen.bottomEmergencyButton.root.visibility = View.GONE
        } else {
            minuteScreen.bottomEmergencyButton.root.visibility = View.VISIBLE
        }
    }
    
    fun dismiss() {
        // Hiding keeps the fragment and its view in the fragment manager, so they are not
        // destroyed. The `!!` throws if the fragment is detached.
        fragmentManager!!.beginTransaction()
                .hide(this)
                .commit()
    }
    
    /**
     * The host activity must implement this interface, as onAttach casts the host to it. The
     * emergency and deactivate buttons forward their clicks through it.
     */
    interface Callbacks {
        fun bottomSheetEmergencyClick()
        
        fun bottomSheetDeactivateClick()
    }
}
