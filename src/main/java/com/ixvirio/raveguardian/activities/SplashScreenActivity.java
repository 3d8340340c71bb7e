/*
 * Start-up screen that hands branding and routing decisions to a SplashPresenter. onCreate runs
 * the base setup, then sets the layout, injects the presenter and starts it. The presenter then
 * calls back to show branding or to go to home or login. Branding colours the root and status bar,
 * sets the message text and loads the logo with Glide. It is then stored on the application so
 * later activities brand themselves in BaseActivity.onCreate. Each navigation finishes the splash.
 */
package com.ixvirio.raveguardian.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.Navigator;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.di.components.ActivityComponent;
import com.ixvirio.raveguardian.di.modules.SplashScreenModule;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.presenters.SplashPresenter;
import com.ixvirio.raveguardian.views.SplashView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import javax.inject.Inject;

public final class SplashScreenActivity extends BaseActivity implements SplashView {
  /**
   * Separate from the base class cache because findCachedView is overridden here.
   */
  private HashMap viewCache2;
  @Inject
  public SplashPresenter presenter;
  public static final SplashScreenActivity.Companion Companion = new SplashScreenActivity.Companion(null);

  /**
   * Runs in addition to the base class injection, which super.onCreate has already done, and fills
   * presenter.
   */
  private void injectDependencies() {
    ActivityComponent.ComponentBuilder builder = ActivityComponent.builder();
    builder.appComponent(GuardianApplication.Companion.getAppComponent());
    builder.splashScreenModule(new SplashScreenModule());
    builder.build().inject(this);
  }

  @Override
  public void navigateToHome() {
    this.getNavigator().navigateToHome();
    // Finishing removes the splash, so going back from home does not return to it.
    this.finish();
  }

  @Override
  public void onBrandingLoaded(BrandingModel brandingModel) {
    ((ConstraintLayout) this.findCachedView(ViewIds.root)).setBackgroundColor(Color.parseColor(brandingModel.getBackgroundColor()));
    Window window = this.getWindow();
    window.setStatusBarColor(ColorUtils.blendARGB(-16777216, Color.parseColor(brandingModel.getBackgroundColor()), 0.8F));
    TextView messageTextView = (TextView) this.findCachedView(ViewIds.messageTextView);
    messageTextView.setText(brandingModel.getTextBelowLogo());
    ((TextView) this.findCachedView(ViewIds.messageTextView)).setTextColor(Color.parseColor(brandingModel.getTextColor()));
    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(brandingModel.getLogo())
        .i(R.drawable.ic_shield_guardian)).Z(R.drawable.ic_shield_guardian)).i(R.drawable.ic_shield_guardian))
        .l(R.drawable.ic_shield_guardian)).into((ImageView) this.findCachedView(ViewIds.logoImageView));
    // Stored so that each BaseActivity created later applies the same branding in its onCreate.
    GuardianApplication.Companion.setBrandingModel(brandingModel);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set after super.onCreate, so the base class branding pass finds none of this layout's views.
    this.setContentView(R.layout.activity_splash_screen);
    this.injectDependencies();
    // The presenter is attached only after injection, because presenter is null until
    // injectDependencies runs.
    this.presenter.attachView(this);
    this.presenter.start();
  }

  @Override
  protected void onDestroy() {
    // The base class unregisters its receiver first, and then the presenter is detached.
    super.onDestroy();
    this.presenter.detachView();
  }

  @Override
  public void navigateToLogin() {
    // Finishes after starting login, for the same back-stack reason as navigateToHome.
    Navigator.navigateToLogin$default(this.getNavigator(), null, 1, null);
    this.finish();
  }

  @Override
  public View findCachedView(int id) {
    if (this.viewCache2 == null) {
      this.viewCache2 = new HashMap();
    }

    View view = (View) this.viewCache2.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache2.put(id, view);
    }

    return view;
  }

  public static final class Companion {
    /**
     * Intent that opens this activity from any context.
     */
    public final Intent createIntent(Context context) {
      return new Intent(context, SplashScreenActivity.class);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
