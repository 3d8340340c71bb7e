/*
 * Acts as the view half of the dashboard presenter. It injects the presenter, inflates the
 * dashboard layout and builds a three-column button grid whose span sizes come from the presenter.
 * It then feeds view taps and two system broadcasts into the presenter. The presenter answers
 * through the DashBoardView methods, which toggle banners, show dialogs or pass the event on to
 * the hosting DashBoardListener. The annotated handler methods route dialog results and
 * notifications back to the presenter. Injection in w8 must come before any presenter call, and
 * setupButtonRecycler must run before methods that touch the adapter.
 */
package com.ixvirio.raveguardian.fragments.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.PermissionStateManager;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.adapters.ButtonListAdapter;
import com.ixvirio.raveguardian.di.components.DashboardComponent;
import com.ixvirio.raveguardian.di.modules.DashboardModule;
import com.ixvirio.raveguardian.domain.models.DeviceInfo;
import com.ixvirio.raveguardian.domain.models.chat.message.ChatMessageModel;
import com.ixvirio.raveguardian.domain.models.dashboard.BrandingModel;
import com.ixvirio.raveguardian.domain.models.dashboard.ButtonModel;
import com.ixvirio.raveguardian.domain.models.dashboard.DashBoard;
import com.ixvirio.raveguardian.domain.models.dashboard.SwitchSiteData;
import com.ixvirio.raveguardian.domain.models.notification.NotificationDialogModel;
import com.ixvirio.raveguardian.domain.models.notification.NotificationModel;
import com.ixvirio.raveguardian.extensions.ActivityUtils;
import com.ixvirio.raveguardian.extensions.DeviceTimeProvider;
import com.ixvirio.raveguardian.extensions.FragmentTags;
import com.ixvirio.raveguardian.extensions.UrlParamParser;
import com.ixvirio.raveguardian.permissions.state.PermissionNames;
import com.ixvirio.raveguardian.presenters.dashboard.DashBoardPresenter;
import com.ixvirio.raveguardian.services.LocationService;
import com.ixvirio.raveguardian.ui.BaseFragment;
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialog;
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialogFragment;
import com.ixvirio.raveguardian.ui.dialogs.SwitchErrorDialogFragment;
import com.ixvirio.raveguardian.ui.dialogs.notification.NotificationDialogFragment;
import com.ixvirio.raveguardian.utils.LocationSettingsHelper;
import com.ixvirio.raveguardian.utils.ToastUtils;
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel;
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel;
import com.ixvirio.raveguardian.viewmodels.SwitchSiteModel;
import com.ixvirio.raveguardian.views.dashboard.DashBoardView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Dashboard screen with the button grid, chat and call banners and the connection warning.
 */
public final class DashBoardFragment extends BaseFragment implements DashBoardView {


    /**
     * Gives outside code read access to the static receiversRegistered flag through
     * isReceiversRegistered; the flag is not tied to any one fragment instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Filled by injectDependencies through the DashboardComponent; every presenter call in this
     * class assumes that injection has already happened.
     */
    @Inject
    public DashBoardPresenter presenter;

    /**
     * Read only by getDeviceInfo, to compare the stored location permission state against GRANTED.
     */
    @Inject
    public PermissionStateManager permissionStateManager;

    /**
     * Created anew in onTimerDeactivated; requestReview launches the review flow only when this
     * manager and reviewInfo are both non-null.
     */
    private ReviewManager reviewManager;
    /**
     * Set asynchronously by the success listener of requestReviewFlow, so it can still be null (or
     * left over from an earlier timer) when requestReview runs.
     */
    private ReviewInfo reviewInfo;

    /**
     * Created only when setupButtonRecycler finds a context; showDashBoard and updateButtonBadge
     * use it without a null check, so they need that setup to have succeeded.
     */
    private ButtonListAdapter buttonListAdapter;
    /**
     * Static, so its value is shared by all instances: set to true at the end of sa and back to
     * false in va.
     */
    private static boolean receiversRegistered;
    /**
     * Set in onAttach when the host context implements DashBoardListener; every forwarding method
     * checks for null, so taps are dropped when the host does not implement it.
     */
    private DashBoardListener listener;

