/*
 * Configurable timer: set the unit and length, then start, stop or restart.
 */
package com.ixvirio.raveguardian.domain.timer;

import java.util.concurrent.TimeUnit;

public interface Timer {

    void setTimeUnit(TimeUnit unit);

    void setTime(long time);

    void start();

    void stop();

    void restart();

}
