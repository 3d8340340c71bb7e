/*
 * The callback a row calls with its organization when its radio button is clicked.
 */
package com.ixvirio.raveguardian.mvp.register.organization

import com.ixvirio.raveguardian.model.Organization

interface OrganizationItemInteraction {

    fun onCheckedListener(organization: Organization)
}
