/*
 * Adds callbacks for each elapsed unit, expiry and errors to Timer.
 */
package com.ixvirio.raveguardian.domain.timer;

public interface TimeNotifier extends Timer {

    void onTimeExpired();

    void onErrorOccurred(Throwable t);

    void onTimeUnitElapsed(Long elapsed);
}
