/*
 * Callbacks that the settings presenter uses to push loaded data, visibility toggles, progress
 * state and navigation choices to the screen. The quiet-hours methods take UI positions rather
 * than stored values.
 */
package com.ixvirio.raveguardian.mvp.settings;

import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;
import com.ixvirio.raveguardian.model.SettingsModel;
import com.ixvirio.raveguardian.mvp.home.HomeBaseView;

interface SettingsView extends HomeBaseView {

    void updateOrgInfo(String organizationName);

    void apply(SettingsModel settings);

    void updateLogo(String logoUrl);

    /**
     * Receives a position already converted by updatePositionInUI, in the range 0 to 23.
     */
    void updateQuietHoursStart(int position);

    void updateQuietHoursEnd(int position);

    void closeScreen();

    void showProgressDialog(boolean show);

    void showOrganizationsView(boolean show);

    void showError(String message);

    void showSiteSection(boolean visibility);

    void showSiteLocation(SiteLocation siteLocation);

    void showOpenConversation();

    void showSites();

    void showOpenTimerSites();

    void showOrganizations();

    void showOpenTimerDomain();
}
