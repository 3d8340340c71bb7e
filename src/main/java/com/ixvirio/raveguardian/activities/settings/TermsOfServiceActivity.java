/*
 * Shows the terms of service in a WebView and lets the user agree or cancel, acting as the view
 * for TermsOfServicePresenter. onCreate inflates the layout, injects the presenter, installs a
 * WebViewClient that reports page start, page finish and link requests to the presenter, attaches
 * itself, and wires both buttons. The presenter then drives the screen back through the view
 * methods, which toggle the progress group, the web view and the button row, and which load URLs.
 * Agreeing hands a ButtonClickEvent(true) to b_2.a() under POSITIVE_BUTTON_CLICKED and then
 * finishes; cancelling only finishes.
 */
package com.ixvirio.raveguardian.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.di.component.ActivityComponent;
import com.ixvirio.raveguardian.di.module.SettingsModule;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.domain.models.events.ButtonClickEvent;
import com.ixvirio.raveguardian.presenters.settings.TermsOfServicePresenter;
import com.ixvirio.raveguardian.views.settings.TermsOfServiceView;

import f.a.c0.e_2;
import f.a.o;

import g.b0.d.k_2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class TermsOfServiceActivity extends BaseActivity implements TermsOfServiceView {

    /**
     * Filled by injectDependencies during onCreate and null before that; getPresenter throws while
     * it is null.
     */
    @Inject
    public TermsOfServicePresenter presenter;
    /**
     * This is the only Navigator, because its constructor is private.
     */
    public static final Navigator Companion = new Navigator();

    /**
     * Maps a view id to the View found for it; findCachedView creates it on first use.
     */
    private HashMap viewCache;

    private final void injectDependencies() {
        ActivityComponent.ComponentBuilder builder = ActivityComponent.builder();
        builder.application(GuardianApplication.Companion.getInstance());
        builder.settingsModule(new SettingsModule());
        builder.build().inject(this);
    }


    @Override
    public void showButtons() {
        ConstraintLayout termsOfServiceButtonsLayout = (ConstraintLayout) findCachedView(ViewIds.termsOfServiceButtonsLayout);
        k_2.d(termsOfServiceButtonsLayout, "termsOfServiceButtonsLayout");
        termsOfServiceButtonsLayout.setVisibility(View.VISIBLE);
    }

    public final TermsOfServicePresenter getPresenter() {
        TermsOfServicePresenter termsOfServicePresenter = this.presenter;
        // When the field is null, k_2.q is called with the field name and throw null then raises
        // NullPointerException, so a caller never receives null.
        if (termsOfServicePresenter != null) {
            return termsOfServicePresenter;
        }
        k_2.q("presenter");
        throw null;
    }

    @Override
    public boolean isWebViewVisible() {
        WebView termsOfServiceWebView = (WebView) findCachedView(ViewIds.termsOfServiceWebView);
        k_2.d(termsOfServiceWebView, "termsOfServiceWebView");
        // INVISIBLE and GONE both count as not visible.
        return termsOfServiceWebView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showProgress() {
        // The text colour and the loading text are reset on every call, before the group is shown,
        // so whatever an earlier state left in the message view is overwritten.
        TextView progressMessageTextView = (TextView) findCachedView(ViewIds.progressMessageTextView);
        progressMessageTextView.setTextColor(getColor(R.color.black));
        TextView progressMessageTextView2 = (TextView) findCachedView(ViewIds.progressMessageTextView);
        k_2.d(progressMessageTextView2, "progressMessageTextView");
        progressMessageTextView2.setText(getString(R.string.loading));
        Group progressBarGroup = (Group) findCachedView(ViewIds.progressBarGroup);
        k_2.d(progressBarGroup, "progressBarGroup");
        progressBarGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void openUrl(String str) {
        // Has the same effect as loadTermsUrl: both load into the one terms WebView, whose client
        // then reports page events to the presenter.
        k_2.e(str, "url");
        WebView webView = (WebView) findCachedView(ViewIds.termsOfServiceWebView);
        webView.loadUrl(str);
    }

    @Override
    public void hideWebView() {
        WebView termsOfServiceWebView = (WebView) findCachedView(ViewIds.termsOfServiceWebView);
        k_2.d(termsOfServiceWebView, "termsOfServiceWebView");
        termsOfServiceWebView.setVisibility(View.GONE);
    }

    @Override
    public void showWebView() {
        WebView termsOfServiceWebView = (WebView) findCachedView(ViewIds.termsOfServiceWebView);
        k_2.d(termsOfServiceWebView, "termsOfServiceWebView");
        termsOfServiceWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTermsUrl(String str) {
        k_2.e(str, "url");
        WebView webView = (WebView) findCachedView(ViewIds.termsOfServiceWebView);
        webView.loadUrl(str);
    }

    @Override
    public void hideProgress() {
        Group progressBarGroup = (Group) findCachedView(ViewIds.progressBarGroup);
        k_2.d(progressBarGroup, "progressBarGroup");
        progressBarGroup.setVisibility(View.GONE);
    }

    @Override
    public void showBranding(BrandingModel brandingModel) {
        k_2.e(brandingModel, "brandingModel");
        applyBranding(brandingModel);
    }

    /**
     * Created together with the activity, but it reads the presenter only when a callback fires.
     * The field being null at construction therefore does not matter, while a callback that
     * arrived before injection would throw from getPresenter.
     */
    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            getPresenter().onPageStarted();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            getPresenter().onPageFinished();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request skips the presenter. Returning false in either case lets the WebView
            // go on loading the URL itself instead of cancelling it.
            if (request != null) {
                TermsOfServicePresenter presenter = getPresenter();
                String uri = request.getUrl().toString();
                k_2.d(uri, "it.url.toString()");
                presenter.onUrlClicked(uri);
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call; otherwise findViewById finds
        // nothing and every cast view below is null.
        setContentView(R.layout.terms_of_service_activity);
        injectDependencies();
        View termsOfServiceToolbar = findCachedView(ViewIds.termsOfServiceToolbar);
        k_2.d(termsOfServiceToolbar, "termsOfServiceToolbar");
        // The title view is looked up inside the toolbar directly, so it does not go through
        // viewCache.
        TextView topBarTitleTextView = termsOfServiceToolbar.findViewById(ViewIds.topBarTitleTextView);
        k_2.d(topBarTitleTextView, "termsOfServiceToolbar.topBarTitleTextView");
        topBarTitleTextView.setText(getString(R.string.terms_of_service));
        WebView termsOfServiceWebView = (WebView) findCachedView(ViewIds.termsOfServiceWebView);
        k_2.d(termsOfServiceWebView, "termsOfServiceWebView");
        // The client is installed before the presenter is attached, so pages the presenter loads
        // afterwards report their start and finish.
        termsOfServiceWebView.setWebViewClient(webViewClient);

        TermsOfServicePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
            TermsOfServicePresenter termsOfServicePresenter2 = this.presenter;
            if (termsOfServicePresenter2 != null) {
                // A missing extra defaults to false, and the value reaches the presenter before
                // either button is wired.
                termsOfServicePresenter2.setButtonsVisible(getIntent().getBooleanExtra("BUTTONS_VISIBLE", false));
                // The agree and cancel buttons each get a stream built the same way, with 300
                // milliseconds passed to w0. Their handlers are then passed to m0.
                o<Object> throttledAgree = d.f.b.c.b_2.a((Button) findCachedView(ViewIds.termsOfServiceAgreeButton)).w0(
                        300L, TimeUnit.MILLISECONDS);
                e_2<Object> eventConsumer = new e_2<Object>() {
                    @Override
                    public final void accept(Object obj) {
                        // The event is handed over before finish(), while this activity is still
                        // running.
                        d.d.a.b_2.a().h("POSITIVE_BUTTON_CLICKED", new ButtonClickEvent(true));
                        finish();
                    }
                };
                // INSTANCE is assigned when the class initialises, so this null check passes and
                // the function is wrapped in a FunctionConsumer to satisfy the cast below.
                PrintStackTraceFunctionA printStackTraceFunction = PrintStackTraceFunctionA.INSTANCE;
                Object obj = printStackTraceFunction;
                if (printStackTraceFunction != null) {
                    obj = new FunctionConsumer(printStackTraceFunction);
                }
                throttledAgree.m0(eventConsumer, (e_2<? super Throwable>) obj);
                o<Object> throttledDisagree = d.f.b.c.b_2.a((Button) findCachedView(ViewIds.termsOfServiceCancelButton)).w0(
                        300L, TimeUnit.MILLISECONDS);
                PrintStackTraceFunctionB cancelErrorFunction = PrintStackTraceFunctionB.INSTANCE;
                Object cancelErrorConsumer = cancelErrorFunction;
                if (cancelErrorFunction != null) {
                    cancelErrorConsumer = new FunctionConsumer(cancelErrorFunction);
                }
                // Cancel only finishes, with no ButtonClickEvent handed over, unlike agree.
                throttledDisagree.m0(new e_2<Object>() {
                    @Override
                    public final void accept(Object obj) {
                        finish();
                    }
                }, (e_2<? super Throwable>) cancelErrorConsumer);
                // This is the normal exit. The code after the if/else runs only when the second
                // read of presenter is null, and it throws the same way as the else branch.
                return;
            }
        } else {
            k_2.q("presenter");
            throw null;
        }
        k_2.q("presenter");
        throw null;
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A miss falls through to findViewById. A null result is stored, but get returns null
        // again on the next call, so an absent view is searched for every time.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public static final class Navigator {
        private Navigator() {
        }

        /**
         * Returns an explicit intent with no extras, so BUTTONS_VISIBLE reads as false unless the
         * caller adds it as true.
         */
        public final Intent createIntent(Context context) {
            k_2.e(context, "context");
            return new Intent(context, TermsOfServiceActivity.class);
        }
    }
}
