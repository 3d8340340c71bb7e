/*
 * Drives the phone-number registration screen: the user picks a country and an organization
 * region, types a number that is formatted as they type, and submits it to get a confirmation
 * code. Country and region choices are persisted through CountryStorage. The selected country
 * decides whether a pattern with a 15-character limit or no pattern with a 999-character limit
 * applies. Each text or region change sends the number to PhoneValidationPresenter, which answers
 * through startButtonEnable, updateSubmitButton, storeKeys, errorMessage and openCodeConfirmation.
 * On submit, stored registration data is reset, the server environment is chosen from the stored
 * region, and the presenter submits the number.
 */
package com.ixvirio.raveguardian.mvp.register.mobile;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.altevan.helpers.KeyboardUtils;
import com.altevan.helpers.formatter.PhoneNumberFormat;
import com.altevan.helpers.formatter.PhoneNumberFormatter;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ServerConfig;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage;
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage;
import com.ixvirio.raveguardian.databinding.FragmentPhoneValidationBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.mvp.alerts.recycler_helper.RecyclerScrollListener;
import com.ixvirio.raveguardian.mvp.register.BaseRegisterFragment;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.register.code.CodeFragment;
import com.ixvirio.raveguardian.mvp.register.countrySelection.CountrySelectionFragment;
import com.ixvirio.raveguardian.mvp.register.countrySelection.CountryStorage;
import com.ixvirio.raveguardian.mvp.register.last_chance.LastChanceDialogFragment;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Country;
import com.ixvirio.raveguardian.mvp.register.mobile.data.CountryHelper;
import com.ixvirio.raveguardian.mvp.register.mobile.data.CountrySelected;
import com.ixvirio.raveguardian.utils.ActivityUtils;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.PhoneNumberWatcher;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.logging.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class PhoneValidationFragment extends BaseRegisterFragment implements MobileValidationView,
        RegisterActivity.RegisterDataInterface, LastChanceDialogFragment.OnLastChanceBannerFragmentListener {
    /**
     * Keys under which onPause saves the country and prefix labels into the fragment's own
     * arguments Bundle, so doShowIfCountryWasAlreadySelected can restore them when the view is
     * created again.
     */
    private static final String COUNTRY_KEY = "com.zentaza.guardianapp.COUNTRY_KEY";
    private static final String PREFIX_KEY = "com.zentaza.guardianapp.PREFIX_KEY";
    /**
     * Limit on the number of characters accepted for a number when a format pattern applies; it is
     * passed to the presenter and used as the base of the input length filter.
     */
    private static final int NORTH_AMERICA_MAX_PHONE_NUMBERS = 15;
    public static final int WORLD_MAX_PHONE_NUMBERS = 999;

    private EncryptionStorage mEncryptionStorage;
    private int mMaxPhoneCharacters = NORTH_AMERICA_MAX_PHONE_NUMBERS;
    /**
     * Shared by every callback that changes the country; createDefaultCountry, countrySelected,
     * doShowIfCountryWasAlreadySelected and the radio listener all recompute it, and
     * onSubmitButtonClicked reads it to decide whether the prefix is prepended.
     */
    private AtomicBoolean isNorthAmerica = new AtomicBoolean(false);
    private PhoneNumberFormat mPhoneNumberFormatter;
    private PhoneValidationPresenter presenter;
    private List<Country> mCountryList;
    private CountrySelected mCountrySelected;
    private Drawable mCountryRadioButtonDrawable;
    private FragmentPhoneValidationBinding screen;

    public static PhoneValidationFragment newInstance() {
        Bundle arguments = new Bundle();
        PhoneValidationFragment fragment = new PhoneValidationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEncryptionStorage = EncryptionStorage.getInstance(getContext());
        // Clears any stored registration keys as soon as the screen is created, so a new
        // registration starts without earlier data.
        mEncryptionStorage.reset();
        mPhoneNumberFormatter = new PhoneNumberFormatter();
        presenter = new PhoneValidationPresenter(this);
        // Registering the presenter as a lifecycle observer lets it react to this fragment's
        // lifecycle events without explicit calls from here.
        getLifecycle().addObserver(presenter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_validation, container, false);
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCountryRadioButtonDrawable = ContextCompat.getDrawable(view.getContext(),
                R.drawable.radio_button_organization_flag);

        Analytics.hideSensitiveViews(screen.mobileNumberInput, screen.countryTextView);
        KeyboardUtils.hideKeyboard(getActivity());

        // After the base watcher formats the text, the number is validated again and the field's
        // maximum length is widened by the formatting characters.
        PhoneNumberWatcher phoneNumberWatcher = new PhoneNumberWatcher(screen.mobileNumberInput, mPhoneNumberFormatter) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.validateTextChanges(mMaxPhoneCharacters,
                        (mPhoneNumberFormatter.getUnformattedText().toString()), isOrgSelected());

                // Counts the characters added by formatting, plus one. For example, if the
                // formatted text has 16 characters and the unformatted text has 10, this gives 7,
                // so the filter allows 15 + 7 = 22 characters in the field.
                int maxLength = Math.abs(mPhoneNumberFormatter.getFormattedText().length() -
                        mPhoneNumberFormatter.getUnformattedText().length()) + 1;

                screen.mobileNumberInput.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(
                        mMaxPhoneCharacters + maxLength)});
            }
        };
        screen.mobileNumberInput.addTextChangedListener(phoneNumberWatcher);

        // The local country list is loaded once here and reused by showCountriesScreen and
        // onCountrySelectionButtonTapped.
        mCountryList = CountryHelper.getCountryList(view.getContext()).countries;
        mCountrySelected = CountryStorage.get(getContext()).fetchSelectedCountry();
        // A null or nameless stored country is replaced with one built from the device locale, so
        // mCountrySelected is non-null for the steps below that dereference it.
        if (mCountrySelected == null || StringUtils.isNullOrBlank(mCountrySelected.name)) {
            createDefaultCountry(null);
        }
        doShowIfCountryWasAlreadySelected();
        setupSelectedColo();
        handleOrganizationSelection();
        // A second validation path that passes the raw field text, including any formatting
        // characters, rather than the formatter's unformatted text; its subscription is added to
        // disposables.
        RxTextView.afterTextChangeEvents(screen.mobileNumberInput)
                .doOnSubscribe(disposable -> disposables.add(disposable))
                .subscribe((eventData) -> {
                    presenter.validateTextChanges(mMaxPhoneCharacters,
                            (screen.mobileNumberInput.getText().toString()), isOrgSelected());
                }, Logs::log);
        new RecyclerScrollListener().setOnRecyclerScrolledListener(firstVisibleItemPosition ->
                KeyboardUtils.hideKeyboard(getActivity()));
        // The country label, the prefix label and the selector image all open the same country
        // list.
        screen.countryTextView.setOnClickListener(v -> showCountriesScreen());
        screen.prefixTextView.setOnClickListener(v -> showCountriesScreen());
        screen.selectCountryImageView.setOnClickListener(v -> showCountriesScreen());
        screen.continueButton.setOnClickListener(this::onSubmitButtonClicked);
        screen.mobileInfo.setOnClickListener(v -> infoMessage());
        screen.validationParent.setOnScrollChangeListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns early if onCreate never built the presenter.
        if (presenter == null) return;

        // Writes into the Bundle that newInstance always sets; requireNonNull fails fast if the
        // fragment was created without arguments.
        Objects.requireNonNull(getArguments()).putCharSequence(COUNTRY_KEY, screen.countryTextView.getText());
        getArguments().putCharSequence(PREFIX_KEY, screen.prefixTextView.getText());
    }

    @Override
    public void apply(Country country) {
        if (country == null) {
            return;
        }
        screen.prefixTextView.setText(country.prefix);
        screen.countryTextView.setText(country.name);

        onRadioButtonAutoClick(createDefaultCountry(country), true);
    }

    /**
     * Relies on the rule kept throughout this class that a checked radio button gets
     * mCountryRadioButtonDrawable as background and an unchecked one gets null, so any non-null
     * background means a region is chosen.
     */
    private boolean isOrgSelected() {
        return (screen.radioButtonCountryUs.getBackground() != null ||
                screen.radioButtonCountryCanada.getBackground() != null ||
                screen.radioButtonCountryOther.getBackground() != null);
    }

    /**
     * Restores the labels saved by onPause and checks the region radio button, preferring the
     * stored org location and falling back to the selected country's code.
     */
    private void doShowIfCountryWasAlreadySelected() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Compares the code case-insensitively, so "us" and "US" both count as North America.
            isNorthAmerica.set(!StringUtils.isNullOrBlank(mCountrySelected.code) &&
                    (mCountrySelected.code.toUpperCase().equals("US") ||
                            mCountrySelected.code.toUpperCase().equals("CA")));
            // A country that is not US or CA still gets the 15-character pattern limit when its
            // prefix equals the default prefix.
            setMaxPhoneCharacters(isNorthAmerica.get() ||
                    mCountrySelected.getPrefix().equals(getResources().getString(R.string.default_country_prefix)), mCountrySelected );

            screen.prefixTextView.setText(arguments.getCharSequence(PREFIX_KEY,
                    getResources().getString(R.string.default_country_prefix)));
            // Without a saved label, the country name is shown only for US or CA; any other
            // country shows the default country name.
            screen.countryTextView.setText(arguments.getCharSequence(COUNTRY_KEY, isNorthAmerica.get() ?
                    mCountrySelected.name : getResources().getString(R.string.default_country_name)));
        }

        String orgLocation = CountryStorage.get(getContext()).fetchSelectedOrgLocation();
        if (!StringUtils.isNullOrBlank(orgLocation)) {
            // "CA" and "US_OTHER" select their own buttons; any other stored value, including
            // "US", selects the US button.
            switch (orgLocation.toUpperCase()) {
                case "CA":
                    screen.radioGroupOrgCountry.check(screen.radioButtonCountryCanada.getId());
                    break;
                case "US_OTHER":
                    screen.radioGroupOrgCountry.check(screen.radioButtonCountryOther.getId());
                    break;
                default:
                    screen.radioGroupOrgCountry.check(screen.radioButtonCountryUs.getId());
                    break;
            }
        } else {
            if (mCountrySelected == null || mCountrySelected.code.toUpperCase().equals("US")) {
                screen.radioGroupOrgCountry.check(screen.radioButtonCountryUs.getId());
            } else if (mCountrySelected.code.toUpperCase().equals("CA")) {
                screen.radioGroupOrgCountry.check(screen.radioButtonCountryCanada.getId());
            } else {
                screen.radioGroupOrgCountry.check(screen.radioButtonCountryOther.getId());
            }
        }
    }

    /**
     * Fills the existing mCountrySelected in place, or creates it, and returns that same instance.
     * A null country uses the device locale with a fixed pattern and the default prefix; otherwise
     * the given country's fields are copied.
     */
    private CountrySelected createDefaultCountry(Country country) {
        if (mCountrySelected == null) {
            mCountrySelected = new CountrySelected();
        }
        if (country == null) {
            mCountrySelected.setCode(Locale.getDefault().getCountry());
            mCountrySelected.setName(Locale.getDefault().getDisplayCountry());
            mCountrySelected.setPattern("(###) ### - ###");
            mCountrySelected.setPrefix(getResources().getString(R.string.default_country_prefix));
        } else {
            mCountrySelected.setCode(country.code);
            mCountrySelected.setName(country.name);
            mCountrySelected.setPattern(country.pattern);
            mCountrySelected.setPrefix(country.prefix);
        }
        // This comparison is case-sensitive. For example, a locale country "DE" gives
        // isNorthAmerica false, but because the prefix is the default one the 15-character pattern
        // still applies, and storeSelectedColo("DE", true) stores colo "DE" with org location
        // "US_OTHER".
        isNorthAmerica.set(mCountrySelected.code.equals("CA") || mCountrySelected.code.equals("US"));
        setMaxPhoneCharacters(isNorthAmerica.get() ||
                mCountrySelected.getPrefix().equals(getResources().getString(R.string.default_country_prefix)), mCountrySelected );

        storeSelectedColo(mCountrySelected.code, !isNorthAmerica.get());
        return mCountrySelected;
    }

    private void setupSelectedColo() {
        onRadioButtonAutoClick(mCountrySelected, true);
    }

    /**
     * Sets both the character limit and the formatter pattern; an empty pattern is set for the
     * 999-character case.
     */
    private void setMaxPhoneCharacters(boolean isNorthAmerica, CountrySelected country) {
        mMaxPhoneCharacters = isNorthAmerica ? NORTH_AMERICA_MAX_PHONE_NUMBERS : WORLD_MAX_PHONE_NUMBERS;
        if (isNorthAmerica)
            mPhoneNumberFormatter.setFormat(country.pattern);
        else
            mPhoneNumberFormatter.setFormat("");
    }

    private void handleOrganizationSelection() {
        if (shouldAllowCountrySwitch()) {
            // Each radio change updates every button's background to keep the rule isOrgSelected
            // relies on, and stores the region: US stores colo "US", CA stores "CA", and Other
            // stores colo "US" with org location "US_OTHER".
            screen.radioGroupOrgCountry.setOnCheckedChangeListener((group, checkedId) -> {
                if (screen.radioButtonCountryUs.isChecked()) {
                    screen.radioButtonCountryUs.setBackground(mCountryRadioButtonDrawable);
                    storeSelectedColo("US", false);
                } else {
                    screen.radioButtonCountryUs.setBackground(null);
                }

                if (screen.radioButtonCountryCanada.isChecked()) {
                    screen.radioButtonCountryCanada.setBackground(mCountryRadioButtonDrawable);
                    storeSelectedColo("CA", false);
                } else {
                    screen.radioButtonCountryCanada.setBackground(null);
                }

                if (screen.radioButtonCountryOther.isChecked()) {
                    screen.radioButtonCountryOther.setBackground(mCountryRadioButtonDrawable);
                    storeSelectedColo("US", true);
                } else {
                    screen.radioButtonCountryOther.setBackground(null);
                }

                // North America is recomputed from the selected phone country, not from the
                // checked region, so the region choice alone does not change the length limit or
                // pattern.
                isNorthAmerica.set(mCountrySelected.code.equals("CA") || mCountrySelected.code.equals("US"));
                setMaxPhoneCharacters(isNorthAmerica.get(), mCountrySelected);
                // The stored digits are validated, reformatted with the current pattern and
                // written back to the field, which also fires the text watcher.
                if (mPhoneNumberFormatter.getUnformattedText() != null) {
                    presenter.validateTextChanges(mMaxPhoneCharacters,
                            (mPhoneNumberFormatter.getUnformattedText().toString()), isOrgSelected());

                    mPhoneNumberFormatter.format(mPhoneNumberFormatter.getUnformattedText().toString());
                    screen.mobileNumberInput.setText(mPhoneNumberFormatter.getFormattedText());
                }
            });
        } else {
            // Restricts the screen to the US region: Canada and Other are hidden and disabled, and
            // US is checked and stored.
            screen.radioButtonCountryCanada.setBackground(null);
            screen.radioButtonCountryCanada.setEnabled(false);
            screen.radioButtonCountryCanada.setVisibility(View.GONE);
            screen.radioButtonCountryOther.setBackground(null);
            screen.radioButtonCountryOther.setEnabled(false);
            screen.radioButtonCountryOther.setVisibility(View.GONE);

            screen.radioGroupOrgCountry.check(screen.radioButtonCountryUs.getId());
            screen.radioButtonCountryUs.setBackground(mCountryRadioButtonDrawable);
            storeSelectedColo("US", false);
        }
    }

    /**
     * Maps a country to a region and, when storeColo is true, stores it: US and CA map to
     * themselves and any other code maps to "US_OTHER". The stored org location then decides which
     * button is checked, blank meaning US.
     */
    private void onRadioButtonAutoClick(@NonNull CountrySelected selected, boolean storeColo) {
        if (storeColo) {
            switch (selected.getCode().toUpperCase()) {
                case "US":
                    storeSelectedColo("US", false);
                    break;
                case "CA":
                    storeSelectedColo("CA", false);
                    break;
                default:
                    storeSelectedColo("US", true);
                    break;
            }
        }

        String orgLocation = CountryStorage.get(getContext()).fetchSelectedOrgLocation();
        switch (StringUtils.isNullOrBlank(orgLocation) ? "US" : orgLocation.toUpperCase()) {
            case "US":
                // Checking only when not already checked avoids firing the group's change
                // listener, which would store the region again.
                if (!screen.radioButtonCountryUs.isChecked()) {
                    screen.radioGroupOrgCountry.check(screen.radioButtonCountryUs.getId());
                }
                break;
            case "CA":
                if (!screen.radioButtonCountryCanada.isChecked()) {
                    screen.radioGroupOrgCountry.check(screen.radioButtonCountryCanada.getId());
                }
                break;
            case "US_OTHER":
                if (!screen.radioButtonCountryOther.isChecked()) {
                    screen.radioGroupOrgCountry.check(screen.radioButtonCountryOther.getId());
                }
                break;
        }

        screen.radioButtonCountryUs.setBackground(screen.radioButtonCountryUs.isChecked() ?
                mCountryRadioButtonDrawable : null);

        screen.radioButtonCountryCanada.setBackground(screen.radioButtonCountryCanada.isChecked() ?
                mCountryRadioButtonDrawable : null);

        screen.radioButtonCountryOther.setBackground(screen.radioButtonCountryOther.isChecked() ?
                mCountryRadioButtonDrawable : null);

        // getUnformattedText() is null-checked in other callers; here any exception, such as
        // calling toString on a null text before any input, is only logged.
        try {
            presenter.validateTextChanges(mMaxPhoneCharacters,
                    (mPhoneNumberFormatter.getUnformattedText().toString()), isOrgSelected());
        } catch (Exception e) {
            Timber.e("validateTextChanges Error: %s", e.getLocalizedMessage());
        }
    }

    private void showCountriesScreen() {
        KeyboardUtils.hideKeyboard(getActivity());
        // Passes a new copy of the country list to the selection screen, loading the list first if
        // it was never loaded.
        CountrySelectionFragment fragment = CountrySelectionFragment.newInstance(
                new ArrayList<>(mCountryList == null ?
                        CountryHelper.getCountryList(Objects.requireNonNull(getContext())).countries : mCountryList));
        ActivityUtils.loadFragmentToBackStack(Objects.requireNonNull(getActivity()), fragment, R.id.register_root_view);
    }

    /**
     * Stores two values: the colo is always the given code, while the org location becomes
     * "US_OTHER" when isOther is true and the same code otherwise.
     */
    private void storeSelectedColo(String countryCode, boolean isOther) {
        CountryStorage.get(getContext()).storeSelectedColo(countryCode);
        CountryStorage.get(getContext()).storeSelectedOrgLocation(isOther ? "US_OTHER" : countryCode);
    }

    private void onSubmitButtonClicked(View view) {
        // The button's selected state, set by startButtonEnable, acts as the enabled flag; an
        // unselected button shows the format help dialog instead of submitting.
        if (view.isSelected()) {
            // remove/reset any current phone number/access code registration data
            // prior to attempting to hit the server with the number/code
            mEncryptionStorage.reset();
            Injection.resetAppComponent();

            if (mCountrySelected != null) {
                // Stores the region again from the stored org location; a "CA" or "US" org
                // location is stored as a non-other region.
                String colo = CountryStorage.get(getContext()).fetchSelectedOrgLocation();
                storeSelectedColo(colo, !(colo.equals("CA") || colo.equals("US")));
            }

            KeyboardUtils.hideKeyboard(view);
            // The environment is updated before updateApi so the API is built with the chosen
            // server.
            updateEnvironment();
            updateApi();

            String prefix = screen.prefixTextView.getText().toString();
            String phoneNumber = mPhoneNumberFormatter.getUnformattedText().toString();
            Confirm confirm = new Confirm();
            confirm.setFormattedPhoneNumber(prefix, phoneNumber);
            // North American numbers, or numbers with a blank prefix, are sent without the prefix;
            // others get the prefix with spaces removed in front. For example, prefix "+ 49" and
            // number "301234567" give "+49301234567".
            if (isNorthAmerica.get() || StringUtils.isNullOrBlank(prefix)) {
                confirm.setPhoneNumber(phoneNumber);
            } else {
                confirm.setPhoneNumber(prefix.replace(" ", "") + phoneNumber);
            }

            presenter.submit(mApi, confirm);
        } else {
            infoMessage();
        }
    }

    private void updateEnvironment(){
        // Chooses the Canadian production server only when the stored region is Canada and the
        // current environment name starts with "Production"; otherwise it saves "Production" with
        // the US URL.
        if (shouldAllowCountrySwitch()) {
            String currentEnv = EnvironmentStorage.getEnvironment();
            if ((CountryStorage.get(getContext()).isCanadaColo() && currentEnv.startsWith("Production"))) {
                updateEnvironmentData("Production(CA)", ServerConfig.getProductionUrlCa());
            } else {
                updateEnvironmentData("Production", ServerConfig.getProductionUrlUs());
            }
        }
    }

    /**
     * Saves the environment name and its server URL.
     */
    private void updateEnvironmentData(String environmentEnv, String environmentUrl) {
        EnvironmentStorage.saveEnvironmentData(environmentEnv, environmentUrl);
    }

    @Override
    public void openCodeConfirmation(Confirm confirm) {
        // The code screen is pushed into the activity_register container, while the country list
        // uses register_root_view.
        ActivityUtils.loadFragmentToBackStack(Objects.requireNonNull(getActivity()),
                CodeFragment.newInstance(confirm.getPhoneNumber(), confirm.getFormattedNumber()),
                R.id.activity_register);
    }

    private void infoMessage() {
        // Help dialog shown for an unsubmittable number; its OK button only dismisses it.
        new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setCancelable(true)
                .setTitle(R.string.mobile_number)
                .setMessage(R.string.mobile_format_incorrect)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {

                })
                .show();
    }
    /**
     * RxBus subscriber for the COUNTRY_SELECTED_TAG event. It applies the chosen country's prefix,
     * name, limit and pattern, revalidates, reformats the current text and updates the stored
     * region.
     */
    @Subscribe(tags = {
            @Tag("COUNTRY_SELECTED_TAG")
    })
    public void countrySelected(Country country) {
        screen.prefixTextView.setText(country.prefix);
        screen.countryTextView.setText(country.name);

        isNorthAmerica.set(!StringUtils.isNullOrBlank(country.code) &&
                (country.code.toUpperCase().equals("US") || country.code.toUpperCase().equals("CA")));
        // Uses a new CountrySelected built from the event for the pattern, before
        // createDefaultCountry below copies the country into mCountrySelected and sets the limit
        // and pattern again.
        setMaxPhoneCharacters(isNorthAmerica.get(), new CountrySelected(country));
        if (mPhoneNumberFormatter.getUnformattedText() != null) {
            presenter.validateTextChanges(mMaxPhoneCharacters,
                    (mPhoneNumberFormatter.getUnformattedText().toString()), isOrgSelected());
        }
        // Setting the same text again runs the text watcher, so the number is reformatted with the
        // new pattern; the cursor is then moved to the end.
        screen.mobileNumberInput.setText(screen.mobileNumberInput.getText());
        screen.mobileNumberInput.setSelection(screen.mobileNumberInput.getText().length());

        onRadioButtonAutoClick(createDefaultCountry(country), true);
    }

    @Override
    public void startButtonEnable(boolean enabled) {
        // The selected flag is what onSubmitButtonClicked checks; the background and text color
        // only reflect it.
        screen.continueButton.setSelected(enabled);

        screen.continueButton.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()),
                enabled ? R.drawable.button_enabled_background : R.drawable.button_disabled_background));

        screen.continueButton.setTextColor(ContextCompat.getColor(getContext(),
                enabled ? R.color.white : R.color.transparent_white));
    }

    @Override
    public void updateSubmitButton(int cursorPosition, String s) {
        // Replaces the field text and cursor with what the presenter supplies, which also fires
        // the text watchers.
        screen.mobileNumberInput.setText(s);
        screen.mobileNumberInput.setSelection(cursorPosition);
    }

    @Override
    public void storeKeys(String encryptionKey, String appId, String appVersion) {
        mEncryptionStorage.storeAppId(appId);
        mEncryptionStorage.storeAppVersion(appVersion);
        mEncryptionStorage.storeEncryptionKey(encryptionKey);
    }

    @Override
    public void errorMessage(int message) {
        // Shows a red alert with the mobile number title and the format-incorrect message.
        DialogUtils.showRedAlertOkDialog(getActivity(), R.string.mobile_number, R.string.mobile_format_incorrect);
    }

    @NonNull
    @Override
    public RegisterData getTitle() {
        return new RegisterData(true, getString(R.string.welcome_header));
    }

    @NonNull
    @Override
    public RegisterData getMessage() {
        return new RegisterData(false, "");
    }

    @Override
    public void onCountrySelectionButtonTapped(String code,
                                               String name,
                                               String prefix) {
        mCountryList = mCountryList == null ?
                CountryHelper.getCountryList(Objects.requireNonNull(getContext())).countries : mCountryList;
        for (Country country : mCountryList) {
            if (country.code.equals(code)) {
                onRadioButtonAutoClick(createDefaultCountry(country), false);
                break;
            }
        }
    }

    /**
     * Returns true, so handleOrganizationSelection installs the radio listener and
     * updateEnvironment runs its check.
     */
    private boolean shouldAllowCountrySwitch() {
        return true;
    }

    @Override
    public void onLastChanceDialogFragmentBackPressed() {}

    /**
     * Hides the keyboard whenever the screen's NestedScrollView scrolls.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener =
            (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    KeyboardUtils.hideKeyboard(getActivity());
}
