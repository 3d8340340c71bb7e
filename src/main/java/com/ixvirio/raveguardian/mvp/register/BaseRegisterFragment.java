package com.ixvirio.raveguardian.mvp.register;

import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.mvp.base.BaseFragment;

/**
 * Base of the registration pages shown inside {@link RegisterActivity}: they talk to the server through
 * {@link #mApi}, which follows the environment the user's country points at.
 */
public abstract class BaseRegisterFragment extends BaseFragment {

    /**
     * The server the page talks to; pages that keep another one override this.
     */
    public ApiService buildApiService() {
        return Injection.net().provideApiWithToken();
    }

    /**
     * Takes a server built anew, after the environment or the stored keys changed.
     */
    protected void updateApi() {
        mApi = buildApiService();
    }
}
