/*
 * Drives the timer set-up screen, where the user picks a duration on a seek bar, chooses an
 * official and/or social guardian, adds notes and starts the timer. The activity is the TimerView
 * of a TimerPresenter: the presenter decides what to show and calls back into the show/hide/select
 * methods here. User input flows the other way, through Rx click and checked-state streams built
 * in onCreate that forward into the presenter. Results from other screens come back through the
 * tag-annotated methods near the end. Dependencies must be injected before the presenter is
 * attached or used, and the GPS receiver is registered in onStart and unregistered in onStop.
 */
package com.ixvirio.raveguardian.activities.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixvirio.raveguardian.CustomTimerSeekBar;
import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.Navigator;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.adapters.timer.SocialGuardianAdapter;
import com.ixvirio.raveguardian.adapters.timer.TimerTickerAdapter;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.domain.models.guardian.OfficialGuardian;
import com.ixvirio.raveguardian.injection.components.DashboardComponent;
import com.ixvirio.raveguardian.injection.components.DashboardComponent.DashboardComponentBuilder;
import com.ixvirio.raveguardian.presenters.timer.TimerPresenter;
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialog;
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialogFragment2;
import com.ixvirio.raveguardian.ui.dialogs.LocationRequestDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.ConfirmTimerDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.ContactsPermissionDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.ContactsSettingsDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.OfficialGuardianInfoDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.OfficialUnavailableDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.PreviousNotesDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.PreviousSocialGuardianDialog;
import com.ixvirio.raveguardian.ui.dialogs.timer.TimeLimitReachedDialog;
import com.ixvirio.raveguardian.utils.ActivityUtils;
import com.ixvirio.raveguardian.utils.DeviceTimeProvider;
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel;
import com.ixvirio.raveguardian.viewmodels.ConfirmTimerViewModel;
import com.ixvirio.raveguardian.viewmodels.ContactsViewModel;
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel;
import com.ixvirio.raveguardian.viewmodels.LocationRequestModel;
import com.ixvirio.raveguardian.viewmodels.ProposedTimeMinutes;
import com.ixvirio.raveguardian.views.timer.TimerView;

import de.hdodenhof.circleimageview.CircleImageView;

import g.v;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Besides TimerView, the activity is the listener for each dialog it opens, so dialog answers such
 * as onCancel and onNoteChanged arrive as calls on this instance.
 */
