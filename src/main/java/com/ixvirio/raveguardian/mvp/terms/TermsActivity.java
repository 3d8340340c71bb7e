/*
 * Shows the terms of service in a WebView and returns RESULT_OK to the caller when the user
 * agrees. start opens it for a result under REQUEST_CODE_TERMS, optionally hiding the agree and
 * cancel buttons. onCreate brands the toolbar, wires the buttons and calls loadTerms, which
 * attaches mWebClient before loading the terms URL from NativeStore. mWebClient swaps a progress
 * view and the WebView while pages load, using two flags to tell a redirect from a final page and
 * two timestamps so a page that starts again right after finishing keeps the spinner; most of its
 * other overrides keep the platform default and only log.
 */
package com.ixvirio.raveguardian.mvp.terms;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.ActivityTermsBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.utils.NativeStore;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;

import java.util.Objects;

import timber.log.Timber;

public class TermsActivity extends AppCompatActivity {

    private static final String EXTRA_HIDE_BUTTONS = "EXTRA_HIDE_BUTTONS";
    /**
     * Callers match this code in onActivityResult; only the agree button sets RESULT_OK, and
     * leaving any other way gives the default RESULT_CANCELED.
     */
    public static final int REQUEST_CODE_TERMS = 120;

    private NativeStore nativeStore;
    private ActivityTermsBinding screen;

    /**
     * Opens the terms with the agree and cancel buttons shown.
     */
    public static void start(FragmentActivity activity) {
        start(activity, false);
    }
    public static void start(FragmentActivity activity, boolean hideButtons) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra(EXTRA_HIDE_BUTTONS, hideButtons);
        activity.startActivityForResult(intent, REQUEST_CODE_TERMS);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set viewBinding
        screen = DataBindingUtil.setContentView(this, R.layout.activity_terms);

        nativeStore = new NativeStore();

        // Brand the action bar
        Injection.repo().provideBrandingRepository().getBranding()
                .subscribe(this::brand);

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.termsToolbar);
        // The layout must give the toolbar a navigation icon or requireNonNull throws; mutate
        // keeps the white tint from reaching other users of the same drawable.
        Drawable drawable = Objects.requireNonNull(toolbar.getNavigationIcon()).mutate();
        DrawableCompat.setTint(drawable, Color.WHITE);
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Setup bottom buttons
        findViewById(R.id.termsCancel).setOnClickListener(view -> onBackPressed());
        // Setting the result before finish is what delivers RESULT_OK to the caller.
        findViewById(R.id.termsAgree).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });

        // Hide terms buttons if set from caller
        boolean hideButtons = getIntent().getBooleanExtra(EXTRA_HIDE_BUTTONS, false);
        if (hideButtons) {
            screen.bottomButtons.setVisibility(View.GONE);
        }
        else {
            screen.bottomButtons.setVisibility(View.VISIBLE);
        }

        loadTerms();
    }

    /**
     * Recolors the toolbar, its title view and its navigation icon from the branding.
     */
    private void brand(Branding branding) {
        // actionbar
        RecolorBars.brandActionBar(branding,
                screen.termsToolbar,
                screen.termsToolBarTextView,
                screen.termsToolbar.getNavigationIcon());
    }

    /**
     * Set up webView to show a progress spinner while it loads.
     * The platform can make multiple calls
     **/
    WebViewClient mWebClient = new WebViewClient() {

        // mLastPageStartTime is stamped by onPageStarted and mCurrentTime by a final
        // onPageFinished, both from System.nanoTime; hideProgress compares them.
        long mLastPageStartTime;
        long mCurrentTime;

        /** Have we arrived at the final URL? */
        boolean isLoadingCompleted = true;

        /** Is this a redirect? */
        boolean isThisARedirect = false;

        /**
         * Called when an URL is about to be loaded. If the platform decides to load a new URL in the same WebView, then this method should return false. In other words, returning true is for load that requires a new Activity to handle the URL, usually the browser.
         *
         * @param view       the WebView that called this method
         * @param newWebUrl the new URL to be loaded
         * @return true to override, false for default behavior
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String newWebUrl) {
            // A new URL requested while the previous load has not completed is taken as a
            // redirect, and the URL is loaded in this same WebView.
            if (!isLoadingCompleted) isThisARedirect = true;
            isLoadingCompleted = false;
            view.loadUrl(newWebUrl);
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            Timber.i("onRenderProcessGone with Detail: %s", detail);
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Timber.i("onReceivedHttpError Request: %s, with Error Response: %s", request, errorResponse);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
            Timber.i("onFormResubmission doNotSend: %s, with Resend Message: %s", dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            Timber.i("doUpdateVisitedHistory isReload: %s, For URL: %s", isReload, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Calling super keeps the platform's default, which cancels the load on an SSL error;
            // the error is only logged.
            super.onReceivedSslError(view, handler, error);
            Timber.i("onReceivedSslError Error: %s", error);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            Timber.i("onReceivedClientCertRequest Request: %s", request);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            Timber.i("onReceivedHttpAuthRequest Host: %s, Realm: %s", host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            Timber.i("onUnhandledKeyEvent Event: %s", event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            Timber.i("onScaleChanged with Old Scale: %s and New Scale: %s", oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            Timber.i("onRenderProcessGone with Account : %s and Realm: %s  and Args: %s", account, realm, args);
        }

        @Override
        public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
            super.onSafeBrowsingHit(view, request, threatType, callback);
            Timber.i("onSafeBrowsingHit with Request: %s", request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Timber.i("onReceivedError with Request: %s and Error: %s", request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.i("onPageStarted with URL: %s", url);
            // Called before the WebView begins loading a frame.
            isLoadingCompleted =  false;
            // The start stamp lets hideProgress notice a page that started after the last finish.
            mLastPageStartTime = System.nanoTime();
            showProgress();
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            Timber.i("onPageFinished with URL: %s", url);
            // Called when the page has finished loading
            if (!isThisARedirect) isLoadingCompleted = true;
            if (isLoadingCompleted && !isThisARedirect) {
                mCurrentTime = System.nanoTime();
                // Hide the progress after a short delay
                new Handler().postDelayed(this::hideProgress, 50);
            } else {
                // Clearing the flag lets the next finish count as final.
                isThisARedirect = false;
            }
        }

        // Only acts while the WebView is visible, so repeated starts during one load do not toggle
        // the views again.
        private void showProgress() {
            if (screen.termsWeb.getVisibility() == View.VISIBLE) {
                screen.termsWeb.setVisibility(View.GONE);
                screen.termsProgress.setVisibility(View.VISIBLE);
            }
        }

        private void hideProgress() {
            // If a page started after the finish stamp, for example a start stamp of 120 against a
            // finish stamp of 100, the check fails and the spinner stays until the next finish;
            // equal stamps fail too.
            if (mLastPageStartTime < mCurrentTime) {
                screen.termsWeb.setVisibility(View.VISIBLE);
                screen.termsProgress.setVisibility(View.GONE);
            }
        }
    };

    /**
     * mWebClient is set before loadUrl so the first page's callbacks already drive the spinner.
     */
    private void loadTerms() {
        // Set the view for our custom webViewClient and then load the terms
        screen.termsWeb.setWebViewClient(mWebClient);
        // Show production terms always
        screen.termsWeb.loadUrl(nativeStore.getGuardianTermsProductionUrl());
    }
}
