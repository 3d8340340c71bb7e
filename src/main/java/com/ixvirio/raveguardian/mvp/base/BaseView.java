package com.ixvirio.raveguardian.mvp.base;

import android.support.annotation.StringRes;

/**
 * What every MVP screen shows on behalf of its presenter: the progress of a request and the messages of one
 * that failed.
 */
public interface BaseView {

    void showProgressView(boolean show);

    void notificationMessage(@StringRes int stringId);

    void notificationMessage(String message);
}
