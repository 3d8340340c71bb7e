/*
 * Loads content items from the profile API and hands them to the view, showing a progress dialog
 * for the duration of the request. On network failure it reads the list last saved in
 * DomainContentStorage and shows it marked as cached; if nothing is saved, the view receives no
 * list.
 */
package com.ixvirio.raveguardian.mvp.customContent;

import com.ixvirio.raveguardian.api.MyProfileApi;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentItem;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentStorage;

import java.util.List;

public class DomainContentPresenter extends RxPresenter<DomainContentView> {

    private MyProfileApi mApi;

    DomainContentPresenter(DomainContentView view, MyProfileApi mApi) {
        super(view);
        this.mApi = mApi;
    }

    public void getCustomContent() {
        mApi
                .getContentItems()
                .compose(this::applySchedulers)
                .doOnSubscribe(disposable -> getView().showDialog(true))
                .doFinally(() -> getView().showDialog(false))
                .subscribe(domainContentItems -> getView().showDomains(false, domainContentItems),
                        throwable -> {
                            // failed to get domains from network, fallback to cache
                            List<DomainContentItem> cachedItems = DomainContentStorage.retrieveDomainContentItemList();
                            if (cachedItems != null) {
                                getView().showDomains(true, cachedItems);
                            }
                        });
    }
}
