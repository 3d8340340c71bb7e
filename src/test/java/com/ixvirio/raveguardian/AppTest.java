package com.ixvirio.raveguardian;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;

import raveserver.RaveServer;

/**
 * Runs the app as its users do, under Robolectric (the host): the server stand-in on a free loopback port, the app
 * pointed at it (the setting that the data-wrapper stand-in reads) before GuardianApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static RaveServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        if (server == null) server = RaveServer.start(0);
        System.setProperty("rave.server.url", server.url());
    }

    /** GuardianApplication sets up Koin and Picasso's singleton once per start; the host starts the app anew for each test. */
    @After
    public void stopApp() throws ReflectiveOperationException {
        GlobalContext.INSTANCE.stop();
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }
}
