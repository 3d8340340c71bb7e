/*
 * Shows one inbox message received as JSON in the INBOX_ARG extra: its title, author, date and
 * time, and HTML body in a restricted WebView, with text-to-speech playback and its area on a map.
 * onCreate parses the inbox, filters body, author and title, sets accessibility descriptions and
 * prepares the presenter and map view. presenter.showMapArea draws the area when the map is ready,
 * on resume or after permissions are granted. It does so only if the inbox has a filter and both
 * foreground and background location permissions are held, and the presenter answers through
 * showPolygon or showCircle. onStart asks the presenter to open an unread inbox.
 */
package com.ixvirio.raveguardian.mvp.inbox.inboxDetails;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.altevan.helpers.SettingsHelper;
import com.altevan.helpers.speech.TextFilter;
import com.altevan.helpers.speech.TextToSpeechHelper;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.InboxDetailsActivityBinding;
import com.ixvirio.raveguardian.di.AppComponent;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.utils.AccessibilityUtils;
import com.ixvirio.raveguardian.utils.HtmlUtils;
import com.ixvirio.raveguardian.utils.PermissionUtils;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.branding.StatusBarUtils;
import com.ixvirio.raveguardian.viewmodels.Branding;
import com.ixvirio.raveguardian.viewmodels.Inbox;
import com.squareup.picasso.Picasso;