public final class TimerActivity extends BaseActivity implements TimerView, ContactsSettingsDialog.Listener, ConfirmTimerDialog.Listener, OfficialUnavailableDialog.Listener, TimeLimitReachedDialog.Listener, ContactsPermissionDialog.Listener, PreviousSocialGuardianDialog.Listener, OfficialGuardianInfoDialog.Listener, PreviousNotesDialog.Listener {
    /**
     * Static entry point other screens use to get an Intent for this activity.
     */
    public static final IntentFactory Companion = new IntentFactory();
    @Inject
    public TimerPresenter presenter;
    /**
     * Holds every UI subscription created in onCreate, collected through one addAll call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;
    /**
     * Null until applyBranding runs; the tutorial button handler reads it and does nothing while
     * it is still null.
     */
    private String backgroundColor;
    private SocialGuardianAdapter socialGuardianAdapter;
    /**
     * Set when a contact in the horizontal list is tapped and read by the remove-contact handler,
     * so removal always targets the last contact shown in the bottom sheet.
     */
    private ContactsViewModel selectedSocialGuardian;
    /**
     * Lazily created map from view id to view, filled by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Any location provider change re-runs the presenter's location check; it uses presenter,
     * which is injected in onCreate before onStart registers this receiver.
     */
    private final BroadcastReceiver gpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.checkLocationSettings();
        }
    };
    /**
     * Only assigned by showLocationRequestDialog, so dismissLocationDialog has nothing to act on
     * before a location dialog has been shown.
     */
    private DialogFragment locationDialog;

    private final void injectDependencies() {
        DashboardComponentBuilder builder = DashboardComponent.builder();
        builder.appComponent(GuardianApplication.Companion.getAppComponent());
        builder.build().inject(this);
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Creates the adapter and wires its listener, so socialGuardianAdapter is non-null after
     * onCreate; the null checks elsewhere only matter if a view method runs earlier.
     */
    private final void setupSocialGuardianRecycler() {
        socialGuardianAdapter = new SocialGuardianAdapter(this);
        int socialGuardianRecyclerView = ViewIds.socialGuardianRecyclerView;
        RecyclerView recyclerView = (RecyclerView) findCachedView(socialGuardianRecyclerView);
        recyclerView.setAdapter(socialGuardianAdapter);
        SocialGuardianAdapter adapter = socialGuardianAdapter;
        if (adapter != null) {
            // The adapter was created two lines above, so this null check always passes here.
            adapter.setListener(new SocialGuardianAdapter.Listener() {
                @Override
                public void onSocialGuardianSelected(ContactsViewModel socialGuardianToRemove) {
                    TextView nameTextView = (TextView) findCachedView(ViewIds.contactNameTextView);
                    nameTextView.setText(socialGuardianToRemove.getDisplayName());
                    TextView numberTextView = (TextView) findCachedView(ViewIds.contactNumberTextView);
                    numberTextView.setText(socialGuardianToRemove.getPhoneNumber());
                    selectedSocialGuardian = socialGuardianToRemove;
                    // The same no-photo drawable is passed to each of the three chained calls, so
                    // a contact without a usable image still shows that icon in the circular view.
                    Glide.with(TimerActivity.this).load(socialGuardianToRemove.getImageUrl()).Z(R.drawable.ic_no_photo).i(R.drawable.ic_no_photo).l(R.drawable.ic_no_photo).into((CircleImageView) findCachedView(ViewIds.profileImageView));
                    BottomSheetBehavior behavior = bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.p0(3);
                    }
                }

                @Override
                public void onAddSocialGuardianClicked() {
                    // Passing whether Android wants a rationale lets the presenter choose between
                    // asking again and explaining; the add button and onRequestPermissionsResult
                    // make the same call.
                    getPresenter().checkContactsPermission(TimerActivity.this.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS"));
                }
            });
        }
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(socialGuardianRecyclerView);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so contacts are laid out in a single
        // row.
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, 0, false));
    }

    /**
     * The ticker list gets its own adapter and a horizontal layout manager whose H override always
     * returns false.
     */
    private final void setupTimerTickerRecycler() {
        TimerTickerAdapter timerTickerAdapter = new TimerTickerAdapter();
        int timerTickerRecyclerView = ViewIds.timerTickerRecyclerView;
        RecyclerView recyclerView = (RecyclerView) findCachedView(timerTickerRecyclerView);
        recyclerView.setAdapter(timerTickerAdapter);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(timerTickerRecyclerView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, 0, false) {
            @Override
            public boolean H() {
                return false;
            }
        });
    }

    @Override
    public void checkOfficialGuardian() {
        CheckBox officialGuardianCheckBox = (CheckBox) findCachedView(ViewIds.officialGuardianCheckBox);
        officialGuardianCheckBox.setChecked(true);
    }

    /**
     * Resets the limit first, then recomputes from the bar's current position, so the displayed
     * value reflects the reset limit rather than the old one.
     */
    @Override
    public void refreshTimerLimit() {
        presenter.resetTimeLimit();
        CustomTimerSeekBar timerSeekBar2 = (CustomTimerSeekBar) findCachedView(ViewIds.timerSeekBar2);
        presenter.updateTimerValue(timerSeekBar2.getProgress());
    }

    public final TimerPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void hideSocialGuardianLayout() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.socialGuardianLayout);
        constraintLayout.setVisibility(8);
    }

    @Override
    public void showSocialGuardianLayout() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.socialGuardianLayout);
        constraintLayout.setVisibility(0);
    }

    public final SocialGuardianAdapter getSocialGuardianAdapter() {
        return this.socialGuardianAdapter;
    }

    @Override
    public void showProgress() {
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progress);
        progressBar.setVisibility(0);
        NestedScrollView nestedScrollView = (NestedScrollView) findCachedView(ViewIds.timerDetailsScrollView);
        nestedScrollView.setVisibility(8);
    }

    @Override
    public void hideOperationHoursWarning() {
        TextView textView = (TextView) findCachedView(ViewIds.operationHoursWarning);
        textView.setVisibility(8);
        ((CustomTimerSeekBar) findCachedView(ViewIds.timerSeekBar2)).setLimitPosition(0.0F);
    }

    @Override
    public void showPreviousSocialGuardianButton() {
        ImageView imageView = (ImageView) findCachedView(ViewIds.previousSocialGuardianButton);
        imageView.setVisibility(0);
    }

    @Override
    public void hidePreviousSocialGuardianButton() {
        ImageView imageView = (ImageView) findCachedView(ViewIds.previousSocialGuardianButton);
        imageView.setVisibility(8);
    }

    /**
     * Opens the timer details screen only when the launching intent carries a "title" extra;
     * without it the activity stays open.
     */
    @Override
    public void closeWithTitle() {
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            getNavigator().openTimerDetails(stringExtra);
            finish();
        }
    }

    @Override
    public void showContactsSettingsDialog() {
        new ContactsSettingsDialog().show(getSupportFragmentManager(), "timerContactsSettingsDialog");
    }

    @Override
    public void showGuardianTypeSelection() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.guardianTypeHolderLinearLayout);
        constraintLayout.setVisibility(0);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(ViewIds.guardianTypeCheckBoxHolderLinearLayout);
        constraintLayout2.setVisibility(0);
    }

    @Override
    public void showGuardianTypeRadioGroup() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.guardianTypeHolderLinearLayout);
        constraintLayout.setVisibility(0);
        RadioGroup radioGroup = (RadioGroup) findCachedView(ViewIds.guardianTypeRadioGroup);
        radioGroup.setVisibility(0);
    }

    @Override
    public void showOfficialUnavailableDialog(String officialGuardianName, boolean isOfficialCallable, boolean isOfficialContactable) {
        new OfficialUnavailableDialog(officialGuardianName, isOfficialCallable, isOfficialContactable).show(getSupportFragmentManager(), "timerOfficialUnavailable");
    }

    @Override
    public void selectOfficialRadioButton() {
        RadioButton officialGuardianRadioButton = (RadioButton) findCachedView(ViewIds.officialGuardianRadioButton);
        officialGuardianRadioButton.setChecked(true);
    }

    /**
     * True when either the official checkbox or the official radio button is checked; with the
     * checkbox unchecked and the radio checked the first test fails, the second passes, and the
     * method returns true.
     */
    @Override
    public boolean isOfficialGuardianSelected() {
        CheckBox officialGuardianCheckBox = (CheckBox) findCachedView(ViewIds.officialGuardianCheckBox);
        if (!officialGuardianCheckBox.isChecked()) {
            RadioButton officialGuardianRadioButton = (RadioButton) findCachedView(ViewIds.officialGuardianRadioButton);
            if (!officialGuardianRadioButton.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as the official check: either the social checkbox or the social radio button being
     * checked is enough.
     */
    @Override
    public boolean isSocialGuardianSelected() {
        CheckBox socialGuardianCheckBox = (CheckBox) findCachedView(ViewIds.socialGuardianCheckBox);
        if (!socialGuardianCheckBox.isChecked()) {
            RadioButton socialGuardianRadioButton = (RadioButton) findCachedView(ViewIds.socialGuardianRadioButton);
            if (!socialGuardianRadioButton.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The presenter is told before the system prompt is raised; the answer comes back in
     * onRequestPermissionsResult.
     */
    @Override
    public void requestContactsPermission() {
        presenter.onContactsPermissionRequested();
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 202);
    }

    @Override
    public void selectSocialGuardianRadio() {
        RadioButton socialGuardianRadioButton = (RadioButton) findCachedView(ViewIds.socialGuardianRadioButton);
        socialGuardianRadioButton.setChecked(true);
    }

    @Override
    public void checkSocialGuardianBox() {
        CheckBox socialGuardianCheckBox = (CheckBox) findCachedView(ViewIds.socialGuardianCheckBox);
        socialGuardianCheckBox.setChecked(true);
    }

    /**
     * The guardian name is formatted into the supervise_official_msg string resource.
     */
    @Override
    public void showOfficialGuardianName(OfficialGuardian officialGuardian) {
        TextView officialGuardianNameTextView = (TextView) findCachedView(ViewIds.officialGuardianNameTextView);
        officialGuardianNameTextView.setText(getString(R.string.supervise_official_msg, new Object[]{officialGuardian.getName()}));
    }

    /**
     * Keeps a reference to the new dialog so dismissLocationDialog can close it later.
     */
    @Override
    public void showLocationRequestDialog() {
        DialogFragment dialog = new LocationRequestDialog();
        this.locationDialog = dialog;
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), "requestLocationTimer");
        }
    }

    /**
     * Clears the timer's location request through the navigator first, then opens the active timer
     * only if a "title" extra exists, and finishes in every case.
     */
    @Override
    public void onTimerCreated(long timeLimit) {
        getNavigator().updateLocationRequest(new LocationRequestModel(false, "timer"));
        String stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            getNavigator().openActiveTimer(stringExtra);
        }
        finish();
    }

    /**
     * Sends the bar's current progress through submitTimerValue, whereas plain seek bar changes go
     * through updateTimerValue via the subscription set up in onCreate.
     */
    @Override
    public void onTimerProgressChanged() {
        CustomTimerSeekBar timerSeekBar2 = (CustomTimerSeekBar) findCachedView(ViewIds.timerSeekBar2);
        presenter.submitTimerValue(timerSeekBar2.getProgress());
    }

    /**
     * The official guardian is disabled in the presenter before leaving for that guardian's
     * screen.
     */
    @Override
    public void onOfficialGuardianSelected(String officialGuardianName) {
        presenter.setOfficialGuardianEnabled(false);
        getNavigator().openOfficialGuardian(officialGuardianName);
    }

    @Override
    public void showTimeLimitReachedDialog(String guardianName, ProposedTimeMinutes proposedTimeInMinutes) {
        ConfirmDialog timeLimitReachedDialog = new TimeLimitReachedDialog(guardianName, proposedTimeInMinutes);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        timeLimitReachedDialog.show(supportFragmentManager, "TimeLimitReachedDialogFragment");
    }

    @Override
    public void showContactsPermissionDialog() {
        new ContactsPermissionDialog().show(getSupportFragmentManager(), "ContactsPermissionDialogFragment");
    }

    @Override
    public void onCancel() {
        getNavigator().navigateBack();
    }

    @Override
    public void onNoteChanged(String note) {
        presenter.setTimerNotes(note);
    }

    /**
     * The timer text arrives as HTML and is rendered with flag 0, FROM_HTML_MODE_LEGACY.
     */
    @Override
    public void showGuardianTime(String timer) {
        int guardianTimeId = ViewIds.guardianTime;
        TextView guardianTime = (TextView) findCachedView(guardianTimeId);
        guardianTime.setText(Html.fromHtml(timer, 0));
        TextView guardianTime2 = (TextView) findCachedView(guardianTimeId);
        TextView guardianTime3 = (TextView) findCachedView(guardianTimeId);
        // The announcement reads the rendered text back from the view, so markup is not spoken;
        // for example "<b>2h</b> 30m" is shown bold and announced as "2h 30m".
        guardianTime2.announceForAccessibility(guardianTime3.getText().toString());
    }

    @Override
    public void showCustomConfirmDialog(int messageId) {
        String string = getString(R.string.guardian);
        String string2 = getString(messageId);
        ConfirmDialogViewModel confirmDialogViewModel = new ConfirmDialogViewModel(string, string2, null, null, null, null, false, 124, null);
        ConfirmDialog confirmDialogFragment2 = new ConfirmDialogFragment2(confirmDialogViewModel);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        confirmDialogFragment2.show(supportFragmentManager, "CustomConfirmDialogFragment");
    }

    @Override
    public void showConfirmTimerDialog(ConfirmTimerViewModel confirmTimerViewModel) {
        ConfirmDialog confirmTimerDialog = new ConfirmTimerDialog(confirmTimerViewModel);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        confirmTimerDialog.show(supportFragmentManager, "ConfirmTimerDialogFragment");
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        // Errors are not displayed on this screen.
    }

    @Override
    public void showSocialGuardianInstruction() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.socialGuardianRecyclerView);
        recyclerView.setVisibility(8);
        TextView textView = (TextView) findCachedView(ViewIds.socialGuardianInstructionTextView);
        textView.setVisibility(0);
        ((ImageButton) findCachedView(ViewIds.addSocialGuardianImageButton)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_circle_blue_24dp));
    }

    /**
     * Shows the list and hides the instruction text, the reverse of showSocialGuardianInstruction,
     * and swaps the add button's icon to the edit icon.
     */
    @Override
    public void showSocialGuardians(ArrayList<ContactsViewModel> socialGuardians) {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.socialGuardianRecyclerView);
        recyclerView.setVisibility(0);
        TextView textView = (TextView) findCachedView(ViewIds.socialGuardianInstructionTextView);
        textView.setVisibility(8);
        SocialGuardianAdapter socialGuardianAdapter = this.socialGuardianAdapter;
        if (socialGuardianAdapter != null) {
            socialGuardianAdapter.updateSocialGuardians(socialGuardians);
        }
        // Notifies after the update so the RecyclerView rebinds every row with the new list.
        RecyclerView.Adapter adapter = this.socialGuardianAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ((ImageButton) findCachedView(ViewIds.addSocialGuardianImageButton)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mode_edit_black_24dp));
    }

    @Override
    public void showTimerNotes(String notes) {
        TextView timerNotesTextView = (TextView) findCachedView(ViewIds.timerNotesTextView);
        timerNotesTextView.setText(notes);
        ((ImageButton) findCachedView(ViewIds.addNoteButton)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mode_edit_black_24dp));
    }

    /**
     * Hands the adapter's current list to the social guardian picker; nothing happens if the
     * adapter or its list is null.
     */
    @Override
    public void saveSocialGuardians() {
        ArrayList<ContactsViewModel> socialGuardians;
        SocialGuardianAdapter socialGuardianAdapter = this.socialGuardianAdapter;
        if (socialGuardianAdapter != null && (socialGuardians = socialGuardianAdapter.getSocialGuardians()) != null) {
            getNavigator().openSocialGuardianPicker(socialGuardians);
        }
    }

    @Override
    public void hideOfficialGuardianLayout() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.officialGuardianLayout);
        constraintLayout.setVisibility(8);
    }

    @Override
    public void showOfficialGuardianLayout() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.officialGuardianLayout);
        constraintLayout.setVisibility(0);
    }

    /**
     * The background color is kept apart from the rest of the branding because the tutorial link
     * handler needs it.
     */
    @Override
    public void applyBranding(BrandingModel brandingModel) {
        this.backgroundColor = brandingModel.getBackgroundColor();
        setBranding(brandingModel);
    }

    /**
     * Opens the notes editor with an empty string instead of the current notes text.
     */
    @Override
    public void clearTimerNotes() {
        getNavigator().openTimerNotes("");
    }

    @Override
    public void hidePreviousNotesButton() {
        ImageView imageView = (ImageView) findCachedView(ViewIds.previousNotesButton);
        imageView.setVisibility(8);
    }

    @Override
    public void showPreviousNotesButton() {
        ImageView imageView = (ImageView) findCachedView(ViewIds.previousNotesButton);
        imageView.setVisibility(0);
    }

    /**
     * The layout must be set before any findCachedView call, because a lookup made earlier would
     * cache null results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer2);
        TextView topBarTitleTextView = (TextView) findCachedView(ViewIds.topBarTitleTextView);
        Intent intent = getIntent();
        // A missing "title" extra leaves the top bar title empty.
        topBarTitleTextView.setText(intent.getStringExtra("title"));
        int topBarAppCompatImageViewId = ViewIds.topBarAppCompatImageView;
        ((ImageView) findCachedView(topBarAppCompatImageViewId)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tutorial_icon));
        ImageView topBarAppCompatImageView = (ImageView) findCachedView(topBarAppCompatImageViewId);
        topBarAppCompatImageView.setVisibility(0);
        ImageView imageView = (ImageView) findCachedView(topBarAppCompatImageViewId);
        imageView.setContentDescription(getString(R.string.description_tutorial_button));
        ImageView tintedImageView = (ImageView) findCachedView(topBarAppCompatImageViewId);
        // -1 is the color int 0xFFFFFFFF, opaque white, applied as a tint to the tutorial icon.
        tintedImageView.setImageTintList(ColorStateList.valueOf(-1));
        // Injection runs here, before the recyclers are set up and before attachView, because the
        // listeners and the presenter calls below read presenter.
        injectDependencies();
        setupTimerTickerRecycler();
        setupSocialGuardianRecycler();
        // The bottom sheet holds the selected contact's details; the contact tap and remove
        // handlers both act on it through this behavior.
        bottomSheetBehavior = BottomSheetBehavior.from((ConstraintLayout) findCachedView(ViewIds.bottomSheetLayout));
        TimerPresenter timerPresenter = this.presenter;
        // After this call the presenter may call back into any TimerView method, so all views and
        // adapters it touches are already prepared above.
        timerPresenter.attachView(this);
        CompositeDisposable compositeDisposable = this.disposables;
        // The array length must match the eleven slots filled below; adding or removing a
        // subscription means updating both.
        Disposable[] subscriptions = new Disposable[11];
        // The official checkbox and radio button are merged into one stream, so either control's
        // checked state reaches the same presenter callback.
        subscriptions[0] = Observable.Z(d.f.b.d.e_2.a((CheckBox) findCachedView(ViewIds.officialGuardianCheckBox)), d.f.b.d.e_2.a((RadioButton) findCachedView(ViewIds.officialGuardianRadioButton))).l0(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean checked) {
                TimerPresenter presenter = getPresenter();
                presenter.onOfficialGuardianChecked(checked);
            }
        });
        subscriptions[1] = Observable.Z(d.f.b.d.e_2.a((CheckBox) findCachedView(ViewIds.socialGuardianCheckBox)), d.f.b.d.e_2.a((RadioButton) findCachedView(ViewIds.socialGuardianRadioButton))).l0(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean checked) {
                TimerPresenter presenter = getPresenter();
                presenter.onSocialGuardianChecked(checked);
            }
        });
        // Each seek bar progress value is pushed to the presenter as it changes.
        subscriptions[2] = d.f.b.d.f_2.b((CustomTimerSeekBar) findCachedView(ViewIds.timerSeekBar2)).l0(new Consumer<Integer>() {
            @Override
            public final void accept(Integer progress) {
                TimerPresenter presenter = getPresenter();
                presenter.updateTimerValue(progress);
            }
        });
        Observable<Object> startClicks = d.f.b.c.b_2.a((Button) findCachedView(ViewIds.startTimerButton));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The same 800 ms argument and unit are applied to every click stream that follows.
        subscriptions[3] = startClicks.w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                ArrayList<ContactsViewModel> socialGuardians;
                SocialGuardianAdapter socialGuardianAdapter = getSocialGuardianAdapter();
                // The timer is started only when the adapter and its list exist; otherwise the
                // click is ignored. The current seek bar position is read at click time.
                if (!(socialGuardianAdapter == null || (socialGuardians = socialGuardianAdapter.getSocialGuardians()) == null)) {
                    TimerPresenter presenter = getPresenter();
                    CustomTimerSeekBar timerSeekBar2 = (CustomTimerSeekBar) findCachedView(ViewIds.timerSeekBar2);
                    presenter.startTimer(timerSeekBar2.getProgress(), socialGuardians);
                }
            }
        });
        subscriptions[4] = d.f.b.c.b_2.a((ImageButton) findCachedView(ViewIds.officialInfoButton)).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                // The info dialog opens only when the presenter has an official guardian name.
                String officialGuardianName = getPresenter().getOfficialGuardianName();
                if (officialGuardianName != null) {
                    new OfficialGuardianInfoDialog(officialGuardianName, getPresenter().getOfficialGuardianInfo()).show(getSupportFragmentManager(), "OfficialGuardianInfoDialogFragment");
                }
            }
        });
        subscriptions[5] = d.f.b.c.b_2.a((ImageButton) findCachedView(ViewIds.addSocialGuardianImageButton)).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                // Same permission check as the add callback in the social guardian recycler.
                getPresenter().checkContactsPermission(TimerActivity.this.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS"));
            }
        });
        // Tapping either the notes text or the add note button opens the notes editor prefilled
        // with the text shown now.
        subscriptions[6] = Observable.Z(d.f.b.c.b_2.a((TextView) findCachedView(ViewIds.timerNotesTextView)), d.f.b.c.b_2.a((ImageButton) findCachedView(ViewIds.addNoteButton))).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                Navigator navigator = getNavigator();
                TextView timerNotesTextView = (TextView) findCachedView(ViewIds.timerNotesTextView);
                navigator.openTimerNotes(timerNotesTextView.getText().toString());
            }
        });
        subscriptions[7] = d.f.b.c.b_2.a((ImageView) findCachedView(ViewIds.previousSocialGuardianButton)).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                ConfirmDialog previousSocialGuardianDialog = new PreviousSocialGuardianDialog();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                previousSocialGuardianDialog.show(supportFragmentManager, "PreviousSocialGuardianDialogFragment");
            }
        });
        subscriptions[8] = d.f.b.c.b_2.a((ImageView) findCachedView(ViewIds.previousNotesButton)).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                ConfirmDialog previousNotesDialog = new PreviousNotesDialog();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                previousNotesDialog.show(supportFragmentManager, "PreviousSocialGuardianDialogFragment");
            }
        });
        subscriptions[9] = d.f.b.c.b_2.a((ImageView) findCachedView(topBarAppCompatImageViewId)).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                String color = getBackgroundColor();
                // The guide is opened with the branding background color, so taps before
                // applyBranding has run do nothing.
                if (color != null) {
                    TimerActivity timerActivity = TimerActivity.this;
                    Uri parse = Uri.parse("https://www.safetyapp.example/user-guide");
                    DeviceTimeProvider.openUrl(timerActivity, color, parse);
                }
            }
        });
        subscriptions[10] = d.f.b.c.b_2.a((ImageView) findCachedView(ViewIds.removeContactImageView)).w0(800L, unit).l0(new Consumer<Object>() {
            @Override
            public final void accept(Object click) {
                ArrayList<ContactsViewModel> socialGuardians;
                ContactsViewModel contactsViewModel = selectedSocialGuardian;
                if (contactsViewModel != null) {
                    SocialGuardianAdapter socialGuardianAdapter = getSocialGuardianAdapter();
                    if (!(socialGuardianAdapter == null || (socialGuardians = socialGuardianAdapter.getSocialGuardians()) == null)) {
                        // Removes the stored contact from the adapter's list using equals, then
                        // passes that list to the presenter; the 4 passed to the bottom sheet
                        // matches the value onStop passes.
                        socialGuardians.remove(contactsViewModel);
                        getPresenter().setSocialGuardians(socialGuardians);
                    }
                    BottomSheetBehavior behavior = bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.p0(4);
                    }
                }
            }
        });
        compositeDisposable.addAll(subscriptions);
    }

    /**
     * The request code is not checked: any permission result leads to a fresh contacts permission
     * check, with the current rationale flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.checkContactsPermission(shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS"));
    }

    /**
     * Runs every time the screen returns to the foreground, including after the picker and notes
     * screens, so the presenter can reload its state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.refresh(true);
    }

    /**
     * Every returned result, whatever its request or result code, re-runs the location settings
     * check, which covers the return from requestLocationSettings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.checkLocationSettings();
    }

    /**
     * Shows the warning with the guardian's name, sends the current progress to the presenter, and
     * installs a limit listener before handing the limit to the bar, so a limit-change callback
     * the bar raises from setTimeLimit already reaches the presenter.
     */
    @Override
    public void showOutsideScheduleWarning(String guardianName, long timeLimit) {
        int operationHoursWarning = ViewIds.operationHoursWarning;
        TextView textView = (TextView) findCachedView(operationHoursWarning);
        textView.setText(getString(R.string.outside_schedule_operation_warning, new Object[]{guardianName}));
        TextView textView2 = (TextView) findCachedView(operationHoursWarning);
        textView2.setVisibility(0);
        int timerSeekBar2 = ViewIds.timerSeekBar2;
        CustomTimerSeekBar seekBar = (CustomTimerSeekBar) findCachedView(timerSeekBar2);
        presenter.updateTimerValue(seekBar.getProgress());
        ((CustomTimerSeekBar) findCachedView(timerSeekBar2)).setCustomTimerSeekBarListener(new CustomTimerSeekBar.Listener() {
            // On each limit change the bar's current progress is re-sent to the presenter.
            @Override
            public void onLimitChanged() {
                Log.e("timeLimit", "here");
                TimerPresenter presenter = getPresenter();
                CustomTimerSeekBar seekBar = (CustomTimerSeekBar) findCachedView(ViewIds.timerSeekBar2);
                presenter.updateTimerValue(seekBar.getProgress());
            }
        });
        ((CustomTimerSeekBar) findCachedView(timerSeekBar2)).setTimeLimit(timeLimit);
    }

    /**
     * Registered here and unregistered in onStop, so the two calls stay paired over each visible
     * period.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(gpsSwitchStateReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    /**
     * The bottom sheet gets the same value the remove handler passes before the receiver is
     * unregistered; the behavior is only null if onCreate has not run.
     */
    @Override
    protected void onStop() {
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior2 = this.bottomSheetBehavior;
        if (bottomSheetBehavior2 != null) {
            bottomSheetBehavior2.p0(4);
        }
        // Must match the registerReceiver in onStart; Android throws IllegalArgumentException for
        // a receiver that is not registered.
        unregisterReceiver(gpsSwitchStateReceiver);
        super.onStop();
    }

    /**
     * Bound by the annotation to the "requestLocation" tag; it builds a LocationRequest with fixed
     * settings and passes it with this activity to ActivityUtils.requestLocationSettings.
     */
    @d.d.a.c.b_2(tags = @d.d.a.c.c_2("requestLocation"))
    public final void requestLocationPermission(v requestCode) {
        LocationRequest request = new LocationRequest();
        request.Y0(0L);
        request.X0(1L);
        request.W0(15L);
        request.b1(0.0F);
        request.a1(100);
        ActivityUtils.requestLocationSettings(this, request);
    }

    @d.d.a.c.b_2(tags = @d.d.a.c.c_2("timerNotes"))
    public final void loadTimerNotes(String timerNotes) {
        presenter.setTimerNotes(timerNotes);
    }

    /**
     * Bound to the "selected_guardians_request" tag; the chosen contacts go to the adapter and
     * then to the presenter.
     */
    @d.d.a.c.b_2(tags = @d.d.a.c.c_2("selected_guardians_request"))
    public final void loadSocialGuardians(ArrayList<ContactsViewModel> socialGuardians) {
        SocialGuardianAdapter socialGuardianAdapter = this.socialGuardianAdapter;
        if (socialGuardianAdapter != null) {
            socialGuardianAdapter.updateSocialGuardians(socialGuardians);
        }
        presenter.setSocialGuardians(socialGuardians);
    }

    /**
     * Both official controls are unchecked before the presenter is told, so any presenter logic
     * that reads isOfficialGuardianSelected sees false.
     */
    @Override
    public void deselectOfficialGuardian() {
        RadioButton officialGuardianRadioButton = (RadioButton) findCachedView(ViewIds.officialGuardianRadioButton);
        officialGuardianRadioButton.setChecked(false);
        CheckBox officialGuardianCheckBox = (CheckBox) findCachedView(ViewIds.officialGuardianCheckBox);
        officialGuardianCheckBox.setChecked(false);
        presenter.onOfficialGuardianDeselected();
    }

    @Override
    public void hideProgress() {
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progress);
        progressBar.setVisibility(8);
        NestedScrollView nestedScrollView = (NestedScrollView) findCachedView(ViewIds.timerDetailsScrollView);
        nestedScrollView.setVisibility(0);
    }

    /**
     * Empties the notes, restores the hint and swaps the button back to the add icon, the reverse
     * of showTimerNotes.
     */
    @Override
    public void resetTimerNotes() {
        int timerNotesTextViewId = ViewIds.timerNotesTextView;
        TextView timerNotesTextView = (TextView) findCachedView(timerNotesTextViewId);
        timerNotesTextView.setHint(getString(R.string.guardian_destination_body_hint));
        TextView timerNotesTextView2 = (TextView) findCachedView(timerNotesTextViewId);
        timerNotesTextView2.setText("");
        ((ImageButton) findCachedView(ViewIds.addNoteButton)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_circle_blue_24dp));
    }

    /**
     * Does nothing until showLocationRequestDialog has stored a dialog.
     */
    @Override
    public void dismissLocationDialog() {
        DialogFragment dialog = this.locationDialog;
        if (dialog != null) {
            dialog.Pb();
        }
    }

    @Override
    public void disableStartButton() {
        Button button = (Button) findCachedView(ViewIds.startTimerButton);
        button.setEnabled(false);
    }

    /**
     * Shows the warning, then moves the scroll view with argument 130 so the warning comes into
     * view.
     */
    @Override
    public void showBatteryWarning() {
        TextView textView = (TextView) findCachedView(ViewIds.guardianBatteryWarning);
        textView.setVisibility(0);
        ((NestedScrollView) findCachedView(ViewIds.timerDetailsScrollView)).t(130);
    }

    @Override
    public void hideBatteryWarning() {
        TextView textView = (TextView) findCachedView(ViewIds.guardianBatteryWarning);
        textView.setVisibility(8);
    }

    // Caches view lookups by id.
    @Override
    public View findCachedView(int viewId) {
        // The map is created on first use, so the first lookup for any id goes to findViewById.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A null result is stored but reads back as null, so a missing id is looked up again on
        // every call instead of staying cached.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * The private constructor means the static Companion field is the only instance.
     */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * Builds an explicit Intent with no extras; callers must add "title" themselves, because
         * onCreate, closeWithTitle and onTimerCreated read it.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, TimerActivity.class);
        }
    }
}
