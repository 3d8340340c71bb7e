/*
 * Tests the home screen's dashboard buttons under Robolectric. Each test signs a user in, builds
 * HomeActivity, waits for its navigation list to fill, then clicks buttons found by their label.
 * Link buttons are checked in two steps: the started intent must resolve through the package
 * manager to the expected activity, and that activity, built with the same intent, must carry the
 * button's label as its title. Inbox starts no activity but puts a fragment in the main frame. The
 * emergency button goes through a confirmation screen, the test server and a call intent.
 */
package com.ixvirio.raveguardian.mvp.mainNavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.alerts.AlertsFragment;
import com.ixvirio.raveguardian.mvp.callDirectory.DirectoryActivity;
import com.ixvirio.raveguardian.mvp.chat.ChatActivity;
import com.ixvirio.raveguardian.mvp.customContent.DomainContentActivity;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.timer.TimerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


public class NavigationButtonsTest extends AppTest {

    /** Each dashboard button opens its screen: the links through the manifest's intent filters, the others in code. */
    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        HomeActivity home = home("5550008101");
        assertOpens(home, "Safety Timer", TimerActivity.class);
        assertOpens(home, "Chat", ChatActivity.class);
        assertOpens(home, "Safety Resources", DomainContentActivity.class);
        assertOpens(home, "Call Directory", DirectoryActivity.class);

        // Inbox starts no screen, so the test waits for AlertsFragment to fill main_frame instead
        // of reading a started intent.
        click(home, "Inbox");
        waitFor(10, () -> home.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof AlertsFragment);
    }

    /** The emergency button asks to confirm, tells the server which button called, and calls its number. */
    @Test
    public void theEmergencyButtonCallsItsNumber() throws Exception {
        HomeActivity home = home("5550008102");
        // The permission is granted before the click, on the application shadow that later yields
        // the call intent.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home, "Emergency Call");
        waitFor(10, () -> home.findViewById(R.id.emergency_place_call_button) != null);
        home.findViewById(R.id.emergency_place_call_button).performClick();
        waitFor(10, () -> server.user("5550008102").getAsJsonArray("panicCalls").size() == 1);
        waitFor(10, () -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100911", call.getDataString());
        // The server records which dashboard button raised the call; Emergency Call is at position
        // 0 here.
        assertEquals(0, server.user("5550008102").getAsJsonArray("panicCalls").get(0).getAsJsonObject().get("position").getAsInt());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks only the screen
     * this label's click started.
     */
    private static void assertOpens(HomeActivity home, String label, Class<? extends Activity> screen) throws Exception {
        click(home, label);
        Intent intent = shadowOf(home.getApplication()).getNextStartedActivity();
        ResolveInfo target = home.getPackageManager().resolveActivity(intent, 0);
        assertEquals(screen.getName(), target.activityInfo.name);
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(label, NavigationFragment.getConfigurableTitle(opened.getIntent()));
    }

    /**
     * List items name their text view either item_text or itemText, so both ids are tried. Every
     * item whose text equals the label is clicked, and a label with no match clicks nothing and
     * reports nothing.
     */
    private static void click(HomeActivity home, String label) {
        ViewGroup buttons = home.findViewById(R.id.navigationList);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            TextView text = button.findViewById(R.id.item_text) != null ? button.findViewById(R.id.item_text) : button.findViewById(R.id.itemText);
            if (text.getText().toString().equals(label)) button.performClick();
        }
    }

    /**
     * The wait asks for more than one button, not just one, before any test looks a label up.
     */
    private static HomeActivity home(String phone) throws InterruptedException {
        signIn(phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(10, () -> ((ViewGroup) home.findViewById(R.id.navigationList)).getChildCount() > 1);
        return home;
    }
}
