/*
 * Registration screen where the user picks an organization from a list loaded by the presenter and
 * submits it. onAttach builds the presenter, the adapter and a settings repository they share.
 * onCreateView registers the presenter as a lifecycle observer, which starts the fetch, and
 * onViewCreated wires the list selection and the buttons. When the presenter publishes a next-page
 * path through routeTo, the router navigates using the phone number and confirmation code taken
 * from the arguments.
 */
package com.ixvirio.raveguardian.mvp.register.organization;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.altevan.helpers.KeyboardUtils;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.data.settings.SettingsRepository;
import com.ixvirio.raveguardian.databinding.FragmentSelectOrganizationBinding;
import com.ixvirio.raveguardian.model.Organization;
import com.ixvirio.raveguardian.mvp.register.BaseRegisterFragment;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.routing.Router;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.ElapsedTimeUtil;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.logging.Analytics;

import java.util.List;
import java.util.Objects;

public class OrganizationsFragment extends BaseRegisterFragment implements SelectOrgView,
        RegisterActivity.RegisterDataInterface {

    /**
     * Argument key for whether the not-listed option is shown. shouldHideOrgNotListed reads it
     * with a default of true, so a missing flag keeps the option visible.
     */
    private static final String EXTRA_SHOW_ORG_NOT_LISTED = "ORG_NOT_LISTED";

    private FragmentSelectOrganizationBinding screen;
    private OrganizationsPresenter presenter;
    private OrganizationAdapter adapter;
    private SettingsRepository repository;
    private String mobileNumber;
    private String confirmationCode;

    /**
     * These bundle keys must match the ones read back in onAttach and shouldHideOrgNotListed.
     */
    private static OrganizationsFragment newInstance(String mobileNumber, String confirmationCode, boolean orgNotListed) {
        Bundle args = new Bundle();
        args.putString("phone_number", mobileNumber);
        args.putString("confirm_code", confirmationCode);
        args.putBoolean(EXTRA_SHOW_ORG_NOT_LISTED, orgNotListed);
        OrganizationsFragment fragment = new OrganizationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when a confirmation code is available; the not-listed option is always shown.
     */
    public static OrganizationsFragment newInstance(String mobileNumber, String confirmationCode) {
        return newInstance(mobileNumber, confirmationCode, true);
    }

    /**
     * Used when there is no confirmation code; the code is stored as an empty string.
     */
    public static OrganizationsFragment newInstance(String mobileNumber, boolean orgNotListed) {
        return newInstance(mobileNumber, "", orgNotListed);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            mobileNumber = getArguments().getString("phone_number");
            confirmationCode = getArguments().getString("confirm_code");
        }

        // The same repository instance goes to both the presenter and the adapter. onViewCreated
        // reads the stored selection from it to preselect a row.
        repository = new SettingsRepository(context);
        presenter = new OrganizationsPresenter(this, buildApiService(), repository);
        adapter = new OrganizationAdapter(repository);

        // The host activity must implement Router.ContainerId, or this cast throws. A null
        // activity fails requireNonNull.
        Router router = new Router(getActivity(), (Router.ContainerId) Objects.requireNonNull(getActivity()));
        // Observed with the fragment as lifecycle owner, so routes arrive only while the fragment
        // is started, and the observer is removed when it is destroyed.
        presenter.routeTo.observe(this, path ->
                router.handleRoute(path, mobileNumber, confirmationCode, ""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_select_organization, container, false);
        // The fragment is already created at this point, so adding the presenter here dispatches
        // its onCreate at once, which starts loading organizations.
        getLifecycle().addObserver(presenter);
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Analytics.hideSensitiveView(screen.orgList);

        // INVISIBLE, unlike GONE, keeps the option's layout space.
        if(shouldHideOrgNotListed()) {
            screen.organizationNotListed.setVisibility(View.INVISIBLE);
            screen.organizationNotListed.setClickable(false);
        }

        // Preselects the stored organization. The continue button below still starts disabled
        // until a row is tapped.
        adapter.setSelected(repository.getSelected());

        screen.orgList.setAdapter(adapter);
        screen.orgList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Tapping a row makes it the selection, redraws the whole list to move the highlight, and
        // enables the continue button.
        adapter.setItemInteraction(organization -> {
            adapter.setSelected(organization);
            adapter.notifyDataSetChanged();
            enableButton(getContext(), true);
        });
        // Submits whatever organization the adapter holds as selected. The presenter stores it and
        // sends it to the server.
        screen.organizationContinueBtn.setOnClickListener(button -> {
            ElapsedTimeUtil.clearButtons();
            presenter.setOrganization(adapter.getSelected());
        });
        screen.organizationNotListed.setOnClickListener(this::orgNotListedClicked);

        // Must run after setOnClickListener, because Android's setOnClickListener marks the view
        // clickable; disabling afterwards leaves the button unclickable.
        enableButton(getContext(), false);

        hideKeyBord();
    }

    private boolean shouldHideOrgNotListed() {
        // True only when arguments exist and the flag was set explicitly to false.
        return getArguments() != null && getArguments().getBoolean(EXTRA_SHOW_ORG_NOT_LISTED, true) == false;
    }

    @Override
    public void hideKeyBord() {
        KeyboardUtils.hideKeyboard(screen.organizationContinueBtn);
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void notificationMessage(int messageId) {
        DialogUtils.createDialog(getContext(), getString(messageId),
                R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void notificationMessage(String message) {
        // A null or blank message becomes a generic error text. The presenter passes null when a
        // response has no body.
        message = StringUtils.isNullOrBlank(message) ? getString(R.string.error_something_went_wrong) : message;
        DialogUtils.createDialog(getContext(), message,
                R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void showOrganizationList(List<Organization> organizations) {
        adapter.replace(organizations);
    }

    /**
     * Disabling only swaps the background and text colour and turns off clickability; the view
     * itself stays enabled.
     */
    public void enableButton(Context context, boolean enabled) {
        screen.organizationContinueBtn.setBackground(ContextCompat.getDrawable(context,
                enabled ? R.drawable.button_enabled_background : R.drawable.button_disabled_background));
        screen.organizationContinueBtn.setTextColor(ContextCompat.getColor(context,
                enabled ? R.color.white : R.color.transparent_white));
        screen.organizationContinueBtn.setClickable(enabled);
    }

    private void orgNotListedClicked(View view) {
        new AlertDialog.Builder(view.getContext())
                .setCancelable(false)
                .setMessage(R.string.org_not_listed_msg)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void showError(String message) {

        // Skips the toast when the fragment has no context, for example when it is detached.
        if(this.getContext() == null) {
            return;
        }

        Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ApiService buildApiService() {
        // Returns the mApi field from the base fragment; onAttach builds the presenter with it.
        return mApi;
    }

    @NonNull
    @Override
    public RegisterData getTitle() {
        return new RegisterData(true, getString(R.string.select_organization_title));
    }

    @NonNull
    @Override
    public RegisterData getMessage() {
        return new RegisterData(true, getString(R.string.organization_message));
    }
}
