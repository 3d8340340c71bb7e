/*
 * Lists site locations and saves the user's choice in two flows: a registration flow created with
 * a mobile number and code, and a settings flow created with a boolean flag. The presenter loads
 * the sites into applySites, which builds the adapter around a stored selection. The Save button's
 * state is judged against that stored selection. Saving passes the chosen site to the presenter,
 * which reports back through showProgressView, through errorState via LiveData, or through close.
 * While an unsaved, different site is checked, back press is intercepted with a dialog.
 */
package com.ixvirio.raveguardian.mvp.siteLocation;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.annimon.stream.Optional;
import com.hwangjr.rxbus.RxBus;
import com.altevan.helpers.KeyboardUtils;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocalStorage;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;
import com.ixvirio.raveguardian.databinding.FragmentSitesBinding;
import com.ixvirio.raveguardian.mvp.base.BaseFragment;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.routing.Router;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.ElapsedTimeUtil;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils;

import java.util.List;
import java.util.Objects;

public class SitesFragment extends BaseFragment implements SitesView, RegisterActivity.RegisterDataInterface {
    /**
     * Argument keys. Only the registration factory sets these two, and only the settings factory
     * sets EXTRA_FROM_SETTINGS.
     */
    private static final String MOBILE_NUMBER = "mobile_number";
    private static final String INPUT_CODE = "code";

    /**
     * RxBus tag that onViewCreated posts with whether the screen came from settings. The presenter
     * posts EVENT_SITE_LOCATION_UPDATE after a settings save.
     */
    public static final String FROM_SETTINGS = "FROM_SETTINGS";
    public static final String EVENT_SITE_LOCATION_UPDATE = "EVENT_SITE_LOCATION_UPDATE";
    public static final String EXTRA_SITE_LOCATION = "site_location_settings";

    private static final String EXTRA_FROM_SETTINGS = "froms_settings";

    private ProgressDialog progressDialog;
    private FragmentSitesBinding screen;
    private SiteLocalStorage siteLocalStorage;
    private SitesPresenter mPresenter;
    private SitesRvAdapter mAdapter;

    private static SitesFragment newInstance() {
        return new SitesFragment();
    }

