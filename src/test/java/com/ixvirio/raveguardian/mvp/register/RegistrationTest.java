/*
 * Drives the registration screens end to end under Robolectric: each test builds the splash or
 * register activity, then types and taps through views as they appear, waiting on each with
 * AppTest's waitFor and checking what the server received and what the app stored. The register
 * field is shared by all helpers, which look up every page's views on that one activity, so it
 * must be set before any of them runs. The only other activity looked for, home, is read with
 * waitForStart.
 */
package com.ixvirio.raveguardian.mvp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Registration from the launcher, as a new user types and taps through the pages the server asks for. */
public class RegistrationTest extends AppTest {

    /**
     * Set by launch, or directly by a test, before any helper is called; every helper finds its
     * views on this activity.
     */
    private FragmentActivity register;

    @Test
    public void aNewUserGoesFromTheNumberThroughTheServersPagesToTheHomeScreen() throws Exception {
        launch();
        submitNumber("5550003333");
        // The code is read back from the server for the number just sent, so the test types the
        // right one without knowing it in advance.
        submitCode(server.codeSentTo("5550003333"));

        // The organisation and site pages are lists found by row text; pick waits for each list to
        // hold the row before clicking it.
        pick("Springfield University");
        tap(R.id.organizationContinueBtn);
        pick("Medical Campus");
        tap(R.id.sitesSaveBtn);

        type(R.id.register_first_name, "Sam");
        type(R.id.register_last_name, "Rivera");
        type(R.id.register_email, "sam@example.org");
        tap(R.id.register_continue);
        // Read before the asserts, so the test times out here if home is never started.
        Intent home = waitForStart();

        // The ids 1 and 12 are those the server holds for the chosen organisation and site;
        // SettingsTest expects the same 12 for Medical Campus.
        JsonObject user = server.user("5550003333");
        assertEquals(1, user.get("organizationId").getAsLong());
        assertEquals(12, user.get("siteId").getAsLong());
        assertEquals("Sam", user.getAsJsonObject("accountData").getAsJsonObject("name").get("firstName").getAsString());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Registration must leave the user logged in and a non-empty encryption key on the device.
        assertTrue(new UserSession(register).isLoggedIn());
        assertFalse(EncryptionStorage.getInstance(register).getEncryptionKey().isEmpty());
    }

