/*
 * Shows the profile the server holds for a phone number during registration, and lets the user
 * confirm it or say it is not theirs. The mobile number and confirmation code travel in the
 * fragment arguments. onCreate reads them and builds an IdentityPresenter tied to the fragment
 * lifecycle. Once the view exists, the presenter loads the profile and calls back into apply and
 * enableButton. Taps on confirm are throttled and forwarded to confirmIdentity, and a successful
 * confirmation ends in openDashboard. The not-me link passes the same number and code to the email
 * validation screen.
 */
package com.ixvirio.raveguardian.mvp.register.identity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.altevan.helpers.KeyboardUtils;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.data.register.RegisterDatasource;
import com.ixvirio.raveguardian.databinding.FragmentIdentityBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Profile;
import com.ixvirio.raveguardian.mvp.home.HomeActivity;
import com.ixvirio.raveguardian.mvp.register.BaseRegisterFragment;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.register.email.EmailValidationFragment;
import com.ixvirio.raveguardian.utils.ActivityUtils;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class IdentityFragment extends BaseRegisterFragment implements IdentityView, RegisterActivity.RegisterDataInterface {

    /**
     * Argument key for the flag that records whether the screen was opened from settings.
     */
    private static final String EXTRA_FROM_SETTINGS = "EXTRA_FROM_SETTINGS";

    /**
     * Copied from the arguments in onCreate and reused when moving on to email validation.
     */
    private String mobileNumber;
    private String confirmationCode;
    private IdentityPresenter presenter;
    private FragmentIdentityBinding screen;

    private Disposable disposable;

    /**
     * Same as {@link #newInstance(String, String, boolean)} using false as parameter.
     *
     * @param mobileNumber the mobile number that needs to be associated with the profile
     * @param confirmCode  the confirmation code that will be used
     */
    public static IdentityFragment newInstance(String mobileNumber, String confirmCode) {
        return newInstance(mobileNumber, confirmCode, false);
    }

    /**
     * @param mobileNumber   the mobile number that needs to be associated with the profile
     * @param confirmCode    the confirmation code that will be used
     * @param openFromSettings true if the fragment being opened from the settings screen, false otherwise
     */
    private static IdentityFragment newInstance(String mobileNumber, String confirmCode, boolean openFromSettings) {
        // These keys must match the ones read back in onCreate.
        Bundle args = new Bundle();
        args.putString("phone_number", mobileNumber);
        args.putString("confirm_code", confirmCode);
        args.putBoolean(EXTRA_FROM_SETTINGS, openFromSettings);
        IdentityFragment fragment = new IdentityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull fails fast if the fragment was created without an arguments bundle.
        mobileNumber = Objects.requireNonNull(getArguments()).getString("phone_number");
        confirmationCode = getArguments().getString("confirm_code");
        KeyboardUtils.hideKeyboard(getActivity());
        // mApi comes from the base class. The presenter is registered as a lifecycle observer
        // right after it is built.
        presenter = new IdentityPresenter(this,
                PreferenceUtils.getInstance(getContext()),
                Injection.cases().getUserSession(),
                new AccountDataStorage(getContext()), mApi,
                Injection.cases().provideDeviceValues());
        getLifecycle().addObserver(presenter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_identity, container, false);
        // Pan mode keeps the focused content visible when the keyboard opens, instead of resizing
        // the layout.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The flag in IdentityStorage defaults to false, so the not-me link stays visible unless
        // hideNotMeText(true) was stored earlier.
        if (IdentityStorage.get(container.getContext()).shouldHideNotMe()) {
            screen.notMe.setVisibility(View.GONE);
        }
        // throttleFirst lets the first tap through and drops the rest for one second, so a double
        // tap sends one confirmation request.
        disposable = RxView.clicks(screen.confirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clicks -> presenter.confirmIdentity(), Throwable::printStackTrace);
        return screen.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops clicks from reaching the presenter after the view is gone. The next
        // onCreateView creates a new subscription.
        disposable.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the header, phone and email views to Analytics.hideSensitiveViews.
        Analytics.hideSensitiveViews(screen.identityHeader, screen.phoneNumbers, screen.emails);
        // The load starts only after the binding exists, because the results are written into its
        // views.
        presenter.retrieveProfileInformation(mobileNumber);
        screen.notMe.setOnClickListener(this::notMeClicked);
    }

    @Override
    public void apply(Profile profile) {
        // Each row shows the profile's values already joined into one string.
        screen.emails.setText(profile.getConcatenatedEmails());
        screen.mobileNo.setText(profile.getConcatenatedNumbers());
        screen.landlineNo.setText(profile.getConcatenatedLandlineNumbers());
        screen.organizationName.setText(profile.getOrganizationName());
        // First and last name are joined with a space; for example "Ana" and "Lee" give "Ana Lee".
        screen.name.setText(String.format("%s %s", profile.getFirstName(), profile.getLastName()));
        // Saves the profile's first email through RegisterDatasource.
        new RegisterDatasource(Objects.requireNonNull(getContext())).saveEmail(profile.getEmail1());
    }

    @Override
    public void enableButton(boolean enable) {
        // Background and text color follow the state. setClickable(false) also stops the confirm
        // clicks subscribed in onCreateView.
        screen.confirm.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()),
                enable ? R.drawable.button_enabled_background : R.drawable.button_disabled_background));
        screen.confirm.setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.white : R.color.transparent_white));
        screen.confirm.setClickable(enable);
    }

    @Override
    public void openDashboard() {
        // Skips navigation if the fragment was detached while the request ran, since no activity
        // is then available to start from.
        if (!isAdded()) {
            return;
        }
        HomeActivity.start(getActivity());
    }

    private void notMeClicked(View view) {
        // Puts email validation on the back stack with the same number and code, so Back returns
        // to this screen.
        ActivityUtils.loadFragmentToBackStack(Objects.requireNonNull(getActivity()), EmailValidationFragment.newInstance(mobileNumber, confirmationCode), R.id.activity_register);
    }

    @NonNull
    @Override
    public RegisterData getTitle() {
        return new RegisterData(true, getString(R.string.validate_identity));
    }

    @NonNull
    @Override
    public RegisterData getMessage() {
        return new RegisterData(false, getString(R.string.register_message));
    }
}
