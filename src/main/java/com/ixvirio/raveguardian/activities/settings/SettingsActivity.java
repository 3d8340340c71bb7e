/*
 * Settings screen that shows organization, site, quiet hours, notification radius, branding and
 * app version, and passes user actions to an injected SettingsPresenter. onCreate inflates the
 * layout, injects dependencies, attaches itself to the presenter and asks it to load settings; the
 * SettingsView methods such as showRadiusSettings and showBranding fill in the screen when called.
 * Clicks and slider changes arrive as RxJava streams collected in one CompositeDisposable, and
 * views are looked up through an id-keyed cache. radiusPluralId, set by showRadiusSettings, is the
 * shared state that both the slider label and the save-on-back path depend on.
 */
package com.ixvirio.raveguardian.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.domain.model.NotificationSettings;
import com.ixvirio.raveguardian.domain.model.branding.BrandingModel;
import com.ixvirio.raveguardian.domain.model.registration.RegisterUserModel;
import com.ixvirio.raveguardian.injection.di.ActivityComponent;
import com.ixvirio.raveguardian.injection.module.SettingsModule;
import com.ixvirio.raveguardian.presenter.settings.SettingsPresenter;
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialogFragment;
import com.ixvirio.raveguardian.ui.dialogs.qa.QaLoginDialog;
import com.ixvirio.raveguardian.ui.dialogs.qa.QaServerListDialog;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.view.settings.SettingsView;
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel;
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel;

import d.f.b.c.b_2;
import d.f.b.d.f_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Also implements the listener interfaces of the QA login and server list dialogs that this
 * activity opens.
 */
public final class SettingsActivity extends BaseActivity implements SettingsView, QaLoginDialog.QaMenuListener, QaServerListDialog.QaServerListListener {
    /**
     * Holds createIntent; it is built through the DefaultConstructorMarker constructor, which only
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Owns the six subscriptions added in bindClickListeners; showQaLoginDialog also hands its
     * Disposable to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Map from view id to the View found for it; stays null until the first _$_findCachedViewById
     * call creates it.
     */
    private HashMap _$_findViewCache;
    @Inject
    public SettingsPresenter presenter;
    /**
     * Plural resource id for the radius label; it is null until showRadiusSettings runs, and while
     * it is null the slider label is not updated and back press does not save.
     */
    private Integer radiusPluralId;

