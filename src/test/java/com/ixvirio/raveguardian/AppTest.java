package com.ixvirio.raveguardian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase;
import com.ixvirio.raveguardian.model.Account;
import com.ixvirio.raveguardian.model.ConfirmCode;
import com.ixvirio.raveguardian.model.Organization;
import com.ixvirio.raveguardian.model.Profile;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import raveserver.RaveServer;

/**
 * Runs the app as its users do, under Robolectric (the host): the server stand-in on a free loopback port, the app
 * pointed at it (the setting that the data-wrapper stand-in reads) before GuardianApplication starts.
 */
@RunWith(AppTest.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox for all: the native data-wrapper loads once per JVM
public abstract class AppTest {

    protected static RaveServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        // Started once and then reused by later test classes; port 0 lets the system choose a free
        // port.
        if (server == null) server = RaveServer.start(0);
        // Set before every class, ahead of any app start that reads it.
        System.setProperty("rave.server.url", server.url());
    }

    /**
     * A user who went through registration, as the register pages do it through the app's network module: the
     * number and its code, the organisation (Springfield University), its first site and a new account; the keys are
     * stored and the session logged in, so the launcher opens the home screen.
     */
    protected static void signIn(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        Confirm confirm = new Confirm();
        confirm.setPhoneNumber(phone);
        ApiService open = Injection.net().provideApiServiceNoToken();
        open.registerPhoneNumber(confirm).blockingAwait();
        open.confirm(new ConfirmCode(phone, server.codeSentTo(phone), null, null))
                .flatMap(new EncryptionHeaderUsecase(EncryptionStorage.getInstance(app))::handle).blockingGet();
        ApiService api = Injection.net().provideApiWithToken();
        api.setOrganization(new Organization(1)).blockingGet();
        // Takes the first site offered; an empty list throws here.
        api.saveSiteLocation(api.getSiteLocations().blockingGet().body().get(0)).blockingGet();
        Account account = new Account("Alex", "Doe", phone, "");
        api.newAccount(account).flatMap(new EncryptionHeaderUsecase(EncryptionStorage.getInstance(app))::handle).blockingGet();
        // The locally stored profile and the logged-in session are what the launcher checks to
        // open the home screen.
        PreferenceUtils.getInstance(app).storeProfileInformation(Profile.newInstance(account), new AccountDataStorage(app));
        new UserSession(app).login();
    }

    /** A fix as the fused location provider hands it to the app, taken now. */
    protected static Location fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // An accuracy of 10 m, as for a good outdoor fix.
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Lets the main looper and the app's background threads run until the condition holds, for at most 5 seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(5, condition);
    }

    protected static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms, seconds * 20 times. For example, 5 s gives 100 polls. The main looper
        // is idled between polls while background threads run in real time.
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++, Thread.sleep(50)) ShadowLooper.idleMainLooper();
        // One last idle, so work finished during the final sleep still counts before the check.
        ShadowLooper.idleMainLooper();
        assertTrue("waited " + seconds + " s", condition.getAsBoolean());
    }

    /** The device is on a network with validated internet access, as a phone on Wi-Fi is (the host's default lacks it). */
    @Before
    public void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities apply to the active network, the one the app queries.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /**
     * GuardianApplication sets up Koin and Picasso's singleton once per start, and the manifest's providers WorkManager
     * and the process lifecycle once per process; the host starts the app anew for each test, in one process.
     */
    @After
    public void stopApp() throws ReflectiveOperationException {
        // Clears each one-per-process singleton so the next test's app start can set it up again.
        // Koin refuses a second start, and Picasso refuses a second singleton.
        GlobalContext.INSTANCE.stop();
        set(Picasso.class, null, "singleton", null);
        set(WorkManagerImpl.class, null, "sDelegatedInstance", null);
        set(WorkManagerImpl.class, null, "sDefaultInstance", null);
        set(AppInitializer.class, null, "sInstance", null);
        set(Class.forName("android.arch.lifecycle.LifecycleDispatcher"), null, "sInitialized", new AtomicBoolean());
        // The process owner keeps its counters across tests. It gets a fresh registry and zero
        // counts, with pause and stop marked as sent, as before any activity.
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(ProcessLifecycleOwner.class, process, "mRegistry", new LifecycleRegistry(process));
        set(ProcessLifecycleOwner.class, process, "mStartedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "mResumedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "mPauseSent", true);
        set(ProcessLifecycleOwner.class, process, "mStopSent", true);
    }

    /** Robolectric starting the app's process as Android does: the manifest's content providers, then the Application. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> tests) throws InitializationError {
            super(tests);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod test, Method bootstrapped) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            // Looked up on the environment's runtime class; the providers must be enabled before
            // super.beforeTest starts the application.
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, test, bootstrapped);
        }
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds private fields of that exact class; the owner is null for static
        // fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