    /**
     * The header comes back after the country list; a number too short can't be sent; Canada's goes to the Canadian
     * server, sent again too; a wrong code is refused; a new code can be asked for.
     */
    @Test
    public void theNumberAndTheCodeAreCheckedOnTheWay() throws Exception {
        launch();
        // Opening and closing the country list must bring the page header back, which the next
        // line checks.
        tap(R.id.countryTextView);
        tap(R.id.close_country_selection);
        assertTrue(register.findViewById(R.id.register_title).isShown());
        tap(R.id.radioButtonCountryCanada);
        // Nine digits, one short, so continue is not selected and keeps its plain label.
        type(R.id.mobileNumberInput, "555000444");
        assertFalse(register.findViewById(R.id.continueButton).isSelected());
        assertEquals(register.getString(R.string.action_continue), ((TextView) register.findViewById(R.id.continueButton)).getText().toString());
        // Appends the tenth digit at the cursor, giving 5550004444, and sends it.
        submitNumber("4");
        // Back from the code page; the empty submit that follows re-sends what is still in the
        // field.
        register.onBackPressed();
        submitNumber(""); // the same number again
        // Choosing Canada must switch the stored environment, and the resend must not undo it.
        assertEquals("Production(CA)", EnvironmentStorage.getEnvironment());

        String sent = server.codeSentTo("5550004444");
        // The wrong code is the sent one plus one, wrapped and padded to six digits: 012345
        // becomes 012346 and 999999 becomes 000000, so it never equals the sent code.
        submitCode(String.format("%06d", (Integer.parseInt(sent) + 1) % 1_000_000));
        // The refusal arrives as a dialog whose message is compared with the code_not_valid
        // string.
        waitFor(30, () -> ShadowDialog.getLatestDialog() != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(register.getString(R.string.code_not_valid), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.dismiss();

        // Advances the main looper's clock two minutes so that tasks scheduled within that span
        // run before resend is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        tap(R.id.code_resend);
        // The resend counts as done only when the server's code for the number differs from the
        // first one.
        waitFor(30, () -> !sent.equals(server.codeSentTo("5550004444")));
        ((EditText) register.findViewById(R.id.code_input)).setText(server.codeSentTo("5550004444"));
        Thread.sleep(1000); // the submit button takes one tap a second
        tap(R.id.code_submit);
        // Reaching the organisation list is the sign the new code was accepted.
        waitFor(30, () -> row("Springfield University") != null);
        assertNotNull(row("Springfield University"));
    }

    /** An organisation with an e-mail domain asks for an address and sends a code there, also to one outside it. */
    @Test
    public void anOrganisationThatAsksForItsEmailSendsACodeThere() throws Exception {
        launch();
        submitNumber("5550006666");
        submitCode(server.codeSentTo("5550006666"));
        pick("Northwind Health");
        tap(R.id.organizationContinueBtn);

        type(R.id.email_input, "sam@");
        assertFalse(register.findViewById(R.id.continueButton).isClickable());
        type(R.id.email_input, "example.org");
        tap(R.id.continueButton);
        // Waits both for the server to hold a code for the address and for the code page to be on
        // screen.
        waitFor(30, () -> server.codeSentTo("sam@example.org") != null && register.findViewById(R.id.code_input) != null);
        submitCode(server.codeSentTo("sam@example.org"));

        // The address verified by code must be prefilled on the profile page and stored on the
        // user.
        waitFor(30, () -> register.findViewById(R.id.register_email) != null);
        assertEquals("sam@example.org", ((TextView) register.findViewById(R.id.register_email)).getText().toString());
        assertEquals("sam@example.org", server.user("5550006666").get("email").getAsString());
    }

    /** A number that has an account already: the profile the server holds is shown, and accepting it opens home. */
    @Test
    public void aRegisteredUserConfirmsTheProfileTheServerHolds() throws Exception {
        // signIn leaves the number registered; after logOut the register screen is built from the
        // intent that logOut's path started, not through the splash.
        signIn("5550005555");
        Application app = RuntimeEnvironment.getApplication();
        new UserSession(app).logOut("ACTION_LAUNCH_APP_REGISTER");
        register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        submitNumber("5550005555");
        submitCode(server.codeSentTo("5550005555"));

        // Waits until the name view exists and has text, since an empty view would fail the
        // compare.
        waitFor(30, () -> register.findViewById(R.id.name) != null && ((TextView) register.findViewById(R.id.name)).length() > 0);
        assertEquals("Alex Doe", ((TextView) register.findViewById(R.id.name)).getText().toString());
        tap(R.id.confirm);
        assertEquals(HomeActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(new UserSession(app).isLoggedIn());
    }

    /**
     * Builds the splash, lets real time pass, runs the main looper's due tasks, then builds the
     * register screen from the first intent the splash started.
     */
    private void launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        // The first queued intent becomes the register screen; the loop below consumes any others
        // so waitForStart sees only activities started later.
        Intent next = shadowOf(splash.getApplication()).getNextStartedActivity();
        register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        while (shadowOf(splash.getApplication()).getNextStartedActivity() != null) ; // the splash opens it once per branding it shows
    }

    /**
     * Types after whatever the field already holds, taps continue and returns only once the code
     * page's input exists; an empty number re-sends the field's contents.
     */
    private void submitNumber(String number) throws InterruptedException {
        type(R.id.mobileNumberInput, number);
        tap(R.id.continueButton);
        waitFor(30, () -> register.findViewById(R.id.code_input) != null);
    }

    /**
     * Ticks the terms box by tapping it, so the box must be unticked beforehand; a second call on
     * the same page would untick it.
     */
    private void submitCode(String code) throws InterruptedException {
        type(R.id.code_input, code);
        tap(R.id.termsCheckBox);
        tap(R.id.code_submit);
    }

    /** Taps the row of a list on the page that shows this text. */
    private void pick(String text) throws InterruptedException {
        // row returns null until the list exists and shows the text, so this waits until the page
        // lists it.
        waitFor(30, () -> row(text) != null);
        View row = row(text);
        // Fails with the text as message if the row is gone between the wait and this lookup.
        assertNotNull(text, row);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first view under the organisation list whose text matches, or null when the page
     * has no such list.
     */
    private View row(String text) {
        RecyclerView list = register.findViewById(R.id.orgList);
        if (list == null) return null;
        // A RecyclerView creates row views only when laid out; 320 by 470 pixels bounds which rows
        // exist, so a row past that height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = find(list.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first: a TextView's own text is checked before any children; contentEquals compares
     * styled text by its characters.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits for the view, clicks it and runs the main looper so the click's posted work is done
     * before the next step.
     */
    private void tap(int id) throws InterruptedException {
        waitFor(30, () -> register.findViewById(id) != null);
        register.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types as a user does, one key at a time, at the cursor. */
    private void type(int id, String keys) throws InterruptedException {
        waitFor(30, () -> register.findViewById(id) != null);
        EditText input = register.findViewById(id);
        for (char key : keys.toCharArray()) {
            // getSelectionEnd is -1 when the field has no cursor; clamping to 0 inserts at the
            // start then, else at the cursor, so each call continues after earlier text.
            input.getText().insert(Math.max(input.getSelectionEnd(), 0), String.valueOf(key));
            // Idling after each key lets listeners react per character, as with a keyboard.
            ShadowLooper.idleMainLooper();
        }
    }

    private Intent waitForStart() throws InterruptedException {
        // peek leaves the intent queued until one appears; get then consumes it so it is not
        // returned twice.
        waitFor(30, () -> shadowOf(register.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(register.getApplication()).getNextStartedActivity();
    }
}
