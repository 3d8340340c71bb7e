/*
 * Application class that sets up process-wide services when the app starts. onCreate builds the
 * Dagger application component, wipes encrypted storage that lacks its identifying keys, publishes
 * the instance, sets up plugins, the shared AppComponent and background location monitoring, and
 * installs a Picasso singleton that logs failed loads. It then runs Firebase setup and the
 * AppComponent executor as a deferred RxJava task whose success is ignored and whose errors only
 * have their stack traces printed.
 */
package com.ixvirio.raveguardian;

import android.app.Application;
import android.content.Context;

import com.ixvirio.raveguardian.data.storage.EncryptionStorage;
import com.ixvirio.raveguardian.di.AppComponent;
import com.ixvirio.raveguardian.di.ComponentConfig;
import com.ixvirio.raveguardian.di.ErrorPlugin;
import com.ixvirio.raveguardian.di.NetworkPlugin;
import com.ixvirio.raveguardian.di.components.ApplicationComponent;
import com.ixvirio.raveguardian.di.components.DaggerApplicationComponent;
import com.ixvirio.raveguardian.di.modules.ApplicationModule;
import com.ixvirio.raveguardian.domain.BackgroundScheduler;
import com.ixvirio.raveguardian.utils.AppUtils;
import com.squareup.picasso.Picasso;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class GuardianApplication2 extends Application {

    /**
     * Set only in onCreate, after Dagger setup and the storage check, so getInstance and getApp
     * return null before that point.
     */
    private static GuardianApplication2 instance;

    public static GuardianApplication2 getInstance() {
        return instance;
    }

    /**
     * Assigned by initDagger on each onCreate; readers before that see null.
     */
    public static ApplicationComponent component;

    public static final Companion Companion = new Companion(null);

    public static GuardianApplication2 getApp() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GuardianApplication2 getInstance() {
            return GuardianApplication2.getInstance();
        }

        public final void initInjection(Context context) {
            AppComponent.init(new ComponentConfig(context, null, null, null, null, null, 62, null));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the component around an ApplicationModule that holds this application.
     */
    private void initDagger() {
        DaggerApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
        builder.applicationModule(new ApplicationModule(this));
        ApplicationComponent applicationComponent = builder.build();
        component = applicationComponent;
    }

    // Clears the encrypted storage unless both the app id and the app version keys are set.
    private void clearInvalidStorage() {
        EncryptionStorage storage = EncryptionStorage.getInstance(this);
        String appIdKey = storage.getAppIdKey();
        // Blank covers both empty and whitespace-only values, so a stored key of spaces still
        // causes a wipe.
        if (!StringsKt.isBlank(appIdKey)) {
            String appVersionKey = storage.getAppVersionKey();
            if (!StringsKt.isBlank(appVersionKey)) {
                String appVersion = storage.getAppVersionKey();
                if (!StringsKt.isBlank(appVersion)) {
                    return;
                }
            }
        }

        storage.clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Dagger setup runs before the storage check and before instance is set.
        this.initDagger();
        this.clearInvalidStorage();
        instance = this;
        j.a.a.a.a.a.b(this, this,
                g.w.m.f(new Function1[]{ErrorPlugin.create(), NetworkPlugin.create()}),
                null, false, null, 28, null);
        AppUtils.init(this);
        Companion.initInjection(this);
        // Runs after initInjection, so the shared AppComponent already exists when monitoring is
        // scheduled.
        BackgroundScheduler.scheduleBackgroundLocationStatusMonitoring(this);
        Picasso.Builder picassoBuilder = new Picasso.Builder(this);
        picassoBuilder.listener(PicassoErrorHandler.INSTANCE);
        Picasso picasso = picassoBuilder.build();
        // Picasso throws if a singleton is already installed, so this must run once per process.
        Picasso.setSingletonInstance(picasso);
        // The Runnable sets up Firebase with this application before asking the shared
        // AppComponent's executor to run.
        f.a.b_2 completable = f.a.b_2.j(new Runnable() {
            @Override
            public final void run() {
                com.google.firebase.c_2.m(GuardianApplication2.this);
                AppComponent.getInstance().getExecutor().execute();
            }
        }).p(f.a.h0.a.a()).k(f.a.z.c.a.c());

        // Completion goes to a do-nothing action and any error is only printed, so a failure here
        // does not stop startup.
        completable.n(NoOpAction.INSTANCE, new ErrorConsumer(PrintStackTraceFunction.INSTANCE));
    }
}
