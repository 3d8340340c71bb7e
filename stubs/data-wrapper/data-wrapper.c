/*
 * Stand-in for the app's native library "data-wrapper" (libdata-wrapper.so), which is not part of the sources.
 * It answers the JNI calls of api/ServerConfig, utils/NativeStore and mvp/settings/SettingsActivity from settings
 * that point at this machine, read as a Java system property first, then as an environment variable:
 *   rave.server.url   / RAVE_SERVER_URL   the server's base URL, e.g. http://127.0.0.1:8080/ (every environment)
 *   rave.qa.user      / RAVE_QA_USER      basic-auth user of the no-token client ("" when unset)
 *   rave.qa.password  / RAVE_QA_PASSWORD  its password ("" when unset)
 *   rave.qa.code      / RAVE_QA_CODE      the hidden QA menu's code (unset: a random one that nobody knows)
 * The terms and help pages are the server's /terms and /help. Header names and the HMAC algorithm are the
 * protocol's, shared with stubs/server.
 * Built by pom.xml with gcc into target/native, which surefire's java.library.path names.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value != NULL) return value;
    const char *from_environment = getenv(variable);
    return (*env)->NewStringUTF(env, from_environment != NULL ? from_environment : fallback);
}

static jstring server_page(JNIEnv *env, const char *page) {
    jstring base = setting(env, "rave.server.url", "RAVE_SERVER_URL", "");
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    char url[2048];
    snprintf(url, sizeof url, "%s%s", chars, page);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    return (*env)->NewStringUTF(env, url);
}

static jstring server_url(JNIEnv *env) {
    return setting(env, "rave.server.url", "RAVE_SERVER_URL", "");
}

#define SERVER_CONFIG(name) JNIEXPORT jstring JNICALL Java_com_ixvirio_raveguardian_api_ServerConfig_##name(JNIEnv *env, jclass type)

SERVER_CONFIG(getQaUrlUs) { return server_url(env); }
SERVER_CONFIG(getQaUrlCa) { return server_url(env); }
SERVER_CONFIG(getQaRaveUrl) { return server_url(env); }
SERVER_CONFIG(getProductionUrlUs) { return server_url(env); }
SERVER_CONFIG(getProductionUrlCa) { return server_url(env); }
SERVER_CONFIG(getRaveDevUrl) { return server_url(env); }
SERVER_CONFIG(getAutomationUName) { return setting(env, "rave.qa.user", "RAVE_QA_USER", ""); }
SERVER_CONFIG(getAutomationPwd) { return setting(env, "rave.qa.password", "RAVE_QA_PASSWORD", ""); }
SERVER_CONFIG(getApiIdHeader) { return (*env)->NewStringUTF(env, "X-Rave-App-Id"); }
SERVER_CONFIG(getApiVersionHeader) { return (*env)->NewStringUTF(env, "X-Rave-App-Version"); }
SERVER_CONFIG(getTimeStampHeader) { return (*env)->NewStringUTF(env, "X-Rave-Timestamp"); }
SERVER_CONFIG(getAuthToken) { return (*env)->NewStringUTF(env, "X-Rave-Token"); }
SERVER_CONFIG(getAuthHeader) { return (*env)->NewStringUTF(env, "Authorization"); }
SERVER_CONFIG(getEncryptionType) { return (*env)->NewStringUTF(env, "HmacSHA256"); }

JNIEXPORT jstring JNICALL Java_com_ixvirio_raveguardian_utils_NativeStore_getGuardianHelpUrl(JNIEnv *env, jobject self) {
    return server_page(env, "help");
}

JNIEXPORT jstring JNICALL Java_com_ixvirio_raveguardian_utils_NativeStore_getGuardianTermsQaUrl(JNIEnv *env, jobject self) {
    return server_page(env, "terms");
}

JNIEXPORT jstring JNICALL Java_com_ixvirio_raveguardian_utils_NativeStore_getGuardianTermsProductionUrl(JNIEnv *env, jobject self) {
    return server_page(env, "terms");
}

JNIEXPORT jstring JNICALL Java_com_ixvirio_raveguardian_mvp_settings_SettingsActivity_getBuildChangeCode(JNIEnv *env, jclass type) {
    static char unknown[33];
    if (unknown[0] == 0) {
        FILE *random = fopen("/dev/urandom", "rb");
        unsigned char bytes[16] = {0};
        if (random != NULL) {
            fread(bytes, 1, sizeof bytes, random);
            fclose(random);
        }
        for (int i = 0; i < 16; i++) snprintf(unknown + 2 * i, 3, "%02x", bytes[i]);
    }
    return setting(env, "rave.qa.code", "RAVE_QA_CODE", unknown);
}
