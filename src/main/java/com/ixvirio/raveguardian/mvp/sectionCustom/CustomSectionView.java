/*
 * Calls through which the presenter drives the custom field editing screen.
 */
package com.ixvirio.raveguardian.mvp.sectionCustom;

interface CustomSectionView {

    void close();

    void applyDescription(String description);

    void showLoading(int stringRes);

    void hideLoading();

    void setHint(String text);
}
