package com.ixvirio.raveguardian.mvp.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvirio.raveguardian.AppTest;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.Metadata;
import com.ixvirio.raveguardian.data.MetadataStorage;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage;
import com.ixvirio.raveguardian.data.myProfile.ProfilePhotoStorage;
import com.ixvirio.raveguardian.data.myProfile.ShareProfile;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage;
import com.ixvirio.raveguardian.databinding.ProfileVehiclesLayoutBinding;
import com.ixvirio.raveguardian.mvp.sectionEmergency.EmergencySectionViewHolder;
import com.ixvirio.raveguardian.mvp.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ProfileTest extends AppTest {

    private static ActivityController<? extends FragmentActivity> home;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The screens opened from the profile close, as they leave RxBus (one bus for the whole run). */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
    }

    /** From the home screen the profile opens with the account and empty sections; a picked picture goes to the server. */
    @Test
    public void viewProfileAndChangePhoto() throws Exception {
        ProfileFragment profile = openProfile("5550009001");
        View root = profile.getView();
        assertEquals("Alex Doe", ((TextView) root.findViewById(R.id.name)).getText().toString());
        assertEquals("5550009001", ((TextView) root.findViewById(R.id.phone_number)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_items_message).getVisibility());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root.findViewById(R.id.profile_picture).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // from the gallery
        Activity screen = profile.getActivity();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ProfilePhotoStorage kept = new ProfilePhotoStorage(screen);
        waitAsFramesDraw(() -> kept.getPhoto().getChecksum() != null);

        JsonObject photo = server.user("5550009001").getAsJsonObject("photo");
        try (InputStream in = new URL(photo.get("url").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        assertEquals(photo.get("checksum").getAsString() + " " + Uri.fromFile(picture), kept.getPhoto().getChecksum() + " " + kept.getPhoto().getPhotoUrl());
        ImageView shown = root.findViewById(R.id.profile_picture);
        waitAsFramesDraw(() -> shown.getDrawable() instanceof BitmapDrawable);
    }

    /** Tapping the name opens the details; what is typed and saved goes to the server, whose answer the reloaded profile shows. */
    @Test
    public void editDetails() throws Exception {
        ProfileFragment profile = openProfile("5550009002");
        Activity details = tap(profile.getView().findViewById(R.id.name));
        type(details, R.id.first_name, "Sam");
        type(details, R.id.email2, "sam@example.org");
        type(details, R.id.mobile2, "5550009102");
        type(details, R.id.landline1, "5550009202");
        details.findViewById(R.id.save_account).performClick();
        waitAsFramesDraw(details::isFinishing);
        JsonObject saved = server.user("5550009002").getAsJsonObject("accountData");
        assertEquals("Sam sam@example.org", saved.getAsJsonObject("name").get("firstName").getAsString() + " " + saved.get("email2").getAsString());

        new AccountDataStorage(details).clear(); // as on a fresh install: what shows comes from the server
        home.pause().stop().start().resume();
        View root = profile.getView();
        waitAsFramesDraw(() -> ((TextView) root.findViewById(R.id.name)).getText().toString().equals("Sam Doe"));
        assertEquals("sam@example.org", ((TextView) root.findViewById(R.id.email2)).getText().toString());
        assertEquals("5550009102", ((TextView) root.findViewById(R.id.phone_number2)).getText().toString());
        assertEquals("5550009202", ((TextView) root.findViewById(R.id.landline)).getText().toString());
    }

    /** An empty name or a bad e-mail keeps the details open; when the organisation disables editing nothing can be changed. */
    @Test
    public void detailRules() throws Exception {
        ProfileFragment profile = openProfile("5550009003");
        Activity details = tap(profile.getView().findViewById(R.id.name));
        type(details, R.id.first_name, " ");
        type(details, R.id.email1, "not-an-address");
        details.findViewById(R.id.save_account).performClick();
        assertFalse(details.isFinishing());
        assertEquals(details.getString(R.string.error_no_first_name_given), ((TextInputLayout) details.findViewById(R.id.layout_first_name)).getError());
        assertEquals(details.getString(R.string.error_incorrect_email), ((TextInputLayout) details.findViewById(R.id.layout_email1)).getError());
        assertEquals("Alex", new AccountDataStorage(details).getAccount().getName().getFirstName());

        new MetadataStorage(details).storeMetadata(new Gson().fromJson("{\"accountDataFields\": {\"disabled\": true}}", Metadata.class));
        Activity locked = tap(profile.getView().findViewById(R.id.name));
        assertFalse(locked.findViewById(R.id.first_name).isEnabled());
        assertEquals(View.GONE, locked.findViewById(R.id.save_account).getVisibility());
    }

    /** From the profile's section two contacts are added, the first deleted, brought back and the other edited; each change is on the server and on screen; a form opened from the profile keeps what was typed. */
    @Test
    public void emergencyContacts() throws Exception {
        ProfileFragment profile = openProfile("5550009004");
        Activity contacts = addTo(profile, EmergencySectionViewHolder.class);
        type(contacts, R.id.tiet_first_name, "Jo");
        type(contacts, R.id.tiet_last_name, "Smith");
        type(contacts, R.id.primary_contact_method, "5550009301");
        TextView word = contacts.findViewById(R.id.floatingActionButtonLabel); // the button's shape says nothing by itself
        assertEquals(contacts.getString(R.string.action_save), word.getText().toString());
        JsonObject saved = save(contacts, "5550009004", "emergencyContacts");
        assertEquals("Jo Smith", saved.get("name").getAsString());
        assertEquals(1, saved.get("id").getAsInt());
        assertEquals("5550009301", saved.getAsJsonArray("contactMethods").get(0).getAsJsonObject().get("data").getAsString());
        RecyclerView list = contacts.findViewById(R.id.item_detail_recyclerview);
        waitAsFramesDraw(() -> list.getChildCount() == 1);
        assertEquals("Jo Smith", ((TextView) list.getChildAt(0).findViewById(R.id.itemName)).getText().toString());
        assertEquals(contacts.getString(R.string.accessibility_add_new_emergency), word.getText().toString());

        contacts.findViewById(R.id.floatingActionButton).performClick();
        type(contacts, R.id.tiet_first_name, "Kim");
        type(contacts, R.id.tiet_last_name, "Lee");
        type(contacts, R.id.primary_contact_method, "5550009302");
        JsonObject left = deleteThenEdit(profile, contacts, EmergencySectionViewHolder.class, "5550009004", "emergencyContacts", R.id.tiet_last_name, "Brown", "Kim Brown");
        assertEquals("1 Kim Brown", left.get("id").getAsInt() + " " + left.get("name").getAsString());

        Activity edit = tap(section(profile, EmergencySectionViewHolder.class).findViewWithTag(profile.getString(R.string.tag_edit)));
        type(edit, R.id.tiet_last_name, "Green");
        opened.get(opened.size() - 1).pause().resume(); // the form opened from the profile keeps what was typed
        assertEquals("Green", ((TextView) edit.findViewById(R.id.tiet_last_name)).getText().toString());
    }

    /** A contact without a last name or with a number too short is refused: the form says why and nothing is sent. */
    @Test
    public void emergencyContactRules() throws Exception {
        ProfileFragment profile = openProfile("5550009005");
        Activity contacts = addTo(profile, EmergencySectionViewHolder.class);
        type(contacts, R.id.tiet_first_name, "Jo");
        type(contacts, R.id.primary_contact_method, "555");
        contacts.findViewById(R.id.floatingActionButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(contacts.getString(R.string.error_no_last_name_given), ((TextInputLayout) contacts.findViewById(R.id.primary_last_name)).getError());
        assertEquals(contacts.getString(R.string.error_incorrect_format), ((TextInputLayout) contacts.findViewById(R.id.primaryContactMethodLayout)).getError());
        assertEquals(0, server.user("5550009005").getAsJsonArray("emergencyContacts").size());
    }

    /** A vehicle without a make is refused; two are added, the first deleted, brought back and the other edited, on the server and on screen. */
    @Test
    public void vehicles() throws Exception {
        ProfileFragment profile = openProfile("5550009006");
        Activity vehicles = addTo(profile, ProfileVehicleViewHolder.class);
        type(vehicles, R.id.tiet_color, "Blue");
        vehicles.findViewById(R.id.floatingActionButton).performClick();
        assertEquals(vehicles.getString(R.string.empty_make), ((TextInputLayout) vehicles.findViewById(R.id.vehicle_make_layout)).getError());
        type(vehicles, R.id.vehicle_make, "Honda");
        type(vehicles, R.id.tiet_year, "2015");
        type(vehicles, R.id.tiet_registration, "ABC123");
        JsonObject saved = save(vehicles, "5550009006", "vehicles");
        assertEquals("Honda Blue ABC123 2015", saved.get("make").getAsString() + " " + saved.get("color").getAsString() + " "
                + saved.get("registration").getAsString() + " " + saved.get("year").getAsInt());
        RecyclerView list = vehicles.findViewById(R.id.item_detail_recyclerview);
        waitAsFramesDraw(() -> list.getChildCount() == 1);
        assertEquals("Honda - Blue", ((TextView) list.getChildAt(0).findViewById(R.id.itemName)).getText().toString());

        vehicles.findViewById(R.id.floatingActionButton).performClick();
        type(vehicles, R.id.vehicle_make, "Ford");
        type(vehicles, R.id.tiet_color, "Grey");
        JsonObject left = deleteThenEdit(profile, vehicles, ProfileVehicleViewHolder.class, "5550009006", "vehicles", R.id.tiet_color, "Red", "Ford - Red");
        assertEquals("1 Ford Red", left.get("id").getAsInt() + " " + left.get("make").getAsString() + " " + left.get("color").getAsString());
    }

    /** With three vehicles stored the section's header opens no screen to add a fourth. */
    @Test
    public void threeVehiclesAtMost() {
        VehiclesStorage stored = new VehiclesStorage(RuntimeEnvironment.getApplication());
        Vehicle vehicle = new Gson().fromJson("{\"make\": \"Honda\"}", Vehicle.class);
        stored.store(Arrays.asList(vehicle, vehicle, vehicle));
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileVehiclesLayoutBinding screen = ProfileVehiclesLayoutBinding.inflate(profile.getLayoutInflater());
        new ProfileVehicleViewHolder(screen, stored);
        screen.header.performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** The organisation's custom field is filled in, kept on the server and shown on the profile, then deleted. */
    @Test
    public void customField() throws Exception {
        ProfileFragment profile = openProfile("5550009007");
        Activity field = tap(section(profile, ProfileCustomFieldViewHolder.class).findViewById(R.id.title_custom));
        assertFalse("nothing typed, nothing to save", field.findViewById(R.id.save).isEnabled());
        type(field, R.id.description, "Peanut allergy");
        field.findViewById(R.id.save).performClick();
        waitAsFramesDraw(field::isFinishing);
        JsonObject saved = server.user("5550009007").getAsJsonArray("customFields").get(0).getAsJsonObject();
        assertEquals("1 Peanut allergy", saved.get("number").getAsInt() + " " + saved.get("description").getAsString());
        home.pause().resume();
        waitAsFramesDraw(() -> texts(section(profile, ProfileCustomFieldViewHolder.class)).contains("Peanut allergy"));

        Activity again = tap(section(profile, ProfileCustomFieldViewHolder.class).findViewById(R.id.title_custom));
        assertEquals("Peanut allergy", ((TextView) again.findViewById(R.id.description)).getText().toString());
        again.findViewById(R.id.topBarDelete).performClick();
        waitAsFramesDraw(again::isFinishing);
        assertEquals(0, server.user("5550009007").getAsJsonArray("customFields").size());
        home.pause().resume();
        waitAsFramesDraw(() -> !texts(section(profile, ProfileCustomFieldViewHolder.class)).contains("Peanut allergy"));
    }

    /** Sharing is off at first; turned on, it goes to the server, whose answer the reloaded profile and the sharing screen show. */
    @Test
    public void locationSharing() throws Exception {
        ProfileFragment profile = openProfile("5550009008");
        View sharing = section(profile, ProfileSharingViewHolder.class);
        assertEquals(profile.getString(R.string.profile_sharing_is_off), ((TextView) sharing.findViewById(R.id.user_description)).getText().toString());
        Activity settings = tap(sharing.findViewById(R.id.header));
        settings.findViewById(R.id.shareSwitchLabel).performClick();
        settings.findViewById(R.id.doneButton).performClick();
        waitAsFramesDraw(settings::isFinishing);
        assertTrue(server.user("5550009008").getAsJsonObject("rave911Sharing").get("shared").getAsBoolean());

        new MyProfileStorage(settings).save(new ShareProfile(false)); // as on a fresh install: what shows comes from the server
        home.pause().stop().start().resume();
        waitAsFramesDraw(() -> texts(section(profile, ProfileSharingViewHolder.class)).contains(profile.getString(R.string.profile_sharing_is_on)));
        Activity again = tap(section(profile, ProfileSharingViewHolder.class).findViewById(R.id.header));
        assertTrue(((CompoundButton) again.findViewById(R.id.shareSwitch)).isChecked());
    }

    /** A signed-in user launches the app, and taps the picture on the home screen; the profile has loaded. */
    private static ProfileFragment openProfile(String phone) throws Exception {
        signIn(phone);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        Intent launch = shadowOf(splash.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(FragmentActivity.class), launch).setup();
        ShadowLooper.idleMainLooper();
        home.get().findViewById(R.id.circularView).performClick();
        ShadowLooper.idleMainLooper();
        ProfileFragment profile = (ProfileFragment) home.get().getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        waitAsFramesDraw(() -> profile.profileAdapter.getItemCount() > 0);
        return profile;
    }

    /** The item view of the profile's section that the given holder shows. */
    private static View section(ProfileFragment profile, Class<?> holder) {
        RecyclerView list = profile.getView().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) return list.getChildAt(i);
        }
        throw new AssertionError("no " + holder.getSimpleName());
    }

    /** Taps the header of the profile's section, which opens its screen, and its add button, which opens the form. */
    private static Activity addTo(ProfileFragment profile, Class<?> holder) throws ClassNotFoundException {
        Activity items = tap(section(profile, holder).findViewById(R.id.header));
        items.findViewById(R.id.floatingActionButton).performClick();
        return items;
    }

    /** Taps the check button of the form; the first item of the server's list once it is stored. */
    private static JsonObject save(Activity items, String phone, String list) throws Exception {
        items.findViewById(R.id.floatingActionButton).performClick();
        waitAsFramesDraw(() -> server.user(phone).getAsJsonArray(list).size() == 1);
        return server.user(phone).getAsJsonArray(list).get(0).getAsJsonObject();
    }

    /**
     * Saves a second item, typed in the open form; taps the delete button of the first, then Undo, which puts it back last,
     * and the edit button of the other, now first; changes one field and saves, which the screen's list and the profile's
     * section show; the server's first item, the undone one second.
     */
    private static JsonObject deleteThenEdit(ProfileFragment profile, Activity items, Class<?> holder, String phone, String name,
                                             int field, String text, String shown) throws Exception {
        RecyclerView list = items.findViewById(R.id.item_detail_recyclerview);
        items.findViewById(R.id.floatingActionButton).performClick();
        waitAsFramesDraw(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.deleteImageView).performClick();
        waitAsFramesDraw(() -> list.getChildCount() == 1);
        items.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitAsFramesDraw(() -> list.getChildCount() == 2); // the deleted one comes back, last
        list.getChildAt(0).findViewById(R.id.editImageView).performClick();
        ShadowLooper.idleMainLooper(); // the form shows the item
        type(items, field, text);
        items.findViewById(R.id.floatingActionButton).performClick();
        waitAsFramesDraw(() -> ((TextView) list.getChildAt(0).findViewById(R.id.itemName)).getText().toString().equals(shown));
        home.pause().resume();
        waitAsFramesDraw(() -> texts(section(profile, holder)).contains(shown));
        JsonArray stored = server.user(phone).getAsJsonArray(name);
        assertEquals(2, stored.size());
        assertEquals(2, stored.get(1).getAsJsonObject().get("id").getAsInt());
        return stored.get(0).getAsJsonObject();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The visible texts under a view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps a view that starts a screen, and opens that screen. */
    private static Activity tap(View opener) throws ClassNotFoundException {
        opener.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    private static void waitAsFramesDraw(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // and draws a frame
            Thread.sleep(50);
        }
        assertTrue("in time", condition.call());
    }
}