import d.d.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InboxDetailsActivity extends BaseActivity<InboxDetailsView, InboxDetailsPresenter> implements InboxDetailsView, e_2 {
  private InboxDetailsPresenter presenter;
  private Inbox inbox;
  private InboxDetailsActivityBinding binding;
  private c_2 googleMap;
  private Context context;
  private TextToSpeechHelper audioPlayer;
  private ProgressDialog progressDialog;
  /**
   * Starts at STOP and is changed only by the playback listener, so the audio button acts on the
   * state the speech engine last reported.
   */
  private PlaybackState playState = PlaybackState.STOP;
  /**
   * bodyPlain is the filtered body text with HTML stripped, and it is what gets spoken. bodyHtml
   * keeps the markup and is shown when accessibility is on. author and title stay null when the
   * inbox has none.
   */
  private String bodyPlain;
  private String bodyHtml;
  private String author;
  private String title;

  /**
   * The Geocoder lookup runs synchronously on the calling thread. The resulting address, empty on
   * failure, is passed to the added marker.
   */
  private void addMarker(LatLng latLng) {
    MarkerOptions markerOptions = new MarkerOptions().e1(latLng);
    googleMap.b(new MarkerOptions().e1(latLng)).c(getAddressFromLocation(latLng.a, latLng.b));
  }

  private void onCloseClicked(View view) {
    finish();
  }

  private void setContentDescriptions() {
    if (!StringUtils.isEmpty(title)) {
      binding.titleText.setContentDescription(title);
      binding.toolbar.title.setContentDescription(title);
    }
    if (!StringUtils.isEmpty(inbox.getDate()) && !StringUtils.isEmpty(inbox.getTime())) {
      binding.dateTimeText.setContentDescription(getString(R.string.DateAccessibility) + inbox.getDate() + " " + getString(R.string.TimeAccessibility) + inbox.getTime());
    }
    if (!StringUtils.isEmpty(author)) {
      binding.authorText.setContentDescription(author);
    }
    if (!StringUtils.isEmpty(bodyPlain)) {
      binding.bodyWebView.setContentDescription(bodyPlain);
    }
  }

  private void onOpenClicked(View view) {
    presenter.loadInbox(inbox.getId());
  }

  private void setupTouchListener() {
    binding.mapOverlay.setOnTouchListener(this::onScrollTouch);
  }

  /**
   * Any failure, including an I/O error or an empty result list, yields an empty string instead of
   * an exception.
   */
  private String getAddressFromLocation(double latitude, double longitude) {
    String finalLocation = "";
    try {
      Geocoder geocoder = new Geocoder(this, Locale.getDefault());
      List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
      Address obj = addresses.get(0);
      finalLocation = obj.getAddressLine(0);
    } catch (Exception e) {
      // Fall back to an empty address.
    }
    return finalLocation;
  }

  /**
   * Returns true when either the foreground or the background location set is missing, and shows
   * the permission button in that case. Callers skip drawing the map when it returns true.
   */
  private boolean updateAudioVisibility() {
    boolean noPermResult = false;
    if (PermissionUtils.isPermissionMissing(InboxDetailsActivity.this, PermissionUtils.getLocationPermissions()) || PermissionUtils.isPermissionMissing(InboxDetailsActivity.this, PermissionUtils.getBackgroundLocationPermissions())) {
      binding.permissionButton.setVisibility(View.VISIBLE);
      noPermResult = true;
    } else {
      binding.permissionButton.setVisibility(View.GONE);
    }
    return noPermResult;
  }

  /**
   * Returns true with no inbox, no filter type, or a filter of type none. In any of these cases no
   * map area is drawn.
   */
  private boolean hasNoFilter() {
    return inbox == null || inbox.getFilterType() == null || inbox.isNone();
  }

  /**
   * While a finger is down or moving over the map overlay, the ScrollView may not take the
   * gesture, and returning false lets the event reach the map beneath so it can pan. Lifting the
   * finger gives scrolling back and consumes the event.
   */
  private boolean onScrollTouch(View v, MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Disallow ScrollView to intercept touch events.
        binding.scrollView.requestDisallowInterceptTouchEvent(true);
        // Disable touch on transparent view
        return false;

      case MotionEvent.ACTION_UP:
        // Allow ScrollView to intercept touch events.
        binding.scrollView.requestDisallowInterceptTouchEvent(false);
        return true;

      case MotionEvent.ACTION_MOVE:
        binding.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;

      default:
        return false;
    }
  }

  private void applyBranding(Branding branding) throws Exception {
    StatusBarUtils.applyBranding(branding, binding.toolbar.container, binding.toolbar.title, binding.toolbar.closeButton, binding.toolbar.actionButton);
  }

  private void onPermissionButtonClicked(View view) {
    // If a rationale may be shown for either set, the full required set is requested under code
    // 1312. Otherwise the app settings screen is opened so the user can grant the permissions
    // there.
    if (PermissionUtils.isPermissionMissing(this, PermissionUtils.getLocationPermissions()) ||
        PermissionUtils.isPermissionMissing(this, PermissionUtils.getBackgroundLocationPermissions())) {
      if (PermissionUtils.shouldShowRationale(this, PermissionUtils.getLocationPermissions()) ||
          PermissionUtils.shouldShowRationale(this, PermissionUtils.getBackgroundLocationPermissions())) {
        PermissionUtils.requestPermissions(this, 1312, PermissionUtils.getRequiredLocationPermissions());
      } else {
        SettingsHelper.openAppSettings(this);
      }
    }
  }

  private void drawOnMap() {
    presenter.showMapArea(inbox);
  }

  private void onAudioControlClicked(View view) {
    // Each state maps to the next action: stopped plays, playing pauses and paused resumes. The
    // label and state change later, through the playback listener.
    switch (playState) {
      case STOP:
        audioPlayer.play();
        break;
      case PLAY:
        audioPlayer.pause();
        break;
      case PAUSE:
        audioPlayer.resume();
        break;
    }
  }

  enum PlaybackState {
    STOP,
    PLAY,
    PAUSE
  }

  private void setupWebView() {
    // Scripts and all file and content access are turned off, so the body renders as static
    // markup. The raw body is shown normally, and the filtered bodyHtml is shown when
    // accessibility is on. Nothing loads when the body is empty.
    binding.bodyWebView.getSettings().setLoadWithOverviewMode(true);
    binding.bodyWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    binding.bodyWebView.getSettings().setSupportZoom(false);
    binding.bodyWebView.getSettings().setMinimumFontSize(14);
    binding.bodyWebView.getSettings().setDisplayZoomControls(false);
    binding.bodyWebView.getSettings().setJavaScriptEnabled(false);
    binding.bodyWebView.getSettings().setAllowFileAccess(false);
    binding.bodyWebView.getSettings().setAllowFileAccessFromFileURLs(false);
    binding.bodyWebView.getSettings().setAllowContentAccess(false);
    binding.bodyWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    if (inbox != null && !StringUtils.isEmpty(inbox.getBody())) {
      if (!AccessibilityUtils.isAccessibilityEnabled(this)) {
        binding.bodyWebView.loadDataWithBaseURL("", inbox.getBody(), "text/html", "UTF-8", "");
      } else {
        binding.bodyWebView.loadDataWithBaseURL("", bodyHtml, "text/html", "UTF-8", "");
      }
    }
  }

  private void setupAudioPlayer() {
    // Text reaches the engine only after it finishes initialising, and only when bodyPlain is not
    // blank. The failure callbacks are left empty.
    audioPlayer = new TextToSpeechHelper(this);
    audioPlayer.setInitListener(new TextToSpeechHelper.InitListener() {
      @Override public void onLanguageMissingData() {

      }

      @Override public void onLanguageNotSupported() {

      }

      @Override public void onInitFailed() {

      }

      @Override public void onInitialized() {
        if (StringUtils.isBlank(bodyPlain)) {
          return;
        }
        audioPlayer.setText(bodyPlain);
      }
    });
    // Keeps the button label and playState in step with the engine. Errors appear as a short
    // toast.
    audioPlayer.setPlaybackListener(new TextToSpeechHelper.PlaybackListener() {
      @Override public void onStopped() {
        binding.audioButton.setText(R.string.action_audio_listen);
        playState = PlaybackState.STOP;
      }

      @Override public void onStarted() {
        binding.audioButton.setText(R.string.action_audio_pause);
        playState = PlaybackState.PLAY;
      }

      @Override public void onError(String errorMessage) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
      }

      @Override public void onPaused() {
        binding.audioButton.setText(R.string.action_audio_resume);
        playState = PlaybackState.PAUSE;
      }
    });
  }

  @Override protected InboxDetailsPresenter createPresenter() {
    presenter = new InboxDetailsPresenter(this, AppComponent.apiComponent().api(), AppComponent.dataComponent().brandingRepository());
    return presenter;
  }

  /**
   * The label and colour are always set. The icon is fetched with Picasso only when a non-blank
   * URL is given.
   */
  @Override public void showFilter(String iconUrl, String label, int color) {
    binding.filterLabel.setText(label);
    binding.filterLabel.setTextColor(color);
    if (StringUtils.isBlank(iconUrl)) {
      return;
    }
    Picasso.get().load(iconUrl)
        .into(binding.filterIcon);
  }

  @Override public void showInbox(Inbox inbox) {
    // A null inbox is ignored. Otherwise it replaces the shown inbox and is passed to b_2 under
    // the INBOX_UPDATE tag.
    if (inbox == null) {
      return;
    }
    this.inbox = inbox;
    b_2
        .a()
        .h("INBOX_UPDATE", inbox);
  }

  @Override public void onInboxDeleted(long inboxId) {
    // What is passed under INBOX_DELETE is the current inbox object, not inboxId, and the screen
    // then closes.
    b_2
        .a()
        .h("INBOX_DELETE", inbox);
    finish();
  }

  @Override public void showLoading(boolean loading) {
    // progressDialog is created in onCreate, so this must not run before then.
    if (loading) {
      progressDialog.show();
    } else {
      progressDialog.dismiss();
    }
  }

  @Override public void showIcon(int size) {
    binding.iconImage.setImageResource(size);
  }

  @Override public void showPolygon(PolygonOptions polygonOptions) {
    // Does nothing until the map is ready. Bounds are built from every vertex of the added
    // polygon. They supply the marker position and, together with 10, the value passed to
    // googleMap.d.
    if (googleMap == null) {
      return;
    }

    com.google.android.gms.maps.model.e_2 polygon = googleMap.c(polygonOptions);

    LatLngBounds.a boundsBuilder = LatLngBounds.r();
    for (LatLng point : polygon.a()) {
      boundsBuilder.b(point);
    }

    LatLngBounds bounds = boundsBuilder.a();
    addMarker(bounds.P());

    googleMap.d(com.google.android.gms.maps.b_2.b(bounds, 10));
  }

  @Override public void showCircle(CircleOptions circleOptions, int radius) {
    // Does nothing until the map is ready. The circle's R0() point is used both for the marker
    // and, together with radius, for the value passed to googleMap.d.
    if (googleMap == null) {
      return;
    }

    googleMap.a(circleOptions);
    addMarker(circleOptions.R0());
    googleMap.d(com.google.android.gms.maps.b_2.c(circleOptions.R0(), radius));
  }

  @SuppressLint("MissingPermission")
  @Override public void X7(c_2 googleMap) {
    // Stores the map and draws the area at once when a filter exists and permissions are held. If
    // showMapArea throws IllegalStateException, drawing is retried through drawOnMap in the
    // callback passed to o.
    this.googleMap = googleMap;

    if (!hasNoFilter() && !updateAudioVisibility()) {
      googleMap.j(true);
      try {
        presenter.showMapArea(inbox);
      } catch (IllegalStateException e) {
        googleMap.o(() -> {
          drawOnMap();
        });
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    binding = DataBindingUtil.setContentView(this, R.layout.inbox_details_activity);
    // The inbox must arrive in INBOX_ARG, because its body is read just below without a null
    // check.
    if (getIntent().getExtras() != null && getIntent().hasExtra("INBOX_ARG")) {
      String inboxJson = getIntent().getExtras().getString("INBOX_ARG");
      Gson gson = new Gson();
      inbox = gson.fromJson(inboxJson, Inbox.class);
    }

    List<TextFilter> filters = new ArrayList<>();
    // Only the default filter is applied.
    filters.add(TextFilter.defaultFilter());

    bodyHtml = bodyPlain = inbox.getBody();

    // The plain text comes from the parsed HTML, so tags are stripped before filtering. It stays
    // empty when the body is empty.
    Spanned bodyPlainSpanned = new SpannedString("");
    if (!StringUtils.isEmpty(bodyPlain)) {
      bodyPlainSpanned = HtmlUtils.fromHtml(bodyPlain);
    }

    // Run body, author and title through each text filter
    for (TextFilter khf : filters) {
      String markup = khf.getPattern();
      String input = khf.getReplacement();

      if (!StringUtils.isEmpty(bodyPlain)) {
        // bodyPlain is rebuilt from the stripped text while bodyHtml keeps its markup. Both get
        // the same pattern and replacement.
        bodyPlain = TextFilter.apply(bodyPlainSpanned.toString(), markup, input);
        bodyHtml = TextFilter.apply(bodyHtml, markup, input);
      }
      if (!StringUtils.isEmpty(inbox.getAuthor())) {
        author = TextFilter.apply(inbox.getAuthor(), markup, input);
      }
      if (!StringUtils.isEmpty(inbox.getTitle())) {
        title = TextFilter.apply(inbox.getTitle(), markup, input);
      }
    }

    setContentDescriptions();
    setupAudioPlayer();

    presenter = new InboxDetailsPresenter(this, AppComponent.apiComponent().api(), AppComponent.dataComponent().brandingRepository());

    binding.toolbar.actionButton.setVisibility(View.VISIBLE);
    // The toolbar shows the unfiltered title, while the activity title uses the filtered one.
    binding.toolbar.title.setText(inbox != null ? inbox.getTitle() : "");

    setTitle(inbox != null ? title : "");

    binding.getRoot().requestFocus();
    binding.setInbox(inbox);
    setupWebView();
    setupTouchListener();

    binding.mapView.b(savedInstanceState);
    binding.mapView.e();
    binding.mapView.a(this);

    binding.messageText.setMovementMethod(new ScrollingMovementMethod());

    // The dialog must exist before showLoading can run. Tapping outside does not dismiss it.
    progressDialog = new ProgressDialog(this);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setMessage(getString(R.string.loading));
    presenter.loadBranding();

    //Audio Play behaviour
    binding.audioButton.setOnClickListener(this::onAudioControlClicked);
    binding.toolbar.actionButton.setOnClickListener(this::onOpenClicked);
    binding.toolbar.closeButton.setOnClickListener(this::onCloseClicked);
    AppComponent.dataComponent().brandingRepository().getBranding().m0(branding -> {
      applyBranding(branding);
    }, Throwable::printStackTrace);
    binding.permissionButton.setOnClickListener(this::onPermissionButtonClicked);
  }

  @Override public void onDestroy() {
    // Text-to-speech is released and a showing dialog is dismissed before super.onDestroy, so the
    // dialog's window does not outlive the activity.
    audioPlayer.release();
    binding.O();

    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    super.onDestroy();
  }

  @SuppressLint("MissingPermission")
  @Override public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 1312 is the request made in onPermissionButtonClicked. Once permissions are granted,
    // the button hides, j(true) is applied if the map is ready, and the area is drawn.
    if ((requestCode == 1312)) {
      if (PermissionUtils.permissionsGranted(context, permissions)) {
        if (binding.permissionButton.getVisibility() == View.VISIBLE) {
          binding.permissionButton.setVisibility(View.GONE);
        }

        if (googleMap != null) {
          googleMap.j(true);
        }
        presenter.showMapArea(inbox);
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    // googleMap can still be null here before the map is ready. The resulting exception is caught
    // and logged, and the map-ready callback does the drawing later.
    try {

      if (hasNoFilter() || updateAudioVisibility()) {
        return;
      }

      googleMap.j(true);
      presenter.showMapArea(inbox);
    } catch (Exception e) {
      l.a.a.c("Exception: %s", e.getLocalizedMessage());
    }
  }

  @Override public void onStart() {
    super.onStart();

    // Each start of the screen with an unread inbox asks the presenter to open it.
    if (inbox != null && !inbox.isRead()) {
      presenter.openInbox(inbox);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    // A dialog that is still showing is dismissed so it is not left over the stopped screen.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }
}
