/*
 * Callbacks the code presenter uses to drive the confirmation screen: button state, countdown
 * ticks, resend and activation outcomes, and error messages.
 */
package com.ixvirio.raveguardian.mvp.register.code;

import com.ixvirio.raveguardian.model.AppDetails;
import com.ixvirio.raveguardian.mvp.base.BaseView;

interface CodeView extends BaseView {
    void continueButtonEnable(boolean enable);

    void onSuccessfulCodeResend();

    void onFailedActivation();

    void codeHasNotArrived();

    void updateSecondsUntilResend(long timeUntilCompletion);

    void updateCode(AppDetails details);

    void notificationMessage(Throwable throwable);

}
