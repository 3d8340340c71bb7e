/*
 * Takes a signed-in user through a revoked session, end to end. The home screen is opened once so
 * that its navigation buttons load. A second registration of the same number on the shared server
 * then revokes the session. A reopened home screen must relaunch the splash with every store
 * emptied, and the splash, started from that relaunch intent, must open registration. Each step is
 * read from the application shadow's queue of started activities, so the queue is cleared between
 * steps.
 */
package com.ixvirio.raveguardian.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.ConfirmCode;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.home.utils.ButtonStorage;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;
import com.ixvirio.raveguardian.mvp.splash.SplashActivity;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


public class LogOutTest extends AppTest {

    /**
     * The user registers the same number on another device: the server revokes this session, the home screen's next
     * request (552) logs the app out, clears its stores and relaunches it, and the splash opens registration.
     */
    @Test
    public void aRevokedSessionGoesBackToRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("5550006001");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The stored buttons show that the home screen's requests came back while signed in. Their
        // later null value shows that the logout cleared them.
        waitFor(() -> ButtonStorage.retrieveContentNavigationButtonList() != null);
        home.pause().stop().destroy();
        // Drops whatever the first home screen started, so the next started activity can only come
        // from the logout.
        shadowOf(app).clearNextStartedActivities();

        Confirm confirm = new Confirm();
        confirm.setPhoneNumber("5550006001");
        ApiService open = Injection.net().provideApiServiceNoToken();
        open.registerPhoneNumber(confirm).blockingAwait();
        // Confirming without EncryptionHeaderUsecase leaves this device's stored key in place. The
        // reopened home screen therefore still signs with the revoked session's key.
        open.confirm(new ConfirmCode("5550006001", server.codeSentTo("5550006001"), null, null)).blockingGet();

        home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(10, () -> shadowOf(app).peekNextStartedActivity() != null); // the 552 comes back through the network
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertFalse(new UserSession(app).isLoggedIn());
        // A logout leaves the key as the empty string.
        assertEquals("", EncryptionStorage.getInstance(app).getEncryptionKey());
        // The navigation buttons and the organisation name are null once the logout has cleared
        // them.
        assertNull(ButtonStorage.retrieveContentNavigationButtonList());
        assertNull(PreferenceUtils.getInstance(app).getProfileInformation().getOrganizationName());
        home.pause().stop().destroy();

        // Built from the relaunch intent, as the system would start it. The 2.5 s sleep comes
        // before the wait for the splash to route onward.
        Robolectric.buildActivity(SplashActivity.class, relaunch).setup();
        Thread.sleep(2500);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
