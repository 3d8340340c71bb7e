/*
 * Loads the call directory when the observed lifecycle is created and falls back to the stored
 * copy if the request fails. The progress view is shown before the request and hidden after
 * success or failure. Fresh results are passed with fromStorage false, which makes the activity
 * cache them. directoryCalled reports a tapped item. Both calls go through applySchedulers, so
 * results arrive on the main thread and subscriptions are cleared on stop.
 */
package com.ixvirio.raveguardian.mvp.callDirectory;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.api.MyProfileApi;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryItem;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryStorage;

import io.reactivex.Completable;

import java.util.List;

class DirectoryPresenter extends RxPresenter<DirectoryView> {
    private MyProfileApi mApi;

    DirectoryPresenter(DirectoryView view, MyProfileApi api) {
        super(view);
        this.mApi = api;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        getDirectoryCalls();
    }

    // Reports the triggered directory item to the server.
    public Completable directoryCalled(long id) {
        return mApi.itemTriggered(id).compose(this::applySchedulers);
    }

    private void getDirectoryCalls() {
        getView().showProgressView(true);

        mApi.getCallDirectory()
                .compose(this::applySchedulers)
                .doAfterTerminate(() -> getView().showProgressView(false))
                .subscribe(
                        list -> getView().setDirectoryCategory(false, list),
                        e -> {
                            List<DirectoryItem> items =
                                    DirectoryStorage.retrieveCallDirectoryList();
                            if (items != null) getView().setDirectoryCategory(true, items);
                        });
    }
}
