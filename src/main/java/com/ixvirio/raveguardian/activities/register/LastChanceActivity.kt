/*
 * Shows a region choice during registration and passes the chosen region code, together with the
 * RegisterUserModel from the intent, to LastChancePresenter. The presenter is injected and
 * attached in onCreate before the click streams subscribe, and close and showConfirmation are the
 * LastChanceView methods it can call. Backing out, by the system back key or the back arrow, posts
 * LAST_CHANCE_BACK_PRESSED on RxBus and then finishes.
 */
package com.ixvirio.raveguardian.activities.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hwangjr.rxbus.RxBus
import com.jakewharton.rxbinding3.view.clicks
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.domain.models.register.RegisterUserModel
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.components.DaggerActivityComponent
import com.ixvirio.raveguardian.di.modules.RegisterModule
import com.ixvirio.raveguardian.presenters.register.LastChancePresenter
import com.ixvirio.raveguardian.views.register.LastChanceView
import com.ixvirio.raveguardian.Navigator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.dialog_register_last_chance.*
import javax.inject.Inject

class LastChanceActivity : BaseActivity(), LastChanceView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LastChanceActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: LastChancePresenter

    private val disposables = CompositeDisposable()

    override fun onBackPressed() {
        // Posting before finishing lets CreateUserAccountActivity, whose onLastChanceBackPressed
        // handles this tag, close as well.
        RxBus.get().post("LAST_CHANCE_BACK_PRESSED", Unit)
        finish()
    }

    private fun initInjection() {
        val activityComponent = DaggerActivityComponent.builder()
            .applicationComponent(GuardianApplication.getAppComponent())
            .registerModule(RegisterModule())
            .build()

        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_register_last_chance)
        initInjection()
        // The cast to a non-null type requires the extra, so a missing extra or one that is not a
        // RegisterUserModel makes it throw and onCreate fails.
        val model = intent.extras?.getSerializable("registerMobileNumberModel") as RegisterUserModel
        presenter.attachView(this)
        // The back arrow calls onBackPressed so that it posts the same bus event as the system
        // back key; errors on that stream are only printed.
        disposables.addAll(

            backArrow.clicks().subscribe(
                { onBackPressed() },
                Throwable::printStackTrace),

            // Each region row emits its region code
            Observable.merge(
                lastChanceUsParent.clicks().map { "US" },
                lastChanceCanadaParent.clicks().map { "CA" },
                lastChanceOtherParent.clicks().map { "US_OTHER"}
            ).subscribe {
              // Every tap is forwarded, so repeated taps call onRegionSelected again with the same
              // model.
              presenter.onRegionSelected(it, model)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun close() {
        finish()
    }

    override fun showConfirmation(registerUserModel: RegisterUserModel) {
        // A Navigator built on this activity opens the confirmation step with the model.
        Navigator(this).openRegistrationConfirmation(registerUserModel)
    }
}
