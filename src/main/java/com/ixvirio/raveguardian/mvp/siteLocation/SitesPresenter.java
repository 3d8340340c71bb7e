/*
 * Loads site locations and saves the chosen one for the sites screen. getSites removes null
 * entries from the server list and stores it before handing it to the view. The two save methods
 * differ in what follows success: registration routes on to the page named by the response, while
 * settings broadcasts the new site on RxBus and closes the screen. Both store the site locally
 * only after the server response passes isValidResponse.
 */
package com.ixvirio.raveguardian.mvp.siteLocation;

import android.arch.lifecycle.MutableLiveData;

import com.hwangjr.rxbus.RxBus;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocalStorage;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;
import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.mvp.routing.Router;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import java.util.Collections;

import retrofit2.Response;

class SitesPresenter extends RxPresenter<SitesView> {
    private static final String URL = EnvironmentStorage.getEnvironmentURL() + "setSite";
    /**
     * Observed by the fragment, which shows the message as a toast. Only the registration save
     * sets it.
     */
    MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private PreferenceUtils mUtils;
    private ApiService mService;
    private final SiteLocalStorage mSiteLocalStorage;
    private final Router mRouter;

    SitesPresenter(SitesView view, PreferenceUtils preferenceUtils,
                   ApiService service,
                   SiteLocalStorage siteLocalStorage,
                   Router router) {
        super(view);
        this.mUtils = preferenceUtils;
        this.mService = service;
        this.mSiteLocalStorage = siteLocalStorage;
        this.mRouter = router;
    }

    void getSites() {
        // Balanced by the doFinally below, so Espresso tests wait until the load ends with
        // success, error or disposal.
        EspressoIdlingResource.increment();

        mService.getSiteLocations()
                .filter(this::isValidResponse)
                .map(Response::body)
                .map(objects -> {
                    // Removes every null entry, not just the first, so the adapter never receives
                    // a null site.
                    objects.removeAll(Collections.singleton(null));
                    return objects;
                })
                .doFinally(EspressoIdlingResource::decrement)
                .compose(this::applySchedulers)
                .subscribe(items -> {
                    // The cleaned list is stored before the view receives it.
                    mUtils.storeSites(items);
                    getView().applySites(items);
                }, Throwable::printStackTrace);
    }

    void selectSiteLocation(final SiteLocation siteLocation, String mobileNumber, String code) {
        getView().showProgressView(true);
        mService.saveSiteLocation(siteLocation)
                .filter(this::isValidResponse)
                .map(Response::body)
                .compose(this::applySchedulers)
                .doOnTerminate(() -> getView().showProgressView(false))
                .subscribe(response -> {
                    mSiteLocalStorage.selectSite(siteLocation);
                    // Stores the site locally, then routes to the page the server names, passing
                    // the registration number and code along.
                    mRouter.handleRoute(response.getNextPage(), mobileNumber, code, "");
                }, e -> errorMessage.setValue(e.getMessage()));
    }

    void selectSiteLocationSettings(final SiteLocation siteLocation) {
        // Marks the passed object as selected before sending, so both the saved site and the
        // broadcast site carry the flag.
        siteLocation.setSelected(true);
        getView().showProgressView(true);
        mService.saveSiteLocation(siteLocation)
                .filter(this::isValidResponse)
                .compose(this::applySchedulers)
                .doOnTerminate(() -> getView().showProgressView(false))
                .subscribe(response -> {
                    mSiteLocalStorage.selectSite(siteLocation);
                    // Subscribers to this tag receive the new site. close then leaves the screen
                    // through the activity's back handling.
                    RxBus.get().post(SitesFragment.EVENT_SITE_LOCATION_UPDATE, siteLocation);
                    getView().close();
                }, Throwable::printStackTrace);
    }
}
