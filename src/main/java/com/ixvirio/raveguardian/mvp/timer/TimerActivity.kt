/*
 * Drives the timer setup screen from TimerPresenter. observePresenter turns each presenter value
 * into view changes and into the official and social selection flags in the timer configuration
 * storage, which startTimer and showWarning later read. The guardian type, official and social
 * fragments are placed in onCreate, and the activity calls into them as values arrive. When the
 * presenter reports the timer started, the note and social picks go into their history
 * repositories, the stored state becomes active, and the activity hands over to TimerMapActivity
 * and finishes. onCreate may leave before inflating the layout, so later callbacks that touch the
 * views first check that it exists.
 */
package com.ixvirio.raveguardian.mvp.timer

import android.Manifest
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.altevan.helpers.isLocationDisabled
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.timer.Guardian
import com.ixvirio.raveguardian.databinding.ActivityTimerBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.domain.timer.TimerConfig
import com.ixvirio.raveguardian.model.Branding
import com.ixvirio.raveguardian.mvp.base.BaseActivity
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.mvp.mainNavigation.NavigationFragment
import com.ixvirio.raveguardian.mvp.timer.model.OfficialTimerData
import com.ixvirio.raveguardian.mvp.timer.model.TimerState
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import com.ixvirio.raveguardian.mvp.timerMap.TimerMapActivity
import com.ixvirio.raveguardian.mvp.timerOfficial.TimerOfficialFragment
import com.ixvirio.raveguardian.mvp.timerSchedule.ScheduleErrors
import com.ixvirio.raveguardian.mvp.timerSocial.TimerHistorySocialItem
import com.ixvirio.raveguardian.mvp.timerSocial.TimerSocialFragment
import com.ixvirio.raveguardian.mvp.timerTutorial.TutorialTimer1Fragment
import com.ixvirio.raveguardian.utils.Permissions
import com.ixvirio.raveguardian.utils.Settings
import com.ixvirio.raveguardian.utils.StringUtils
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars
import com.ixvirio.raveguardian.utils.replaceNow

/**
 * Sets up a safety timer: who watches it (the organisation's official guardian, social guardians picked from
 * the phone's contacts, or both, as the timer configuration allows), a note on where the user is going and how
 * long it runs. Once the server has it, the running timer's map opens. While the location or notifications are
 * off, the timer tutorial asks for them first.
 */
