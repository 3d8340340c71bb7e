/*
 * Shows the site picker: creates or recovers SitesFragment in the container, fills the screen's
 * title and message from it, and passes the back button to it. The fragment is held in a field so
 * that the header and the button's listener both reach the one instance on screen.
 */
package com.ixvirio.raveguardian.mvp.siteLocation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.databinding.ActivitySitesBinding;
import com.ixvirio.raveguardian.mvp.routing.Router;

/**
 * The site picker opened from the settings: hosts SitesFragment, which saves the new site and then closes it.
 */
public class SitesActivity extends AppCompatActivity implements Router.ContainerId {

    private ActivitySitesBinding screen;
    private SitesFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SitesActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_sites);
        // Only a fresh start adds the fragment; after recreation the fragment manager has already
        // restored it, and adding it again would place a second copy.
        if (savedInstanceState == null) {
            fragment = SitesFragment.newInstance(true);
            // commitNow runs the transaction at once instead of queuing it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
        } else {
            fragment = (SitesFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        apply(screen.title, fragment.getTitle());
        apply(screen.message, fragment.getMessage());
        screen.backButton.setOnClickListener(v -> fragment.backPressed());
    }

    /**
     * GONE rather than INVISIBLE, so a hidden header line takes no space.
     */
    private void apply(TextView view, RegisterData data) {
        view.setVisibility(data.isVisible() ? View.VISIBLE : View.GONE);
        view.setText(data.getText());
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }
}
