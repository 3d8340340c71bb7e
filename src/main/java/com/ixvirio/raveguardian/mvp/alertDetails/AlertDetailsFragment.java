/*
 * Shows one inbox alert: its HTML body in a web view, a map of the alert area, a branded toolbar
 * and logo, and a button that reads the body aloud. The inbox item comes from the arguments set by
 * newInstance and is read in onAttach, so it and the speech adapter exist before any view is
 * built. The fragment is the view for AlertsDetailsPresenter: it asks the presenter to mark the
 * alert read, load branding, parse the map shape and delete the alert, and the presenter calls
 * back into the map, logo, priority and deletion methods here. The host context is told through
 * MessageChangeListener when the alert is read or deleted.
 */
package com.ixvirio.raveguardian.mvp.alertDetails;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.altevan.helpers.textToSpeech.TextToSpeechAdapter;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.FragmentAlertDetailsBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Inbox;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.HtmlStyledText;
import com.ixvirio.raveguardian.utils.MessageChangeListener;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;
import com.squareup.picasso.Picasso;

public class AlertDetailsFragment extends Fragment implements AlertDetailsView, OnMapReadyCallback {
    /**
     * Bundle key under which newInstance stores the inbox item and onAttach reads it back.
     */
    private static final String INBOX_ARG = "INBOX_ARG";
    /**
     * Ties the location permission request made in onMapReady to its answer in
     * onRequestPermissionsResult.
     */
    private static final int LOC_REQUEST_CODE = 1312;
    /**
     * Playback state that decides what the listen button does on its next tap.
     */
    enum PlayState {
        STOP,
        PLAY,
        PAUSE
    }
    private ProgressDialog progressDialog;
    private FragmentAlertDetailsBinding screen;
    private AlertsDetailsPresenter presenter;
    private MessageChangeListener messageChanged;
    private Inbox inbox;
    private GoogleMap googleMap;
    private TextToSpeechAdapter tts;
    /**
     * Holds the current playback state despite its name: playRecording maps STOP to play, PLAY to
     * pause and PAUSE to resume, and only the speech callbacks change it, when playback starts,
     * pauses or completes.
     */
    private PlayState nextState = PlayState.STOP;

    public AlertDetailsFragment() { }