class TimerActivity : BaseActivity<TimerContact, TimerPresenter>(), TimerContact, TimerSocialFragment.Callback,
        TutorialTimer1Fragment.Tutorial1Callback {

    /**
     * Stays unset when onCreate goes straight to the map, which is why onResume, onActivityResult
     * and apply test isInitialized.
     */
    private lateinit var screen: ActivityTimerBinding

    private val guardianTypesFragment = TimerGuardianTypesFragment()
    private val officialFragment = TimerOfficialFragment()
    private val socialFragment = TimerSocialFragment()
    /**
     * Non-null exactly while the tutorial is on screen; showTutorial and hideTutorial use it as a
     * guard, so repeated calls add or remove it only once.
     */
    private var tutorialFragment: TutorialTimer1Fragment? = null

    private val timerConfigStorage by lazy { Injection.repo().provideConfig() }
    private val notesRepository by lazy { Injection.repo().timerHistoryNotesRepository() }
    private val socialHistory by lazy { Injection.repo().timerHistorySocialRepository() }

    /**
     * Prefers a title carried by the launching intent, then the last title stored under KEY_TITLE,
     * then the default header.
     */
    private val screenTitle by lazy {
        NavigationFragment.getConfigurableTitle(intent)
                ?: ChatSharedPreferences.read(KEY_TITLE, getString(R.string.timer_time_header))
    }

    /** The configuration is asked again once when the official guardian's shift has ended meanwhile. */
    private var configRefreshed = false

    override fun initPresenter(): TimerPresenter = Injection.mvvmModule().get(this, TimerPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before the map check, so a later launch without a title reuses this one, even on
        // the path that never shows this screen.
        ChatSharedPreferences.write(KEY_TITLE, screenTitle)
        // When the stored timer data asks for the map, the activity hands over and finishes
        // without inflating its layout or observing the presenter.
        if (TimerStoredData.shouldStartTimerMap()) {
            openTimerMap()
            return
        }

        screen = DataBindingUtil.setContentView(this, R.layout.activity_timer)
        screen.timerToolbarTitleTextView.text = screenTitle
        screen.timerToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        screen.timerToolbar.setNavigationOnClickListener { onBackPressed() }
        screen.timerToolbarTutorialMenu.setImageResource(R.drawable.ic_timer_start_wv)
        screen.timerToolbarTutorialMenu.setOnClickListener { showTutorial() }

        replaceNow(guardianTypesFragment, R.id.guardianTypeFragment)
        replaceNow(officialFragment, R.id.officialFragment)
        replaceNow(socialFragment, R.id.socialContainer)
        // The guardian type chooser stays hidden until the presenter sends showOfficialOrSocial or
        // showOfficialAndSocial.
        screen.guardianTypeFragment.visibility = View.GONE
        screen.guardianHeader.setText(R.string.timer_guardians_header)
        screen.guardianDestinationHeader.setText(R.string.timer_destination_header)
        screen.guardianDestinationBody.setHint(R.string.timer_destination_hint)
        screen.guardianDestinationBody.setOnClickListener { editNote() }
        screen.addNoteButton.setImageResource(R.drawable.ic_add_circle_blue_24dp)
        screen.addNoteButton.setOnClickListener { editNote() }
        screen.historyButton.setOnClickListener { showNotesHistory() }
        // The shift warning starts hidden and only showWarning reveals it.
        screen.operationHoursWarning.visibility = View.GONE
        screen.guardianBatteryWarning.visibility = View.GONE
        screen.okButton.setText(R.string.timer_start)
        screen.okButton.setOnClickListener { startTimer() }

        setupSeekBar()
        observePresenter()

        // Comes after the observers are registered; the tutorial hides the details and the start
        // button until nextIsTutorial2 or onResume removes it.
        if (timerConfigStorage.shouldShowTutorial()) showTutorial()
    }

    override fun onResume() {
        super.onResume()
        if (!::screen.isInitialized) return
        // Recomputed on each resume because starting a timer adds a note. The button still shows
        // when every stored note is blank, and showNotesHistory then opens nothing.
        screen.historyButton.visibility = if (notesRepository.hasItems()) View.VISIBLE else View.GONE
        // Back from the permission or settings screens the tutorial asked for
        if (tutorialFragment != null && !timerConfigStorage.shouldShowTutorial()) {
            hideTutorial()
            presenter.refreshConfig()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the contacts screen: show the guardians picked there
        if (::screen.isInitialized && socialFragment.isAdded) socialFragment.refreshData()
    }

    override fun apply(branding: Branding) {
        super.apply(branding)
        if (!::screen.isInitialized) return
        // Tints the toolbar, its title, the back icon and the tutorial icon with the branding
        // colours.
        RecolorBars.brandActionBar(branding, screen.timerToolbar, screen.timerToolbarTitleTextView,
                screen.timerToolbar.navigationIcon, screen.timerToolbarTutorialMenu.drawable)
    }

    /////////////////////////
    // presenter

    private fun observePresenter() {
        // A null value counts as false here and in every Boolean observer below.
        presenter.showProgress.observe(this, Observer { showProgressView(it == true) })
        presenter.timerConfigObservable.observe(this, Observer { it?.let(::onConfig) })
        presenter.showSocial.observe(this, Observer { if (it == true) enableSocial() else disableSocial() })
        presenter.showOfficial.observe(this, Observer { if (it == true) enableOfficial() else disableOfficial() })
        // Official is enabled even when the value is null; only the name and description update
        // needs a guardian.
        presenter.showOfficialGuardian.observe(this, Observer {
            it?.let(::showOfficialGuardian)
            enableOfficial()
        })
        // Both this and showOfficialAndSocial reveal the chooser; they differ only in which mode
        // the chooser fragment is put into.
        presenter.showOfficialOrSocial.observe(this, Observer {
            it?.let(::showOfficialGuardian)
            screen.guardianTypeFragment.visibility = View.VISIBLE
            guardianTypesFragment.showOfficialOrSocial()
        })
        presenter.showOfficialAndSocial.observe(this, Observer {
            it?.let(::showOfficialGuardian)
            screen.guardianTypeFragment.visibility = View.VISIBLE
            guardianTypesFragment.showOfficialAndSocial()
        })
        presenter.preselectOfficial.observe(this, Observer {
            // True ticks official and hides social; false ticks social and hides official.
            if (it == true) guardianTypesFragment.selectOfficial() else guardianTypesFragment.selectSocial()
            if (it == true) disableSocial() else disableOfficial() // a box already unticked fires no listener
        })
        presenter.enableButton.observe(this, Observer { screen.okButton.isEnabled = it == true })
        presenter.configError.observe(this, Observer { if (it == true) notificationMessage(R.string.timer_config_error) })
        presenter.activateError.observe(this, Observer { if (it == true) notificationMessage(R.string.timer_activate_error) })
        presenter.showError.observe(this, Observer { it?.let(::showScheduleError) })
        presenter.showWarningNoAvailability.observe(this, Observer {
            // A null guardian leaves the name blank in the message.
            showWarning(getString(R.string.timer_official_not_available, it?.name ?: ""))
        })
        presenter.showWarningNotWithinSchedule.observe(this, Observer {
            it ?: return@Observer
            // byHowMutch is cut to an Int before it is formatted as a duration.
            showWarning(getString(R.string.timer_official_available_for, it.guardian.name,
                    StringUtils.progressDuration(this, it.byHowMutch.toInt())))
        })
        presenter.hideWarningNotWithinSchedule.observe(this, Observer {
            if (it == true) screen.operationHoursWarning.visibility = View.GONE
        })
        presenter.maxLimit.observe(this, Observer {
            it ?: return@Observer
            // The cap is applied only while the official guardian is selected, and the bar's
            // current position is passed along with it.
            if (timerConfigStorage.isOfficialSelected()) {
                screen.seekbar.timerSeekBar.setLimitMaxValue(screen.seekbar.timerSeekBar.progress, it.toInt())
            }
        })
        presenter.resetProgressError.observe(this, Observer { if (it == true) resetLimit() })
        presenter.seekbarProgress.observe(this, Observer { it?.let { progress -> showDuration(progress.toInt()) } })
        presenter.handleEmptyGridView.observe(this, Observer { socialFragment.handleEmptyGridView(it ?: listOf()) })
        presenter.configShouldBeUpdated.observe(this, Observer {
            // configRefreshed limits this to one refresh per activity instance, so a config that
            // keeps reporting an ended shift cannot trigger refresh after refresh.
            if (it == true && !configRefreshed) {
                configRefreshed = true
                presenter.refreshConfig()
            }
        })
        presenter.showTimerMapScreen.observe(this, Observer {
            it ?: return@Observer
            // New notes go to index 0, so the history lists the newest first; blank notes are
            // stored too and are only dropped when listed.
            notesRepository.add(0, it.message)
            if (timerConfigStorage.isSocialSelected()) {
                // The social picks are saved as one history entry only when social guardians took
                // part.
                socialHistory.add(0, TimerHistorySocialItem(socialFragment.items))
            }
            TimerStoredData.setState(TimerState.ACTIVE)
            openTimerMap()
        })
    }

    private fun onConfig(config: TimerConfig) {
        // The config is stored before anything reads it. A social-only or official-only config
        // forces the selection flags, while a config allowing both leaves them to the enable and
        // disable calls.
        timerConfigStorage.store(config)
        officialFragment.onTimerConfigChange(config)
        Injection.repo().timerStorageOfficial().escalationTime = config.escalateToGuardianTime
        when {
            config.isSocialOnly -> {
                timerConfigStorage.isOfficialSelected(false)
                timerConfigStorage.isSocialSelected(true)
            }
            config.isOfficialOnly -> {
                timerConfigStorage.isOfficialSelected(true)
                timerConfigStorage.isSocialSelected(false)
            }
        }
        // Disabled only for an invalid official-only config. For example, official-only and
        // invalid gives false, while social-only and invalid gives true.
        screen.okButton.isEnabled = !(config.isOfficialOnly && config.isInvalid)
    }

    private fun showOfficialGuardian(guardian: Guardian) {
        officialFragment.setName(guardian.name)
        officialFragment.setDescription(guardian.description)
    }

    private fun showScheduleError(error: ScheduleErrors) {
        // Whichever the error, the message names the presenter's last official guardian.
        val name = presenter.getLastOfficialGuardian().name
        showWarning(when (error) {
            ScheduleErrors.INVALID -> getString(R.string.timer_error_invalid, name)
            ScheduleErrors.NOT_IN_GEOFENCE -> getString(R.string.timer_error_not_in_geofence, name)
            ScheduleErrors.NOT_IN_SHIFT -> getString(R.string.timer_error_not_in_shift, name)
        })
    }

    private fun showWarning(text: CharSequence) {
        // With only social guardians selected, the warning is neither updated nor shown.
        if (!timerConfigStorage.isOfficialSelected()) return
        screen.operationHoursWarning.text = text
        screen.operationHoursWarning.visibility = View.VISIBLE
    }

    /////////////////////////
    // TimerContact

    override fun enableOfficial() {
        timerConfigStorage.isOfficialSelected(true)
        screen.officialFragment.visibility = View.VISIBLE
        // The child fragment is enabled only once its view exists, and checkError runs only after
        // a config has arrived.
        if (officialFragment.view != null) officialFragment.enable()
        if (presenter.timerConfigObservable.value != null) presenter.checkError()
    }

    override fun disableOfficial() {
        timerConfigStorage.isOfficialSelected(false)
        screen.officialFragment.visibility = View.GONE
        if (officialFragment.view != null) officialFragment.disable()
        // Dropping the official guardian also hides any shift warning shown for it.
        screen.operationHoursWarning.visibility = View.GONE
    }

    override fun enableSocial() {
        timerConfigStorage.isSocialSelected(true)
        screen.socialContainer.visibility = View.VISIBLE
    }

    override fun disableSocial() {
        timerConfigStorage.isSocialSelected(false)
        screen.socialContainer.visibility = View.GONE
        socialFragment.dismissSnackBar()
    }

    override fun socialOnlySelected() {
        // The official guardian's shift no longer limits the timer
        screen.operationHoursWarning.visibility = View.GONE
        resetLimit()
        // The button is re-enabled even if onConfig disabled it for an invalid official-only
        // config.
        screen.okButton.isEnabled = true
    }

    /////////////////////////
    // TimerSocialFragment.Callback

    override fun enableSendButtonAccessibility(shouldEnable: Boolean) {
        // Called by the social fragment; it decides whether screen readers announce the start
        // button.
        screen.okButton.importantForAccessibility =
                if (shouldEnable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun storeData(contactId: Long) {
        presenter.storeData(contactId)
    }

    /////////////////////////
    // tutorial

    override fun nextIsTutorial2() {
        // Checks the requirements in a fixed order: location permission, then the location
        // setting, then notifications. It opens the request for the first one missing. Only when
        // all three are met is the tutorial closed and the config asked for again. A granted
        // permission re-runs this through onRequestPermissionsResult, and onResume handles the
        // return from a settings screen.
        when {
            Permissions.isLocationDenied(this) ->
                Permissions.requestFor(this, Permissions.PERM_LOCATION_REQ_CODE, Manifest.permission.ACCESS_FINE_LOCATION)
            isLocationDisabled() -> Settings.showLocationSettings(this)
            Permissions.areNotificationsDisabled(this) -> Settings.openAppSettings(this)
            else -> {
                hideTutorial()
                presenter.refreshConfig()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A refusal leaves the tutorial showing; a grant moves on to the next missing requirement.
        if (requestCode == Permissions.PERM_LOCATION_REQ_CODE && Permissions.isGranted(grantResults)) nextIsTutorial2()
    }

    private fun showTutorial() {
        // A second tap on the tutorial button while the tutorial shows does nothing.
        if (tutorialFragment != null) return
        val fragment = TutorialTimer1Fragment()
        tutorialFragment = fragment
        // commitNow adds the fragment at once, so the views below are hidden in the same call.
        supportFragmentManager.beginTransaction().add(R.id.timerRoot, fragment, TUTORIAL_TAG).commitNow()
        // The tutorial takes the place of the timer's details below the toolbar
        screen.timerDetailsScrollView.visibility = View.GONE
        screen.okButton.visibility = View.GONE
    }

    private fun hideTutorial() {
        val fragment = tutorialFragment ?: return
        tutorialFragment = null
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        screen.timerDetailsScrollView.visibility = View.VISIBLE
        screen.okButton.visibility = View.VISIBLE
    }

    /////////////////////////
    // timer

    private fun setupSeekBar() {
        val seekBar = screen.seekbar.timerSeekBar
        // The bar's maximum is the largest entry of minor_positions, or MAX_MINUTES when the array
        // is empty.
        seekBar.max = resources.getIntArray(R.array.minor_positions).max() ?: MAX_MINUTES
        seekBar.initStartPosition(presenter.progress)
        screen.seekbar.guardianTimeHeader.setText(R.string.start_timer_msg)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Every progress change, by the user or by code, goes through onDuration.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onDuration(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        showDuration(presenter.progress)
    }

    private fun showDuration(progress: Int) {
        // Progress below 1 is shown as 1; for example, a presenter progress of 0 puts the bar at
        // 1. Setting the bar fires the listener, and then onDuration runs again with the same
        // value.
        val value = Math.max(progress, 1)
        screen.seekbar.timerSeekBar.progress = value
        onDuration(value)
    }

    private fun onDuration(progress: Int) {
        presenter.progress = progress
        presenter.timerMinutes = progress.toLong()
        presenter.timerHours = progress.toLong()
        screen.seekbar.guardianTime.text = StringUtils.progressDuration(this, progress)
    }

    private fun resetLimit() {
        val seekBar = screen.seekbar.timerSeekBar
        // Keeps the current position and passes -1 where the maxLimit observer passes the
        // presenter's cap.
        seekBar.setLimitMaxValue(seekBar.progress, -1)
    }

    private fun startTimer() {
        val official = timerConfigStorage.isOfficialSelected()
        val social = timerConfigStorage.isSocialSelected()
        // When social guardians are selected but none are picked, the contacts screen opens
        // instead, and the user presses start again on return.
        if (social && socialFragment.isEmpty) {
            socialFragment.showPhoneContactsScreen()
            return
        }
        // With neither kind selected, the button does nothing.
        if (!official && !social) return

        // The official guardian, when selected, comes first in the list, followed by the social
        // ones.
        val guardians = mutableListOf<Guardian>()
        if (official) {
            guardians.add(presenter.getLastOfficialGuardian())
            val officialTimerData = OfficialTimerData()
            officialTimerData.timerMinutes = presenter.timerMinutes + presenter.timerHours * 60
            officialTimerData.timerHours = presenter.timerMinutes + presenter.timerHours * 60
            // The official timer starts through its own presenter call before startTimer gets the
            // full guardian list.
            presenter.startOfficialTimer(officialTimerData)
        }
        if (social) guardians.addAll(socialFragment.itemsToGuardian)
        // The note is sent as typed, possibly empty.
        presenter.startTimer(guardians, screen.guardianDestinationBody.text.toString())
    }

    private fun editNote() {
        val input = EditText(this)
        // The dialog starts from the current note; Cancel leaves it unchanged.
        input.setText(screen.guardianDestinationBody.text)
        input.setHint(R.string.timer_destination_hint)
        AlertDialog.Builder(this)
                .setTitle(R.string.timer_destination_header)
                .setView(input)
                .setPositiveButton(R.string.action_ok) { _, _ -> setNote(input.text.toString()) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private fun showNotesHistory() {
        // Null and blank notes are dropped, and duplicates keep only their first, newest,
        // occurrence. With nothing left, no dialog opens.
        val notes = notesRepository.getItems().filter { !it.isNullOrBlank() }.distinct()
        if (notes.isEmpty()) return
        AlertDialog.Builder(this)
                .setTitle(R.string.timer_destination_header)
                .setItems(notes.toTypedArray()) { _, which -> setNote(notes[which]) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private fun setNote(note: String) {
        screen.guardianDestinationBody.text = note
        screen.addNoteButton.setImageResource(
                if (note.isBlank()) R.drawable.ic_add_circle_blue_24dp else R.drawable.ic_mode_edit_black_24dp)
    }

    private fun openTimerMap() {
        TimerMapActivity.start(this, screenTitle)
        // Finishing keeps this screen off the back stack, so pressing back on the map does not
        // return here.
        finish()
    }

    companion object {
        /**
         * ChatSharedPreferences key under which the last screen title is kept.
         */
        private const val KEY_TITLE = "Timer_title"
        private const val TUTORIAL_TAG = "TutorialTimer1Fragment"
        private const val MAX_MINUTES = 180

        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, TimerActivity::class.java)
    }
}
