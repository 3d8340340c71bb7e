/*
 * Shows the branded splash screen, then routes the user onward. onCreate hosts SplashFragment and
 * fetches branding, which apply hands to the fragment. The fragment calls startNext once its logo
 * has loaded or failed, and startNext waits two seconds before opening home for a logged-in user,
 * or logging out and finishing otherwise. Each subscription is added to one CompositeDisposable,
 * and onDestroy disposes it, which also cancels a timer still pending.
 */
package com.ixvirio.raveguardian.mvp.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.utils.ActivityUtils;
import com.ixvirio.raveguardian.utils.logging.Analytics;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity {

    private CompositeDisposable compositeDisposable;
    private SplashFragment splashFragment = new SplashFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        compositeDisposable = new CompositeDisposable();
        Analytics.start(this);
        ActivityUtils.loadFragment(this, splashFragment, R.id.container_splash);

        // Branding is delivered on the main thread because apply writes to the fragment's views.
        Injection.repo().provideBrandingRepository().getBranding()
                .doOnSubscribe(compositeDisposable::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::apply);
    }

    private void apply(Branding branding){
        splashFragment.apply(branding);
    }

    /**
     * Because the timer is added to compositeDisposable, leaving the screen within the 2000 ms
     * stops the routing from running.
     */
    void startNext() {
        Completable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(() -> {

                    // Determine if user is logged in, and start the appropriate activity that follows splash.
                    boolean loggedIn = new UserSession(this).isLoggedIn();
                    Timber.e("Splash Activity Called : User Logged IN : %s", loggedIn);

                    if (loggedIn) {
                        HomeActivity.start(SplashActivity.this);
                    }
                    else {
                        // Clear any traces of a user's session and start registration
                        new UserSession(this).logOut("ACTION_LAUNCH_APP_REGISTER");
                        finish();
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    /**
     * NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes every other activity
     * in the task, so the splash becomes the only screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
