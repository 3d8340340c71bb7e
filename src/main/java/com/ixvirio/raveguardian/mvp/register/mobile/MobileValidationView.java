/*
 * Declares the screen-side calls for mobile number validation: set submit button text, show
 * errors, apply a country, enable start, open code confirmation and store three identifiers.
 */
package com.ixvirio.raveguardian.mvp.register.mobile;

import com.ixvirio.raveguardian.mvp.base.BaseView;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Country;

public interface MobileValidationView extends BaseView {

    void updateSubmitButton(int textId, String number);

    void errorMessage(int errorId);

    void apply(Country country);

    void startButtonEnable(boolean useNumber);

    void openCodeConfirmation(Confirm confirm);

    void storeKeys(String thInstanceId, String thMsisdnId, String thDeviceId);

}
