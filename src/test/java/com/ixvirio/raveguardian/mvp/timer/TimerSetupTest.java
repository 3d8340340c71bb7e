/*
 * Tests the timer set-up screen reached from home: each test signs in, seeds the phone's contacts,
 * the server's shifts or a location, and presses home's Safety Timer button, then checks the
 * guardian and expiry the server stores, the warnings shown, or the tutorial. Device input is
 * provided here: a contacts provider, registered before each test, answers from the static rows
 * list, and deliverLocation feeds a fix through the app's own location callback. open, text,
 * openTimer, shifts and newProcess are public and static. After each test newProcess resets cached
 * singletons by reflection.
 */
package com.ixvirio.raveguardian.mvp.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.LastKnownLocationCallback;
import com.ixvirio.raveguardian.model.LocationUpdate;
import com.ixvirio.raveguardian.utils.InternetConnection;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.mvp.timerMap.TimerMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/** The safety timer set up from the home screen's timer button, against the server stand-in. */
public class TimerSetupTest extends AppTest {

    @Test
    public void startWithSocialGuardian() throws Exception {
        signIn("5550002001");
        // Sam Lee has a mobile number and Pat Nonumber has none; the provider returns rows only
        // for contacts with a number.
        contact(1, "Sam Lee", "5550102002");
        contact(2, "Pat Nonumber", null);
        // 40.0, -75.0 is the position where the official guardian is in range; 41.0 in a later
        // test is outside.
        TimerActivity timer = openTimer(40.0, -75.0);
        assertEquals(View.GONE, timer.findViewById(R.id.officialFragment).getVisibility()); // the social guardian is preselected

        timer.findViewById(R.id.okButton).performClick(); // no guardian yet: the phone's contacts open, nothing starts
        Activity contacts = open(shadowOf(timer).getNextStartedActivity());
        // Opening contacts must not create a timer on the server.
        assertFalse(server.user("5550002001").has("timer"));
        ListView list = contacts.findViewById(R.id.contactsListView);
        waitFor(10, () -> list.getAdapter().getCount() > 0);
        assertEquals("a contact without a number is not offered", 1, list.getAdapter().getCount());
        // Clicks the first row with id 1; the reminder dialog must be showing afterwards.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 1);
        assertTrue("the reminder to pick mobile numbers", ShadowDialog.getLatestDialog().isShowing());
        contacts.onBackPressed();
        // Hands back the contacts pick as RESULT_OK with no data, through the intent the timer
        // started for result.
        shadowOf(timer).receiveResult(shadowOf(timer).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        ((SeekBar) timer.findViewById(R.id.timerSeekBar)).setProgress(30);
        timer.findViewById(R.id.okButton).performClick();
        waitFor(10, () -> server.user("5550002001").has("timer"));
        JsonObject stored = server.user("5550002001").getAsJsonObject("timer");
        JsonObject guardian = stored.getAsJsonArray("guardians").get(0).getAsJsonObject();
        assertEquals("mobile", guardian.get("type").getAsString());
        // Non-digits are stripped so the stored number's formatting does not matter.
        assertEquals("5550102002", guardian.get("contact").getAsString().replaceAll("[^0-9]", ""));
        // Progress 30 gives 30 minutes: left must be above 1,740,000 ms and at most 1,800,000 ms,
        // allowing up to a minute between start and this check.
        long left = stored.get("expiresAt").getAsLong() - System.currentTimeMillis();
        assertTrue(left > 29 * 60_000 && left <= 30 * 60_000);
        waitFor(10, () -> timer.isFinishing());
        // After starting, the timer finishes and opens the map.
        assertEquals(TimerMapActivity.class.getName(), shadowOf(timer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithOfficialGuardian() throws Exception {
        signIn("5550002002");
        // A single shift from 0:00 to 0:00 today, under which the official guardian is available
        // at 40.0, -75.0.
        server.shiftsOn(LocalDate.now().toString(), shifts("0:00", "0:00"));
        TimerActivity timer = openTimer(40.0, -75.0);

        // Official is ticked and social unticked, so the first stored guardian is the official
        // one.
        timer.findViewById(R.id.officialGuardianCheckBox).performClick();
        timer.findViewById(R.id.socialGuardianCheckBox).performClick();
        assertEquals(View.VISIBLE, timer.findViewById(R.id.officialFragment).getVisibility());
        ((SeekBar) timer.findViewById(R.id.timerSeekBar)).setProgress(20);
        timer.findViewById(R.id.okButton).performClick();
        waitFor(10, () -> server.user("5550002002").has("timer"));
        JsonObject guardian = server.user("5550002002").getAsJsonObject("timer").getAsJsonArray("guardians").get(0).getAsJsonObject();
        assertEquals("official", guardian.get("type").getAsString());
        // Campus Police is the name the server gives the official guardian.
        assertEquals("Campus Police", guardian.get("name").getAsString());
    }

    /** The official guardian watches only on site and during a shift: the screen says which is missing and won't start. */
    @Test
    public void officialGuardianOutsideShiftOrSite() throws Exception {
        signIn("5550002003");
        // No shifts today, so the unavailable warning is expected.
        server.shiftsOn(LocalDate.now().toString(), new JsonArray());
        TimerActivity timer = openTimer(40.0, -75.0);
        timer.findViewById(R.id.officialGuardianCheckBox).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(timer.getString(R.string.timer_official_not_available, "Campus Police"), ((TextView) timer.findViewById(R.id.operationHoursWarning)).getText().toString());
        timer.finish();

        // With a shift again, the screen is opened one degree of latitude north, so the geofence
        // warning shows instead and OK is disabled.
        server.shiftsOn(LocalDate.now().toString(), shifts("0:00", "0:00"));
        TimerActivity away = openTimer(41.0, -75.0);
        away.findViewById(R.id.officialGuardianCheckBox).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(away.getString(R.string.timer_error_not_in_geofence, "Campus Police"), ((TextView) away.findViewById(R.id.operationHoursWarning)).getText().toString());
        assertFalse(away.findViewById(R.id.okButton).isEnabled());
    }

    /** The official guardian's schedule, from the guardian's details: today's own shifts, not those of the same weekday. */
    @Test
    public void officialGuardianSchedule() throws Exception {
        signIn("5550002004");
        // A shift a week ahead falls on today's weekday with other hours; only today's 9:00 to
        // 17:00 must show.
        server.shiftsOn(LocalDate.now().plusDays(7).toString(), shifts("10:00", "11:00"));
        server.shiftsOn(LocalDate.now().toString(), shifts("9:00", "17:00"));
        TimerActivity timer = openTimer(40.0, -75.0);
        timer.findViewById(R.id.officialGuardianCheckBox).performClick();
        timer.findViewById(R.id.officialInfoButton).performClick();
        // The schedule is reached through the info dialog's view-schedule link.
        ShadowDialog.getLatestDialog().findViewById(R.id.viewSchedule).performClick();
        Activity schedule = open(shadowOf(timer).getNextStartedActivity());
        TextView today = schedule.findViewById(R.id.todayScheduleContainer).findViewById(R.id.time);
        waitFor(10, () -> today.getText().length() > 0);
        // 17:00 is shown in the 12-hour form as 5:00 PM.
        assertEquals("9:00 AM - 5:00 PM", today.getText().toString());
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.restrictedScheduleContainer).getVisibility());
        // text searches the whole regular schedule container for a Sunday label.
        assertTrue(text(schedule.findViewById(R.id.regularScheduleContainer), "Sunday") != null);
    }

    /** Until the location is allowed, the tutorial takes the set-up's place and asks for it; then it is not shown again. */
    @Test
    public void tutorialFirstTime() throws Exception {
        signIn("5550002005");
        // pressTimerButton grants only contacts, so location is not allowed yet and the tutorial
        // shows.
        TimerActivity timer = pressTimerButton();
        // The set-up details stay hidden while the tutorial shows.
        assertEquals(View.GONE, timer.findViewById(R.id.timerDetailsScrollView).getVisibility());
        timer.findViewById(R.id.timerTutorialContinue).performClick();
        String[] asked = shadowOf(timer).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[0], Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is delivered before the permission result is passed in.
        deliverLocation(40.0, -75.0);
        // 0 is PERMISSION_GRANTED for the one permission asked.
        timer.onRequestPermissionsResult(shadowOf(timer).getLastRequestedPermission().requestCode, asked, new int[] {0});
        assertEquals(View.VISIBLE, timer.findViewById(R.id.timerDetailsScrollView).getVisibility());
        // Waits for the configuration to load, as openTimer does, before finishing.
        waitFor(10, () -> Injection.repo().provideConfig().getTimer().getGuardians() != null);
        timer.finish();

        TimerActivity again = pressTimerButton();
        // The tutorial's continue view is absent the second time.
        assertEquals(null, again.findViewById(R.id.timerTutorialContinue));
    }

    /**
     * Builds a one-shift array with startTime and endTime strings, in the form server.shiftsOn
     * takes for a date.
     */
    public static JsonArray shifts(String start, String end) {
        JsonObject shift = new JsonObject();
        shift.addProperty("startTime", start);
        shift.addProperty("endTime", end);
        JsonArray shifts = new JsonArray();
        shifts.add(shift);
        return shifts;
    }

    /** A new process: the app's preferences and connectivity are looked up anew (static fields kept them). */
    @After
    public void endProcess() throws ReflectiveOperationException {
        newProcess();
    }

    /**
     * InternetConnection's field is named instance, the other two sSharedPref; a renamed field
     * throws NoSuchFieldException and fails the hook. setAccessible lets a private field be
     * written, and set(null, null) clears a static one.
     */
    public static void newProcess() throws ReflectiveOperationException {
        for (Class<?> holder : new Class<?>[] {TimerStoredData.class, ChatSharedPreferences.class, InternetConnection.class}) {
            Field field = holder.getDeclaredField(holder == InternetConnection.class ? "instance" : "sSharedPref");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /////////////////////////
    // the device

    private static final List<Map<String, Object>> rows = new ArrayList<>();

    /**
     * rows is static because Robolectric creates the provider itself; it is cleared here and
     * Contacts registered under the contacts authority, so the app's contact queries reach it.
     */
    @Before
    public void phoneContacts() {
        rows.clear();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** The phone's contacts: a name row and, for those who have one, a phone row each, as the contacts provider keeps them. */
    private static void contact(long id, String name, String number) {
        // name must contain a space: its first and second words become the given and family names.
        Map<String, Object> nameRow = new HashMap<>();
        nameRow.put(ContactsContract.Data.CONTACT_ID, id);
        nameRow.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        nameRow.put(StructuredName.GIVEN_NAME, name.split(" ")[0]);
        nameRow.put(StructuredName.FAMILY_NAME, name.split(" ")[1]);
        nameRow.put(ContactsContract.Data.DISPLAY_NAME_PRIMARY, name);
        // Stored as Integer 0 or 1; the provider matches only Integer 1.
        nameRow.put(Phone.HAS_PHONE_NUMBER, number == null ? 0 : 1);
        rows.add(nameRow);
        if (number == null) return;
        // The phone row copies the name row, so it keeps the id, names and has-number flag, then
        // takes the phone mime type, number and mobile type.
        Map<String, Object> phoneRow = new HashMap<>(nameRow);
        phoneRow.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phoneRow.put(Phone.NUMBER, number);
        phoneRow.put(Phone.TYPE, Phone.TYPE_MOBILE);
        rows.add(phoneRow);
    }

    /**
     * Answers every query from rows, whatever the URI, selection, arguments or sort order.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns are those asked for, so the caller must pass a projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                // Rows whose flag is not Integer 1 are skipped: Pat Nonumber's name row never
                // appears, while Sam Lee's name and phone rows both do.
                if (!Integer.valueOf(1).equals(row.get(Phone.HAS_PHONE_NUMBER))) continue;
                Object[] values = new Object[projection.length];
                // A column missing from a row is returned as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * The other provider operations change nothing and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A fix delivered where the device delivers it: the app's last-known-location callback. */
    private static void deliverLocation(double latitude, double longitude) {
        // The callback gets the emitter out; blockingGet returns only after the callback signals
        // it, so the fix has been handled before the caller continues, and an error signalled
        // there is thrown here.
        Single.<LocationUpdate>create(out -> new LastKnownLocationCallback(Injection.repo().provideLocationRepo(), out)
                .onLocationResult(LocationResult.create(Collections.singletonList(fix(latitude, longitude))))).blockingGet();
    }

    /////////////////////////
    // the screens

    /** The home screen's timer button opens the timer set-up, which loads the configuration for where the user is. */
    public static TimerActivity openTimer(double latitude, double longitude) throws Exception {
        // Location is granted and a fix delivered before the button is pressed, so the screen
        // starts with both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        deliverLocation(latitude, longitude);
        TimerActivity timer = pressTimerButton();
        // The configuration counts as loaded once its timer guardians are non-null.
        waitFor(10, () -> Injection.repo().provideConfig().getTimer().getGuardians() != null);
        return timer;
    }

    private static TimerActivity pressTimerButton() throws Exception {
        // Only contacts is granted here; tutorialFirstTime relies on location staying ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the Safety Timer label anywhere in home's view tree.
        waitFor(10, () -> text(home.getWindow().getDecorView(), "Safety Timer") != null);
        // The label itself may have no click listener; the loop after it climbs parents to the
        // first view that has one.
        View button = text(home.getWindow().getDecorView(), "Safety Timer");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        return (TimerActivity) open(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Uses the intent's explicit class, else resolves an implicit intent through the package
     * manager, builds that activity and idles the main looper so its posted start-up work runs.
     */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Depth-first search for the first TextView whose characters equal text; null if none.
     */
    public static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
