/*
 * A registration step that only inflates its layout. It supplies an email title and an
 * organization-not-found message through RegisterDataInterface.
 */
package com.ixvirio.raveguardian.mvp.register.noOrgEmail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData
import com.ixvirio.raveguardian.mvp.register.BaseRegisterFragment
import com.ixvirio.raveguardian.mvp.register.RegisterActivity

class NoOrgEmailFragment : BaseRegisterFragment(), RegisterActivity.RegisterDataInterface {
    /**
     * The lazy delegates defer getString to first access, so title and message must not be read
     * before the fragment is attached.
     */
    override val title: RegisterData by lazy {
        RegisterData(true, getString(R.string.email_title))
    }

    override val message: RegisterData by lazy {
        RegisterData(true, getString(R.string.register_org_not_found))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_org_email, container, false)
    }

}
