/*
 * Checks the elapsed-time gates: a day gate answers true and then false, because answering true
 * stores the time, and each gate keeps its own stored time; the emergency-call gate stays true
 * until a time is saved.
 */
package com.ixvirio.raveguardian.utils;

import com.ixvirio.raveguardian.AppTest;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The dashboard reloads its buttons, directory and content at most once a day; the time lives in SharedPreferences. */
public class ElapsedTimeUtilTest extends AppTest {

    @Test
    public void buttonsRefreshOncePerDayUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first keeps times stored by earlier tests from making the first answer false.
        ElapsedTimeUtil.clearAll(context);

        assertTrue(ElapsedTimeUtil.isAtLeast24hoursButtons());
        assertFalse(ElapsedTimeUtil.isAtLeast24hoursButtons());
        assertTrue("the directory keeps its own day", ElapsedTimeUtil.isAtLeast24hoursDirectory());

        ElapsedTimeUtil.clearButtons();
        assertTrue(ElapsedTimeUtil.isAtLeast24hoursButtons());
        // False because the true answer above stored the directory's time, and clearButtons leaves
        // that time in place.
        assertFalse(ElapsedTimeUtil.isAtLeast24hoursDirectory());
    }

    @Test
    public void emergencyCallTimerWaitsFourHoursAfterItIsSaved() {
        ElapsedTimeUtil.clearAll(RuntimeEnvironment.getApplication());
        assertTrue(ElapsedTimeUtil.isAtLeast4HoursTimerEmergencyCall());

        ElapsedTimeUtil.saveCurrentTimeEmergencyCallTimer();
        assertFalse(ElapsedTimeUtil.isAtLeast4HoursTimerEmergencyCall());
    }
}
