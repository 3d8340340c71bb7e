/*
 * Callbacks the presenter uses to drive the content screen: fill the list, flagging cached data,
 * and toggle the loading dialog.
 */
package com.ixvirio.raveguardian.mvp.customContent;

import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentItem;

import java.util.List;

interface DomainContentView {
    void showDomains(boolean fromCache, List<DomainContentItem> domainContentItems);

    void showDialog(boolean shouldShow);
}
