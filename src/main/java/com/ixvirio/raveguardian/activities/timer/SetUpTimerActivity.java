/*
 * Runs the timer set-up flow as a series of fragments in containerFrameLayout. It starts from
 * SetUpTimerIntroFragment and moves on as the fragments call back through the listener interfaces
 * it implements. A static timerEnabled flag is raised when the always-location step is shown, and
 * other code can read or change it through Navigator without an activity instance.
 */
package com.ixvirio.raveguardian.activities.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.fragments.timer.BackgroundLocationFragment;
import com.ixvirio.raveguardian.fragments.timer.LocationPermissionFragment;
import com.ixvirio.raveguardian.fragments.timer.SetUpTimerIntroFragment;

import g.b0.d.k_2;

import java.util.HashMap;

public final class SetUpTimerActivity extends BaseActivity implements LocationPermissionFragment.SetUpTimerView,
        SetUpTimerIntroFragment.FragmentListener, BackgroundLocationFragment.BackgroundFragmentListener {

    public static final Navigator Companion = new Navigator();
    /**
     * Being static, it is shared by every instance and outlives the activity, but it starts as
     * false in each new process. Only showAlwaysLocationFragment and setTimerEnabled change it.
     */
    private static boolean timerEnabled;

    private HashMap viewCache;

    public static final boolean isTimerEnabled() {
        return timerEnabled;
    }

    public static final void setTimerEnabled(boolean enabled) {
        timerEnabled = enabled;
    }

    /**
     * Unlike the showFragment calls used by the other steps, this path passes the container id,
     * the fragment, four animation resources (enter, exit, pop-enter, pop-exit) and null to the
     * object from fb().j(), then calls i on it.
     */
    private final void replaceFragment(Fragment fragment) {
        p transaction = fb().j();
        transaction.q(R.id.containerFrameLayout, fragment);
        transaction.s(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.f(null);
        transaction.i();
    }

    @Override
    public void showLocationFragment() {
        Log.e("called2___", "location");
        showFragment(R.id.containerFrameLayout, new LocationPermissionFragment());
    }

    @Override
    public void showBackgroundFragment() {
        showFragment(R.id.containerFrameLayout, new BackgroundLocationFragment());
    }

    @Override
    public void presentSetup() {
        getNavigator().present();
    }

    @Override
    public void showAlwaysLocationFragment() {
        Log.e("called___", "location");
        // The flag is set before the fragment swap, so a reader sees true as soon as this step
        // begins.
        timerEnabled = true;
        replaceFragment(new LocationPermissionFragment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_timer);
        TextView topBarTitleTextView = (TextView) findCachedView(ViewIds.topBarTitleTextView);
        k_2.d(topBarTitleTextView, "topBarTitleTextView");
        topBarTitleTextView.setText(getString(R.string.timer_always_location_permission_toolbar_label));
        // The intro fragment is the first step shown whenever the activity is created.
        showFragment(R.id.containerFrameLayout, new SetUpTimerIntroFragment());
    }

    @Override
    public void setTitleFromIntent() {
        String title = getIntent().getStringExtra("title");
        // A missing title extra leaves the navigator's title unchanged.
        if (title != null) {
            getNavigator().setTitle(title);
        }
    }

    @Override
    public void showBranding(BrandingModel brandingModel) {
        k_2.e(brandingModel, "brandingModel");
        applyBranding(brandingModel);
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Its accessors forward to the static flag, so both routes read and write the same value.
     */
    public static final class Navigator {
        private Navigator() {
        }

        public final boolean isTimerEnabled() {
            return SetUpTimerActivity.isTimerEnabled();
        }

        public final void setTimerEnabled(boolean enabled) {
            SetUpTimerActivity.setTimerEnabled(enabled);
        }

        /**
         * Returns an explicit intent with no extras, so setTitleFromIntent finds no title unless
         * the caller adds one.
         */
        public final Intent createIntent(Context context) {
            k_2.e(context, "context");
            return new Intent(context, SetUpTimerActivity.class);
        }
    }
}
