package com.ixvirio.raveguardian.mvp.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.hwangjr.rxbus.RxBus;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.utils.Colors;
import com.ixvirio.raveguardian.utils.CustomToastMessage;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.InternetConnection;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base activity of the MVP screens.
 *
 * It builds the screen's presenter ({@link #initPresenter()}) before the subclass's onCreate body runs and ties it
 * to the screen's lifecycle, registers the screen on RxBus, hands it the organisation's branding
 * ({@link #apply(Branding)}) once its content is set, keeps the subscriptions made while it lives and tells it when
 * the internet comes and goes.
 *
 * @param <V> the view the presenter talks to
 * @param <P> the screen's presenter
 */
public abstract class BaseActivity<V, P extends RxPresenter<V>> extends AppCompatActivity
        implements BaseView, InternetConnection.NetworkCallback {

    /**
     * The broadcast's action and its extra share this name; receivers filter on the action and
     * read the extra.
     */
    private static final String INTERNET_STATUS = "INTERNET_STATUS";

    protected P presenter;

    /**
     * Subscriptions made while the screen lives, disposed with it.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * True while a request runs. dispatchTouchEvent swallows every touch until a later call sets
     * it back to false.
     */
    private boolean progressShown;

    /**
     * It asks InternetConnection for the current state and does not read the intent's extras. It
     * is only registered between onStart and onStop.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (InternetConnection.getInstance(context).isInternetAvailable()) {
                onNetworkEnabled();
            } else {
                onNetworkDisabled();
            }
        }
    };

    /**
     * The server the screen talks to, signed with the stored keys.
     */
    protected ApiService buildApiService() {
        return Injection.net().provideApiWithToken();
    }

    /**
     * Creates the screen's presenter; called at the start of onCreate.
     */
    protected abstract P initPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so the presenter exists before the rest of their
        // onCreate runs and follows the screen's lifecycle from then on.
        presenter = initPresenter();
        getLifecycle().addObserver(presenter);
        // Stays registered until onDestroy, so bus events reach the screen even while it is
        // stopped.
        RxBus.get().register(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass has set its content by now: brand it, and again whenever the branding changes
        Injection.repo().provideBrandingRepository().getBranding()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(this::apply, Logs::log);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sticky: the current state arrives at once, the changes while the screen is visible follow
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay symmetrical.
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        // dispose() rather than clear(): anything added after this point is disposed at once.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Applies the organisation's branding to the screen: here the status bar, in a darker shade of the brand's
     * background colour; subclasses add their toolbars.
     */
    protected void apply(Branding branding) {
        // Without a background colour, the status bar keeps the theme's colour.
        if (!branding.hasBackgroundColor()) return;
        // parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on any
        // other format.
        int color = Color.parseColor(branding.getBackgroundColor());
        getWindow().setStatusBarColor(Colors.darkenColor(color, 0.8f));
    }

    /**
     * While a request is in progress the screen takes no touches, so that nothing is sent twice.
     */
    @Override
    public void showProgressView(boolean show) {
        progressShown = show;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as consumed, so no view receives it while progress shows.
        return progressShown || super.dispatchTouchEvent(ev);
    }

    @Override
    public void notificationMessage(int stringId) {
        DialogUtils.createDialog(this, getString(stringId),
                R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void notificationMessage(String message) {
        // A null or blank message falls back to the generic error, so the dialog is never empty.
        message = StringUtils.isNullOrBlank(message) ? getString(R.string.error_something_went_wrong) : message;
        DialogUtils.createDialog(this, message,
                R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onNetworkEnabled() {
        publishInternetStatus(true);
    }

    @Override
    public void onNetworkDisabled() {
        publishInternetStatus(false);
        // The sticky delivery in onStart also lands here, so the toast repeats each time the
        // screen becomes visible while offline.
        CustomToastMessage.showToastError(this, getString(R.string.network_off_warning));
    }

    /**
     * Tells the screen's status views (the top bar listens for INTERNET_STATUS) whether the internet is reachable.
     */
    private void publishInternetStatus(boolean available) {
        Intent status = new Intent(INTERNET_STATUS);
        status.putExtra(INTERNET_STATUS, available);
        // Limits the broadcast to this app's own receivers.
        status.setPackage(getPackageName());
        sendBroadcast(status);
    }
}
