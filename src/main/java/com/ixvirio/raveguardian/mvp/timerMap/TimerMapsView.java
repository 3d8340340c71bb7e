/*
 * Callbacks the timer presenter uses to drive the map screen: error dialogs, closing the loading
 * dialog, deactivation follow-up and showing or hiding the minute-left panel.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import com.ixvirio.raveguardian.mvp.base.BaseView;

public interface TimerMapsView extends BaseView {
    void showAdjustAddError();

    void closeLoadingDialog();

    void afterOnDeactivateClick();

    void showAdjustSubtractError();

    void showNegativeSubtract();

    void showLessThanMinuteFlow();

    void hideLessThanMinuteFlow();
}
