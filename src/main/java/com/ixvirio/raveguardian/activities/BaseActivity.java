/*
 * Base activity that its subclasses share for injection, network watching, branding and
 * navigation. onCreate injects a BasePresenter, attaches the view, registers a connectivity
 * receiver that passes each change to the presenter, creates the Navigator and applies any
 * branding stored on the application; onDestroy undoes the registrations. It also supplies shared
 * dialog, back-navigation and fragment-replacement helpers, plus a per-activity cache of looked-up
 * views.
 */
package com.ixvirio.raveguardian.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.Navigator;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.di.components.ActivityComponent;
import com.ixvirio.raveguardian.di.modules.RegisterModule;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.presenters.BasePresenter;
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialogFragment;
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel;
import com.ixvirio.raveguardian.views.BaseView;

import kotlin.Unit;

import java.util.HashMap;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
  /**
   * Created on first lookup; maps view ids to views found by findCachedView.
   */
  private HashMap viewCache3;
  @Inject
  public BasePresenter basePresenter;
  protected Navigator navigator;
  private ConfirmDialogFragment dialog;
  /**
   * Each connectivity broadcast first tells the presenter the network changed and then asks it to
   * check the network.
   */
  private final BroadcastReceiver internetReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      getBasePresenter().onNetworkChanged(BaseActivity.this);
      getBasePresenter().checkNetwork();
    }
  };

  /**
   * Fills basePresenter, which is null until this runs.
   */
  private void injectDependencies() {
    ActivityComponent.ComponentBuilder builder = ActivityComponent.builder();
    builder.appComponent(GuardianApplication.Companion.getAppComponent());
    builder.registerModule(new RegisterModule());
    builder.build().inject(BaseActivity.this);
  }

  public final BasePresenter getBasePresenter() {
    return basePresenter;
  }

  protected final Navigator getNavigator() {
    return navigator;
  }

  /**
   * Color.parseColor throws IllegalArgumentException for an unparseable colour string, so bad
   * branding values fail here. Views missing from the current layout are skipped through the null
   * checks.
   */
  protected final void applyBranding2(BrandingModel brandingModel) {
    ConstraintLayout rootTopBar = (ConstraintLayout) findCachedView(ViewIds.rootTopBar);
    if (rootTopBar != null) {
      rootTopBar.setBackgroundColor(Color.parseColor(brandingModel.getBackgroundColor()));
    }

    TextView topBarTitleTextView = (TextView) findCachedView(ViewIds.topBarTitleTextView);
    if (topBarTitleTextView != null) {
      topBarTitleTextView.setTextColor(Color.parseColor(brandingModel.getTextColor()));
    }

    Window window = this.getWindow();
    // blendARGB at ratio 0.8 places the status bar colour 80% of the way from the fixed first
    // colour to the branding background.
    window.setStatusBarColor(ColorUtils.blendARGB(-16777216, Color.parseColor(brandingModel.getBackgroundColor()), 0.8F));
  }

  @Override
  public void dismissDialog() {
    // Read into a local before calling Pb on it; the field is cleared either way, so a second call
    // does nothing.
    ConfirmDialogFragment currentDialog = dialog;
    if (currentDialog != null) {
      currentDialog.Pb();
    }

    dialog = null;
  }

  @Override
  public void navigateBack() {
    navigator.goBack();
  }

  public final void imageBackPressed(View view) {
    this.onBackPressed();
  }

  @Override
  public void showNoInternetDialog() {
    String guardian = this.getString(R.string.guardian);
    String networkOffMessage = this.getString(R.string.network_off_message);
    String actionOk = this.getString(R.string.action_ok);
    String actionSettings = this.getString(R.string.action_settings);
    // Titled with the guardian string, with Settings and OK labels and the tag
    // "confirmNoInternet".
    ConfirmDialogViewModel viewModel = new ConfirmDialogViewModel(guardian, networkOffMessage, null, actionSettings, actionOk, "confirmNoInternet", false, 4, null);
    ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment(viewModel);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    confirmDialog.ac(fragmentManager, "CustomConfirmDialogFragment");
    Unit unit = Unit.INSTANCE;
    // Kept so dismissDialog can close it later.
    dialog = confirmDialog;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before attachView, which dereferences basePresenter.
    injectDependencies();
    // Paired with the j call in onDestroy.
    d.d.a.b_2.a().i(BaseActivity.this);
    basePresenter.attachView(this);
    // A window feature has to be requested before any content is set, which holds because
    // subclasses such as the splash screen call setContentView only after super.onCreate.
    this.getWindow().requestFeature(12);
    this.overridePendingTransition(R.anim.enter, R.anim.exit);
    this.setRequestedOrientation(1);
    // Unregistered in onDestroy; every created instance registers exactly once.
    this.registerReceiver(internetReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    // The Navigator is created here, so getNavigator returns null before onCreate.
    navigator = new Navigator(this);
    BrandingModel brandingModel = GuardianApplication.Companion.getBrandingModel();
    if (brandingModel != null) {
      // Runs before subclasses set their layout, so the lookups may find no views yet, and those
      // views are then skipped.
      this.applyBranding2(brandingModel);
    }

    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.r(new ColorDrawable(Color.parseColor("#3A1212")));
    }

  }

  @Override
  protected void onDestroy() {
    this.unregisterReceiver(internetReceiver);
    d.d.a.b_2.a().j(BaseActivity.this);
    super.onDestroy();
  }

  /**
   * The enter, exit, pop-enter and pop-exit animations are set on the transaction before fragment
   * and frameId are passed to it.
   */
  protected final void replaceFragment(int frameId, Fragment fragment) {
    FragmentTransaction transaction = this.getSupportFragmentManager().j();
    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
    transaction.q(frameId, fragment);
    transaction.i();
  }

  @Override
  public void onBrandingLoaded(BrandingModel brandingModel) {
  }

  public View findCachedView(int id) {
    if (this.viewCache3 == null) {
      this.viewCache3 = new HashMap();
    }

    View view = (View) this.viewCache3.get(id);
    // A missing view is stored as null, and a null hit is looked up again, so a view that appears
    // after a later setContentView is still found.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache3.put(id, view);
    }

    return view;
  }
}
