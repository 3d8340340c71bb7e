package com.ixvirio.raveguardian.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.mvp.splash.SplashActivity;
import com.ixvirio.raveguardian.utils.Permissions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import raveserver.RaveServer;

public class HomeDashboardTest extends AppTest {

    /** A logged-in launch shows the organisation's buttons, the unread count of the inbox, the greeting and the branding. */
    @Test
    public void launchShowsTheDashboard() throws Exception {
        HomeActivity home = launch("5550008001");
        ViewGroup buttons = home.findViewById(R.id.navigationList);
        until(() -> buttons.getChildCount() > 1);
        JsonArray inbox = server.user("5550008001").getAsJsonArray("inbox");
        assertEquals("Hi, Alex", ((TextView) home.findViewById(R.id.main_title)).getText().toString());
        assertEquals(String.valueOf(inbox.size()), unread(home));
        assertEquals(Color.parseColor("#1B3A6B"), ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    /** With the server out of reach the dashboard shows the stored buttons and the failure screen, whose retry loads it. */
    @Test
    public void aFailedLoadIsRetried() throws Exception {
        signIn("5550008002");
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        HomeActivity home;
        try {
            home = launch(null);
            until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server = RaveServer.start(port); // back, with its memory lost: the user registers again
        }
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("0", unread(home)); // the stored buttons, and no messages

        signIn("5550008002");
        failed.findViewById(R.id.navFailedToLoadActionButton).performClick();
        until(() -> !failed.isShowing());
        assertEquals(String.valueOf(server.user("5550008002").getAsJsonArray("inbox").size()), unread(home));
    }

    /** The first launch shows the tutorial, whose pages turn and whose button closes it for good. */
    @Test
    public void theTutorialShowsOnce() throws Exception {
        HomeActivity home = launch("5550008003");
        ViewPager pages = home.findViewById(R.id.welcomePager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1); // where a swipe ends
        ShadowLooper.idleMainLooper();
        assertTrue(home.findViewById(R.id.tutorial3_title).isShown());
        home.findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(home.findViewById(R.id.container_tutorial).isShown());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(null, again.findViewById(R.id.welcomePager));
    }

    /** Sharing lists the apps that take a text and sends the app's store link to the one picked. */
    @Test
    public void sharingSendsTheStoreLink() throws Exception {
        HomeActivity home = launch("5550008004");
        for (String app : new String[]{"com.example.mail", "com.example.messages"}) {
            ComponentName sender = new ComponentName(app, app + ".Send");
            shadowOf(home.getPackageManager()).addActivityIfNotPresent(sender);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("text/plain");
            shadowOf(home.getPackageManager()).addIntentFilterForActivity(sender, filter);
        }
        home.findViewById(R.id.main_share).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.shareAppDialogRecycler);
        assertEquals(2, apps.getChildCount());
        apps.getChildAt(1).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.messages", sent.getComponent().getPackageName());
        assertEquals(home.getString(R.string.market_url), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Notifications off and no location permission: location tracking stays off and the launch asks for the location
     * (the push prompt waits), a refusal brings its second prompt; the warning sign then asks with the other factory's
     * prompts, push first, and the location prompt's Yes asks for the permission, whose grant closes it.
     */
    @Test
    public void thePromptsComeInOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        HomeActivity home = launch("5550008005");
        ViewGroup push = home.findViewById(R.id.notifications_request_layout);
        ViewGroup location = home.findViewById(R.id.location_request_layout);
        assertFalse(Injection.cases().provideLocationSettings().isLocationTrackingEnabled());
        assertFalse(push.isShown());
        assertEquals(home.getString(R.string.loc_modal_title_1a), title(location));
        location.findViewById(R.id.locationNoThanks).performClick();
        assertEquals(home.getString(R.string.loc_modal_title_1aa), title(location));
        location.findViewById(R.id.locationNoThanks).performClick();
        assertFalse(location.isShown());

        home.findViewById(R.id.warning_sign).performClick();
        assertEquals(home.getString(R.string.push_modal_title_1b), title(push));
        push.findViewById(R.id.notificationsRefuse).performClick();
        assertFalse(push.isShown());
        assertEquals(home.getString(R.string.loc_modal_title_1b), title(location));
        location.findViewById(R.id.locationAcceptBtn).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(Permissions.PERM_LOCATION_REQ_CODE, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(location.isShown());
    }

    /**
     * A relaunch shows the splash in the organisation's colour (its branding stored at the first visit); the screens
     * that open while white backgrounds are in use stay white.
     */
    @Test
    public void theSplashColourStaysOnTheSplash() {
        Injection.repo().provideBrandingRepository().saveBranding(new Gson().fromJson("{\"backgroundColor\": \"#1B3A6B\", \"textColor\": \"#FFFFFF\"}", Branding.class));
        View open = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.location_request_layout, null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFF1B3A6B, pixel(splash.findViewById(R.id.root)));
        assertEquals(Color.WHITE, pixel(splash.getLayoutInflater().inflate(R.layout.location_request_layout, null)));
        assertEquals(Color.WHITE, pixel(open));
    }

    private static int pixel(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(1, 1);
    }

    private static String title(ViewGroup prompt) {
        ShadowLooper.idleMainLooper();
        return prompt.isShown() ? ((TextView) prompt.findViewById(R.id.title)).getText().toString() : null;
    }

    /** The unread count on the inbox button, the one that shows its triangle. */
    private static String unread(HomeActivity home) {
        ViewGroup buttons = home.findViewById(R.id.navigationList);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View triangle = buttons.getChildAt(i).findViewById(R.id.triangle);
            if (triangle != null && triangle.isShown()) return ((TextView) triangle.findViewById(R.id.counter)).getText().toString();
        }
        return null;
    }

    private static HomeActivity launch(String phone) throws InterruptedException {
        if (phone != null) signIn(phone);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++, Thread.sleep(50)) ShadowLooper.idleMainLooper();
        assertTrue("in time", condition.getAsBoolean());
    }
}
