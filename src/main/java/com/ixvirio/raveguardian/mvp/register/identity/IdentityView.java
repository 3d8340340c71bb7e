/*
 * Callbacks the identity presenter needs from its screen: showing the profile, toggling confirm,
 * going home, and supplying the API client for the profile lookup.
 */
package com.ixvirio.raveguardian.mvp.register.identity;

import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.model.Profile;
import com.ixvirio.raveguardian.mvp.base.BaseView;

interface IdentityView extends BaseView {

    void apply(Profile profile);

    void enableButton(boolean enable);

    void openDashboard();

    /**
     * Supplies the API client the presenter uses for the verifyProfile request.
     */
    ApiService buildApiService();

}
