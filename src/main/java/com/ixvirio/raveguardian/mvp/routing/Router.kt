/*
 * Chooses which registration screen to show from a next-page string and replaces the activity's
 * fragment stack with it, inside the container whose id the host supplies. Each call first bumps
 * the Espresso idling counter, then matches the string against fixed step names, passing the phone
 * number and confirmation code on to the chosen fragment. The Route overload unpacks a data object
 * into the same call. Null or unrecognised strings fall through to the identity screen.
 */
package com.ixvirio.raveguardian.mvp.routing

import android.support.v4.app.FragmentActivity
import com.ixvirio.raveguardian.data.register.RegisterDatasource
import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource
import com.ixvirio.raveguardian.mvp.register.code.CodeFragment
import com.ixvirio.raveguardian.mvp.register.createUser.RegisterUserFragment
import com.ixvirio.raveguardian.mvp.register.email.EmailValidationFragment
import com.ixvirio.raveguardian.mvp.register.identity.IdentityFragment
import com.ixvirio.raveguardian.mvp.register.organization.OrganizationsFragment
import com.ixvirio.raveguardian.mvp.siteLocation.SitesFragment
import com.ixvirio.raveguardian.utils.replaceFragmentStack

class Router(private val activity: FragmentActivity, private val container: ContainerId) {
    /**
     * Read through the host on every handleRoute call rather than stored, so the id is whatever
     * the host reports at navigation time.
     */
    interface ContainerId {
        val containerId: Int
    }

    data class Route(val nextPage: String?, val phoneNumber: String, val confirmationCode: String, val email: String = "")

    companion object {
        /**
         * Each value must equal the incoming nextPage exactly, since the when in handleRoute uses
         * case-sensitive string equality.
         */
        private const val ORGANIZATION = "AskToVerifyOrganization"
        private const val EMAIL = "AskForEmailAddress"
        private const val ASK_FOR_EMAIL_CONFIRMATION_CODE = "AskForEmailConfirmationCode"
        private const val ASK_TO_VERIFY_PROFILE = "AskToVerifyProfile"
        private const val ASK_TO_VERIFY_SITE = "AskToVerifySite"
        private const val REGISTER = "RegisterForNewAccount"

        /**
         * Static for Java callers; for example isNewAccount("RegisterForNewAccount") is true,
         * while null or any other string gives false.
         */
        @JvmStatic
        fun isNewAccount(nextPage: String?): Boolean = nextPage == REGISTER
    }

    fun handleRoute(nextPage: String?, phoneNumber: String?, confirmationCode: String, email: String = "") {
        // Runs before every branch, so tests see navigation as pending; nothing in this method
        // decrements the counter.
        EspressoIdlingResource.increment()
        when (nextPage) {
            ORGANIZATION -> {
                activity.replaceFragmentStack(OrganizationsFragment.newInstance(phoneNumber, confirmationCode), container.containerId)
            }
            EMAIL -> {
                activity.replaceFragmentStack(EmailValidationFragment.newInstance(phoneNumber, confirmationCode), container.containerId)
            }
            ASK_TO_VERIFY_PROFILE -> {
                activity.replaceFragmentStack(IdentityFragment.newInstance(phoneNumber, confirmationCode), container.containerId)
            }
            ASK_TO_VERIFY_SITE -> {
                activity.replaceFragmentStack(SitesFragment.newInstance(phoneNumber, confirmationCode), container.containerId)
            }
            REGISTER -> {
                // Only this branch saves the email before navigating; when the caller omits email,
                // the default empty string is what gets saved.
                RegisterDatasource(activity).saveEmail(email)
                activity.replaceFragmentStack(RegisterUserFragment.newInstance(phoneNumber, confirmationCode), container.containerId)
            }
            ASK_FOR_EMAIL_CONFIRMATION_CODE -> {
                // Unlike the register branch, the email goes straight to the fragment as an
                // argument and is not persisted.
                activity.replaceFragmentStack(CodeFragment.newInstanceWithEmail(phoneNumber, confirmationCode, email), container.containerId)
            }
            else -> {
                // Same screen as ASK_TO_VERIFY_PROFILE, so a null or misspelled step still lands
                // on identity verification.
                activity.replaceFragmentStack(IdentityFragment.newInstance(phoneNumber, confirmationCode), container.containerId)
            }
        }
    }
    /**
     * Route's phoneNumber is non-null, but it is passed into the nullable parameter unchanged.
     */
    fun handleRoute(route: Route) = handleRoute(route.nextPage, route.phoneNumber, route.confirmationCode, route.email)
}
