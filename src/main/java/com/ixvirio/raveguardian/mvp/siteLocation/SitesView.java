/*
 * Operations a site location screen offers: closing, handling back, showing a list of sites and
 * toggling a progress view.
 */
package com.ixvirio.raveguardian.mvp.siteLocation;

import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;

import java.util.List;

interface SitesView {

    void close();
    void backPressed();
    void applySites(List<SiteLocation> organizations);
    void showProgressView(boolean show);

}
