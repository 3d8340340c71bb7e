package com.ixvirio.raveguardian.mvp.register

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData
import com.ixvirio.raveguardian.databinding.ActivityRegisterBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.mvp.register.mobile.PhoneValidationFragment
import com.ixvirio.raveguardian.mvp.register.organization.OrganizationsFragment
import com.ixvirio.raveguardian.mvp.routing.Router
import com.ixvirio.raveguardian.utils.Logs
import com.ixvirio.raveguardian.utils.loadFragment
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Registration: the phone number, its code, and then the pages the server asks for (organization, e-mail,
 * site, identity, new account), each shown in [R.id.activity_register] under a header with its title and message.
 */
class RegisterActivity : AppCompatActivity(), Router.ContainerId {

    /**
     * A registration page: what the header shows while it is on screen.
     */
    interface RegisterDataInterface {
        val title: RegisterData
        val message: RegisterData
    }

    private lateinit var screen: ActivityRegisterBinding
    private lateinit var viewModel: RegisterViewModel
    private lateinit var router: Router
    private var pagesSubscription: Disposable? = null

    override val containerId: Int
        get() = R.id.activity_register

    private val pageCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            viewModel.pageShown(f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screen = DataBindingUtil.setContentView(this, R.layout.activity_register)
        router = Router(this, this)

        viewModel = Injection.mvvmModule().get(this, RegisterViewModel::class.java)
        viewModel.title.observe(this, Observer { show(screen.registerTitle, it) })
        viewModel.message.observe(this, Observer { show(screen.registerMessage, it) })
        supportFragmentManager.registerFragmentLifecycleCallbacks(pageCallbacks, false)
        // A page that covered the whole screen (the country list) went away: the page below shows its header again
        supportFragmentManager.addOnBackStackChangedListener {
            val page = supportFragmentManager.findFragmentById(R.id.register_root_view)?.takeUnless { it.isRemoving }
                    ?: supportFragmentManager.findFragmentById(containerId)
            page?.let { viewModel.pageShown(it) }
        }

        pagesSubscription = pages
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ router.handleRoute(it) }, { Logs.log(it) })

        if (savedInstanceState == null) {
            loadFragment(firstPage(), containerId, false)
        }
    }

    override fun onDestroy() {
        pagesSubscription?.dispose()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(pageCallbacks)
        super.onDestroy()
    }

    /**
     * The terms screen answers here; the page that opened it (the code page) takes the answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(containerId)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A fresh registration starts with the phone number; a switch of organization from the settings starts
     * with the organizations, for the number already registered.
     */
    private fun firstPage(): Fragment {
        if (!intent.getBooleanExtra(EXTRA_SHOW_ORGANIZATIONS, false)) {
            return PhoneValidationFragment.newInstance()
        }
        val profile = PreferenceUtils.getInstance(this).profileInformation
        return OrganizationsFragment.newInstance(profile?.mobile1,
                intent.getBooleanExtra(EXTRA_SHOW_ORG_NOT_LISTED, true))
    }

    private fun show(view: TextView, data: RegisterData?) {
        view.visibility = if (data != null && data.isVisible) View.VISIBLE else View.GONE
        view.text = data?.text
    }

    companion object {
        private const val EXTRA_SHOW_ORGANIZATIONS = "EXTRA_SHOW_ORGANIZATIONS"
        private const val EXTRA_SHOW_ORG_NOT_LISTED = "EXTRA_SHOW_ORG_NOT_LISTED"

        private val pages = PublishSubject.create<Router.Route>()

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, showOrganizations: Boolean = false, showOrgNotListed: Boolean = true) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra(EXTRA_SHOW_ORGANIZATIONS, showOrganizations)
            intent.putExtra(EXTRA_SHOW_ORG_NOT_LISTED, showOrgNotListed)
            if (!showOrganizations) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Shows the page the server asked for next.
         */
        @JvmStatic
        fun nextPage(route: Router.Route) {
            pages.onNext(route)
        }
    }
}
