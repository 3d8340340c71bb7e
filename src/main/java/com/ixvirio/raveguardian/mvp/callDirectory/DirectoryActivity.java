/*
 * Screen that lists call directory entries and places a call when one is tapped. The presenter,
 * added as a lifecycle observer, fetches the list and hands it back through setDirectoryCategory,
 * which caches network results and fills the adapter. A tap records the item in lastItemSelected.
 * Entries that create tickets first show a confirmation fragment whose callback leads to makeCall,
 * and other entries go straight to makeCall. makeCall sets the activity result with the
 * location-sharing choice, reports the item to the server and dials the number once that report
 * ends. A broadcast receiver registered in onCreate and unregistered in onDestroy turns chat
 * pushes into dialogs.
 */
package com.ixvirio.raveguardian.mvp.callDirectory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.altevan.helpers.KeyboardUtils;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.ActivityDomainContentBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryItem;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryStorage;
import com.ixvirio.raveguardian.mvp.chat.ChatActivity;
import com.ixvirio.raveguardian.mvp.chat.ChatLifecycleObserver;
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyCallActivity;
import com.ixvirio.raveguardian.mvp.emergencyCall.RemoteCommandViewFragment;
import com.ixvirio.raveguardian.mvp.home.HomeNotificationReceiver;
import com.ixvirio.raveguardian.mvp.mainNavigation.NavigationFragment;
import com.ixvirio.raveguardian.push.Notifications;
import com.ixvirio.raveguardian.utils.ActivityUtils;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;
import com.ixvirio.raveguardian.utils.logging.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * This class provides a gateway to the call directory items available for the user.
 */
public class DirectoryActivity extends BaseActivity<DirectoryView, DirectoryPresenter> implements DirectoryView, HomeNotificationReceiver.MapsReceiverCallback {
    private DirectoryAdapter adapter = new DirectoryAdapter();

    private ActivityDomainContentBinding screen;

    private LocationSettings mLocationSettings;

    private ProgressDialog progressDialog;

    /**
     * Set on every tap and read later by makeCall and onRequestPermissionsResult for the id and
     * phone number, so both rely on a tap having happened first.
     */
    private DirectoryItem lastItemSelected;

    /**
     * Handles chat broadcasts registered through Notifications; an intent without extras is
     * ignored.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;
            if (bundle.containsKey("new_chat_push_message")) {
                // The push must hold exactly three strings, used as subject, body and type, and
                // any other size is dropped. A type of "CHAT_REPLY" gives the dialog a Reply
                // button, and any other type gives it a View button.
                ArrayList<String> push = bundle.getStringArrayList("new_chat_push_message");
                if (push == null || push.size() != 3)
                    return;

                showCustomAlertWithStringBody(push.get(0),
                        push.get(1), push.get(2).equals("CHAT_REPLY") ?
                                getString(R.string.action_reply) : getString(R.string.action_view),
                        getString(R.string.action_close));
            } else if (bundle.containsKey("new_chat_push_message_response")) {
                // This key is the same one handed to the dialog in showCustomAlertWithStringBody;
                // true opens the chat screen, while false does nothing.
                if (bundle.getBoolean("new_chat_push_message_response")) {
                    ChatActivity.start(context);
                }
            }
        }
    };

    public final static int REQUEST_CODE = 12345;

    /**
     * Launches this screen from the given activity with the enter and exit animations.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DirectoryActivity.class));
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatLifecycleObserver.hide();
        // Paired with the unregister call in onDestroy.
        Notifications.register(this, notificationReceiver);
        mLocationSettings = new LocationSettings(this);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_domain_content);

     // The title comes from the launching intent rather than a fixed string.
     screen.toolbar.topBarTitle.setText(NavigationFragment.getConfigurableTitle(getIntent()));
     screen.toolbar.topBarBack.setOnClickListener(view -> finish());

        // The progress dialog must exist before the presenter's first load, because that load
        // calls showProgressView, which shows this dialog.
        setupDialog();

        adapter.setItemClickListener(this::onItemClick);
        screen.contentRecyclerView.setAdapter(adapter);
        screen.contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Registering the presenter makes it receive this screen's lifecycle events, including the
        // create event that starts the directory fetch and the stop event that clears its
        // subscriptions.
        getLifecycle().addObserver(presenter);

        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void apply(Branding branding) {
        RecolorBars.brandActionBar(branding,
                screen.toolbar.rootTopBar,
                screen.toolbar.topBarTitle,
                screen.toolbar.topBarBack);
    }

    @Override
    public void showProgressView(boolean enabled) {
        super.showProgressView(enabled);
        if (enabled)
            progressDialog.show();
        else
            progressDialog.dismiss();
    }

    /**
     *
     * @param fromStorage if directory data originated from cache
     * @param list of directory items.
     */
    @Override
    public void setDirectoryCategory(boolean fromStorage, List<DirectoryItem> list) {
        // Only fresh network results are written to storage, so a list read from storage is never
        // written back. A null list is not stored, but the adapter still receives it and shows
        // nothing.
        if(!fromStorage && list != null) {
            // cache results
            DirectoryStorage.storeCallDirectoryList(list);
        }
        adapter.setList(this, list);
    }

    @Override
    protected DirectoryPresenter initPresenter() {
        return new DirectoryPresenter(this, Injection.net().provideMyProfileApiWithToken());
    }

