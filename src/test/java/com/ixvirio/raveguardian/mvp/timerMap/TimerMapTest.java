/*
 * Drives a timer through its screens against the test server. start() signs a user in, gives today
 * an all-day shift, sets up a timer at 40.0, -75.0 for the given minutes, creates TimerService by
 * hand and hands its binder to Robolectric, then opens the map and delivers the start intent the
 * map sent. The tests act on the map's views and wait until the server's stored user JSON shows
 * the effect. The service field is set by start() and read afterwards, so start() must run first;
 * after each test the RxJava hooks are reset and TimerSetupTest.newProcess runs.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import static com.ixvirio.raveguardian.mvp.timer.TimerSetupTest.open;
import static com.ixvirio.raveguardian.mvp.timer.TimerSetupTest.openTimer;
import static com.ixvirio.raveguardian.mvp.timer.TimerSetupTest.shifts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.location.LocationResult;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.timer.TimerActivity;
import com.ixvirio.raveguardian.mvp.timer.TimerSetupTest;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A running timer: its countdown, notification and location updates, extended and stopped against the server stand-in. */
public class TimerMapTest extends AppTest {

    /**
     * Set by start() and holds the instance the map is bound to, so tests can read its foreground
     * notification and lifecycle observers.
     */
    private ServiceController<TimerService> service;

    @Test
    public void runExtendAndStop() throws Exception {
        TimerMapActivity map = start("5550003001", 30);
        TextView countdown = map.findViewById(R.id.timerCountdown);
        // Three seconds of main-looper time tick the countdown down from 30:00 to about 00:29:57,
        // hence the prefix 00:29:5; the text itself is the failure message.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("00:29:5"));
        // The service went to the foreground when start() delivered its start intent.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        for (Map.Entry<LifecycleObserver, ?> observer : observers(service.get())) { // the fused provider's callback
            // Feeds a fix straight to the service's location callback instead of the fused
            // provider; the fix is a little north of the timer's 40.0, -75.0 start.
            if (observer.getKey() instanceof TimerLocationUpdates) ((TimerLocationUpdates) observer.getKey()).onLocationResult(LocationResult.create(Collections.singletonList(fix(40.001, -75.0))));
        }
        // Passes once the server has stored a location tagged with purpose timer.
        waitFor(10, () -> server.user("5550003001").getAsJsonArray("locations").toString().contains("\"purpose\":\"timer\""));

        // Expiry before the extension, in milliseconds, as the 60_000 factor below implies.
        long expires = server.user("5550003001").getAsJsonObject("timer").get("expiresAt").getAsLong();
        map.findViewById(R.id.fab).performClick();
        map.findViewById(R.id.addButton).performClick();
        // The extension counts once the expiry is more than 240,000 ms later; the countdown then
        // reads 00:34:, about five minutes above the 00:29: seen before.
        waitFor(10, () -> server.user("5550003001").getAsJsonObject("timer").get("expiresAt").getAsLong() > expires + 4 * 60_000);
        waitFor(() -> countdown.getText().toString().startsWith("00:34:"));

        map.findViewById(R.id.deactivateButton).performClick();
        // button1 is the dialog's positive button, which confirms the stop.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(10, () -> !server.user("5550003001").getAsJsonObject("timer").get("active").getAsBoolean());
        assertTrue(map.isFinishing());
    }

    /** In the last minute the map asks whether to alert the guardians: the server raises the alarm; at zero the timer has expired. */
    @Test
    public void lastMinuteAndExpiry() throws Exception {
        // A one-minute timer is already in its last minute, so the alert button appears within
        // seconds.
        TimerMapActivity map = start("5550003002", 1);
        View alert = map.findViewById(R.id.bottomAlertGuardiansButton);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(10, alert::isShown);
        alert.performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The alarm counts as raised once the server has given the user a ticket number.
        waitFor(10, () -> server.user("5550003002").has("ticketNumber"));

        TestScheduler clock = new TestScheduler();
        // From here Schedulers.computation() hands out this TestScheduler, so work scheduled on it
        // waits until the clock is advanced; endProcess removes the hook.
        RxJavaPlugins.setComputationSchedulerHandler(computation -> clock);
        // 61 seconds takes the one-minute timer, already 2 seconds in, past zero.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        TextView title = map.findViewById(R.id.topTitle);
        assertEquals(map.getString(R.string.timer_expired_title), title.getText().toString());
        assertTrue(TimerStoredData.isExpired());
        clock.advanceTimeBy(30, TimeUnit.MINUTES); // the archive step
        assertEquals(3, TimerStoredData.getTimerState());
        // The work is looked up with the ArchiveTimeout class name as its tag; get() waits for the
        // query, and the first entry must still be enqueued.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance().getWorkInfosByTag(ArchiveTimeout.class.getName()).get().get(0).getState());
    }

    /** From the home screen: a timer with the official guardian, on site during an all-day shift; its map opens. */
    private TimerMapActivity start(String phone, int minutes) throws Exception {
        signIn(phone);
        // LocalDate.now() gives today as yyyy-mm-dd; 0:00 to 0:00 is the all-day shift.
        server.shiftsOn(LocalDate.now().toString(), shifts("0:00", "0:00"));
        // The timer's place matches the fixes fed in runExtendAndStop.
        TimerActivity timer = openTimer(40.0, -75.0);
        timer.findViewById(R.id.officialGuardianCheckBox).performClick();
        timer.findViewById(R.id.socialGuardianCheckBox).performClick();
        ((SeekBar) timer.findViewById(R.id.timerSeekBar)).setProgress(minutes);
        timer.findViewById(R.id.okButton).performClick();
        waitFor(10, timer::isFinishing);
        // The map intent the setup screen started, read before the service start below is
        // recorded.
        Intent opened = shadowOf(timer).getNextStartedActivity();
        // The system runs the timer's service when the map's banner starts and binds to it
        Application app = RuntimeEnvironment.getApplication();
        // Created but not started: it receives the real start intent only after the map sends it.
        service = Robolectric.buildService(TimerService.class).create();
        // Must happen before the map opens, so that the map's bind connects to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimerService.class), service.get().onBind(new Intent()));
        TimerMapActivity map = (TimerMapActivity) open(opened);
        // getNextStartedService consumes the start the map requested; the next line checks that it
        // targets TimerService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), started.getComponent().getClassName());
        // Runs onStartCommand with flags 0 and start id 1.
        service.withIntent(started).startCommand(0, 1);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Iterable<Map.Entry<LifecycleObserver, ?>> observers(TimerService service) throws ReflectiveOperationException {
        // mObserverMap is a private field of the support library's LifecycleRegistry, so a renamed
        // field makes this fail with NoSuchFieldException; its entries map each observer to the
        // registry's own state object, hence the wildcard.
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        return (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(service.getLifecycle());
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        // Removes the computation-scheduler hook so that no later test runs its computation work
        // on a TestScheduler that never advances.
        RxJavaPlugins.reset();
        TimerSetupTest.newProcess();
    }
}
