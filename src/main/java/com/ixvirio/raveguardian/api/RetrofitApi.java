/*
 * Builds Retrofit service proxies over one of two OkHttp clients. The token client signs every
 * request with HMAC headers and logs the user out on status 552. The basic-auth client sends fixed
 * credentials instead. Header names, credentials and the MAC algorithm name are read once, at
 * class load, from ServerConfig's native getters, while the app id, version and key come from
 * EncryptionStorage on each request. Callers construct it with a Context and call createService
 * once per API interface.
 */
package com.ixvirio.raveguardian.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage;
import com.ixvirio.raveguardian.utils.InternetConnection;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitApi {

    private static final String AUTOMATION_UNAME;
    private static final String AUTOMATION_PWD;
    private static final String QA_CREDENTIALS;
    private static final String APP_ID_HEADER;
    private static final String APP_VERSION_HEADER;
    private static final String TIMESTAMP_HEADER;
    private static final String TOKEN_HEADER;
    private static final String AUTHORIZATION_HEADER;
    private static final String ENCRYPTION_TYPE;
    private static GsonBuilder gsonBuilder;
    private static Gson mGson;

    static {
        // Loads the native library behind the ServerConfig getters used next; the values they
        // return stay fixed for as long as this class is loaded.
        System.loadLibrary("data-wrapper");
        AUTOMATION_UNAME = ServerConfig.getAutomationUName();
        AUTOMATION_PWD = ServerConfig.getAutomationPwd();
        // Credentials.basic yields a complete Authorization value, Basic plus Base64 of
        // user:password, which the basic-auth client adds as is.
        QA_CREDENTIALS = Credentials.basic(AUTOMATION_UNAME, AUTOMATION_PWD);
        APP_ID_HEADER = ServerConfig.getApiIdHeader();
        APP_VERSION_HEADER = ServerConfig.getApiVersionHeader();
        TIMESTAMP_HEADER = ServerConfig.getTimeStampHeader();
        TOKEN_HEADER = ServerConfig.getAuthToken();
        AUTHORIZATION_HEADER = ServerConfig.getAuthHeader();
        ENCRYPTION_TYPE = ServerConfig.getEncryptionType();
        gsonBuilder = new GsonBuilder().setPrettyPrinting();
        mGson = gsonBuilder.create();

    }

    private EncryptionStorage mEncryptionStorage;
    private OkHttpClient mOkHttpClientToken;
    private OkHttpClient mOkHttpClientBasicAuth;
    private UserSession mUserSession;

    public RetrofitApi(Context context) {
        mEncryptionStorage = EncryptionStorage.getInstance(context);
        mOkHttpClientToken = createOkHttpClient(InternetConnection.getInstance(context));
        mOkHttpClientBasicAuth = createClientBasicAuth();
        mUserSession = new UserSession(context);
    }

    /**
     * Application interceptors run in the order added: connectivity check, signing headers,
     * logging (which sees the added headers), then the logout check. The logout check is
     * innermost, so it sees each response first on the way back. Both timeouts are 30 seconds.
     */
    private OkHttpClient createOkHttpClient(InternetConnection internetConnection) {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(connectivityInterceptor(internetConnection))
                .addInterceptor(encryptionInterceptor())
                .addInterceptor(httpLoggingInterceptor())
                .addInterceptor(loginInterceptor())
                .build();
    }

    @NonNull
    private Interceptor loginInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            // Logs out only while a session exists, so later 552 responses do nothing more; the
            // response itself is still returned unchanged.
            if (response.code() == 552 && mUserSession.isLoggedIn()) {
                mUserSession.logOut("ACTION_RELAUNCH_APP_SOFT");
            }
            return response;
        };
    }

    @NonNull
    private Interceptor encryptionInterceptor() {
        return chain -> {
            Request originalRequest = chain.request();

            // One timestamp feeds both the token and its header, so the server can recompute the
            // MAC from the headers; e.g. apiId A1 at 1000 signs the string A11000.
            long timeStamp = System.currentTimeMillis();
            String apiId = mEncryptionStorage.getAppIdKey();
            String apiVersion = mEncryptionStorage.getAppVersionKey();
            // These values are read on every request, so new ones in EncryptionStorage apply to
            // the next call without rebuilding the client.
            String encryptionKey = mEncryptionStorage.getEncryptionKey();

            String authToken = TokenGenerator.computeToken(ENCRYPTION_TYPE,
                    encryptionKey, timeStamp, apiId);

            Request.Builder builder = originalRequest.newBuilder()
                    .addHeader(APP_ID_HEADER, apiId)
                    .addHeader(APP_VERSION_HEADER, apiVersion)
                    .addHeader(TIMESTAMP_HEADER, String.valueOf(timeStamp))
                    .addHeader(TOKEN_HEADER, authToken);

            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        };
    }

    @NonNull
    private Interceptor connectivityInterceptor(@NonNull InternetConnection internetConnection) {
        return chain -> {
                try {
                    // When the cached state says offline, it is refreshed and the request still
                    // proceeds. Any RuntimeException from the check or the rest of the chain
                    // becomes an InternetException; IOExceptions pass through unchanged.
                    if (!internetConnection.isInternetAvailable()) {
                        internetConnection.updateInternet();
                    }
                    return chain.proceed(chain.request());
                } catch (RuntimeException e) {
                    throw new InternetException("Connected to wifi but no internet available");
                }
        };
    }

    private Interceptor httpLoggingInterceptor() {
        return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(4)
                .enableAndroidStudio_v3_LogsHack(true)
                .tag("Network")
                .build();
    }

    @NotNull
    private OkHttpClient createClientBasicAuth() {
        // Adds the precomputed credentials under the configured header name; this client has no
        // connectivity, signing or logout interceptors.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain ->
                        chain.proceed(chain.request().newBuilder().addHeader(AUTHORIZATION_HEADER, QA_CREDENTIALS).build())
        ).addInterceptor(httpLoggingInterceptor())
                .build();
    }

    /**
     * Builds a new Retrofit on each call and reads the base URL at that moment, so a changed
     * environment affects only services created afterward. Scalars comes before Gson because
     * Retrofit tries converters in order and Gson accepts any type. Calls subscribe on
     * Schedulers.io().
     */
    public <T> T createService(Class<T> clazz, boolean needToken) {
        return new Retrofit.Builder()
                .baseUrl(EnvironmentStorage.getEnvironmentURL())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(needToken ? mOkHttpClientToken : mOkHttpClientBasicAuth)
                .build()
                .create(clazz);
    }

    public <T> T createService(Class<T> clazz) { // token by default
        return createService(clazz, true);
    }
}
