/*
 * Screen contract that the organizations presenter drives. It adds keyboard hiding, error display
 * and list display to the base view.
 */
package com.ixvirio.raveguardian.mvp.register.organization;

import com.ixvirio.raveguardian.model.Organization;
import com.ixvirio.raveguardian.mvp.base.BaseView;

import java.util.List;

interface SelectOrgView extends BaseView {

    void hideKeyBord();

    void showError(String message);

    void showOrganizationList(List<Organization> organizations);
}
