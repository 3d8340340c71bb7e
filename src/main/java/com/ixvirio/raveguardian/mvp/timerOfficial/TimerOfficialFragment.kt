/*
 * Shows an official-guardian card and opens an info dialog from its info button. The host pushes
 * data in through setName and setDescription, which store it in model. Each button click copies
 * model into a new dialog model, so the dialog shows whatever was set last. enable and disable
 * switch the card's visibility, clickability and alpha. Every public method reads the lateinit
 * binding, so it may only be called after onCreateView.
 */
package com.ixvirio.raveguardian.mvp.timerOfficial

import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.DialogOfficialGuardianBinding
import com.ixvirio.raveguardian.databinding.FragmentTimerOfficialBinding
import com.ixvirio.raveguardian.domain.timer.TimerConfig
import com.ixvirio.raveguardian.mvp.timer.model.TimerDialogModel
import com.ixvirio.raveguardian.mvp.timerSchedule.ScheduleActivity

class TimerOfficialFragment : Fragment() {

    /**
     * Shared state written by setName, setDescription and onViewCreated and read each time the
     * dialog opens.
     */
    var model = TimerDialogModel()
    private lateinit var screen: FragmentTimerOfficialBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_timer_official, container, false)

        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.title = getString(R.string.official_guardian)

        screen.root.isClickable = true
        screen.officialInfoButton.isEnabled = true

        screen.officialInfoButton.setOnClickListener {
            val dataBinding =
                    DataBindingUtil.inflate<DialogOfficialGuardianBinding>(layoutInflater, R
                            .layout.dialog_official_guardian,
                            null,
                            false)

            val builder = AlertDialog.Builder(screen.root.context)
            val dialog = builder.setView(dataBinding.root).show()

            // A new model is built on every click, so the open dialog keeps the values from that
            // moment and ignores later setName calls.
            val dataModel = TimerDialogModel(
                    title = model.title,
                    officialNameConcat = model.officialNameConcat,
                    officialName = model.officialNameConcat,
                    description = model.description,
                    descriptionSpanned = SpannableString("")
            )

            dataBinding.header.data = dataModel
            // Unlike the header binding, this text uses the bare name rather than the prefixed
            // message.
            dataBinding.header.viewSchedule.text = getString(R.string.view_schedule_msg, model.officialName)

            dataBinding.header.viewSchedule.setOnClickListener {
                ScheduleActivity.start(screen.root.context)
            }

            dataBinding.officialOkButton.setOnClickListener { dialog.dismiss() }
        }

        // Enlarge the info button's touch area by 100px to the right and bottom
        val rectangle = Rect()
        // The rectangle is in the parent's coordinates. For example, a hit rect of (10, 20, 60,
        // 70) becomes (10, 20, 160, 170).
        screen.officialInfoButton.getHitRect(rectangle)
        rectangle.right += 100
        rectangle.bottom += 100
        val touchDelegate = TouchDelegate(rectangle, screen.officialInfoButton)
        // A view holds only one touch delegate, so this replaces any delegate already set on the
        // parent.
        if (screen.officialInfoButton.parent is View) {
            (screen.officialInfoButton.parent as View).touchDelegate = touchDelegate
        }
    }

    /**
     * Applies one alpha to the card's six views so they dim or restore together.
     */
    private fun changeState(alpha: Float) {
        screen.officialData.root.alpha = alpha
        screen.officialInfoButton.alpha = alpha
        screen.officialLogo.alpha = alpha
        screen.officialData.domainIcon.alpha = alpha
        screen.officialData.domainName.alpha = alpha
        screen.officialTitle.alpha = alpha
    }

    fun disable() {
        screen.root.isClickable = false
        changeState(0.3f)
        // The view is hidden right after dimming, so the 0.3 alpha only shows once enable makes it
        // visible and resets it to 1.
        screen.root.visibility = View.GONE
    }

    fun enable() {
        screen.root.isClickable = true
        changeState(1f)
        screen.root.visibility = View.VISIBLE
    }

    /**
     * getString needs the fragment attached, and the binding needs the view created.
     */
    fun setName(name: String) {
        screen.officialData.domainName.text = getString(R.string.supervise_official_msg, name)
        model.officialNameConcat = getString(R.string.supervise_official_msg, name)
        model.officialName = name
    }

    fun setDescription(description: String) {
        // An empty string is ignored, so the earlier description stays.
        if (description.isEmpty()) return

        model.description = description
    }

    fun onTimerConfigChange(timerConfig: TimerConfig) {
        resetUi()
        // Only the first true flag, in this order, is handled. If none is true, nothing runs after
        // the reset.
        when {
            timerConfig.isOfficialOnly -> handleOfficialOnly()
            timerConfig.isSocialOnly -> handleSocialOnly()
            timerConfig.isOfficialAndSocial -> handleOfficialAndSocial()
            timerConfig.isOfficialOrSocial -> handleOfficialOrSocial()
            else -> {
            }
        }
    }

    /**
     * Runs before each config change so the logo and title always start out visible.
     */
    private fun resetUi() {
        screen.officialLogo.visibility = View.VISIBLE
        screen.officialTitle.visibility = View.VISIBLE
    }

    private fun handleSocialOnly() {

    }

    private fun handleOfficialOnly() {

    }

    private fun handleOfficialAndSocial() {

    }

    private fun handleOfficialOrSocial() {

    }
}
