/*
 * Hosts three schedule fragments in fixed containers: today, the regular week and the restricted
 * dates. ScheduleViewModel is registered on the activity's lifecycle, and its LiveData feed each
 * fragment and toggle the restricted container. A branding subscription recolors the toolbar and
 * is disposed in onDestroy.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.ActivityScheduleBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars
import com.ixvirio.raveguardian.utils.replaceNow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The official guardian's schedule: today's shifts, the regular week and the dates that differ from it.
 */
class ScheduleActivity : AppCompatActivity() {

    private lateinit var screen: ActivityScheduleBinding
    private lateinit var viewModel: ScheduleViewModel
    /**
     * Holds only the branding subscription; the LiveData observers are tied to the activity and
     * need no disposal.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first access in onCreate, each with its title, so every activity instance gets new
     * fragments.
     */
    private val todayFragment by lazy { ScheduleTodayFragment.newInstance(getString(R.string.schedule_today)) }
    private val regularFragment by lazy { ScheduleFragment.newInstance(getString(R.string.normal_operation_hours)) }
    private val restrictedFragment by lazy { ScheduleFragment.newInstance(getString(R.string.schedule_restricted)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screen = DataBindingUtil.setContentView(this, R.layout.activity_schedule)
        screen.toolbar.topBarTitle.setText(R.string.schedule_title)
        screen.toolbar.topBarDelete.visibility = View.GONE
        screen.toolbar.topBarBack.setOnClickListener { onBackPressed() }

        replaceNow(todayFragment, R.id.todayScheduleContainer)
        replaceNow(regularFragment, R.id.regularScheduleContainer)
        replaceNow(restrictedFragment, R.id.restrictedScheduleContainer)

        viewModel = Injection.mvvmModule().get(this, ScheduleViewModel::class.java)
        // ScheduleViewModel has to be a LifecycleObserver for this call; it then follows the
        // activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Today's value is passed on as it comes, possibly null, while the two lists below turn
        // null into an empty list.
        viewModel.todaySchedule.observe(this, Observer { todayFragment.updateSchedule(it) })
        viewModel.regularSchedule.observe(this, Observer { regularFragment.updateSchedule(it ?: listOf()) })
        viewModel.restrictedSchedule.observe(this, Observer { restrictedFragment.updateSchedule(it ?: listOf()) })
        viewModel.showRestrictedSchedule.observe(this, Observer {
            // Only true shows the container; false or null hides it.
            screen.restrictedScheduleContainer.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        disposables.add(Injection.repo().provideBrandingRepository().branding
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    RecolorBars.brandActionBar(it, screen.toolbar.rootTopBar, screen.toolbar.topBarTitle,
                            screen.toolbar.topBarBack)
                }, {}))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent gets no FLAG_ACTIVITY_NEW_TASK, so callers pass a context that belongs to
            // an activity.
            context.startActivity(Intent(context, ScheduleActivity::class.java))
        }
    }
}