    private void setupDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
    }

    private void onItemClick(int position, DirectoryItem item) {
        lastItemSelected = item;
        // The tracking flag follows the item: true for ticket-creating entries, false otherwise.
        // makeCall later writes the final choice through mLocationSettings.
        Injection.cases().provideLocationSettings()
                .setEmergencyLocationTrackingState(item.isCreateTickets());

        Analytics.trigger("Resource", "ActiveTask");

        if (item.isCreateTickets()) {
            // Show the confirmation screen as a fragment before calling.
            showEmergencyScreen(item);
        } else {
            // Call directly, without the confirmation screen.
            makeCall(null);
        }
    }

    /**
     * Shows the confirmation fragment in the emergency container; confirming calls makeCall with
     * the fragment, and cancelling removes it.
     */
    private void showEmergencyScreen(DirectoryItem directoryItem) {
        screen.emergencyCallContainer.setVisibility(View.VISIBLE);
        RemoteCommandViewFragment remoteCommandViewFragment =
                RemoteCommandViewFragment.newInstance(directoryItem.getTitle());

        remoteCommandViewFragment.setCallback(new RemoteCommandViewFragment.Callback() {
            @Override
            public void onClickListener(@NonNull RemoteCommandViewFragment fragment) {
                makeCall(fragment);
            }

            @Override
            public void onCancel() {
                // On cancel, a disabled location service starts EmergencyCallActivity with 0,
                // otherwise denied location permission starts it with 1; when location is on and
                // permitted, nothing is started.
                if (Locations.isLocationDisabled(DirectoryActivity.this)) {
                    EmergencyCallActivity.start(DirectoryActivity.this, 0);
                } else if (Permissions.isLocationDenied(DirectoryActivity.this)) {
                    EmergencyCallActivity.start(DirectoryActivity.this, 1);
                }
                // Popping the fragment and hiding the container together keeps the container from
                // staying visible and empty.
                getSupportFragmentManager().popBackStack();
                screen.emergencyCallContainer.setVisibility(View.GONE);
            }
        });

        ActivityUtils.addFragment(this, remoteCommandViewFragment, R.id.emergency_call_container, true);
    }

    /**
     * remote is null when the item skipped the confirmation screen.
     */
    private void makeCall(RemoteCommandViewFragment remote) {
        Analytics.trigger("ActiveTask");

        screen.emergencyCallContainer.setVisibility(View.GONE);

        // The result extra mirrors the share choice: the fragment's answer when confirmed, and
        // false for a direct call, so a tracking state left from an earlier tap is overwritten.
        if (remote != null) {
            Intent intent = new Intent();
            intent.putExtra("EVENT_EMERGENCY_CALL_LOCATION",
                    remote.getShouldShareLocation());
            // reset the state in mLocationSettings.
            mLocationSettings.setEmergencyLocationTrackingState(remote.getShouldShareLocation());
            setResult(RESULT_OK, intent);
        } else {
            // need to reset the state of any pending location tracking.
            Intent intent = new Intent();
            intent.putExtra("EVENT_EMERGENCY_CALL_LOCATION", false);
            mLocationSettings.setEmergencyLocationTrackingState(false);
            setResult(RESULT_OK, intent);
        }

        // The server report is capped at three seconds, and doFinally dials on completion, error
        // or timeout alike. A slow or failing report therefore delays the call by about three
        // seconds at most and does not stop it. Errors are only logged.
        presenter.directoryCalled(lastItemSelected.getId())
                .timeout(3, TimeUnit.SECONDS)
                .doFinally(() -> {
                    Analytics.trigger("Directory Call");
                    RemoteCommandViewFragment.makeCallTo(this, lastItemSelected.getPhoneNumber());
                })
                .subscribe(() -> {

                }, Logs::log);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a granted result dials, using the number of the latest tapped
        // item; any other result leaves the call unplaced.
        if (requestCode != 1
                || !Permissions.isGranted(grantResults))
            return;
        RemoteCommandViewFragment.makeCallTo(this, lastItemSelected.getPhoneNumber());
    }

    @Override
    protected void onDestroy() {
        Notifications.unregister(this, notificationReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, any remaining fragment entry is popped as well.
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onNetworkDisabled() {
        super.onNetworkDisabled();
    }

    /**
     * Builds a dialog with a subject, body and two button labels. The last argument is the key
     * that the receiver's second branch checks.
     */
    private void showCustomAlertWithStringBody(String subject, String body, String buttonLabel, String cancelButtonLabel) {
        ChatDialogs.createCustomTripleOptionDialog(
                this,
                null,
                subject,
                body,
                null,
                buttonLabel,
                cancelButtonLabel,
                null,
                "new_chat_push_message_response"
        ).show();
    }

    @Override
    public void onTimerPushReceived(@NotNull String subject, @NotNull String body, @NotNull String urgent, @NotNull String securityLevel) {
        // dummy interface method
    }

    @Override
    public void onLocationBasedMessaging() {
        //dummy interface Method
    }

    @Override
    public void onChatReply(@NotNull String subject, @NotNull String body, @NotNull String responseType, @NotNull String messageId, @NotNull String chatRoomId, int notificationId) {
        // The notification id is only logged, and the dialog always gets Reply and Close buttons
        // whatever the responseType.
        Timber.e("Directory id = %s", notificationId);
        showCustomAlertWithStringBody(subject, body, getString(R.string.action_reply), getString(R.string.action_close));
    }

    @Override
    public void onChatResponse(@NotNull Context context) {
        // Opens the chat screen with the context it receives.
        ChatActivity.start(context);
    }

    @Override
    public void onRcvClosed() {
        //dummy interface Method
    }
}