    public final SettingsPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_setting);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.topBarTitleTextView);
        textView.setText(getString(R.string.settings_title));
        // Injection must come first: presenter is an @Inject field that stays null until
        // inject(this), so the attachView call below would throw NullPointerException otherwise.
        injectDependencies();
        SettingsPresenter settingsPresenter = this.presenter;
        // Attaching before loadSettings means any view callbacks made while loading already find
        // this activity attached.
        settingsPresenter.attachView(this);
        SettingsPresenter settingsPresenter2 = this.presenter;
        settingsPresenter2.loadSettings();
        bindClickListeners();
        showSuggestionLink();
        showAppVersion();
    }

    private final void injectDependencies() {
        ActivityComponent.ComponentBuilder builder = ActivityComponent.builder();
        builder.appComponent(GuardianApplication.Companion.getAppComponent());
        builder.settingsModule(new SettingsModule());
        builder.build().inject(this);
    }

    private final void showAppVersion() {
        try {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.settingsCodeVersion);
            // getPackageInfo throws NameNotFoundException if the package cannot be found; the
            // catch prints it and leaves the version text as the layout defines it.
            textView.setText(getString(R.string.code_version, new Object[]{getPackageManager().getPackageInfo(getPackageName(), 0).versionName}));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private final void bindClickListeners() {
        CompositeDisposable compositeDisposable = this.disposables;
        // Six subscriptions are added in one call: five layout clicks and the radius slider. The
        // five click chains share the same 800 ms argument, and each pairs a do-nothing
        // doOnSubscribe hook with its own stack-trace error handler.
        compositeDisposable.addAll(
                b_2.a((ConstraintLayout) _$_findCachedViewById(ViewIds.settingsOrganizationLayout)).w0(800, TimeUnit.MILLISECONDS).doOnSubscribe(OrganizationClickSubscriber.INSTANCE).subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object click) {
                        // Organization and site taps leave the decision to the presenter instead
                        // of navigating here.
                        getPresenter().onOrganizationClicked();
                    }
                }, new ConsumerAdapter(OrganizationErrorLogger.INSTANCE)),
                b_2.a((ConstraintLayout) _$_findCachedViewById(ViewIds.sitesConstraintLayout)).w0(800, TimeUnit.MILLISECONDS).doOnSubscribe(SitesClickSubscriber.INSTANCE).subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object click) {
                        getPresenter().onSiteClicked();
                    }
                }, new ConsumerAdapter(SitesErrorLogger.INSTANCE)),
                b_2.a(_$_findCachedViewById(ViewIds.terms_layout)).w0(800, TimeUnit.MILLISECONDS).doOnSubscribe(TermsClickSubscriber.INSTANCE).subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object click) {
                        // Terms taps skip the presenter and go straight to the navigator.
                        getNavigator().openTerms(false);
                    }
                }, new ConsumerAdapter(TermsErrorLogger.INSTANCE)),
                b_2.a((LinearLayout) _$_findCachedViewById(ViewIds.settingsQuietHoursStartLayout)).w0(800, TimeUnit.MILLISECONDS).doOnSubscribe(QuietHoursStartSubscriber.INSTANCE).subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object click) {
                        // The start layout passes 2 and the end layout passes 3 as the quiet hour
                        // type.
                        onQuietHourPicked(2);
                    }
                }, new ConsumerAdapter(QuietHoursStartErrorLogger.INSTANCE)),
                b_2.a((LinearLayout) _$_findCachedViewById(ViewIds.settingsQuietHoursEndLayout)).w0(800, TimeUnit.MILLISECONDS).doOnSubscribe(QuietHoursEndSubscriber.INSTANCE).subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object click) {
                        onQuietHourPicked(3);
                    }
                }, new ConsumerAdapter(QuietHoursEndErrorLogger.INSTANCE)),
                f_2.a((SeekBar) _$_findCachedViewById(ViewIds.notificationRadiusSeekBar)).l0(new Consumer<Integer>() {
                    @Override
                    public final void accept(Integer position) {
                        // The field is read at each emission, so slider changes before
                        // showRadiusSettings leave the label untouched, and later changes use the
                        // current id.
                        Integer pluralId = radiusPluralId;
                        if (pluralId != null) {
                            int intValue = pluralId.intValue();
                            TextView textView = (TextView) _$_findCachedViewById(ViewIds.settingsRadiusValue);
                            Locale locale = Locale.getDefault();
                            Resources resources = getResources();
                            // The position serves both as the quantity that selects the plural
                            // form and as its format argument; with an English resource, 1 selects
                            // the one form and 5 the other form.
                            String quantityString = resources.getQuantityString(intValue, position.intValue(), position);
                            SeekBar seekBar = (SeekBar) _$_findCachedViewById(ViewIds.notificationRadiusSeekBar);
                            String format = String.format(locale, quantityString, Arrays.copyOf(new Object[]{seekBar.findViewById(ViewIds.text)}, 1));
                            textView.setText(format);
                        }
                    }
                }));
    }

    @Override
    public void selectSite(long organizationId, long siteId) {
        // selectSite and launchDashboard build the same non-registration model; they differ only
        // in shouldLaunchDashBoard and in the navigator method they call.
        RegisterUserModel registerUserModel = new RegisterUserModel("");
        registerUserModel.setRegistration(false);
        registerUserModel.setSelectedOrganizationId(organizationId);
        registerUserModel.setSelectedSiteId(siteId);
        registerUserModel.setShouldLaunchDashBoard(false);
        getNavigator().selectSite(registerUserModel);
    }

    @Override
    public void launchDashboard(long organizationId, long siteId) {
        RegisterUserModel registerUserModel = new RegisterUserModel("");
        registerUserModel.setRegistration(false);
        registerUserModel.setSelectedOrganizationId(organizationId);
        registerUserModel.setSelectedSiteId(siteId);
        registerUserModel.setShouldLaunchDashBoard(true);
        getNavigator().launchDashboard(registerUserModel);
    }

    @Override
    public void showOrganization(String currentOrganization) {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.settingsOrganizationLayout);
        // 0 is View.VISIBLE; the organization row is revealed only through this method, and its
        // name is set after it becomes visible.
        constraintLayout.setVisibility(0);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.settingsOrganizationTextView);
        textView.setText(currentOrganization);
    }

    @Override
    public void showSite(String currentSite) {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.sitesConstraintLayout);
        // The site row follows the same pattern: it is made visible, then its name is set.
        constraintLayout.setVisibility(0);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.userSiteNameTextView);
        textView.setText(currentSite);
    }

    @Override
    public void showQuietHours(int startIndex, int endIndex) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.settingsQuietHoursLayout);
        linearLayout.setVisibility(0);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.settingsQuietStart);
        // startIndex and endIndex index into the menu_list string array, so a value outside its
        // bounds throws ArrayIndexOutOfBoundsException.
        textView.setText(getResources().getStringArray(R.array.menu_list)[startIndex]);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.settingsQuietEnd);
        textView2.setText(getResources().getStringArray(R.array.menu_list)[endIndex]);
    }

    @Override
    public int getScreenId() {
        return 5;
    }

    @Override
    public void closeSettings() {
        // The main screen is opened first, then finish removes this activity so it does not stay
        // underneath.
        getNavigator().openMainScreen();
        finish();
    }

    private final void showSuggestionLink() {
        String string = getString(R.string.suggestion_email);
        String suggestion = getString(R.string.suggestion, new Object[]{string});
        // The email string is inserted into the suggestion text and also passed separately as the
        // clickable part, with NoOpCallback as the callback.
        DialogUtils.setClickableLink((TextView) _$_findCachedViewById(ViewIds.feedbackText), suggestion, string, false, NoOpCallback.INSTANCE);
    }

    @Override
    public void hideProgress() {
        Group group = (Group) _$_findCachedViewById(ViewIds.progressBarGroup);
        // 8 is View.GONE, and the Group applies it to every view it references.
        group.setVisibility(8);
    }

    @Override
    public void showProgress() {
        ((TextView) _$_findCachedViewById(ViewIds.progressMessageTextView)).setTextColor(getColor(R.color.black));
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.progressMessageTextView);
        textView.setText(getString(R.string.loading));
        Group group = (Group) _$_findCachedViewById(ViewIds.progressBarGroup);
        group.setVisibility(0);
    }

    @Override
    public void showError(ErrorMessageViewModel errorMessageViewModel) {
        String string = getString(errorMessageViewModel.getErrorMessageId());
        // Only the message comes from the error, through its string resource; the dialog is shown
        // under the tag ConfirmDialogFragment.
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment(new ConfirmDialogViewModel(null, string, null, null, "", null, false, 45, null));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        confirmDialogFragment.show(supportFragmentManager, "ConfirmDialogFragment");
    }

    @Override
    public void showBranding(BrandingModel brandingModel) {
        // Branding is applied to the activity before the logo is loaded into
        // settingsLogoImageView; ic_shield_blue is passed to each of the three calls in between.
        applyBranding(brandingModel);
        Glide.with(this).load(brandingModel.getLogo()).Z(R.drawable.ic_shield_blue).i(R.drawable.ic_shield_blue).l(R.drawable.ic_shield_blue).into((ShapeableImageView) _$_findCachedViewById(ViewIds.settingsLogoImageView));
    }

    @Override
    public void goBack() {
        // This calls the base implementation directly, bypassing this class's onBackPressed, which
        // would otherwise call saveSettings again instead of leaving.
        super.onBackPressed();
    }

    /**
     * Sets the visible text and an accessibility description built from the radius title and the
     * same distance; showMaxDistance mirrors this with the max description.
     */
    private final void showMinDistance(String distance) {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.settingsMinDistance);
        textView.setText(distance);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.settingsMinDistance);
        String string = getString(R.string.content_description_distance_min);
        String format = String.format(string, Arrays.copyOf(new Object[]{getString(R.string.settings_notification_radius), distance}, 2));
        textView2.setContentDescription(format);
    }

    private final void showMaxDistance(String distance) {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.settingsMaxDistance);
        textView.setText(distance);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.settingsMaxDistance);
        String string = getString(R.string.content_description_distance_max);
        String format = String.format(string, Arrays.copyOf(new Object[]{getString(R.string.settings_notification_radius), distance}, 2));
        textView2.setContentDescription(format);
    }

    @Override
    public void onBackPressed() {
        SeekBar seekBar = (SeekBar) _$_findCachedViewById(ViewIds.notificationRadiusSeekBar);
        // Progress is widened to double for NotificationSettings; the quiet hours flag comes from
        // the checkbox, and the remaining four arguments are passed as 0.
        double progress = (double) seekBar.getProgress();
        CheckBox checkBox = (CheckBox) _$_findCachedViewById(ViewIds.quietHoursCheckbox);
        NotificationSettings notificationSettings = new NotificationSettings(progress, checkBox.isChecked(), 0, 0, 0, 0);
        Integer num = this.radiusPluralId;
        // A non-null id means showRadiusSettings has run, so the settings are saved and the
        // activity is not closed here; without one, back behaves as default.
        if (num != null) {
            int intValue = num.intValue();
            SettingsPresenter settingsPresenter = this.presenter;
            settingsPresenter.saveSettings(notificationSettings, intValue);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showRadiusSettings(int radius, int minRadius, int maxRadius, int metricsId, int metricAcronymId) {
        // It is stored first so that the slider listener and onBackPressed can use it from now on.
        this.radiusPluralId = Integer.valueOf(metricsId);
        SeekBar seekBar = (SeekBar) _$_findCachedViewById(ViewIds.notificationRadiusSeekBar);
        // Max is set before progress because SeekBar clamps progress to its current max; with the
        // default max of 100, setting a radius of 250 first would leave progress at 100.
        seekBar.setMax(maxRadius);
        SeekBar seekBar2 = (SeekBar) _$_findCachedViewById(ViewIds.notificationRadiusSeekBar);
        seekBar2.setProgress(radius);
        // metricAcronymId is a format string that takes the number; it is used for both the min
        // and max end labels.
        showMinDistance(getString(metricAcronymId, new Object[]{Integer.valueOf(minRadius)}));
        showMaxDistance(getString(metricAcronymId, new Object[]{Integer.valueOf(maxRadius)}));
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.settingsRadiusValue);
        Locale locale = Locale.getDefault();
        // Builds the initial label the same way the slider listener does, with radius as both the
        // plural quantity and the argument.
        String quantityString = getResources().getQuantityString(metricsId, radius, new Object[]{Integer.valueOf(radius)});
        SeekBar seekBar3 = (SeekBar) _$_findCachedViewById(ViewIds.notificationRadiusSeekBar);
        String format = String.format(locale, quantityString, Arrays.copyOf(new Object[]{seekBar3.findViewById(ViewIds.text)}, 1));
        textView.setText(format);
    }

    // Reports the masked touch action and pointer count to the presenter before normal dispatch.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        SettingsPresenter settingsPresenter = this.presenter;
        // Example: a second finger going down reports 0x0105, and & 255 leaves 5,
        // ACTION_POINTER_DOWN, dropping the pointer index bits.
        settingsPresenter.handleTouchEvent(motionEvent.getAction() & 255, motionEvent.getPointerCount(), false);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void showQaLoginDialog() {
        // Each emission shows a new QaLoginDialog tagged qaLogin; errors go to TimerErrorLogger,
        // and the Disposable is handed to disposables.
        Disposable timerDisposable = Observable.S(1, TimeUnit.SECONDS).r0(1).b0(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long tick) {
                new QaLoginDialog().show(getSupportFragmentManager(), "qaLogin");
            }
        }, TimerErrorLogger.INSTANCE);
        this.disposables.b(timerDisposable);
    }

    @Override
    public void showQaServerList() {
        new QaServerListDialog().show(getSupportFragmentManager(), "qaServerList");
    }

    // Quiet hour layout clicks currently have no effect.
    private final void onQuietHourPicked(int quietHourType) {
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache map is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing id stores null, which reads back the same as an uncached id, so absent views
        // are searched for again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Explicit intent that targets this activity; the caller starts it.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, SettingsActivity.class);
        }

        /**
         * This constructor only delegates; the static Companion field is created through it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
