/*
 * Callback for when an inbox alert is marked read or deleted.
 */
package com.ixvirio.raveguardian.utils;

import com.ixvirio.raveguardian.model.Inbox;

public interface MessageChangeListener {
    void onAlertRead(Inbox alert);
    void onAlertDeleted(Inbox alert);
}
