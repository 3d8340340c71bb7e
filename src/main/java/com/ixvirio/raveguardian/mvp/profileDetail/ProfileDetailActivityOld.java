/*
 * Hosts the profile editing screen, where the profile is shown through data binding and edited
 * email, phone and address fields are checked on each keystroke. onCreate builds the layout, shows
 * the phone confirmation options, fills the language spinner and registers validators in the
 * shared validationTracker. The tracker's valid and invalid callbacks switch the save button
 * between its blue clickable look and its gray one. The presenter calls showProfile to bind a
 * profile and lock fields according to its flags. onSave copies the spinner choice and the three
 * phone entries into the bound profile before passing it to ProfileSaver.
 */
package com.ixvirio.raveguardian.mvp.profileDetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiClient;
import com.ixvirio.raveguardian.data.myProfile.MyProfile;
import com.ixvirio.raveguardian.data.myProfile.ProfileEntry;
import com.ixvirio.raveguardian.data.myProfile.ProfileFlags;
import com.ixvirio.raveguardian.data.myProfile.ProfileStore;
import com.ixvirio.raveguardian.settings.ProfileResult;
import com.ixvirio.raveguardian.settings.ProfileSettings;
import com.ixvirio.raveguardian.databinding.ProfileDetailBinding;
import com.ixvirio.raveguardian.databinding.ProfileFieldBinding;
import com.ixvirio.raveguardian.databinding.ToolbarBinding;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.timer.model.AccessibilityHelper;
import com.ixvirio.raveguardian.di.AppComponent;
import com.ixvirio.raveguardian.validation.EmailValidator;
import com.ixvirio.raveguardian.validation.FieldState;
import com.ixvirio.raveguardian.validation.ValidationHandler;
import com.ixvirio.raveguardian.validation.ValidationTracker;
import com.ixvirio.raveguardian.validation.Validator;
import com.ixvirio.raveguardian.utils.AccessibilityUtils;
import com.ixvirio.raveguardian.utils.DialogHelper;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.branding.StatusBarUtils;
import com.ixvirio.raveguardian.viewmodels.Branding;
import com.ixvirio.raveguardian.viewmodels.TextPredicate;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ProfileDetailActivityOld extends BaseActivity<ProfileDetailView, ProfileDetailPresenter> implements ProfileDetailView {

    /**
     * Assigned in onCreate; nearly every other method reads views through it, so none of them may
     * run before setContentView.
     */
    private ProfileDetailBinding binding;
    /**
     * Created non-cancelable in onCreate so the user cannot dismiss it; showProgress and
     * dismissProgress reuse this single instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned only in createPresenter, then read by onCreate and buildProfileEntry for the
     * phone-options and language config.
     */
    private ProfileSettings profileSettings;
    /**
     * Shared by every text watcher below; setupValidation creates it, and onDestroy sets it back
     * to null.
     */
    private ValidationTracker<TextInputEditText> validationTracker;

    private void setEditTextDescription(TextInputEditText editText) {
        // The whole current text is passed through AccessibilityHelper.describe; requireNonNull
        // throws if the field has no Editable.
        String description = AccessibilityHelper.describe(Objects.requireNonNull(editText.getText()).toString());
        editText.setContentDescription(description);
    }

    private void setLayoutDescription(TextInputLayout layout, String description) {
        // A null description throws a NullPointerException here instead of reaching the helper.
        layout.setContentDescription(AccessibilityHelper.describe(Objects.requireNonNull(description)));
    }

    /**
     * Builds one validator for the optional email fields that rejects a value already typed in
     * another email field before it checks the email format.
     */
    private void setupEmailValidation() {
        final EmailValidator<TextInputEditText> emailValidator = new EmailValidator<>();
        List<TextInputEditText> emails = Arrays.asList(binding.email1Input, binding.email2Input, binding.email3Input);

        // Validators return 1 when valid, otherwise the negated id of the error string
        Validator<TextInputEditText> emailsUnequal = editText -> {
            // The list includes email1, so email2 and email3 are compared against it even though
            // email1 gets no validator of its own.
            for (TextInputEditText email : emails) {
                if (email == editText) {
                    continue;
                }
                // Blank fields are skipped, so two empty emails never count as duplicates.
                if (StringUtils.isBlank(Objects.requireNonNull(email.getText()).toString())) {
                    continue;
                }

                // Falls back to an empty string when the field under test has no Editable.
                String newStr = editText.getText() != null ? editText.getText().toString() : "";

                // Exact, case-sensitive match: entering the same address in email1 and email3
                // yields -must_be_unique for email3.
                if (email.getText().toString().equals(newStr)) {
                    return -R.string.must_be_unique;
                }
            }

            // Reached only when no other field matches, so a duplicate that is also malformed
            // reports must_be_unique rather than must_be_email.
            if (!emailValidator.validate(editText.getText().toString())) {
                return -R.string.must_be_email;
            }

            return 1;
        };

        // Only email2 and email3 are wired; both share one validator instance, which works because
        // it reads state only from its argument and the list.
        setupFieldValidation(binding.email2Input, binding.email2Layout, emailsUnequal);
        setupFieldValidation(binding.email3Input, binding.email3Layout, emailsUnequal);
    }

    /**
     * Wraps the validator in a handler whose error callback shows the negated-id message on the
     * layout and whose valid callback clears it, then attaches a watcher that validates the field
     * after every edit.
     */
    private void setupFieldValidation(TextInputEditText editText, TextInputLayout layout, Validator<TextInputEditText> validator) {
        ValidationHandler<TextInputEditText> validationHandler = new ValidationHandler<>(validator);
        validationHandler.setOnError(code -> showValidationError(layout, code));
        validationHandler.setOnValid(code -> clearErrorForValidation(layout, code));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text registers the handler and validates. Empty text drops the field
                // from the tracker and clears its error, so an optional field left blank never
                // blocks saving.
                if (!StringUtils.isEmpty(s.toString())) {
                    // Registers lazily and only once, so repeated edits don't stack duplicate
                    // handlers for the same field.
                    if (!validationTracker.contains(editText)) {
                        validationTracker.addHandler(editText,
                                validationHandler
                        );
                    }

                    validationTracker.validate(editText);

                } else {
                    validationTracker.remove(editText);
                    clearError(layout);
                }
            }
        });
    }

    private void setupPhoneValidation() {
        final List<TextInputEditText> phones = Arrays.asList(
                binding.phone1Input,
                binding.phone2Input,
                binding.phone3Input,
                binding.otherPhone1Input,
                binding.otherPhone2Input,
                binding.otherPhone3Input
        );

        // Shared by all six phone fields, primary and other, so a number typed in any of them must
        // differ from every non-empty one.
        Validator<TextInputEditText> phonesUnequal = phone -> {
            String newStr = phone.getText() != null ? phone.getText().toString() : "";

            for (TextInputEditText otherPhone : phones) {
                if (otherPhone == phone) {
                    continue;
                }
                // Empty fields are skipped, so several blank phones don't collide.
                if (otherPhone.getText() == null || StringUtils.isEmpty(otherPhone.getText().toString())) {
                    continue;
                }
                if (otherPhone.getText() != null && otherPhone.getText().toString().equals(newStr)) {
                    return -R.string.must_be_unique;
                }
            }

            // Length counts every character, separators included, so the accepted range is 10 to
            // 15 characters: "555-123-4567" has 12 and passes, "5551234" has 7 and fails.
            if (newStr.length() < 10) {
                return -R.string.error_incorrect_format;
            }
            if (newStr.length() > 15) {
                return -R.string.error_too_many_digits;
            }

            // Any of these characters makes the number malformed, so "(555)1234567" passes the
            // length check but still returns -error_incorrect_format.
            if (newStr.contains("#")
                    || newStr.contains("(")
                    || newStr.contains("N")
                    || newStr.contains("/")
                    || newStr.contains(")")
                    || newStr.contains(",")
                    || newStr.contains(";")
            ) {
                return -R.string.error_incorrect_format;
            }

            return 1;
        };

        // Uniqueness is checked before length and characters, so a duplicate too-short number
        // reports must_be_unique.
        setupFieldValidation(binding.phone1Input, binding.phone1Layout, phonesUnequal);
        setupFieldValidation(binding.phone2Input, binding.phone2Layout, phonesUnequal);
        setupFieldValidation(binding.phone3Input, binding.phone3Layout, phonesUnequal);
        setupFieldValidation(binding.otherPhone1Input, binding.otherPhone1Layout, phonesUnequal);
        setupFieldValidation(binding.otherPhone2Input, binding.otherPhone2Layout, phonesUnequal);
        setupFieldValidation(binding.otherPhone3Input, binding.otherPhone3Layout, phonesUnequal);
    }

    private void setupValidation() {
        // Created first because the three setup calls below register fields into it.
        validationTracker = new ValidationTracker<>();

        setupRequiredFields();
        setupEmailValidation();
        setupPhoneValidation();

        // These callbacks drive the save button, so it reflects the tracker's combined result for
        // all registered fields.
        validationTracker.setOnValid(this::enableSave);
        validationTracker.setOnInvalid(this::disableSave);
    }

    private void setupRequiredFields() {
        // The required checks use only non-emptiness and don't use the error-code convention of
        // the optional validators.
        TextPredicate<TextInputEditText> notBlank = editText ->
                !StringUtils.isEmpty(editText.getText().toString());

        // State, city and zip are each registered with their predicate, a clear callback and a
        // show-required callback that the tracker chooses between.
        validationTracker.addField(
                binding.stateInput,
                new FieldState<TextInputEditText>(
                        notBlank,
                        this::clearStateError,
                        this::showStateRequired
                )
        );

        validationTracker.addField(
                binding.cityInput,
                new FieldState<TextInputEditText>(
                        notBlank,
                        this::clearCityError,
                        this::showCityRequired
                )
        );

        validationTracker.addField(
                binding.zipInput,
                new FieldState<TextInputEditText>(
                        notBlank,
                        this::clearZipError,
                        this::showZipRequired
                )
        );

        // Without these watchers the required fields would be registered but never re-checked
        // while the user types.
        attachClearListeners();
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    private void showError(TextInputLayout textInputLayout, int error) {
        // Prefixes the message with the layout's hint: with hint "Zip" and R.string.required the
        // error reads "Zip " followed by that string.
        textInputLayout.setError(textInputLayout.getHint() + " " + getResources().getString(error));
    }

    public static void start(final Activity source) {
        // Launches this screen from another activity and plays the custom enter and exit
        // animations instead of the defaults.
        source.startActivity(new Intent(source, ProfileDetailActivityOld.class));
        source.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void showErrorMessage(int stringRes) {
        // Shows a modal dialog with the given message, the generic error title and the system
        // alert icon.
        DialogHelper.createDialog(this, getString(stringRes), R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    protected ProfileDetailPresenter createPresenter() {
        // Gets dependencies from AppComponent and stores profileSettings as a side effect, so
        // onCreate's reads of that field rely on this having run first.
        ApiClient client = AppComponent.apiModule().apiClient();
        ProfileStore profileStore = AppComponent.dataModule().profileStore();
        profileSettings = AppComponent.dataModule().profileSettings();
        return new ProfileDetailPresenter(this, client, profileStore, profileSettings);
    }

    private void attachClearListeners() {
        addChangeListener(binding.stateInput);
        addChangeListener(binding.cityInput);
        addChangeListener(binding.zipInput);
    }

    private void onSave(View view) {
        // Starts from the profile object held by the binding, so values from two-way bound fields
        // are kept; only language and the three primary phones are overwritten here.
        MyProfile myProfile = binding.getProfile();
        myProfile.setLanguage(binding.languageSpinner.getSelectedItem().toString());
        myProfile.setPhone1(buildProfileEntry(binding.phone1Input, binding.phone1Options.radioGroup));
        myProfile.setPhone2(buildProfileEntry(binding.phone2Input, binding.phone2Options.radioGroup));
        myProfile.setPhone3(buildProfileEntry(binding.phone3Input, binding.phone3Options.radioGroup));
        ProfileSaver.save(myProfile);
    }

    private ProfileEntry buildProfileEntry(TextInputEditText editText, RadioGroup radioGroup) {
        ProfileEntry entry = new ProfileEntry();
        // Throws if the field has no Editable, rather than treating it as empty.
        String text = Objects.requireNonNull(editText.getText()).toString();

        // An empty field yields a new entry with no number and no confirmation set.
        if (StringUtils.isEmpty(text)) {
            return entry;
        }

        setEditTextDescription(editText);
        entry.setNumber(text);

        // Confirmation is set only when the config enables phone options and one radio button is
        // checked; it is true when that button's text equals the action_yes string, otherwise
        // false.
        if (profileSettings.getConfig().hasPhoneOptions() && radioGroup.getCheckedRadioButtonId() != View.NO_ID) {
            entry.setConfirmed(((RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())).getText().equals(getString(R.string.action_yes)));
        }
        return entry;
    }

    //Disables each radio button in the group when the field is not editable
    private void setGroupEnabled(ProfileFieldBinding field, boolean isEditable) {
        // Only ever disables; an editable field leaves its buttons untouched, so this never
        // re-enables a group disabled earlier.
        for (int i = 0; i < field.radioGroup.getChildCount(); i++) {
            if (!isEditable) {
                field.radioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    private void setSaveButtonEnabled(boolean enabled) {
        // Toggles clickability instead of setEnabled, with a blue or gray background and white or
        // translucent white text marking the state.
        binding.saveButton.setClickable(enabled);
        binding.saveButton.setBackground(ContextCompat.getDrawable(this, (enabled) ? R.drawable.save_shape_blue : R.drawable.save_shape_gray));
        binding.saveButton.setTextColor(getResources().getColor((enabled ? R.color.white : R.color.transparent_white)));
    }

    private void showProfileFields(boolean shouldShow, MyProfile profile) {
        // When shown, each yes/no group is preset from the stored entry; when hidden, the groups
        // are collapsed with GONE and take no layout space.
        if (shouldShow) {
            binding.phone1Options.container.setVisibility(View.VISIBLE);
            setProfileFieldValue(profile.getPhone1(), binding.phone1Options);

            binding.phone2Options.container.setVisibility(View.VISIBLE);
            setProfileFieldValue(profile.getPhone2(), binding.phone2Options);

            binding.phone3Options.container.setVisibility(View.VISIBLE);
            setProfileFieldValue(profile.getPhone3(), binding.phone3Options);

        } else {
            binding.phone1Options.container.setVisibility(View.GONE);
            binding.phone2Options.container.setVisibility(View.GONE);
            binding.phone3Options.container.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the spinner with the configured languages and preselects the stored one.
     */
    private void setupLanguageSpinner(List<String> languageList, String activeLanguage) {
        final Spinner spinner = binding.languageSpinner;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                languageList
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Accessibility for language spinner
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int pos, long id) {
                // Updates the spoken description on every selection so the current language is
                // announced.
                spinner.setContentDescription(getString(R.string.languageSpinnerAccessibility, parent.getItemAtPosition(pos).toString()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // With no stored language the adapter's default first item stays selected.
        if (!StringUtils.isEmpty(activeLanguage)) {
            spinner.setSelection(adapter.getPosition(activeLanguage));
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showValidationError(TextInputLayout layout, int errorCode) {
        // Error codes are negated string resource ids
        showError(layout, errorCode * -1);
    }

    /**
     * The code is ignored; any valid result just clears the layout's error.
     */
    private void clearErrorForValidation(TextInputLayout layout, int code) {
        clearError(layout);
    }

    private void enableSave() {
        setSaveButtonEnabled(true);
    }

    private void disableSave() {
        setSaveButtonEnabled(false);
    }

    private void clearStateError() {
        clearError(binding.stateLayout);
    }

    private void showStateRequired() {
        showError(binding.stateLayout, R.string.required);
    }

    private void clearCityError() {
        clearError(binding.cityLayout);
    }

    private void showCityRequired() {
        showError(binding.cityLayout, R.string.required);
    }

    private void clearZipError() {
        clearError(binding.zipLayout);
    }

    private void showZipRequired() {
        showError(binding.zipLayout, R.string.required);
    }

    /**
     * The field's tag is used as the spoken label; the description then reads as the tag plus the
     * text, or the accessibility_empty format when the field is empty.
     */
    private void updateFieldAccessibility(TextInputEditText textInputEditText, TextInputLayout textInputLayout, boolean isEnable) {
        if (Objects.requireNonNull(textInputEditText.getText()).toString().isEmpty()) {
            textInputLayout.setContentDescription(getString(R.string.accessibility_empty, textInputEditText.getTag()));
        } else {
            textInputLayout.setContentDescription(textInputEditText.getTag() + " . " + textInputEditText.getText());
            textInputEditText.setContentDescription(textInputEditText.getTag() + " . Edit text . " + textInputEditText.getText());
        }

        if (!isEnable) {
            // Runs after the description above is built so the not-editable wording wraps it; the
            // field is then made unfocusable and unselectable, grayed and given a lock icon at its
            // end.
            textInputLayout.setContentDescription(getString(R.string.accessibility_not_editable, textInputLayout.getContentDescription()));
            textInputEditText.setEnabled(false);
            textInputEditText.setFocusable(false);
            textInputEditText.setClickable(false);
            textInputEditText.setInputType(InputType.TYPE_NULL);
            textInputEditText.setTextIsSelectable(false);
            textInputEditText.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_lock_gray_24dp), null);
        }
    }

    /**
     * Re-runs the tracker's check for a required field after every edit, so its error appears or
     * clears as the user types.
     */
    private void addChangeListener(final TextInputEditText field) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validationTracker.validate(field);
            }
        });
    }

    private void setProfileFieldValue(ProfileEntry profileEntry, ProfileFieldBinding field) {
        // A null entry leaves both radio buttons in their current state; otherwise exactly one of
        // yes or no is checked.
        if (profileEntry == null) {
            return;
        }

        if (profileEntry.isConfirmed()) {
            field.yesButton.setChecked(true);
        } else {
            field.noButton.setChecked(true);
        }
    }

    /**
     * Clears any error related to the textInputLayout.
     */
    private void clearError(TextInputLayout textInputLayout) {
        // Hides the error text and its reserved space; a later setError with a message turns error
        // display back on.
        textInputLayout.setErrorEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_detail);
        binding.toolbar.title.setText(R.string.profile_information);

        // A fresh store is read here for the initial phone options and language, separate from the
        // store injected into the presenter.
        final ProfileStore profileStore = new ProfileStore(this);

        createProgressDialog();

        // Needs profileSettings, which only createPresenter assigns.
        showProfileFields(profileSettings.getConfig().hasPhoneOptions(), profileStore.getProfile());
        setupLanguageSpinner(profileSettings.getConfig().getLanguages(), profileStore.getProfile().getLanguage());
        // Runs after the layout exists because every validator and watcher captures views from the
        // binding.
        setupValidation();

        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.saveButton.setOnClickListener(this::onSave);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        validationTracker = null;
    }

    @Override
    public void showProgress(int stringId) {
        progressDialog.setTitle(stringId);
        progressDialog.show();
    }

    @Override
    public void showProfile(MyProfile myProfile, ProfileResult profileResult) {
        final ProfileFlags profileFlags = profileResult.getFlags();
        // executePendingBindings writes the bound values into the views right away, so the text
        // reads below see the new profile.
        binding.setProfile(myProfile);
        binding.executePendingBindings();

        // With no flags the profile is still bound, but all fields keep their default editable
        // state and descriptions.
        if (profileFlags == null) {
            return;
        }

        // email1 is always locked, whatever the flags say.
        updateFieldAccessibility(binding.email1Input, binding.email1Layout, false);
        updateFieldAccessibility(binding.email2Input, binding.email2Layout, profileFlags.isEmail2Editable());
        updateFieldAccessibility(binding.email3Input, binding.email3Layout, profileFlags.isEmail3Editable());
        updateFieldAccessibility(binding.zipInput, binding.zipLayout, profileFlags.isZipEditable());

        // One address flag governs both state and city.
        updateFieldAccessibility(binding.stateInput, binding.stateLayout, profileFlags.isAddressEditable());
        updateFieldAccessibility(binding.cityInput, binding.cityLayout, profileFlags.isAddressEditable());

        updateFieldAccessibility(binding.phone1Input, binding.phone1Layout, profileFlags.isPhone1Editable());
        updateFieldAccessibility(binding.phone2Input, binding.phone2Layout, profileFlags.isPhone2Editable());
        updateFieldAccessibility(binding.phone3Input, binding.phone3Layout, profileFlags.isPhone3Editable());

        updateFieldAccessibility(binding.otherPhone1Input, binding.otherPhone1Layout, profileFlags.isOtherPhone1Editable());
        updateFieldAccessibility(binding.otherPhone2Input, binding.otherPhone2Layout, profileFlags.isOtherPhone2Editable());
        updateFieldAccessibility(binding.otherPhone3Input, binding.otherPhone3Layout, profileFlags.isOtherPhone3Editable());

        setGroupEnabled(binding.phone1Options, profileFlags.isPhone1Editable());
        setGroupEnabled(binding.phone2Options, profileFlags.isPhone2Editable());
        setGroupEnabled(binding.phone3Options, profileFlags.isPhone3Editable());

        // Only phone1 also gets a layout description; phone2 and phone3 get descriptions on the
        // edit text alone.
        if (binding.phone1Input.getText() != null) {
            setEditTextDescription(binding.phone1Input);
            setLayoutDescription(binding.phone1Layout, binding.phone1Input.getText().toString());
        }

        if (binding.phone2Input.getText() != null) {
            setEditTextDescription(binding.phone2Input);
        }

        if (binding.phone3Input.getText() != null) {
            setEditTextDescription(binding.phone3Input);
        }

        // Extension hints are added only when accessibility is on, so screen readers have a label
        // for those fields.
        if (AccessibilityUtils.isAccessibilityEnabled(this)) {
            binding.extension1.setHint(getString(R.string.Extension));
            binding.extension2.setHint(getString(R.string.Extension));
            binding.extension3.setHint(getString(R.string.Extension));
        }
    }

    @Override
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in the pop animations so leaving mirrors the enter animation used by start.
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void applyBranding(Branding branding) {
        ToolbarBinding toolbar = binding.toolbar;
        // Applies the branding colours to the status bar and to the toolbar's container, title and
        // back button.
        StatusBarUtils.apply(branding, toolbar.toolbarContainer, toolbar.title, toolbar.backButton);
    }
}
