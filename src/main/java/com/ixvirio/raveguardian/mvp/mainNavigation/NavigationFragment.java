/*
 * Hosts the main navigation list and runs the emergency call flow started from its buttons. The
 * host activity supplies dashboard LiveData through Callback, and each non-null dashboard
 * refreshes the adapter, the stored emergency button and the list visibility. A panic tap pushes a
 * RemoteCommandViewFragment into the container id given to newInstance. The tapped button is also
 * kept in the arguments, so the permission result handler can place the call later. Other buttons
 * open their URL or the directory screen, and the directory's result is rebroadcast on RxBus.
 */
package com.ixvirio.raveguardian.mvp.mainNavigation;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.annimon.stream.Stream;
import com.hwangjr.rxbus.RxBus;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.FragmentNavigationBinding;
import com.ixvirio.raveguardian.model.ContentNavigation;
import com.ixvirio.raveguardian.model.Dashboard;
import com.ixvirio.raveguardian.mvp.base.BaseFragment;
import com.ixvirio.raveguardian.mvp.callDirectory.DirectoryActivity;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyCallActivity;
import com.ixvirio.raveguardian.mvp.emergencyCall.RemoteCommandViewFragment;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.mvp.timerMap.TimerServiceCountdown;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.logging.Analytics;

import java.util.List;
import java.util.Objects;

public class NavigationFragment extends BaseFragment implements NavigationAdapter.ActionClickCallback, NavigationContract.NavigationView {

    private static final String EXTRA_FRAME = "EXTRA_FRAME";
    private static final String EXTRA_SPLASH = "EXTRA_SPLASH";
    private static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_LABEL_TITLE = "EXTRA_LABEL_TITLE";

    private FragmentNavigationBinding screen;
    private NavigationAdapter adapter;
    private Callback callback;

    private int frame;

    private FragmentManager fragmentManager;

    /**
     * Stores the container view id and the splash value as arguments; onAttach reads the frame
     * back.
     */
    public static NavigationFragment newInstance(int frame, int splash) {
        final NavigationFragment fragment = new NavigationFragment();

        final Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FRAME, frame);
        bundle.putInt(EXTRA_SPLASH, splash);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Callback; any other host fails here with a
        // ClassCastException.
        callback = (Callback)context;
        // Without an EXTRA_FRAME entry the emergency overlay goes into R.id.root; missing
        // arguments throw a NullPointerException.
        frame = Objects.requireNonNull(getArguments()).getInt(EXTRA_FRAME, R.id.root);
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = FragmentNavigationBinding.inflate(inflater, container, false);

        final NavigationPresenter presenter = new NavigationPresenter(this);
        // Registering the presenter with the lifecycle lets it receive this fragment's lifecycle
        // events.
        getLifecycle().addObserver(presenter);

        // LiveData delivers values only once the fragment is started, which is after onViewCreated
        // has built the adapter that updateButtons uses; null dashboards are skipped.
        callback.observeDashboard().observe(this, dashboard -> {
            if (dashboard != null) {
                updateButtons(dashboard.getButtons());
            }
        });

        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown holds the application context, not the activity, and follows this
        // fragment's lifecycle as an observer.
        TimerServiceCountdown timer = new TimerServiceCountdown();
        timer.setContext(view.getContext().getApplicationContext());
        getLifecycle().addObserver(timer);

        adapter = new NavigationAdapter(this, callback, getLayoutInflater(), timer, screen.navigationList);

        // This manager is used to show and pop the emergency overlay; when this fragment has no
        // manager, the child manager is used instead.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onPanic(@NonNull ContentNavigation.Button button) {
        showComplexCallFlow(button);

