/*
 * Shows and edits the user's settings: notification radius, quiet-hours start and end, location,
 * internet and notification status, organization, site and branding. It serves as the view for
 * SettingsPresenter, which fills it through apply and the update/show callbacks and gets the
 * edited values back on back press. The radius slider counts in kilometres for Canada colo or a
 * French locale and in miles otherwise; kilometre values are converted to miles before reaching
 * the presenter and back when a model is applied. Holding four fingers on the screen for one
 * second opens a password dialog, and a correct password opens an environment picker. Choosing an
 * environment saves it, shows a loading view and logs out so the app relaunches. Location
 * broadcasts and push notifications are registered in onCreate and unregistered in onDestroy.
 */
package com.ixvirio.raveguardian.mvp.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.annimon.stream.Stream;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.altevan.helpers.KeyboardUtils;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.data.branding.BrandingRepository;
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocalStorage;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;
import com.ixvirio.raveguardian.databinding.ActivitySettingsBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.model.SettingsModel;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.chat.ChatActivity;
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession;
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs;
import com.ixvirio.raveguardian.mvp.home.HomeNotificationReceiver;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.register.countrySelection.CountryStorage;
import com.ixvirio.raveguardian.mvp.register.identity.IdentityStorage;
import com.ixvirio.raveguardian.mvp.routing.Router;
import com.ixvirio.raveguardian.mvp.siteLocation.SitesActivity;
import com.ixvirio.raveguardian.mvp.terms.TermsActivity;
import com.ixvirio.raveguardian.mvp.tutorial.TutorialFragment;
import com.ixvirio.raveguardian.push.Notifications;
import com.ixvirio.raveguardian.utils.CustomToastMessage;
import com.ixvirio.raveguardian.utils.HtmlStyledText;
import com.ixvirio.raveguardian.utils.HyperlinkStringUtil;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.Settings;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class SettingsActivity extends BaseActivity<SettingsView, SettingsPresenter>
    implements SettingsView, Router.ContainerId, HomeNotificationReceiver.MapsReceiverCallback {

  static {
    // The native library must be loaded before getBuildChangeCode runs. Static initializers run in
    // textual order, so this block runs before the PASSWORD_TEST_MODAL initializer below.
    System.loadLibrary("data-wrapper");
  }

  private static final String FRENCH_LANGUAGE_PREFIX = "fr_";
  /**
   * Kilometres per mile. For example, the 16 km maximum divided by this gives 9.94, which rounds
   * to 10 miles, matching MAX_MILES.
   */
  private static final double KM_TO_MILES_CONVERSION = 1.609344;
  /**
   * Resolved once, when the class initializes, from the native method. verifyPassword compares
   * user input against it.
   */
  private static final String PASSWORD_TEST_MODAL = SettingsActivity.getBuildChangeCode();
  /**
   * Slider maximum when distances are shown in miles; the minimum label is always 0.
   */
  private static final int MAX_MILES = 10;
  /**
   * Slider maximum when distances are shown in kilometres; it covers about the same span as
   * MAX_MILES.
   */
  private static final int MAX_KM = 16;
  /**
   * Type codes passed to showSelectionList. The delete-after code only sets a dialog title,
   * because its selection falls into the default branch and is ignored.
   */
  private static final int DIALOG_DELETE_AFTER = 1;
  private static final int DIALOG_QUIET_HOURS_START = 2;
  private static final int DIALOG_QUIET_HOURS_END = 3;
  /**
   * Exact pointer count that starts the one-second timer in dispatchTouchEvent.
   */
  private static final int FINGERS_TO_DETECT = 4;

  private BrandingRepository brandingRepository;
  private ProgressDialog progressDialog;
  private ActivitySettingsBinding screen;
  private HomeNotificationReceiver receiver;
  /**
   * Holds the pending one-second timer from beginLongPressSimulation, so a finger lift can cancel
   * it before the modal opens.
   */
  private Disposable timerDisposable;
  /**
   * Index into R.array.menu_list, set by the picker dialog or by the presenter, and sent back to
   * the presenter on back press; endTimePosition works the same way.
   */
  private int startTimePosition;
  private int endTimePosition;
  private boolean isCanadaColo;
  /**
   * Chooses kilometres over miles for the slider maximum, the labels, the plural text and both
   * conversions in backPressed and apply.
   */
  private boolean isCanadaColoOrFrench;
  /**
   * Turns each location broadcast into an on/off flag for the Location row. It is registered in
   * onCreate and unregistered in onDestroy.
   */
  private BroadcastReceiver locationProvider = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      updateLocationView(BackgroundLocationUpdates.parseBroadcastIntent(intent));
    }
  };

  public static native String getBuildChangeCode();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    screen = DataBindingUtil.setContentView(this, R.layout.activity_settings);

    // Passes this activity as the callback, so chat and timer pushes received while this screen is
    // open reach onChatReply and the other callbacks below.
    receiver = new HomeNotificationReceiver(null, this, new ChatSession());
    Notifications.register(this, receiver);

    // brandingRepository is assigned in initPresenter, so initPresenter must have run before this
    // line; errors are only printed.
    brandingRepository.getBranding()
        .subscribe(this::brand, Throwable::printStackTrace);

    // Set initial UI
    updateCodeVersion();
    updateNotificationView();
    updateLocationView();
    setupClickableEmail();

    isCanadaColo = CountryStorage.get(this).isCanadaColo();
    // Checks the default locale string after lower-casing it; "fr_FR" or "fr_CA", for example,
    // contain "fr_" and switch the slider to kilometres.
    isCanadaColoOrFrench =
        isCanadaColo || Locale.getDefault().toString().toLowerCase().contains(FRENCH_LANGUAGE_PREFIX);

    // Setup trackers
    BackgroundLocationUpdates.registerLocationUpdates(this, locationProvider);
    // The maximum is set before the first label update, so the label and the end labels use the
    // unit chosen above.
    screen.settingsSeekBar.setMax(isCanadaColoOrFrench ? MAX_KM : MAX_MILES);
    updateProgressText(screen.settingsSeekBar.getProgress());
    screen.settingsMinDistance.setText(isCanadaColoOrFrench ? getString(R.string.distance_km, 0)
        : getString(R.string.distance_miles, 0));
    screen.settingsMaxDistance.setText(isCanadaColoOrFrench ? getString(R.string.distance_km, MAX_KM)
        : getString(R.string.distance_miles, MAX_MILES));
    screen.toolbar.topBarTitle.setText(getString(R.string.settings_title));

    // Setup listeners
    screen.settingsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateProgressText(progress);
        // Reads the label just updated by updateProgressText, so screen readers hear the new
        // distance with its unit.
        screen.settingsSeekBar.announceForAccessibility(screen.settingsRadiusValue.getText().toString());
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    // Shown and hidden by the presenter through showProgressDialog; a touch outside cannot dismiss
    // it.
    progressDialog = new ProgressDialog(this);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage(getString(R.string.loading));

    setupListeners();
  }

  @Override
  protected SettingsPresenter initPresenter() {
    SiteLocalStorage siteLocalStorage = Injection.repo().provideSiteLocalStorage();
    // Stored in a field because onCreate also subscribes to branding through it.
    brandingRepository = Injection.repo().provideBrandingRepository();

    return new SettingsPresenter(this, PreferenceUtils.getInstance(this), siteLocalStorage, brandingRepository,
        buildApiService());
  }

  private void brand(Branding branding) {
    RecolorBars.brandActionBar(branding, screen.toolbar.rootTopBar, screen.toolbar.topBarTitle,
        screen.toolbar.topBarBack);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    BackgroundLocationUpdates.unregisterLocationUpdates(this, locationProvider);
    Notifications.unregister(this, receiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    updateNotificationView();
  }

  private void backPressed() {
    // Converts kilometre progress to miles before passing it on. For example, 16 km becomes
    // round(16 / 1.609344) = 10. Quiet-hours positions are passed as list indexes.
    presenter.backPressed(
        isCanadaColoOrFrench ? distanceUnitConverter(screen.settingsSeekBar.getProgress(), true)
            : screen.settingsSeekBar.getProgress(), screen.quietHoursCheckbox.isChecked(), startTimePosition,
        endTimePosition);
  }

  @Override
  public void onBackPressed() {
    KeyboardUtils.hideKeyboard(screen.toolbar.topBarTitle);
    // When a fragment occupies the Router container, normal back pops it; otherwise the presenter
    // handles saving and later calls closeScreen.
    if (getSupportFragmentManager().findFragmentById(R.id.settings_frame) != null) {
      super.onBackPressed();
    } else {
      backPressed();
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // ACTION_POINTER_DOWN counts the new finger, so the timer starts just as the fourth finger
    // lands. Any ACTION_POINTER_UP cancels a pending timer, so all four fingers must stay down for
    // the full second.
    if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == FINGERS_TO_DETECT) {
      beginLongPressSimulation();
    } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && timerDisposable != null) {
      timerDisposable.dispose();
    }
    // The event is always passed on, so ordinary touches keep working while the gesture is
    // tracked.
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onNetworkEnabled() {
    super.onNetworkEnabled();
    updateInternetView(true);
  }

  @Override
  public void onNetworkDisabled() {
    super.onNetworkDisabled();
    updateInternetView(false);
  }

  private void showTutorial() {
    Intent intent = new Intent(this, TutorialFragment.class);
    // Sends "beginning" as false to the started screen.
    intent.putExtra("beginning", false);
    startActivity(intent);
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, SettingsActivity.class));
  }

  private void updateProgressText(int progress) {
    // The plural form is chosen from progress; for example, 1 picks the singular and 5 the plural
    // form of miles or kilometres. The number formatted into it is read from the seek bar itself.
    screen.settingsRadiusValue.setText(
        String.format(Locale.getDefault(), getResources().getQuantityString(
            isCanadaColoOrFrench ? R.plurals.kilometres : R.plurals.miles, progress, progress),
            screen.settingsSeekBar.getProgress()));
  }

  private void setupClickableEmail() {
    String hyperLinkedEmail = getString(R.string.suggestion_email);
    String feedback = getString(R.string.suggestion, hyperLinkedEmail);
    // The click callback does nothing extra; whatever the link does on click comes from
    // HyperlinkStringUtil.
    HyperlinkStringUtil.createHyperTextString(screen.feedbackText, feedback, hyperLinkedEmail, false, () -> {
    });
  }

  private void updateLocationView() {
    // A denied fine-location permission shows Off even when location services are available.
    if (Permissions.isDenied(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
      updateLocationView(false);
    } else {
      updateLocationView(Locations.isLocationAvailable(this));
    }
  }

  private void setupListeners() {
    screen.toolbar.topBarBack.setOnClickListener((view) -> backPressed());
    screen.settingsQuietStart.setOnClickListener((view) -> startTimePressed());
    screen.settingsQuietStartText.setOnClickListener((view) -> startTimePressed());
    screen.settingsQuietEnd.setOnClickListener((view) -> endTimePressed());
    screen.settingsQuietEndText.setOnClickListener((view) -> endTimePressed());
    screen.settingsOrganizationLayout.setOnClickListener((view) -> presenter.orgClick());
    screen.sitesSections.setOnClickListener(view -> presenter.sitesPressed());
    screen.appSettings.settingsLocation.setOnClickListener((view) -> locationBtnPressed());
    screen.appSettings.settingsInternet.setOnClickListener((view) -> internetBtnPressed());
    screen.appSettings.settingsNotifications.setOnClickListener((view) -> notificationsBtnPressed());
    screen.settingsTutorialText.setOnClickListener(view -> showTutorial());
    screen.terms.setOnClickListener(v -> TermsActivity.start(this, true));

    // Hides any keyboard left open on entering the screen.
    KeyboardUtils.hideKeyboard(screen.toolbar.topBarTitle);
  }

  private void beginLongPressSimulation() {
    // The interval first emits after one second; take(1) then completes, and the modal opens on
    // the main thread. Disposing before then, on a finger lift, means the modal never opens.
    timerDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
        .doOnSubscribe(disposable -> {
          // Also tracked in the activity's compositeDisposable alongside timerDisposable.
          compositeDisposable.add(disposable);
        })
        .take(1)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> showLoginModal())
        .subscribe();
  }

  private void showLoginModal() {
    // The order decides which message wins: a timer warning comes first, then an active chat, and
    // only when neither applies does the password dialog open.
    if (presenter.shouldShowTimerWarning()) {
      showOpenTimerDomain();
    } else if (presenter.isChatActive()) {
      showOpenConversation();
    } else {
      showEnvironmentChangeDialog();
    }
  }

  private void showEnvironmentChangeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View viewGroup = getLayoutInflater().inflate(R.layout.environment_login_modal, null);
    builder.setView(viewGroup);

    AlertDialog dialog = builder.create();

    Button cancelButton = viewGroup.findViewById(R.id.cancel);
    cancelButton.setOnClickListener(view -> {
      KeyboardUtils.hideKeyboard(cancelButton);
      dialog.dismiss();
    });

    Button submitButton = viewGroup.findViewById(R.id.submit);
    submitButton.setOnClickListener(view -> {
      String password = ((TextView) viewGroup.findViewById(R.id.password)).getText().toString();
      // A correct password closes this dialog and opens the environment picker; a wrong one keeps
      // the dialog open and shows an error toast.
      if (verifyPassword(password)) {
        KeyboardUtils.hideKeyboard(cancelButton);
        dialog.dismiss();
        showEnvironmentModal();
      } else {
        CustomToastMessage.showToastError(this, getString(R.string.wrong_pass));
      }
    });
    dialog.show();
  }

  private void showEnvironmentModal() {
    KeyboardUtils.hideKeyboard(screen.toolbar.topBarTitle);
    // Order here sets the order of the radio buttons; the last entry is shown but disabled by
    // applyEnvironments.
    ArrayList<String> environments = new ArrayList<>();
    environments.add("Production");
    environments.add("QA");
    environments.add("RaveDev");
    environments.add("QARave");

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View viewGroup = getLayoutInflater().inflate(R.layout.environment_modal, null);
    builder.setView(viewGroup);

    AlertDialog dialog = builder.create();
    String environment = EnvironmentStorage.getEnvironment();

    TextView modalText = viewGroup.findViewById(R.id.text);
    // CA environments are shown as Production
    String shownEnvironment = environment;
    // Any stored environment name containing "CA" is shown as Production in the body text.
    if (environment.contains("CA")) {
      shownEnvironment = "Production";
    }
    modalText.setText(HtmlStyledText.convertFromHtml(getString(
        R.string.environment_change_modal_body,
        shownEnvironment,
        getString(isCanadaColo ? R.string.country_name_canada : R.string.country_name_us))));

    viewGroup.findViewById(R.id.cancel).setOnClickListener(view -> {
      KeyboardUtils.hideKeyboard(screen.toolbar.topBarTitle);
      dialog.dismiss();
    });

    RadioGroup radioGroup = viewGroup.findViewById(R.id.modal_group);

    Button submitButton = viewGroup.findViewById(R.id.submit);
    // Stays disabled until a radio button is checked, which enables it through manageButtonStates.
    submitButton.setEnabled(false);

    applyEnvironments(radioGroup, environments);
    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      manageButtonStates(submitButton, environment, radioGroup);
    });

    submitButton.setOnClickListener(view -> {
      KeyboardUtils.hideKeyboard(screen.toolbar.topBarTitle);
      onEnvironmentClicked(radioGroup);
      dialog.dismiss();
    });

    dialog.show();
  }

  /**
   * Each item's name is both its label and its tag; onEnvironmentClicked saves the tag of the
   * checked button.
   */
  private void applyEnvironments(RadioGroup radioGroup, List<String> environments) {
    Stream.of(environments)
        .forEach((item) -> {
          RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.environment_radio_item, null);
          radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
          radioButton.setText(item);
          radioButton.setTag(item);
          radioButton.setPadding(10, 24, 0, 24);
          radioButton.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
          radioButton.setTextAppearance(this, android.R.style.TextAppearance_Medium);
          radioGroup.addView(radioButton);
          // QARave is listed but cannot be selected.
          if (item.equals("QARave")) {
            radioButton.setEnabled(false);
          }
        });
  }

  /**
   * Called on every check change: it enables the submit button the first time and re-checks the
   * button when it matches the stored environment.
   */
  private void manageButtonStates(Button button, String environment, RadioGroup radioGroup) {
    if (!button.isEnabled()) {
      button.setEnabled(true);
    }
    RadioButton selectedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
    try {
      if (selectedRadioButton.getTag().toString().equals(environment)) {
        radioGroup.check(selectedRadioButton.getId());
      }
    } catch (Exception e) {
      Timber.e("RadioButton Exception: %s", e.getLocalizedMessage());
    }
  }

  private boolean verifyPassword(String input) {
    // An exact, case-sensitive match against the native value; an empty input fails unless that
    // value is empty.
    return PASSWORD_TEST_MODAL.equals(input);
  }

  /**
   * Get the app version name from the PackageInfo to display to user
   */
  private void updateCodeVersion() {
    try {
      String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      screen.settingsCodeVersion.setText(getString(R.string.code_version, version));
    } catch (PackageManager.NameNotFoundException e) {
      // If the package is not found, the stack trace is printed and the version text keeps its
      // layout default.
      e.printStackTrace();
    }
  }

  private void updateInternetView(boolean enabled) {
    screen.appSettings.settingsInternet.setText(
        getString(enabled
            ? R.string.action_on
            : R.string.action_off));
    screen.appSettings.settingsInternet.setTextColor(
        ContextCompat.getColor(this, enabled
            ? R.color.green
            : R.color.red));
  }

  /**
   * With convert true, it turns kilometres into miles by dividing; with false, it turns miles into
   * kilometres by multiplying. Results are rounded to the nearest whole number, and zero or
   * negative input returns 0. For example, 5 miles becomes 8 km, and 8 km becomes round(4.97) = 5
   * miles.
   */
  private int distanceUnitConverter(int distance, boolean convert) {
    if (distance > 0) {
      return (int) Math.round(convert ? distance / KM_TO_MILES_CONVERSION : distance * KM_TO_MILES_CONVERSION);
    }
    return 0;
  }

  /**
   * User is setting quiet hours
   */
  private void startTimePressed() {
    // Start and end use the same R.array.menu_list, so stored positions index the same list.
    showSelectionList(DIALOG_QUIET_HOURS_START,
        Arrays.asList(getResources().getStringArray(R.array.menu_list)));
  }

  /**
   * User is setting quiet hours
   */
  private void endTimePressed() {
    showSelectionList(DIALOG_QUIET_HOURS_END,
        Arrays.asList(getResources().getStringArray(R.array.menu_list)));
  }

  @Override
  public void showOrganizations() {
    KeyboardUtils.hideKeyboard(screen.toolbar.topBarTitle);
    // Hides the not-me text before opening registration for organization choice.
    IdentityStorage.get(this).hideNotMeText(true);
    RegisterActivity.start(this, true, false);
  }

  @Override
  public void showSites() {
    KeyboardUtils.hideKeyboard(screen.toolbar.topBarTitle);
    SitesActivity.start(this);
  }

  @Override
  public void showOpenConversation() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.ticket_is_open)
        .setPositiveButton(R.string.action_ok, (dialog, which) -> dialog.dismiss())
        .show();
  }

  @Override
  public void showOpenTimerSites() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.settings_timer_is_open_sites)
        .setPositiveButton(R.string.action_ok, (dialog, which) -> dialog.dismiss())
        .show();
  }

  @Override
  public void showOpenTimerDomain() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.settings_timer_is_open_domains)
        .setPositiveButton(R.string.action_ok, (dialog, which) -> dialog.dismiss())
        .show();
  }

  /**
   * Creates the selection dialog and handles the selection
   *
   * @param type 1 deleting mode strategy, 2/3 quiet hours strategy
   * @param list the list to display, just a time text a String
   */
  private void showSelectionList(int type, List list) {
    // If the dialog has no window, it returns before showing anything.
    Dialog dialog = new Dialog(SettingsActivity.this, android.R.style.Theme_Holo_Light_NoActionBar);
    Window window = dialog.getWindow();
    if (window == null) return;
    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    dialog.setContentView(R.layout.settings_selection_dialog);
    dialog.show();
    ListView diagList = dialog.findViewById(R.id.settings_diaog_list);
    TextView diagTitle = dialog.findViewById(R.id.settings_dialog_title);
    ArrayAdapter<?> adapter = new ArrayAdapter<>(this, R.layout.simple_text_item,
        R.id.simple_text_item, list);
    diagList.setAdapter(adapter);
    adapter.notifyDataSetChanged();

    switch (type) {
      case DIALOG_QUIET_HOURS_START:
        diagTitle.setText(R.string.settings_start_at);
        break;
      case DIALOG_QUIET_HOURS_END:
        diagTitle.setText(R.string.settings_end_at);
        break;
      case DIALOG_DELETE_AFTER:
        diagTitle.setText(R.string.settings_delete_after);
        break;
      default:
        break;
    }
    //Handle selection
    diagList.setOnItemClickListener((parent, view, position, id) -> {
      switch (type) {
        case DIALOG_QUIET_HOURS_START:
          startTimePosition = position;
          screen.settingsQuietStart.setText(String.format("%s", list.get(position)));
          break;
        case DIALOG_QUIET_HOURS_END:
          endTimePosition = position;
          screen.settingsQuietEnd.setText(String.format("%s", list.get(position)));
          break;
        default:
          break;
      }
      dialog.cancel();
    });
  }

  private void locationBtnPressed() {
    // Acts only while the row reads Off, compared case-insensitively with action_off; tapping
    // while On does nothing.
    if (screen.appSettings.settingsLocation.getText().toString().equalsIgnoreCase(getString(R.string.action_off))) {
      Settings.showLocationSettings(this);
    }
  }

  private void internetBtnPressed() {
    if (screen.appSettings.settingsInternet.getText().toString().equalsIgnoreCase(getString(R.string.action_off))) {
      Settings.showWifiSettings(this);
    }
  }

  private void notificationsBtnPressed() {
    if (screen.appSettings.settingsNotifications.getText()
        .toString()
        .equalsIgnoreCase(getString(R.string.action_off))) {
      // Opens the app's notification settings page. Both the "app_package"/"app_uid" extras and
      // the provider package extra are set, since different Android releases read different ones.
      Intent intent = new Intent();
      intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

      intent.putExtra("app_package", getPackageName());
      intent.putExtra("app_uid", getApplicationInfo().uid);
      intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());

      startActivity(intent);
    }
  }

  @Override
  public void updateLocationView(boolean on) {
    // Text, color and pin icon all follow the same flag, so the row reads On, green and pin_on, or
    // Off, red and pin_off.
    screen.appSettings.settingsLocation.setText(getString(on ? R.string.action_on : R.string.action_off));
    screen.appSettings.settingsLocation.setTextColor(ContextCompat.getColor(this, on ? R.color.green : R.color.red));

    screen.appSettings.settingsLocation.setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(this, on ? R.drawable.pin_on : R.drawable.pin_off), null, null, null);
  }

  private void updateNotificationView() {
    boolean enabled = Notifications.areNotificationsEanbled(this);
    screen.appSettings.settingsNotifications.setText(
        getString(enabled
            ? R.string.action_on
            : R.string.action_off));
    screen.appSettings.settingsNotifications.setTextColor(
        ContextCompat.getColor(this, enabled
            ? R.color.green
            : R.color.red));
  }

  @Override
  public void apply(SettingsModel model) {
    screen.quietHoursCheckbox.setChecked(model.isQuietHours());
    // The model radius is in miles, so for the kilometre display it is multiplied. For example, 10
    // miles becomes round(16.09) = 16 km, the slider maximum.
    screen.settingsSeekBar.setProgress(isCanadaColoOrFrench ?
        distanceUnitConverter(model.getNotificationRadius(), false) :
        model.getNotificationRadius());
  }

  @Override
  public void closeScreen() {
    // Calls the superclass directly so the overridden onBackPressed is skipped and the presenter
    // is not asked again.
    super.onBackPressed();
  }

  private void onEnvironmentClicked(RadioGroup radioGroup) {
    // -1 means no radio button is checked, so nothing is saved.
    if (radioGroup.getCheckedRadioButtonId() == -1) {
      return;
    }
    // Save the selected environment
    RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
    // Saves the selected name with the URL currently stored, so only the environment name changes
    // here.
    EnvironmentStorage.saveEnvironmentData(radioButton.getTag().toString(), EnvironmentStorage.getEnvironmentURL());

    // Display loading screen
    RelativeLayout relativeLayout = new RelativeLayout(this);
    ProgressBar progressBar = environmentSwitchProgress(relativeLayout);
    TextView textView = environmentSwitchProgressText(relativeLayout, progressBar);

    // Replaces the whole settings layout with a centred spinner and text until the redirect.
    setContentView(relativeLayout);
    Handler handler = new Handler();
    // After 500 ms the loading views are hidden and the user is logged out.
    handler.postDelayed(() -> {
      progressBar.setVisibility(View.GONE);
      textView.setVisibility(View.GONE);
      redirectUser();
    }, 500);
  }

  private ProgressBar environmentSwitchProgress(RelativeLayout relativeLayout) {
    ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
    // The id lets the text view be placed BELOW this progress bar.
    progressBar.setId(R.id.settings_progress_bar);
    progressBar.setIndeterminate(true);
    progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

    // A fixed 300 by 300 pixel box, centred in the parent.
    RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(300, 300);
    progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    relativeLayout.addView(progressBar, progressLayoutParams);
    return progressBar;
  }

  private TextView environmentSwitchProgressText(RelativeLayout relativeLayout,
                                                 ProgressBar progressBar) {
    TextView textView = new TextView(this);
    textView.setTextColor(Color.BLACK);
    textView.setTextSize(20.0f);
    textView.setAllCaps(false);
    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    textView.setText(getString(R.string.loading));

    RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // Combined with CENTER_IN_PARENT, this places the text under the progress bar.
    textViewLayoutParams.addRule(RelativeLayout.BELOW, progressBar.getId());

    relativeLayout.addView(textView, textViewLayoutParams);
    return textView;
  }

  private void redirectUser() {
    // Log the user out so the app relaunches
    new UserSession(this).logOut("ACTION_RELAUNCH_APP_SOFT");
    finish();
  }

  @Override
  public void updateQuietHoursStart(int position) {
    this.startTimePosition = position;
    // position indexes R.array.menu_list directly; a value outside the array throws.
    // updateQuietHoursEnd does the same for the end label.
    screen.settingsQuietStart.setText(getResources().getStringArray(R.array.menu_list)[position]);
  }

  @Override
  public void updateQuietHoursEnd(int position) {
    this.endTimePosition = position;
    screen.settingsQuietEnd.setText(getResources().getStringArray(R.array.menu_list)[position]);
  }

  @Override
  public void updateOrgInfo(String orgName) {
    screen.settingsOrganization.setText(orgName);
  }

  @Override
  public void updateLogo(String url) {
    // A blank URL leaves the current logo in place.
    if (StringUtils.isBlank(url)) {
      return;
    }

    Picasso.get().load(url).into(screen.settingsLogo);
  }

  @Override
  public void showProgressDialog(boolean show) {
    if (show) {
      progressDialog.show();
    } else {
      progressDialog.dismiss();
    }
  }

  @Override
  public void showOrganizationsView(boolean isVisible) {
    screen.settingsOrganizationLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showSiteSection(boolean isVisible) {
    screen.sitesSections.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showSiteLocation(SiteLocation siteLocation) {
    // Sets the binding variable shown in the site row.
    screen.setUserSite(siteLocation.getName());
  }

  @Subscribe(tags = {
      @Tag("EVENT_SITE_LOCATION_UPDATE") })
  public void locationUpdate(SiteLocation location) {
    // The presenter reloads the site; the event's payload is not read here.
    presenter.updateSiteLocation();
  }

  @Override
  public void showError(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public int getContainerId() {
    // Used as the Router container and checked in onBackPressed to decide whether back pops a
    // fragment.
    return R.id.settings_frame;
  }

  @Override
  public void onLocationBasedMessaging() {

  }

  //Callback
  @Override
  public void onChatReply(@NotNull String s, @NotNull String s1, @NotNull String s2, @NotNull String s3,
                          @NotNull String s4, int i) {

    // Only the first two arguments are used, as title and body; the others are ignored.
    showCustomAlertWithStringBody(
        s,
        s1,
        getString(R.string.action_reply),
        getString(R.string.action_close)
    );
  }

  @Override
  public void onChatResponse(@NotNull Context context) {
    // Opens the chat screen from the given context.
    ChatActivity.start(context);
  }

  @Override
  public void onRcvClosed() {

  }

  @Override
  public void onTimerPushReceived(@NotNull String s, @NotNull String s1, @NotNull String s2, @NotNull String s3) {

  }

  private void showCustomAlertWithStringBody(String title, String body, String positiveText,
                                             String negativeText) {
    // The null arguments leave unused parts of the triple-option dialog empty; the last string is
    // passed to ChatDialogs with the other arguments.
    ChatDialogs
        .createCustomTripleOptionDialog(
            this,
            null,
            title,
            body,
            null,
            positiveText,
            negativeText,
            null,
            "new_chat_push_message_response"
        )
        .show();
  }
}