    /**
     * Use this instead of the bare constructor, because onAttach reads the inbox from these
     * arguments and has no fallback if they are absent.
     */
    public static AlertDetailsFragment newInstance(Inbox inbox) {
        AlertDetailsFragment fragment = new AlertDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(INBOX_ARG, inbox);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so later read and delete callbacks have a listener to call.
        if (!(context instanceof MessageChangeListener)) {
            throw new RuntimeException(context.toString() + " must implement CallViewAppDetails");
        } else {
            messageChanged = (MessageChangeListener) context;
        }
        this.inbox = getArguments().getParcelable(INBOX_ARG);
        // The cast means the host context must be an Activity as well as a MessageChangeListener.
        tts = new TextToSpeechAdapter((Activity) context);
        tts.setTextProcessingCallback(new TextToSpeechAdapter.TextProcessingCallback() {
            @Override
            public void onInitComplete() {
                // Runs once the speech engine is ready: the body is converted from HTML by
                // HtmlStyledText and its plain text handed to prepare; a blank body leaves nothing
                // prepared.
                String bodyHtmlText = inbox.getBody();
                if (StringUtils.isBlank(bodyHtmlText)) {
                    return;
                }
                Spanned body = HtmlStyledText.convertFromHtmlWithAttributeAlt(bodyHtmlText);
                tts.prepare(body.toString());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onDone() {

            }

            @Override
            public void onError() {

            }
        });
        tts.setSpeechCallback(new TextToSpeechAdapter.SpeechCallback() {
            // Keeps the button label and nextState in step with the speech engine, e.g. after
            // onStart the label reads pause and the next tap pauses.
            @Override
            public void onStart() {
                screen.listenRecordingButton.setText(R.string.action_audio_pause);
                nextState = PlayState.PLAY;
            }

            @Override
            public void onPause() {
                screen.listenRecordingButton.setText(R.string.action_audio_resume);
                nextState = PlayState.PAUSE;
            }

            @Override
            public void onComplete() {
                screen.listenRecordingButton.setText(R.string.action_audio_listen);
                nextState = PlayState.STOP;
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so it exists before onViewCreated calls retrieveBranding and onStart
        // calls markAsRead.
        presenter = new AlertsDetailsPresenter(
                this,
                Injection.net().provideApiWithToken(),
                Injection.repo().provideBrandingRepository()
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_alert_details, container, false);
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screen.toolbar.topBarDelete.setVisibility(View.VISIBLE);
        screen.getRoot().requestFocus();
        screen.setInbox(inbox);
        setupWebView();
        disableScrollWhenUserZoomsMap();
        // A MapView needs its lifecycle forwarded by hand: onCreate here, then onResume, onPause
        // and onDestroy in the matching fragment callbacks.
        screen.detailsMap.onCreate(savedInstanceState);
        // onMapReady runs later; the shape is drawn only from there, once googleMap is set.
        screen.detailsMap.getMapAsync(this);
        screen.alertDetailsBody.setMovementMethod(new ScrollingMovementMethod());
        // Created here, before the first click can trigger a delete, because showProgressView uses
        // it without a null check.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
        presenter.retrieveBranding();
        screen.listenRecordingButton.setOnClickListener(this::playRecording);
        screen.toolbar.topBarDelete.setOnClickListener(this::deletePressed);
        screen.toolbar.topBarBack.setOnClickListener(this::backPressed);
        // A second subscription to the same branding source, used only to recolor the toolbar; the
        // presenter's own subscription fills in the logo and its text.
        Injection.repo().provideBrandingRepository().getBranding().subscribe(branding ->
            RecolorBars.brandActionBar(
                    branding,
                    screen.toolbar.rootTopBar,
                    screen.toolbar.topBarTitle,
                    screen.toolbar.topBarBack,
                    screen.toolbar.topBarDelete
            )

        );
    }

    private void setupWebView() {
        // Renders the body with zoom and zoom controls off, text autosizing and a 14 point minimum
        // font; file and content access are switched off.
        screen.detailsDescriptionText.getSettings().setLoadWithOverviewMode(true);
        screen.detailsDescriptionText.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        );
        screen.detailsDescriptionText.getSettings().setSupportZoom(false);
        screen.detailsDescriptionText.getSettings().setMinimumFontSize(14);
        screen.detailsDescriptionText.getSettings().setDisplayZoomControls(false);
        screen.detailsDescriptionText.getSettings().setJavaScriptEnabled(true);
        screen.detailsDescriptionText.getSettings().setAllowFileAccess(false);
        screen.detailsDescriptionText.getSettings().setAllowFileAccessFromFileURLs(false);
        screen.detailsDescriptionText.getSettings().setAllowContentAccess(false);
        screen.detailsDescriptionText.getSettings().setAllowUniversalAccessFromFileURLs(false);
        screen.detailsDescriptionText.loadDataWithBaseURL("", inbox.getBody(), "text/html", "UTF-8", "");
    }

    @Override public void onStart() {
        super.onStart();
        // Runs on every start, so the priority image is refreshed and the read request is sent
        // again each time the fragment comes back to the foreground.
        presenter.markAsRead(inbox);
    }

    private void disableScrollWhenUserZoomsMap() {
        // The transparent image sits over the map; while a finger is down or moving it stops the
        // scroll view from taking the gesture so panning reaches the map, and returning false lets
        // those events pass on. On up the scroll view may intercept again and the event is
        // consumed.
        screen.transparentImageView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    screen.alertScrollView.requestDisallowInterceptTouchEvent(true);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    screen.alertScrollView.requestDisallowInterceptTouchEvent(true);
                    return false;
                case MotionEvent.ACTION_UP:
                    screen.alertScrollView.requestDisallowInterceptTouchEvent(false);
                    return true;
                default:
                    return false;
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        screen.detailsMap.onResume();
    }

    @Override public void onPause() {
        // The map is paused before super, the reverse of the order used in onResume.
        screen.detailsMap.onPause();
        super.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed with its view, and the binding is unbound; screen is not usable
        // again until onCreateView inflates a new one.
        screen.detailsMap.onDestroy();
        screen.unbind();
    }

    @Override
    public void onDestroy() {
        // The speech adapter is created in onAttach and outlives the view, so it is released here
        // rather than in onDestroyView.
        tts.release();
        super.onDestroy();
    }

    @Override
    public void notificationMessage(int stringId) {
        DialogUtils.createDialog(getContext(), getString(stringId), R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void notificationMessage(String message) {
        DialogUtils.createDialog(getContext(), message, R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void showProgressView(boolean show) {
        if (show) progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // If either location permission is missing both are requested, and the my-location layer
        // is enabled later in onRequestPermissionsResult; the shape is drawn whichever branch
        // runs.
        if (Permissions.isDenied(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
            Permissions.isDenied(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Permissions.requestFor(this, LOC_REQUEST_CODE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            googleMap.setMyLocationEnabled(true);
        }
        presenter.parseShapeForMap(inbox);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOC_REQUEST_CODE:
                // googleMap is set by this point because the request is made only from onMapReady.
                if (Permissions.isGranted(this, permissions)) {
                    googleMap.setMyLocationEnabled(true);
                }
            default:
        }
    }

    //region Map stuff
    @Override
    public void addPolygonToMap(PolygonOptions options) {
        // Shapes are requested from inside onMapReady, after googleMap is assigned; the guard
        // drops a shape that arrives without a map.
        if (googleMap == null) return;
        Polygon polygon = googleMap.addPolygon(options);
        // The bounds span every polygon vertex; the marker goes at the centre of those bounds, not
        // of the polygon's area, and the camera fits the bounds with 10 pixels of padding.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : polygon.getPoints()) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        addMapMarker(bounds.getCenter());
        googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, 10)
        );
    }

    @Override
    public void addCircleToMap(CircleOptions options, int zoomLevel) {
        if (googleMap == null) return;
        googleMap.addCircle(options);
        // The marker sits on the circle's centre and the zoom level comes from the presenter,
        // scaled to the radius.
        addMapMarker(options.getCenter());
        googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(options.getCenter(), zoomLevel)
        );
    }

    private void addMapMarker(LatLng location) {
        googleMap.addMarker(
                new MarkerOptions().position(location)
        );
    }
    //endregion

    @Override
    public void markMessageAsRead(Inbox alert) {
        // Passed to the host only when both the listener and the alert are present.
        if (messageChanged != null && alert != null) {
            messageChanged.onAlertRead(alert);
        }
    }

    @Override
    public void updatePriorityView(int resourceImg) {
        screen.detailsPriorityImg.setImageResource(resourceImg);
    }

    @Override
    public void updateLogoView(String bezLogoImg, String textBelowLogo, int textColor) {
        screen.detailsOrgText.setText(textBelowLogo);
        screen.detailsOrgText.setTextColor(textColor);
        // The text and its color are always set; the image is fetched only for a non-blank logo
        // URL, otherwise the image view keeps what it already shows.
        if (StringUtils.isBlank(bezLogoImg)) return;
        Picasso.get().load(bezLogoImg).into(screen.detailsOrgImage);
    }

    private void deletePressed(View v) {
        presenter.deleteMessage(inbox.getId());
    }

    @Override
    public void messageDeleted(long inboxId) {
        // The listener receives the inbox item held by this fragment; the inboxId argument is not
        // used.
        messageChanged.onAlertDeleted(inbox);
        popBackStack();
    }

    private void backPressed(View v) {
        popBackStack();
    }

    private void popBackStack() {
        // getFragmentManager returns null once the fragment is detached, e.g. when a delete
        // response arrives after the user has left.
        if (getFragmentManager() == null) return;
        getFragmentManager().popBackStack();
    }

    private void playRecording(View v) {
        switch (nextState) {
            case STOP: tts.play(); break;
            case PLAY: tts.pause(); break;
            case PAUSE: tts.resume(); break;
        }
    }
}
