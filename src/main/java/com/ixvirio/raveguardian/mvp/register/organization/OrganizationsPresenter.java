/*
 * Loads organizations when its owner's lifecycle reaches onCreate, and submits the chosen
 * organization to the server. The view shows progress and hides the keyboard around each request.
 * A successful submit publishes the next page path in routeTo, which the fragment observes to
 * navigate; failures reach the view as a toast or a dialog.
 */
package com.ixvirio.raveguardian.mvp.register.organization;

import android.annotation.SuppressLint;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.settings.SettingsRepository;
import com.ixvirio.raveguardian.model.Organization;
import com.ixvirio.raveguardian.model.ResponseModel;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;

import kotlin.collections.CollectionsKt;

class OrganizationsPresenter extends RxPresenter<SelectOrgView> implements DefaultLifecycleObserver {

    /**
     * Holds the next-page path from a successful submit. LiveData delivers only the latest value
     * to active observers.
     */
    MutableLiveData<String> routeTo = new MutableLiveData<>();
    private final ApiService api;
    private final SettingsRepository repository;

    OrganizationsPresenter(SelectOrgView view, ApiService api, SettingsRepository repository) {
        super(view);
        this.api = api;
        this.repository = repository;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        retrieveOrganizations();
    }

    @SuppressLint("CheckResult")
    void retrieveOrganizations() {
        getView().showProgressView(true);
        getView().hideKeyBord();
        // filterNotNull drops null entries from the server list before it reaches the adapter.
        api.getOrganizations().map(CollectionsKt::filterNotNull)
                .compose(this::applySchedulers)
                .doAfterTerminate(() -> {
                    getView().showProgressView(false);
                    getView().hideKeyBord();
                })
                .subscribe(organizations -> {
                    getView().showOrganizationList(organizations);
                    getView().hideKeyBord();
                }, throwable -> {
                    getView().showError(throwable.getMessage());
                    Crashlytics.logException(throwable);
                    getView().hideKeyBord();
                });
    }

    @SuppressLint("CheckResult")
    void setOrganization(Organization organization) {
        getView().showProgressView(true);
        // The choice is stored before the request, so it persists even if the call fails or its
        // response is rejected.
        repository.storeSelected(organization);
        api.setOrganization(organization)
                .filter(this::isValidResponse)
                .compose(this::applySchedulers)
                .doOnTerminate(() -> getView().showProgressView(false))
                .subscribe(response -> {
                    getView().showProgressView(false);
                    ResponseModel model = response.body();
                    if (null != model) {
                        if(model.isSuccess()) {
                            routeTo.setValue(model.getNextPage());
                        } else {
                            getView().notificationMessage(model.getMessage());
                        }
                    } else {
                        // A null argument resolves to the String overload, which the fragment
                        // turns into a generic error message.
                        getView().notificationMessage(null);
                    }
                }, Throwable::printStackTrace);
    }
}
