/*
 * Declares what the main navigation screen must offer its presenter: launching the emergency call
 * flow for a button, replacing the shown buttons, and switching the loading state.
 */
package com.ixvirio.raveguardian.mvp.mainNavigation;

import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.model.ContentNavigation;
import com.ixvirio.raveguardian.mvp.base.BaseView;

import java.util.List;

interface NavigationContract {

    interface NavigationView extends BaseView {

        void showComplexCallFlow(@NonNull ContentNavigation.Button button);

        void updateButtons(List<ContentNavigation.Button> buttons);

        void loadingState(boolean shouldShow);
    }
}
