/*
 * Runs the settings screen under Robolectric for signed-in users: openSettings signs in, builds
 * home, taps its settings icon and builds the settings activity from the started intent, keeping
 * home in a field so the @After hook can tear it down. Each test then clicks through settings
 * rows, builds any page they start from its intent, and waits on the server's stored user for the
 * posted change. pick and choose drive the list and dialog pages, and fingers builds the
 * multi-touch event that opens the QA dialog.
 */
package com.ixvirio.raveguardian.mvp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.siteLocation.SitesActivity;
import com.ixvirio.raveguardian.mvp.terms.TermsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


public class SettingsTest extends AppTest {

    /**
     * Set by openSettings and replaced in theOrganisationIsChanged; closeHome destroys whichever
     * is current.
     */
    private ActivityController<HomeActivity> home;

    /** The home screen leaves the app's event bus, as it does when closed, so that no later test reaches it. */
    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
    }

    /** The server's settings are shown; quiet hours from 10 PM to 7 AM (an end before the start: overnight) and a wider radius are posted on leaving. */
    @Test
    public void settingsAreShownChangedAndPosted() throws Exception {
        Activity settings = openSettings("5550005001");
        SeekBar radius = settings.findViewById(R.id.settings_seek_bar);
        // 5 is the radius the server holds for this user before any change.
        waitFor(() -> radius.getProgress() == 5);
        ((CheckBox) settings.findViewById(R.id.quiet_hours_checkbox)).setChecked(true);
        // List positions are one below the hours posted: 21 is sent as 22 and 6 as 7.
        choose(settings, R.id.settings_quiet_start, 21);
        choose(settings, R.id.settings_quiet_end, 6);
        radius.setProgress(8);
        // Leaving through the top bar's back is what posts the changes, so the server is read only
        // after it.
        settings.findViewById(R.id.topBarBack).performClick();
        // The radius is waited on first; once it reads 8, the other fields are compared from the
        // same stored settings.
        waitFor(() -> server.user("5550005001").getAsJsonObject("settings").get("notificationRadius").getAsInt() == 8);
        JsonObject posted = server.user("5550005001").getAsJsonObject("settings");
        assertTrue(posted.get("isQuietHours").getAsBoolean());
        assertEquals(22, posted.get("quietHoursStart").getAsInt());
        assertEquals(7, posted.get("quietHoursEnd").getAsInt());
        // Back must also finish the settings screen.
        waitFor(settings::isFinishing);
    }

    /** Sites: the server's sites listed, the other one saved there and shown back in settings. */
    @Test
    public void theSiteIsChanged() throws Exception {
        Activity settings = openSettings("5550005004");
        // Medical Campus is the second of the two sites listed; saving it must store site id 12.
        Activity sites = pick(settings, R.id.sites_sections, SitesActivity.class, "Medical Campus");
        sites.findViewById(R.id.sitesSaveBtn).performClick();
        waitFor(() -> server.user("5550005004").get("siteId").getAsLong() == 12);
        waitFor(sites::isFinishing);
        // The settings row must show the new site's name once the sites page finishes.
        assertEquals("Medical Campus", ((TextView) settings.findViewById(R.id.user_site_name)).getText().toString());
    }

    /** Organisation: the server's organisations listed, the other one saved there; the next home screen shows its dashboard. */
    @Test
    public void theOrganisationIsChanged() throws Exception {
        Activity settings = openSettings("5550005005");
        // The organisation page is the register activity, opened from settings with its list;
        // Northwind Health is its second row.
        Activity register = pick(settings, R.id.settings_organization_layout, RegisterActivity.class, "Northwind Health");
        register.findViewById(R.id.organizationContinueBtn).performClick();
        // 2 is the server's id for Northwind Health.
        waitFor(() -> server.user("5550005005").get("organizationId").getAsLong() == 2);
        // The old home is destroyed before a new one is built, and the field takes the new one so
        // closeHome destroys it.
        home.pause().stop().destroy();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewGroup buttons = home.get().findViewById(R.id.navigationList);
        // Two navigation buttons are what this organisation's dashboard shows.
        waitFor(() -> buttons.getChildCount() == 2);
    }

    /** The terms open from settings in their WebView, at the address that the native stand-in's setting gives, without the agree buttons. */
    @Test
    public void theTermsOpenInTheirWebView() throws Exception {
        Activity settings = openSettings("5550005002");
        settings.findViewById(R.id.terms).performClick();
        // The terms page is built from the intent settings started.
        Activity terms = Robolectric.buildActivity(TermsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The expected address is the rave.server.url system property with terms appended.
        assertEquals(System.getProperty("rave.server.url") + "terms", shadowOf((WebView) terms.findViewById(R.id.termsWeb)).getLastLoadedUrl());
        assertEquals(View.GONE, terms.findViewById(R.id.bottom_buttons).getVisibility());
    }

    /** Four fingers held on settings ask for the QA code; with no code set, none is right, not even an empty one. */
    @Test
    public void theQaSwitchRefusesWrongCodes() throws Exception {
        // Removed so that no QA code is configured for this test.
        System.clearProperty("rave.qa.code");
        Activity settings = openSettings("5550005003");
        // A pointer-down of the fourth finger, with all four pointers down.
        settings.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN, 4));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        Dialog login = ShadowDialog.getLatestDialog();
        // The empty code, a short one and a long one must each be refused.
        for (String code : new String[]{"", "0000", "12345678"}) {
            ((TextView) login.findViewById(R.id.password)).setText(code);
            login.findViewById(R.id.submit).performClick();
            // Each refusal shows the wrong_pass toast and leaves the same dialog as the latest, so
            // it is neither replaced nor closed.
            assertEquals(settings.getString(R.string.wrong_pass), ShadowToast.getTextOfLatestToast());
            assertEquals(login, ShadowDialog.getLatestDialog());
        }
    }

    /**
     * Builds one event with count pointers, ids 0 to count-1, spaced 40 pixels apart from x 50 on
     * row y 200: four fingers sit at 50, 90, 130 and 170.
     */
    private static MotionEvent fingers(int action, int count) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 50 + 40 * i;
            coords[i].y = 200;
        }
        // The pointer index count-1 is shifted into the action, so ACTION_POINTER_DOWN names the
        // last finger, index 3 for four; the trailing arguments are meta and button state,
        // precisions of 1, device, edge flags, source and flags.
        return MotionEvent.obtain(0, 0, action | ((count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT), count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Opens the page behind a settings row, once shown, and picks the second of its two choices. */
    private static Activity pick(Activity settings, int row, Class<? extends Activity> page, String choice) throws InterruptedException {
        // Waits until the row is visible before clicking it.
        waitFor(() -> settings.findViewById(row).getVisibility() == View.VISIBLE);
        settings.findViewById(row).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Activity opened = Robolectric.buildActivity(page, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = opened.findViewById(R.id.orgList);
        // Waits for exactly two items; any other count times out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // measure(0, 0) is an unspecified measure; the 320 by 1000 layout then makes both rows
        // into child views.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        // The second child is index 1; its radio button's label must equal choice before it is
        // clicked.
        RadioButton second = list.getChildAt(1).findViewById(R.id.radioButton);
        assertEquals(choice, second.getText().toString());
        second.performClick();
        return opened;
    }

    /**
     * Clicks the field, takes the dialog it opened as the latest one and clicks the list item at
     * the zero-based position.
     */
    private static void choose(Activity settings, int field, int position) {
        settings.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.settings_diaog_list);
        shadowOf(list).performItemClick(position);
    }

    private Activity openSettings(String phone) throws InterruptedException {
        signIn(phone);
        // Kept in the field so closeHome can destroy it after the test.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits for the settings icon before clicking it.
        waitFor(() -> home.get().findViewById(R.id.settingsIcon) != null);
        home.get().findViewById(R.id.settingsIcon).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
    }
}
