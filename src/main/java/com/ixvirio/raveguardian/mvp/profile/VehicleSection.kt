/*
 * An adapter item that holds a mutable vehicle list and uses its layout resource as both its view
 * type and its id.
 */
package com.ixvirio.raveguardian.mvp.profile

import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.Vehicle

class VehicleSection(val vehicles: MutableList<Vehicle>) : ViewType {
    override val viewType = R.layout.profile_vehicles_layout
    override fun id() = viewType
}
