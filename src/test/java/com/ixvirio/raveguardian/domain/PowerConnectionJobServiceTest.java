package com.ixvirio.raveguardian.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.location.LocationManager;

import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The job that GuardianApplication schedules at start, run as the JobScheduler runs it. */
public class PowerConnectionJobServiceTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The chat's preferences are a static of the app: a new install starts without what an earlier test left there. */
    @Before
    public void newInstall() {
        ChatSharedPreferences.clearAll(RuntimeEnvironment.getApplication());
    }

    /** Job 3: the job is scheduled at start and runs; updates that were stopped because nothing needs them stay stopped. */
    @Test
    public void theJobScheduledAtStartRunsAndRestartsOnlyWhatTheBatteryStopped() {
        // Job id 0 is the one scheduled at start. Being persisted means it survives a reboot.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(0);
        assertEquals(PowerConnectionJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPersisted());

        signIn("5550140301");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        // stop records why the updates ended. The job reads that reason when it decides what to
        // restart.
        BackgroundLocationUpdates.stop(app);
        assertEquals(BackgroundLocationUpdates.BackgroundLocationStatus.STOPPED_REASON_NO_PERMISSION,
                BackgroundLocationUpdates.getStopLocationTrackingReason());

        // A false return means the work ended inside onStartJob and no jobFinished is due. The job
        // also runs with null params.
        assertFalse(Robolectric.setupService(PowerConnectionJobService.class).onStartJob(null));
        assertTrue(BackgroundLocationUpdates.wasBackgroundLocationStopped());
        assertFalse(Injection.cases().provideLocationSettings().isBackgroundLocationTrackingEnabled());
    }
}
