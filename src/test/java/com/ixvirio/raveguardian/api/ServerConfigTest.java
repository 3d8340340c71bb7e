package com.ixvirio.raveguardian.api;

import com.ixvirio.raveguardian.AppTest;
import static org.junit.Assert.assertEquals;

import com.ixvirio.raveguardian.utils.NativeStore;

import org.junit.Test;

/** The server's address and pages come from the native library, which reads the setting that points at this machine. */
public class ServerConfigTest extends AppTest {

    @Test
    public void addressesFollowTheSetting() {
        // The library reads "rave.server.url", so each test can point the app at its own local
        // server.
        System.setProperty("rave.server.url", "http://localhost:4567/");
        assertEquals("http://localhost:4567/", ServerConfig.getProductionUrlCa());
        assertEquals("http://localhost:4567/terms", new NativeStore().getGuardianTermsProductionUrl());
        assertEquals("HmacSHA256", ServerConfig.getEncryptionType());

        // This is set after the first getters ran, and the US getter must return the new value, so
        // the address is not kept from an earlier read.
        System.setProperty("rave.server.url", "http://localhost:4568/");
        assertEquals("http://localhost:4568/", ServerConfig.getProductionUrlUs());
    }
}
