/*
 * Wraps a vehicle as a list item whose id is the vehicle's id and whose view type is the vehicle
 * row layout id, which the adapter uses to choose its delegate.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import com.altevan.helpers.adapterDelegate.ViewType;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;

public class VehicleViewType implements ViewType {
    private Vehicle mVehicle;

    public VehicleViewType(Vehicle data) {
        this.mVehicle = data;
    }

    public Vehicle getVehicle() {
        return mVehicle;
    }

    @Override
    public int id() {
        return mVehicle.getId();
    }

    @Override
    public int getViewType() {
        return R.layout.profile_detail_vehicle_item;
    }
}
