/*
 * Drives the app's own network module against the shared server. signIn from AppTest leaves a
 * confirmed key in EncryptionStorage, and the test then overwrites that key to change how later
 * requests are signed. dashboardCode turns each dashboard call into an HTTP status, so refusals
 * are checked as numbers. The steps run in order: a working request, then a wrong key, then a
 * newer registration of the same number.
 */
package com.ixvirio.raveguardian.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase;
import com.ixvirio.raveguardian.model.ConfirmCode;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/**
 * Registering through the network module that Injection gives: the confirmed code's key is stored by
 * EncryptionHeaderUsecase and signs later requests; a wrong key is refused, and a newer registration of the same
 * number revokes the older session (HTTP 552).
 */
public class SignedRequestsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store whose key signs the requests. The test reads it and replaces it between calls.
     */
    private final EncryptionStorage keys = EncryptionStorage.getInstance(app);

    @Test
    public void theConfirmedKeySignsRequestsUntilANewerRegistration() {
        signIn("5550002222");
        // The key that this confirmation stored. It is kept so that it can sign again later as the
        // older session.
        String first = keys.getEncryptionKey();
        assertNotNull(Injection.net().provideApiWithToken().getDashboard().blockingGet().body());

        // This is a key the server never issued, so the signature no longer matches and the
        // dashboard answers 401.
        keys.storeEncryptionKey("not-the-key");
        assertEquals(401, dashboardCode());

        keys.storeEncryptionKey(first);
        register("5550002222");
        // register's EncryptionHeaderUsecase has just stored the newer session's key. Putting the
        // first one back makes the request come from the revoked session.
        keys.storeEncryptionKey(first);
        assertEquals(552, dashboardCode());
    }

    private void register(String phone) {
        Confirm confirm = new Confirm();
        confirm.setPhoneNumber(phone);
        ApiService api = Injection.net().provideApiServiceNoToken();
        api.registerPhoneNumber(confirm).blockingAwait();
        api.confirm(new ConfirmCode(phone, server.codeSentTo(phone), null, null))
                .flatMap(new EncryptionHeaderUsecase(keys)::handle).blockingGet();
    }

    /**
     * Gives the status whether the call completes with a Response or fails with HttpException. A
     * refusal then reads as its code instead of ending the test.
     */
    private int dashboardCode() {
        try {
            return Injection.net().provideApiWithToken().getDashboard().blockingGet().code();
        } catch (HttpException e) {
            return e.code();
        }
    }
}
