/*
 * Shows a list of content items, each a web link or an email address, and opens the one tapped.
 * onCreate builds the screen and binds the adapter, then asks the presenter to fetch items and
 * applies branding colors to the toolbar; the presenter answers through showDialog and
 * showDomains. Fresh network results are saved in DomainContentStorage, which the presenter reads
 * back when the network fails. A tap routes email items to a mailto intent and other items to an
 * in-app browser.
 */
package com.ixvirio.raveguardian.mvp.customContent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;

import com.altevan.helpers.IntentsKt;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.ActivityDomainContentBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentItem;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentStorage;
import com.ixvirio.raveguardian.mvp.mainNavigation.NavigationFragment;
import com.ixvirio.raveguardian.utils.CustomToastMessage;
import com.ixvirio.raveguardian.utils.HyperlinkStringUtil;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.ixvirio.raveguardian.validators.EmailValidator;

import java.util.List;

import timber.log.Timber;

public class DomainContentActivity extends BaseActivity<DomainContentView, DomainContentPresenter> implements DomainContentView {

    private DomainContentAdapter domainContentAdapter;
    private ActivityDomainContentBinding screen;
    private ProgressDialog progressDialog;
    /**
     * Shared by the link checks in onItemClick.
     */
    private EmailValidator<String> emailValidator = new EmailValidator<>();

    /**
     * Entry point for other screens; applies the app's enter and exit animations.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DomainContentActivity.class));
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so this precedes the
        // binding call.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_domain_content);
        String title = NavigationFragment.getConfigurableTitle(getIntent());
        screen.toolbar.topBarTitle.setText(title);
        // The dialog must exist before the presenter call below, which shows it on subscribe.
        setupDialog();
        screen.toolbar.topBarBack.setOnClickListener(view -> onBackPressed());
        domainContentAdapter = new DomainContentAdapter(this::onItemClick);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        screen.contentRecyclerView.setAdapter(domainContentAdapter);
        screen.contentRecyclerView.setLayoutManager(manager);

        // Loading starts only after the adapter is attached, so showDomains always has an adapter
        // to fill.
        presenter.getCustomContent();
        // Branding errors are only printed; the toolbar then keeps its default colors.
        Injection.repo().provideBrandingRepository().getBranding()
                .subscribe(this::brand, Throwable::printStackTrace);
    }

    private void brand(Branding branding) {
        RecolorBars.brandActionBar(branding, screen.toolbar.rootTopBar, screen.toolbar.topBarTitle, screen.toolbar.topBarBack);
    }

    @Override
    protected DomainContentPresenter initPresenter() {
        return new DomainContentPresenter(this, Injection.net().provideMyProfileApiWithToken());
    }

    public void onItemClick(DomainContentItem item) {
        if (item.hasValidLink(emailValidator)) {
            CustomToastMessage.showToastError(this, getString(R.string.invalid_link));
            return;
        }
        // The analytics event fires only when the guard above does not return.
        Analytics.trigger("ActiveTask");
        if (item.isEmail(emailValidator)) {
            openEmail(item.getLink());
        } else {
            // Non-email links open through the browser helper, tinted with the primary color.
            IntentsKt.openInBrowser(this, item.getLinkUri(), ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    @Override
    public void showDomains(boolean fromCache, List<DomainContentItem> domainContentItems) {
        if (!fromCache && domainContentItems != null) {
            DomainContentStorage.storeDomainContentItemList(domainContentItems);
        }
        domainContentAdapter.setItems(domainContentItems);
    }

    @Override
    public void showDialog(boolean shouldShow) {
        if (shouldShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    private void setupDialog() {
        progressDialog = new ProgressDialog(this);
        // Touches outside don't close the dialog; it closes through showDialog(false) or the back
        // key.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
    }


    private void openEmail(String to) {
        // ACTION_SENDTO with a mailto URI limits handlers to apps for that scheme, with the
        // address as recipient.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.domain_content_email_subject));
        // Starts directly when a mail app exists; otherwise tries a chooser and shows an error
        // toast if nothing can handle it.
        if (HyperlinkStringUtil.isEmailAppAvailable(this, emailIntent)) {
            startActivity(emailIntent);
        } else {
            try {
                startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
            } catch (ActivityNotFoundException exception) {
                Timber.w(exception.getLocalizedMessage());
                CustomToastMessage.showToastError(this, getString(R.string.no_email_client));
            }
        }
    }
}
