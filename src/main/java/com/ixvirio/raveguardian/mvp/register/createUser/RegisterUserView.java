/*
 * Contract the register presenter uses to read the form, toggle the button and navigate after
 * success.
 */
package com.ixvirio.raveguardian.mvp.register.createUser;

import com.ixvirio.raveguardian.model.Account;
import com.ixvirio.raveguardian.mvp.base.BaseView;

public interface RegisterUserView extends BaseView {

    void enableButton(boolean enable);

    Account collectData();

    void openDashboard();

}
