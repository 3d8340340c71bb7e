/*
 * Drives a hideable bottom sheet of timer actions. A floating button expands or collapses it, and
 * the add, subtract, deactivate and emergency buttons forward to the host activity through
 * FabButtonsCallback. Timer state is read from TimerStoredData and from timer-state events on
 * RxBus, which the fragment listens to between onCreateView and onDestroyView. An expired timer
 * forces the sheet shut and sends a local broadcast. A deactivated timer stops TimerService and
 * finishes the activity.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentTimerBottomSheetBinding
import com.ixvirio.raveguardian.mvp.timer.model.TimerState
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import com.ixvirio.raveguardian.utils.getColor
import com.ixvirio.raveguardian.utils.getDrawable
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars

class TimerBottomSheet : Fragment() {

    /**
     * Assigned only in onViewCreated, so isClosed, isOpen, open and close must not run before
     * then.
     */
    private lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var callback: FabButtonsCallback
    private lateinit var screen: FragmentTimerBottomSheetBinding
    private lateinit var deactivateDialog: AlertDialog
    /**
     * Each of these checks one exact state, so while dragging, settling or hidden both isClosed
     * and isOpen are false.
     */
    val isClosed: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_COLLAPSED

    val isOpen: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * The hosting activity must implement this; the fragment never handles these actions itself.
     */
    interface FabButtonsCallback {

        fun onAddClick(minutes: Int)

        fun onSubtractClick(minutes: Int)

        fun onDeactivateClick()

        fun showMinuteLeft()

        fun onEmergencyClick()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws if the host context does not implement FabButtonsCallback.
        callback = context as FabButtonsCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with the unregister in onDestroyView, so RxBus events reach this fragment only
        // while its view exists.
        RxBus.get().register(this)
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_timer_bottom_sheet, container, false)
        // The dialog is built once per view. OK forwards to the callback, and every dismissal,
        // whether by OK, Cancel or back, then runs onDeactivateDismiss to reopen or close the
        // sheet from the stored state.
        deactivateDialog = AlertDialog.Builder(context!!)
                .setPositiveButton(R.string.action_ok) { _, _ -> callback.onDeactivateClick() }
                .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener { onDeactivateDismiss() }
                .setCancelable(true)
                .setMessage(R.string.msg_dialog_deactivate)
                .setTitle(R.string.timer_btn_deactivate)
                .create()
        return screen.root
    }

    override fun onDestroyView() {
        RxBus.get().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        behavior = BottomSheetBehavior.from(screen.root)
        // With a zero peek height the collapsed sheet is invisible, so the fab is the only visible
        // way to open it.
        behavior.peekHeight = 0
        behavior.isHideable = true
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                when {
                    // The expiry check comes first, so an expired timer shuts the sheet even if it
                    // has just expanded, and the fab styling is then left unchanged.
                    TimerStoredData.isExpired() -> {
                        close()
                        // Sends action notifications_update with timer_expired_ui set to true to
                        // local receivers in this process.
                        broadcastMessageData(view.context)
                    }
                    isOpen -> {
                        val drawable = this@TimerBottomSheet.getDrawable(R.drawable.ic_close_black_24dp)
                        drawable?.setTint(Color.WHITE)
                        screen.fab.setImageDrawable(drawable)
                        screen.fab.backgroundTintList = ColorStateList.valueOf(this@TimerBottomSheet.getColor(R.color.fab_close))
                    }
                    isClosed -> {
                        screen.fab.setImageDrawable(this@TimerBottomSheet.getDrawable(R.drawable.ic_clock_fab))
                        screen.fab.backgroundTintList = ColorStateList.valueOf(this@TimerBottomSheet.getColor(R.color.colorPrimary))
                    }
                }
                // Runs after every state change, so the fab's spoken description always follows
                // the sheet's current state.
                updateFabAccessibility()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        screen.addButton.icon.setImageResource(R.drawable.ic_add_time)
        screen.addButton.timerMessage.setText(R.string.timer_btn_add)
        RecolorBars.setTint(view.context, screen.addButton.root.background, R.color.colorPrimary)

        screen.substractButton.icon.setImageResource(R.drawable.ic_substract_time)
        screen.substractButton.timerMessage.setText(R.string.timer_btn_substract)
        RecolorBars.setTint(view.context, screen.substractButton.root.background, R.color.colorPrimary)

        screen.deactivateButton.icon.setImageResource(R.drawable.ic_deactivate)
        screen.deactivateButton.timerMessage.setText(R.string.timer_btn_deactivate)
        RecolorBars.setTint(view.context, screen.deactivateButton.root.background, R.color.KColorChatGreen)

        initListeners()
        updateFab()
    }

    private fun updateFabAccessibility() {
        if (isOpen) {
            screen.fab.contentDescription = getString(R.string.description_timer_options_close)
        } else {
            screen.fab.contentDescription = getString(R.string.description_timer_options)
        }
    }

    override fun onStart() {
        super.onStart()
        // This is re-evaluated on each start, so the emergency button shows the currently stored
        // contact label.
        if (TimerStoredData.withEmergency(context)) {
            val emergency = TimerStoredData.getEmergency(context)
            screen.emergencyButton.icon.setImageResource(R.drawable.ic_emergency_call_phone)
            screen.emergencyButton.timerMessage.setText(emergency.label)
            RecolorBars.setTint(context, screen.emergencyButton.root.background, R.color.emergency_call_primary)
        } else {
            screen.emergencyButton.root.visibility = View.GONE
        }
    }

    private fun initListeners() {
        screen.fab.setOnClickListener {
            // Once expired, the fab no longer toggles the sheet and asks the host to show the
            // remaining-minute message instead.
            if (TimerStoredData.isExpired()) {
                callback.showMinuteLeft()
                return@setOnClickListener
            }
            // Any state other than collapsed, including settling or dragging, leads to close.
            if (isClosed) {
                open()
            } else {
                close()
            }
        }
        // The steps are fixed: each tap on add asks for 5 minutes, and each tap on subtract asks
        // for 1 minute.
        screen.addButton.root.setOnClickListener { callback.onAddClick(5) }
        screen.substractButton.root.setOnClickListener { callback.onSubtractClick(1) }
        screen.emergencyButton.root.setOnClickListener { onEmergencyClick() }
        screen.deactivateButton.root.setOnClickListener { onDeactivateClick() }
    }

    @Subscribe(tags = [Tag("TAG_TIMER_STATE")])
    fun stateChanged(@TimerState state: Int?) {
        if (TimerStoredData.isInactive()) {
            updateFab()
        }
    }

    @Subscribe(tags = [Tag("TAG_TIMER_STATE")])
    fun expired(@TimerState state: Int?) {
        // Unlike stateChanged, this one tests the posted state rather than the stored one.
        if (state == TimerState.EXPIRED) {
            close()
        }
    }

    private fun updateFab() {
        // These checks are not exclusive. Cancelling the dialog also fires its dismiss listener,
        // which calls onDeactivateDismiss.
        if (TimerStoredData.isExpired()) {
            close()
            deactivateDialog.cancel()
        }
        if (TimerStoredData.isDeactivated()) {
            TimerService.stopForegroundService(context)
            // Finishing the activity ends the whole timer screen once the timer is deactivated.
            activity!!.finish()
        }
        updateFabAccessibility()
    }

    fun close() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun open() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun onDeactivateClick() {
        deactivateDialog.show()
    }

    private fun onDeactivateDismiss() {
        // When the timer is neither active nor inactive (for example expired), the sheet is left
        // as it is.
        if (TimerStoredData.isActive()) {
            open()
        } else if (TimerStoredData.isInactive()) {
            close()
        }
    }

    private fun onEmergencyClick() {
        callback.onEmergencyClick()
    }

    private fun broadcastMessageData(context: Context) {
        val intent = Intent("notifications_update")

        intent.putExtra("timer_expired_ui", true)
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        broadcastManager.sendBroadcast(intent)
    }
}
