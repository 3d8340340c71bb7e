/*
 * Checks the organisation's custom content list. The home screen's sixth navigation button starts
 * an intent that resolves to DomainContentActivity. That activity lists three items from the
 * server, and tapping one starts either a web page view or a mail intent. As in the directory
 * test, the home activity is held in a controller, so closeHome() can destroy it after each test.
 */
package com.ixvirio.raveguardian.mvp.customContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentStorage;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


public class DomainContentTest extends AppTest {

    private ActivityController<HomeActivity> home;

    /** The home screen leaves the app's event bus, as it does when closed, so that no later test reaches it. */
    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
    }

    /** The home screen's Safety Resources link opens the organisation's content; an item opens its page. */
    @Test
    public void theContentListsAndOpens() throws Exception {
        signIn("5550004001");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewGroup buttons = home.get().findViewById(R.id.navigationList);
        waitFor(() -> buttons.getChildCount() == 6);
        // Index 5 is the last of six buttons. Its label is checked before the click, so a change
        // in button order fails here.
        TextView label = buttons.getChildAt(5).findViewById(R.id.item_text);
        assertEquals("Safety Resources", label.getText().toString());
        buttons.getChildAt(5).performClick();
        Intent link = shadowOf(home.get()).getNextStartedActivity();
        // The package manager resolves the link, so the check holds whether the intent names the
        // activity or only describes it.
        String screen = home.get().getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(DomainContentActivity.class.getName(), screen);

        // Built from the same intent, so whatever the link carries reaches the activity.
        Activity content = Robolectric.buildActivity(DomainContentActivity.class, link).setup().get();
        TextView title = content.findViewById(R.id.topBarTitle);
        assertEquals("Safety Resources", title.getText().toString());
        assertEquals("Emergency procedures", ((TextView) ((ViewGroup) list(content).getChildAt(0)).getChildAt(0)).getText().toString());
        list(content).getChildAt(0).performClick();
        Intent page = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Item 0's page is the server's own URL followed by "help".
        assertEquals(server.url() + "help", page.getDataString());
    }

    /** An e-mail address is written to, not browsed; the content is kept for offline use. */
    @Test
    public void anEmailItemOpensAMailAndTheContentIsCached() throws Exception {
        signIn("5550004002");
        // Built without an intent: the content is loaded for the signed-in user alone.
        Activity content = Robolectric.buildActivity(DomainContentActivity.class).setup().get();
        list(content).getChildAt(2).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, and the inner one carries
        // SENDTO with a mailto address.
        Intent mail = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("safety@springfield.example", mail.getData().getSchemeSpecificPart());
        // Three items were kept in DomainContentStorage once the list loaded.
        assertEquals(3, DomainContentStorage.retrieveDomainContentItemList().size());
    }

    /** The content list once the server's items are shown, laid out. */
    private static RecyclerView list(Activity content) throws InterruptedException {
        RecyclerView list = content.findViewById(R.id.contentRecyclerView);
        // Three items from the server. The manual measure and layout to 320 by 1000 pixels then
        // create the row views that getChildAt returns.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        return list;
    }
}
