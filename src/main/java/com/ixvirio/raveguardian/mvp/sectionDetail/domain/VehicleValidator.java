/*
 * Accepts a vehicle only when its make is not blank; the registration and other fields are not
 * checked.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.domain;

import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.model.Validator;
import com.ixvirio.raveguardian.utils.StringUtils;

public class VehicleValidator implements Validator<Vehicle> {
    @Override
    public boolean validate(Vehicle data) {
        return !StringUtils.isBlank(data.getMake());
    }
}