    /**
     * Registration entry point. It leaves the settings flag unset, so isStartedFromSettingsScreen
     * is false and saveSite reads these two arguments.
     */
    public static SitesFragment newInstance(String mobileNumber, String inputCode) {
        SitesFragment fragment = SitesFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(MOBILE_NUMBER, mobileNumber);
        bundle.putString(INPUT_CODE, inputCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SitesFragment newInstance(boolean isStartedFromSettings) {
        SitesFragment fragment = SitesFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_FROM_SETTINGS, isStartedFromSettings);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden for this window. It needs an attached activity, otherwise
        // requireNonNull throws.
        Objects.requireNonNull(getActivity())
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        siteLocalStorage = new SiteLocalStorage(getContext());
        // The hosting activity must implement Router.ContainerId, or this cast throws.
        Router router = new Router(getActivity(), (Router.ContainerId) getActivity());
        mPresenter = new SitesPresenter(this,
                PreferenceUtils.getInstance(getContext()),
                mApi,
                siteLocalStorage,
                router
        );
        // Error messages from the registration save arrive here, observed with the fragment as
        // lifecycle owner.
        mPresenter.errorMessage.observe(this, this::errorState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_sites, container, false);
        KeyboardUtils.hideKeyboard(getActivity());
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.hideSensitiveView(screen.orgList);
        KeyboardUtils.hideKeyboard(getActivity());
        // Created before any save can call showProgressView, which uses this dialog without a null
        // check.
        setupProgressDialog();
        mPresenter.getSites();
        screen.sitesSaveBtn.setOnClickListener(view1 -> saveSite());
        // Save starts unclickable and greyed out until an item interaction enables it.
        enableButton(getContext(), false);
        if (isStartedFromSettingsScreen()) {
            RxBus.get().post(FROM_SETTINGS, true);
        } else {
            RxBus.get().post(FROM_SETTINGS, false);
        }
    }

    @Override
    public void applySites(List<SiteLocation> siteLocations) {
        Objects.requireNonNull(siteLocations, "Sites can't be null");
        // Results can arrive after the fragment is detached. Without a context the drawables in
        // enableButton cannot be loaded, so the list is skipped.
        if (getContext() == null) {
            return;
        }

        if (!isStartedFromSettingsScreen()) {
            // Registration flow: the stored site is the first item marked selected in the server
            // list, or an empty SiteLocation when none is marked.
            SiteLocation storedSite = new SiteLocation();

            // Populate stored site with currently selected site
            for (SiteLocation site : siteLocations) {
                if (site.isSelected()) {
                    storedSite = site;
                    break;
                }
            }
            mAdapter = new SitesRvAdapter(storedSite,
                    isStartedFromSettingsScreen(), siteLocations);

        } else {
            // Settings flow: the stored site is the one previously saved in local storage.
            mAdapter = new SitesRvAdapter(siteLocalStorage.getSelectedLocation(),
                    isStartedFromSettingsScreen(), siteLocations);
        }

        screen.orgList.setAdapter(mAdapter);
        screen.orgList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mAdapter.setItemInteraction(new SitesRvAdapter.SitesItemInteraction() {
            @Override
            public void onCheckedListener(SiteLocation item) {
                // Only the adapter's user selection changes, and the full refresh redraws every
                // row's checked state.
                mAdapter.setSelected(item);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void isButtonEnabled(SiteLocation item) {
                // In settings, Save is enabled only for a site other than the stored one. For
                // example, with stored id 5, tapping 5 disables it and tapping 7 enables it. In
                // registration any tap enables it.
                if (isStartedFromSettingsScreen()) {
                    boolean isButtonEnabled =
                            mAdapter.getStoredSelectedSite().getId() != item.getId();
                    enableButton(getContext(), isButtonEnabled);
                } else {
                    enableButton(getContext(), true);
                }
            }
        });
    }

    private void saveSite() {
        ElapsedTimeUtil.clearButtons();
        if (isStartedFromSettingsScreen()) {
            // The settings flow needs no registration arguments, and the presenter closes the
            // screen on success.
            mPresenter.selectSiteLocationSettings(mAdapter.getUserSelectedSite());
        } else {
            // The registration flow requires arguments; the code is read from the same bundle.
            String mobileNumber = Objects.requireNonNull(getArguments()).getString(MOBILE_NUMBER);
            String code = getArguments().getString(INPUT_CODE);
            mPresenter.selectSiteLocation(mAdapter.getUserSelectedSite(), mobileNumber, code);
        }
    }

    private boolean isStartedFromSettingsScreen() {
        return getArguments() != null && getArguments().getBoolean(EXTRA_FROM_SETTINGS);
    }

    @Override
    public void close() {
        handleBackPress();
    }

    @Override
    public void backPressed() {
        KeyboardUtils.hideKeyboard(getActivity());
        // Leaving with an unsaved, different site shows a warning dialog and stays on screen.
        // Otherwise the activity handles back.
        if (isNewSiteChecked()) {
            DialogUtils.showDialog(getActivity(), R.string.guardian, R.string.site_change)
                    .show();
        } else
            handleBackPress();
    }

    private void handleBackPress() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private boolean isNewSiteChecked() {
        // No adapter means the sites never loaded, so nothing can have been checked.
        if (mAdapter == null) {
            return false;
        }
        SiteLocation userSelectedSite = mAdapter.getUserSelectedSite();
        if (userSelectedSite == null || userSelectedSite.isEmpty()) {
            return false;
        }
        // A missing stored site is replaced by an empty one, so getId can still be compared.
        SiteLocation site = Optional.ofNullable(siteLocalStorage.getSelectedLocation())
                .orElse(new SiteLocation());
        return userSelectedSite.getId() != site.getId();
    }

    @Override
    public void showProgressView(boolean show) {
        super.showProgressView(show);
        if (show) {
            // While saving, the button is disabled with setEnabled. This is separate from the
            // clickable state that enableButton sets.
            progressDialog.setTitle(R.string.update_site);
            progressDialog.show();
            screen.sitesSaveBtn.setEnabled(false);
        } else {
            progressDialog.dismiss();
            screen.sitesSaveBtn.setEnabled(true);
        }
    }

    public void errorState(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        // Re-enabled after an error so the user can try again.
        screen.sitesSaveBtn.setEnabled(true);
    }


    private void enableButton(Context context, boolean enabled) {
        // Clickability, background and text colour are changed together, so the look always
        // matches whether a tap is accepted.
        screen.sitesSaveBtn.setClickable(enabled);
        screen.sitesSaveBtn.setBackground(ContextCompat.getDrawable(context,
                enabled ? R.drawable.button_enabled_background : R.drawable.button_disabled_background
        ));
        screen.sitesSaveBtn.setTextColor(ContextCompat.getColor(context,
                enabled ? R.color.white : R.color.transparent_white));
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so the user cannot dismiss it while a save is running.
        progressDialog.setCancelable(false);
    }

    @Override
    public RegisterData getTitle() {
        // Supplies the RegisterData that the register activity asks for through
        // RegisterDataInterface; getMessage does the same for the message.
        return new RegisterData(true, getString(R.string.select_location_title));
    }

    @Override
    public RegisterData getMessage() {
        return new RegisterData(true, getString(R.string.select_location_message));
    }
}
