/*
 * Exposes environment names and native getters for server URLs, automation credentials, header
 * names and the MAC algorithm name, all backed by the data-wrapper library that the static block
 * loads on first use of the class.
 */
package com.ixvirio.raveguardian.api;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ServerConfig {

    static {
        System.loadLibrary("data-wrapper");
    }

    /**
     * Retained only in source, so lint can check that Strings annotated with it are one of these
     * six names; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Environments.SERVER_PRODUCTION_US, Environments.SERVER_PRODUCTION_CA, Environments.SERVER_QA, Environments.SERVER_BIRDCOW,
            Environments.SERVER_RAVE_DEV, Environments.SERVER_QA_RAVE})
    public @interface Environments {
        String SERVER_PRODUCTION_US = "Production";
        String SERVER_PRODUCTION_CA = "Production(CA)";
        String SERVER_QA = "QA";
        String SERVER_BIRDCOW = "BIRDCOW";
        String SERVER_RAVE_DEV = "RaveDev";
        String SERVER_QA_RAVE = "QARave";
    }

    /**
     * Each getter calls into the native library on every use with no caching in Java, which is why
     * RetrofitApi copies the values it needs into static fields.
     */
    public static native String getQaUrlUs();

    public static native String getQaUrlCa();

    public static native String getQaRaveUrl();

    public static native String getProductionUrlUs();

    public static native String getProductionUrlCa();

    public static native String getRaveDevUrl();

    public static native String getAutomationUName();

    public static native String getAutomationPwd();

    public static native String getApiIdHeader();

    public static native String getApiVersionHeader();

    public static native String getTimeStampHeader();

    public static native String getAuthToken();

    public static native String getAuthHeader();

    public static native String getEncryptionType();
}
