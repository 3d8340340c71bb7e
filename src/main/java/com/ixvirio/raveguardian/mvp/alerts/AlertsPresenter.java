/*
 * Deletes an inbox message on the server for the alerts view, shows progress while the request
 * runs, and reports the deleted message back to the view.
 */
package com.ixvirio.raveguardian.mvp.alerts;

import android.annotation.SuppressLint;

import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.model.Inbox;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;

class AlertsPresenter extends RxPresenter<AlertsView> {
    private final ApiService apiService;

    public AlertsPresenter(AlertsView view, ApiService apiService) {
        super(view);
        this.apiService = apiService;
    }

    /**
     * The returned Disposable is not kept, hence the lint suppression; doFinally hides the
     * progress view after either success or failure.
     */
    @SuppressLint("CheckResult")
    void deleteMessage(Inbox inbox) {
        getView().showProgressView(true);

        apiService.deleteMessage(inbox.getId())
                .compose(this::applySchedulers)
                .doFinally(() -> getView().showProgressView(false))
                .subscribe(() -> getView().messageDeleted(inbox), Throwable::printStackTrace);
    }
}