        // Kept in the arguments bundle so onRequestPermissionsResult can find the tapped button
        // once the permission answer arrives.
        Objects.requireNonNull(getArguments()).putParcelable(EXTRA_PHONE, button);
    }

    /**
     * Adds the overlay on top of the container rather than replacing its content. It also goes on
     * the back stack, so popBackStack in the flow's callbacks removes it.
     */
    public static void showEmergencyFragment(int frame, FragmentManager fragmentManager, RemoteCommandViewFragment fragment) {
        fragmentManager.beginTransaction()
                .add(frame, fragment)
                .addToBackStack(null)
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .commit();
    }

    private void makeCall(ContentNavigation.Button button) {
        Analytics.trigger("Em-call");
        RemoteCommandViewFragment.makeCallTo(this, button.getPhoneFromUrl());
    }

    @Override
    public void showComplexCallFlow(@NonNull ContentNavigation.Button button) {
        // The overlay is titled with the button's label.
        final RemoteCommandViewFragment fragment = RemoteCommandViewFragment.newInstance(button.getLabel());
        fragment.setCallback(new RemoteCommandViewFragment.Callback() {
            @Override
            public void onClickListener(@NonNull RemoteCommandViewFragment command) {
                // doFinally runs after both success and failure, so the phone call is placed and
                // the overlay closed either way. A failure also logs the error and shows a toast
                // naming the button.
                command.emergencyCall(button.getPositionFromUrl())
                        .doFinally(() -> {
                            makeCall(button);
                            fragmentManager.popBackStack();
                        })
                        .subscribe(() -> {
                        }, e -> {
                            Logs.e(e);

                            Toast.makeText(getContext(), getString(R.string.emergency_call_failed, button.getLabel()), Toast.LENGTH_SHORT).show();
                        });
            }

            @Override
            public void onCancel() {
                // Location being disabled is checked first, so when both problems apply the
                // activity starts with 0. When neither applies, nothing is started and the overlay
                // just closes.
                if (Locations.isLocationDisabled(NavigationFragment.this)) {
                    EmergencyCallActivity.start(getContext(), 0);
                } else if (Permissions.isLocationDenied(NavigationFragment.this)) {
                    EmergencyCallActivity.start(getContext(), 1);
                }

                fragmentManager.popBackStack();
            }
        });

        showEmergencyFragment(frame, fragmentManager, fragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. A grant places the call for the button saved by onPanic,
        // and a denial shows the phone permission snackbar.
        if (requestCode == 1) {
            if (Permissions.isGranted(grantResults)) {
                ContentNavigation.Button button = Objects.requireNonNull(getArguments()).getParcelable(EXTRA_PHONE);
                // With no saved button or a blank phone number there is nothing to dial.
                if (button == null || StringUtils.isBlank(button.getPhoneFromUrl())) {
                    return;
                }
                makeCall(button);
            } else {
                showPermissionSnackbar();
            }
        }
    }

    private void showPermissionSnackbar() {
        Snackbar.make(screen.getRoot(), screen.getRoot().getContext().getString(R.string.phone_permission_denied), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Opens the button's URL with whatever handles ACTION_VIEW and passes the label along; a blank
     * URL does nothing.
     */
    public static void startByUrl(Context context, ContentNavigation.Button button) {
        if (StringUtils.isBlank(button.getUrl())) return;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(button.getUrl()));
        intent.putExtra(EXTRA_LABEL_TITLE, button.getLabel());
        context.startActivity(intent);
    }

    @Nullable
    public static String getConfigurableTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_LABEL_TITLE);
    }

    /**
     * Implemented by the host activity; the adapter receives it too.
     */
    public interface Callback {
        int countUnreadMessages();

        LiveData<Dashboard> observeDashboard();
    }

    @Override
    public void updateButtons(List<ContentNavigation.Button> buttons) {
        adapter.setUpList(buttons);

        // The first emergency button in list order is saved in TimerStoredData; a list with no
        // emergency button clears the saved entry.
        Stream.of(buttons).filter(ContentNavigation.Button::isEmergency).findFirst()
                .executeIfPresent(TimerStoredData::setEmergency)
                .executeIfAbsent(TimerStoredData::clearEmergency);

        // An empty list counts as loading and hides the list view; any button makes it visible
        // again.
        if (buttons.isEmpty()) {
            loadingState(true);
        } else {
            loadingState(false);
        }
    }

    @Override
    public void loadingState(boolean shouldShow) {
        // Skips view changes after the state has been saved, or while the fragment has no manager.
        if (isStateSaved()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }

        if (shouldShow) {
            screen.navigationList.setVisibility(View.GONE);
        } else {
            screen.navigationList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDirectory(@NonNull ContentNavigation.Button button) {
        Intent intent = new Intent(getContext(), DirectoryActivity.class);
        intent.putExtra(EXTRA_LABEL_TITLE, button.getLabel());
        // 12345 links this launch to the check in onActivityResult.
        startActivityForResult(intent, 12345);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                // Rebroadcasts the directory's location flag on RxBus under the event tag. A
                // missing extra posts false, and results other than RESULT_OK post nothing.
                RxBus.get().post("EVENT_EMERGENCY_CALL_LOCATION", data.getBooleanExtra("EVENT_EMERGENCY_CALL_LOCATION", false));
            }
        }
    }

    /**
     * Both methods delegate to the adapter, which exists only after onViewCreated.
     */
    public void onChatClick() {
        adapter.onChatClick();
    }

    public void onTimerClick() {
        adapter.onTimerClick();
    }
}
