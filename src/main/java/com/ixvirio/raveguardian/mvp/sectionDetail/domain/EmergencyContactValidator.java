/*
 * Accepts an emergency contact only when its name is not blank; no other field is checked.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.domain;

import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;
import com.ixvirio.raveguardian.model.Validator;
import com.ixvirio.raveguardian.utils.StringUtils;

public class EmergencyContactValidator implements Validator<EmergencyContact> {
    @Override
    public boolean validate(EmergencyContact data) {
        return !StringUtils.isBlank(data.getName());
    }
}