    /**
     * Registered in sa for the connectivity-change action; it only tells the presenter to
     * re-evaluate and passes nothing from the intent.
     */
    private final BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DashBoardFragment.this.getPresenter().onConnectivityChanged();
        }
    };
    
    /**
     * Registered for the location providers-changed action, so toggling location triggers the same
     * presenter recheck as a network change.
     */
    private final BroadcastReceiver gpsSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DashBoardFragment.this.getPresenter().onConnectivityChanged();
        }
    };

    /**
     * Builds the dashboard component on top of the application component with a fresh
     * DashboardModule, then injects presenter and permissionStateManager into this instance.
     */
    private final void injectDependencies() {
        DashboardComponent.DashboardComponentBuilder builder = DashboardComponent.builder();
        builder.appComponent(GuardianApplication.Companion.getAppComponent());
        builder.dashboardModule(new DashboardModule());
        builder.build().inject(this);
    }

    /**
     * Calls super, then injects; injection happens here so the fields are set before onViewCreated
     * and the receivers reach the presenter.
     */
    @Override
    public void w8(Bundle savedInstanceState) {
        super.w8(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    /**
     * The cast throws ClassCastException when the host does not implement DashBoardListener; the
     * catch prints it and leaves listener null rather than failing the attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (DashBoardListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter and a GridLayoutManager with three spans, wires both to the button
     * RecyclerView and routes taps to the presenter; with no context it does nothing and the
     * adapter stays null.
     */
    private final void setupButtonRecycler() {
        Context it = this.getContext();
        if (it != null) {
            this.buttonListAdapter = new ButtonListAdapter(it);
            RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.buttonRecyclerView);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(it, 3);
            // Asked for every position on layout, so the presenter's span sizes must match the
            // adapter's current button list. For example, span 3 for position 0 and 1 elsewhere
            // gives a full-width first row and three buttons per row after it. GridLayoutManager
            // rejects sizes above 3.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    DashBoardPresenter presenter = DashBoardFragment.this.getPresenter();
                    return presenter.getSpanSize(position);
                }
            });
            
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView = (RecyclerView) this.findViewCached(ViewIds.buttonRecyclerView);
            recyclerView.setAdapter(this.buttonListAdapter);
            // The adapter only reports the tapped ButtonModel; what the tap does is decided by
            // presenter.onButtonClicked.
            buttonListAdapter.setButtonClickListener(new ButtonListAdapter.ButtonClickListener() {
                @Override
                public void onButtonClick(ButtonModel buttonModel) {
                    DashBoardPresenter presenter = DashBoardFragment.this.getPresenter();
                    presenter.onButtonClicked(buttonModel);
                }
            });
        }
    }

    /**
     * Used by the anonymous receivers, listeners and consumers to reach the injected presenter.
     */
    public final DashBoardPresenter getPresenter() {
        return this.presenter;
    }

    static {
        notificationDialogTag = "NotificationDialogFragment";
    }
    /**
     * One tag shared by showNotificationDialog, hideActiveChatBanner and attachPresenter, so the
     * lookup and the dismiss calls find the same dialog.
     */
    private static final String notificationDialogTag;

    /**
     * Builds the DeviceInfo from the application device id, the OS release string and the
     * constants given. Objects.equals makes a null permission state count as not granted instead
     * of throwing.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        String deviceId = GuardianApplication.Companion.getDeviceId();
        String osVersion = Build.VERSION.RELEASE;
        boolean hasLocationPermission = Objects.equals(
                this.permissionStateManager.getPermissionState("location_permission"),
                PermissionNames.GRANTED.getValue());
        return new DeviceInfo(deviceId, "android", osVersion, "3.1.0 300000031", hasLocationPermission);
    }

    /**
     * After super, calls f on the fragment's CompositeDisposable, which holds every click
     * subscription added in onViewCreated, and then releases the presenter.
     */
    @Override
    public void G8() {
        super.G8();
        this.getCompositeDisposable().f();
        this.presenter.release();
    }

    /**
     * Html.fromHtml with flag 0 (FROM_HTML_MODE_LEGACY) renders markup in the message. The site
     * name is passed as two format arguments, so the message resource may use it in two places.
     */
    @Override
    public void showSwitchSiteDialog(final SwitchSiteModel model) {
        final SwitchSiteData switchSiteData = new SwitchSiteData(model.getOrgId(), model.getSiteId());
        final Spanned fromHtml = Html.fromHtml(this.getString(model.getMessageResId(), model.getSiteName(), model.getSiteName()), 0);
        final String string = this.getString(R.string.switchSiteTitle);
        final String string2 = this.getString(model.getOkButtonResId());
        final String string3 = this.getString(model.getCancelButtonResId());
        // Kotlin default-argument constructor: the mask marks the parameters that keep their defaults
        final ConfirmDialogViewModel confirmDialogViewModel = new ConfirmDialogViewModel(string, null, fromHtml, string2, string3, "confirmAutoSwitch", false, 2, null);
        // Attaching the org and site ids lets whoever receives this view model back, such as
        // onConfirmDialog, know which site the answer refers to.
        confirmDialogViewModel.setData(switchSiteData);
        final ConfirmDialog confirmDialog = new ConfirmDialogFragment(confirmDialogViewModel);
        final FragmentManager fragmentManager = this.getChildFragmentManager();
        confirmDialog.ac(fragmentManager, "SwitchSiteDialogFragment");
    }

    /**
     * The old dialog under the shared tag is dismissed first, so at most one notification dialog
     * exists under that tag.
     */
    @Override
    public void showNotificationDialog(NotificationDialogModel model) {
        final String tag = DashBoardFragment.notificationDialogTag;
        FragmentTags.dismissFragment(this, tag);
        final ConfirmDialog confirmDialog = new NotificationDialogFragment(model);
        final FragmentManager fragmentManager = this.getChildFragmentManager();
        confirmDialog.ac(fragmentManager, tag);
    }

    /**
     * Tells the presenter whether a notification dialog under the shared tag is already present in
     * the child FragmentManager, for example one it restored.
     */
    @Override
    public void attachPresenter() {
        final DashBoardPresenter presenter = this.presenter;
        presenter.setNotificationDialogShown(FragmentTags.isFragmentShown(this, DashBoardFragment.notificationDialogTag));
    }

    /**
     * After super, starts the presenter and only then asks it to refresh.
     */
    @Override
    public void ka() {
        super.ka();
        final DashBoardPresenter presenter = this.presenter;
        presenter.start();
        final DashBoardPresenter presenter2 = this.presenter;
        presenter2.refresh();
    }

    
    /**
     * The adapter is set up before attachView so presenter callbacks find it, and onViewReady runs
     * last, after every click stream is subscribed.
     */
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.setupButtonRecycler();
        final DashBoardPresenter presenter = this.presenter;
        presenter.attachView(this);
        // Each click stream is added to the fragment's CompositeDisposable so G8 can act on all of
        // them together; this one forwards settings taps to the presenter.
        this.getCompositeDisposable().b(d.f.b.c.b_2.a((LinearLayout) this.findViewCached(ViewIds.settingsNavigationLayout)).l0(new Consumer<Object>() {
            @Override
            public final void accept(final Object o) {
                DashBoardFragment.this.getPresenter().onSettingsClicked();
            }
        }));
        final CompositeDisposable disposables = this.getCompositeDisposable();
        // The profile and connection-state streams pass through w0(800L, MILLISECONDS) before l0;
        // the settings, share and banner streams do not.
        final Observable<Object> profileClicks = d.f.b.c.b_2.a((LinearLayout) this.findViewCached(ViewIds.profileLinearLayout));
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        disposables.b(profileClicks.w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(final Object o) {
                DashBoardFragment.this.getPresenter().onProfileClicked();
            }
        }));
        this.getCompositeDisposable().b(d.f.b.c.b_2.a((ConstraintLayout) this.findViewCached(ViewIds.connectionStateConstraintLayout)).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(final Object o) {
                DashBoardFragment.this.getPresenter().onConnectionStateClicked();
            }
        }));
        // Sharing goes straight to the host listener; the presenter is not involved.
        this.getCompositeDisposable().b(d.f.b.c.b_2.a((LinearLayout) this.findViewCached(ViewIds.dashboardShareLayout)).l0(new Consumer<Object>() {
            @Override
            public final void accept(final Object o) {
                final DashBoardListener dashBoardListener = DashBoardFragment.this.listener;
                if (dashBoardListener != null) {
                    dashBoardListener.shareDashboard();
                }
            }
        }));
        // A tap on the emergency-call banner opens a confirm dialog with id "stopLocationShare"
        // that sets only the body and yes-button text; the other fields keep their defaults as the
        // mask argument selects.
        this.getCompositeDisposable().b(d.f.b.c.b_2.a((ConstraintLayout) this.findViewCached(ViewIds.emergencyCallBannerLayout)).l0(new Consumer<Object>() {
            @Override
            public final void accept(final Object o) {
                final String string = DashBoardFragment.this.getString(R.string.close_location_request_body);
                final String string2 = DashBoardFragment.this.getString(R.string.action_yes);
                final ConfirmDialog confirmDialog = new ConfirmDialogFragment(new ConfirmDialogViewModel(null, string, null, string2, null, "stopLocationShare", false, 85, null));
                final DashBoardFragment dashBoardFragment = DashBoardFragment.this;
                final FragmentManager fragmentManager = dashBoardFragment.getChildFragmentManager();
                confirmDialog.ac(fragmentManager, "ConfirmDialogFragment");
            }
        }));
        // The active-chat and close-chat banner streams are combined through Observable.Z under
        // one consumer, so a tap on either starts chat with no initial message.
        this.getCompositeDisposable().b(Observable.Z(d.f.b.c.b_2.a((ConstraintLayout) this.findViewCached(ViewIds.activeChatBannerLayout)), d.f.b.c.b_2.a((ConstraintLayout) this.findViewCached(ViewIds.closeChatBannerLayout))).l0(new Consumer<Object>() {
            @Override
            public final void accept(final Object o) {
                final DashBoardListener dashBoardListener = DashBoardFragment.this.listener;
                if (dashBoardListener != null) {
                    dashBoardListener.startChat(null);
                }
            }
        }));
        this.presenter.onViewReady();
    }

    /**
     * Registers both receivers on the current context. The static flag is set to true even when
     * getContext returned null and nothing was registered.
     */
    @Override
    public void sa() {
        super.sa();
        final Context context = this.getContext();
        if (context != null) {
            context.registerReceiver(this.internetReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        final Context otherContext = this.getContext();
        if (otherContext != null) {
            otherContext.registerReceiver(this.gpsSwitchReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        }
        receiversRegistered = true;
    }

    
    /**
     * Unregisters the receivers, calls f on the presenter's disposable when there is one, clears
     * the flag, and calls super last. Android's unregisterReceiver throws for a receiver that is
     * not registered, so this relies on sa having registered both receivers on this context.
     */
    @Override
    public void va() {
        Context context = this.getContext();
        if (context != null) {
            context.unregisterReceiver(this.internetReceiver);
        }
        context = this.getContext();
        if (context != null) {
            context.unregisterReceiver(this.gpsSwitchReceiver);
        }
        final DashBoardPresenter presenter = this.presenter;
        final f.a.g0.c.b_2 disposable = presenter.getDisposable();
        if (disposable != null) {
            disposable.f();
        }
        receiversRegistered = false;
        super.va();
    }
    

    /**
     * onDismiss, onEmergencyRequested, onNavigateBack and onSignOutRequested each forward to the
     * matching listener method and do nothing while listener is null.
     */
    @Override
    public void onDismiss() {
        final DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.dismissListener();
        }
    }

    @Override
    public void onEmergencyRequested() {
        final DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onEmergencyTapped();
        }
    }

    @Override
    public void onNavigateBack() {
        final DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    @Override
    public void onSignOutRequested() {
        final DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onSignOutTapped();
        }
    }

    /**
     * Uses the shared default implementation on DashBoardView, passing this fragment as the view.
     */
    @Override
    public void applyBranding(final BrandingModel brandingModel) {
        DashBoardView.DashBoardViewDefaults.applyBranding(this, brandingModel);
    }

    /**
     * Skipped when the fragment has no context; otherwise LocationSettingsHelper checks location
     * settings with that context.
     */
    @Override
    public void checkLocationSettings() {
        Context context = this.getContext();
        if (context != null) {
            LocationSettingsHelper locationSettingsHelper = LocationSettingsHelper.INSTANCE;
            locationSettingsHelper.checkLocationSettings(context);
        }
    }

    /**
     * Visibility 8 is View.GONE, so the warning takes no layout space until showConnectionWarning
     * sets it to 0 (VISIBLE).
     */
    @Override
    public void hideConnectionWarning() {
        final ConstraintLayout connectionStateConstraintLayout = (ConstraintLayout) this.findViewCached(ViewIds.connectionStateConstraintLayout);
        connectionStateConstraintLayout.setVisibility(8);
    }

    /**
     * Hides both chat banners and also dismisses any notification dialog under the shared tag.
     */
    @Override
    public void hideActiveChatBanner() {
        ConstraintLayout activeChatLayout = (ConstraintLayout) findViewCached(ViewIds.activeChatBannerLayout);
        activeChatLayout.setVisibility(8);
        ConstraintLayout closeChatLayout = (ConstraintLayout) findViewCached(ViewIds.closeChatBannerLayout);
        closeChatLayout.setVisibility(8);
        FragmentTags.dismissFragment(this, notificationDialogTag);
    }


    /**
     * Checks for null because findViewCached returns null when the fragment has no view, so
     * onECallEnded can call this at any point in the lifecycle.
     */
    @Override
    public void hideEmergencyCallBanner() {
        ViewGroup emergencyBannerView = (ConstraintLayout) findViewCached(ViewIds.emergencyCallBannerLayout);
        if (emergencyBannerView != null) {
            emergencyBannerView.setVisibility(8);
        }
    }


    @Override
    public void onRetryClicked() {
        final DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onRetry();
        }
    }


    @Override
    public void onNavigateToChat() {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.navigateToChat();
        }
    }

    /**
     * Button callbacks such as this one pass only the button label to the host, not the whole
     * ButtonModel.
     */
    @Override
    public void onServiceButtonClicked(ButtonModel buttonModel) {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onRemoteButtonClicked(buttonModel.getLabel());
        }
    }

    @Override
    public void onButtonActionTriggered(ButtonModel buttonModel) {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onVoiceActionTriggered(buttonModel.getLabel());
        }
    }


    @Override
    public void onButtonEdit(ButtonModel buttonModel) {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.showButtonEditError(buttonModel.getLabel());
        }
    }


    @Override
    public void onButtonSecondaryClicked(ButtonModel buttonModel) {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onSecondaryActionTriggered(buttonModel.getLabel());
        }
    }

    @Override
    public void onProfileClicked() {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onProfileTapped();
        }
    }


    @Override
    public void onButtonPressed(ButtonModel buttonModel) {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onButtonPressedLabel(buttonModel.getLabel());
        }
    }


    /**
     * Besides the label, passes what UrlParamParser.getQueryParameter returns for the keys "phone"
     * and "position" of the button's URL; a missing parameter yields whatever that helper returns.
     */
    @Override
    public void onButtonLinkClicked(ButtonModel buttonModel) {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.openButtonLink(buttonModel.getLabel(), UrlParamParser.getQueryParameter(buttonModel.getUrl(), "phone"), UrlParamParser.getQueryParameter(buttonModel.getUrl(), "position"));
        }
    }

    /**
     * Wraps the button label as the first field of a ChatMessageModel, with the remaining fields
     * at the defaults the mask argument selects, and opens chat with it.
     */
    @Override
    public void onButtonShare(ButtonModel buttonModel) {
        ChatMessageModel message = new ChatMessageModel(buttonModel.getLabel(), 0L, false, null, null, 30, null);
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.startChat(message);
        }
    }

    @Override
    public void onLocationRequested() {
        DashBoardView.DashBoardViewDefaults.onLocationRequested(this);
    }


    @Override
    public void onButtonOpened(ButtonModel buttonModel) {
        DashBoardListener listener = this.listener;
        if (listener != null) {
            listener.onButtonLabelOpened(buttonModel.getLabel());
        }
    }

    /**
     * Loads the image URL into the profile image view through Glide, passing the user_account
     * drawable to Z, i and l before into.
     */
    @Override
    public void onProfileImageSelected(String imageUrl) {
        Glide.with(this)
                .load(imageUrl).Z(R.drawable.user_account)
                .i(R.drawable.user_account)
                .l(R.drawable.user_account)
                .into((ShapeableImageView) findViewCached(ViewIds.profileCircleImageView));
    }

    /**
     * The null, 1, null arguments are the Kotlin default-argument form, as in the dialog
     * constructors above.
     */
    @Override
    public void openAppSettings() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ActivityUtils.openAppSettings(activity, null, 1, null);
        }
    }

    /**
     * Does nothing until onTimerDeactivated has created a manager and its review request has
     * delivered a ReviewInfo.
     */
    @Override
    public void requestReview() {
        Activity activity = this.getActivity();
        if (activity != null && reviewInfo != null && reviewManager != null) {
            reviewManager.launchReviewFlow(activity, reviewInfo);
        }
    }

    /**
     * Stops the service by its class via an explicit Intent; without an activity the call is
     * skipped.
     */
    @Override
    public void stopLocationService(Class<? extends LocationService> locationService) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.stopService(new Intent(this.getContext(), locationService));
        }
    }

    /**
     * Annotated with the "timer_deactivate" tag. It starts a fresh review request, whose
     * ReviewInfo is stored only if the request succeeds, then shows the "confirmTimerEnd" dialog.
     */
    @d.d.a.c.b_2(tags = {@d.d.a.c.c_2("timer_deactivate")})
    public final void onTimerDeactivated(String string) {
        Context context = this.getContext();

        // Reset first so that, without a context, no manager from an earlier call is left for
        // requestReview to use.
        reviewManager = null;
        Task<ReviewInfo> task = null;
        if (context != null) {
            reviewManager = ReviewManagerFactory.create(context);
        }

        if (reviewManager != null) {
            task = reviewManager.requestReviewFlow();
        }

        if (task != null) {
            task.addOnSuccessListener(new OnSuccessListener<ReviewInfo>() {
                @Override
                public final void onSuccess(ReviewInfo info) {
                    reviewInfo = info;
                }
            });
        }

        // This dialog is shown whether or not the review request succeeds or even starts.
        String title = getString(R.string.guardian);
        String body = getString(R.string.timer_deactivated);
        ConfirmDialogViewModel configDialogModel = new ConfirmDialogViewModel(title, body, null, null, "" , "confirmTimerEnd", false, 12, null);
        ConfirmDialog confirmDialogFragment = new ConfirmDialogFragment(configDialogModel);
        FragmentManager fragmentManager = getChildFragmentManager();
        confirmDialogFragment.ac(fragmentManager, "ConfirmDialogFragment");
    }

    /**
     * Answering the notification dialog positively opens chat with no initial message.
     */
    @d.d.a.c.b_2(tags = {@d.d.a.c.c_2("NotificationDialog")})
    public final void onNotificationDialogPositiveClicked(final NotificationDialogModel notificationDialogModel) {
        final DashBoardListener dashBoardListener = this.listener;
        if (dashBoardListener != null) {
            dashBoardListener.startChat(null);
        }
    }

    /**
     * Annotated with the "dismissECallBanner" tag; it hides the emergency banner through the
     * null-safe method.
     */
    @d.d.a.c.b_2(tags = {@d.d.a.c.c_2("dismissECallBanner")})
    public final void onECallEnded(final Unit unit) {
        this.hideEmergencyCallBanner();
    }

    /**
     * Every confirm dialog result, whatever its id, is passed to the presenter unchanged.
     */
    @d.d.a.c.b_2(tags = {@d.d.a.c.c_2("ConfirmDialog")})
    public final void onConfirmDialog(final ConfirmDialogViewModel confirmDialogViewModel) {
        final DashBoardPresenter presenter = this.presenter;
        presenter.onConfirmDialog(confirmDialogViewModel);
    }

    /**
     * Forwards an incoming notification to the presenter, which decides what the view shows.
     */
    @d.d.a.c.b_2(tags = {@d.d.a.c.c_2("notificationBroadcast")})
    public final void onNotificationReceived(final NotificationModel notificationModel) {
        final DashBoardPresenter presenter = this.presenter;
        presenter.onNotificationReceived(notificationModel);
    }

    /**
     * Resolves both resource ids to text and shows the error dialog under its own tag, apart from
     * the confirm dialogs.
     */
    @Override
    public void showSwitchErrorDialog(int titleResId, int bodyResId) {
        final String string = this.getString(titleResId);
        final String string2 = this.getString(bodyResId);
        final ConfirmDialog confirmDialog = new SwitchErrorDialogFragment(string, string2);
        final FragmentManager fragmentManager = this.getChildFragmentManager();
        confirmDialog.ac(fragmentManager, "ShowSwitchErrorAlert");
    }

    /**
     * Branding goes to the listener only when present, and buttons are replaced only when the list
     * is non-null. The selected id is always set and the whole adapter is refreshed.
     * Color.parseColor accepts forms such as "#RRGGBB" (for example "#FF0000" gives red) and
     * throws IllegalArgumentException for text it cannot parse.
     */
    @Override
    public void showDashBoard(final DashBoard dashBoard, final int selectedButtonId) {
        final BrandingModel branding = dashBoard.getBranding();
        if (branding != null) {
            DashBoardListener listener  = this.listener;
            if (listener  != null) {
                listener.applyBrandingToListener(branding);
            }
        }
        final List<ButtonModel> buttons = dashBoard.getButtons();
        if (buttons != null) {
            final ButtonListAdapter buttonListAdapter = this.buttonListAdapter;
            buttonListAdapter.setButtons(buttons);
        }
        final ButtonListAdapter buttonListAdapter2 = this.buttonListAdapter;
        buttonListAdapter2.setSelectedButtonId(selectedButtonId);
        buttonListAdapter2.notifyDataSetChanged();
        final LinearLayout linearLayout = (LinearLayout) this.findViewCached(ViewIds.dashboardConstraintLayout);
        final BrandingModel branding2 = dashBoard.getBranding();
        final String backgroundColor = (branding2 != null) ? branding2.getBackgroundColor() : null;
        if (backgroundColor != null) {
            linearLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }

    /**
     * Makes the warning bar visible (0 is View.VISIBLE) and fills it with the given string
     * resource.
     */
    @Override
    public void showConnectionWarning(int messageResId) {
        ViewGroup connectionStateConstraintLayout = (ConstraintLayout) findViewCached(ViewIds.connectionStateConstraintLayout);
        connectionStateConstraintLayout.setVisibility(0);
        TextView warningTextView = (TextView) findViewCached(ViewIds.warningTextView);
        warningTextView.setText(getString(messageResId));
    }

    /**
     * Passes the index unchanged to the adapter, which decides which button gets the badge.
     */
    @Override
    public void updateButtonBadge(long index) {
        ButtonListAdapter buttonListAdapter = this.buttonListAdapter;
        buttonListAdapter.updateBadge(index);
    }

    /**
     * Shows the active-chat banner and hides the close-chat one; showCloseChatBanner, by contrast,
     * does not hide the active banner.
     */
    @Override
    public void showActiveChatBanner() {
        ConstraintLayout activeChatLayout = (ConstraintLayout) findViewCached(ViewIds.activeChatBannerLayout);
        activeChatLayout.setVisibility(0);
        ConstraintLayout closeChatLayout = (ConstraintLayout) findViewCached(ViewIds.closeChatBannerLayout);
        closeChatLayout.setVisibility(8);
    }

    @Override
    public void showCloseChatBanner() {
        ConstraintLayout closeChatLayout = (ConstraintLayout) findViewCached(ViewIds.closeChatBannerLayout);
        closeChatLayout.setVisibility(0);
    }

    @Override
    public void showDetailsHint() {
        DashBoardView.DashBoardViewDefaults.showDetailsHint(this);
    }

    /**
     * Only shows the banner; the int argument does not change what is displayed.
     */
    @Override
    public void showEmergencyCallBanner(int emergencyModel) {
        ViewGroup emergencyBanner = (ConstraintLayout) findViewCached(ViewIds.emergencyCallBannerLayout);
        emergencyBanner.setVisibility(0);
    }

    @Override
    public void showErrorMessage(final ErrorMessageViewModel errorMessageViewModel) {
    }


    @Override
    public void showLocationHint() {
        DashBoardView.DashBoardViewDefaults.showLocationHint(this);
    }


    /**
     * Looks the text up through the context; without a context ToastUtils.show receives a null
     * context and null text.
     */
    @Override
    public void showToast(int messageResId) {
        Context context = this.getContext();
        Context otherContext = this.getContext();
        ToastUtils.show(context, (otherContext != null) ? otherContext.getString(messageResId) : null);
    }



    /**
     * Returns DeviceTimeProvider.getDeviceTime for the context, boxed as a Double, or null when
     * the fragment has no context.
     */
    @Override
    public Double getLastLocation() {
        Context context = this.getContext();
        return (context != null) ? Double.valueOf(DeviceTimeProvider.getDeviceTime(context)) : null;
    }

    /**
     * Raw map from boxed resource id to view, filled lazily by findViewCached and emptied by
     * clearViewCache.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Clears the cache after super so that later lookups go to the current view hierarchy rather
     * than old views.
     */
    @Override
    public void R8() {
        super.R8();
        clearViewCache();
    }

    /**
     * Returns the cached view when there is one; otherwise it looks the id up under getView and
     * caches the result. With no root view it returns null and caches nothing. An id that is not
     * found is stored as null, so every call repeats the lookup.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(resId);
        if (view == null) {
            View v = getView();
            if (v == null) {
                return null;
            }
            view = v.findViewById(resId);
            viewCache.put(resId, view);
        }

        return view;
    }

    /**
     * Contract the host activity must implement; onAttach casts the context to it, and most button
     * callbacks pass only the label.
     */
    public interface DashBoardListener {
        void dismissListener();

        void navigateToChat();

        void onBackRequested();

        void onButtonLabelOpened(String str);

        void onButtonPressedLabel(String str);

        void onEmergencyTapped();

        void onProfileTapped();

        void onRemoteButtonClicked(String str);

        void onRetry();

        void onSecondaryActionTriggered(String str);

        void onSignOutTapped();

        void applyBrandingToListener(BrandingModel brandingModel);

        void openButtonLink(String str, String str2, String str3);

        void shareDashboard();

        void showButtonEditError(String str);

        void startChat(ChatMessageModel chatMessageModel);

        void onVoiceActionTriggered(String str);
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final boolean isReceiversRegistered() {
            return DashBoardFragment.receiversRegistered;
        }
    }
}
