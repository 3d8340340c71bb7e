/*
 * Builds the form from the stored account data, or from a blank AccountData when none is stored,
 * and sets the three voice-alert radio groups by hand from each mobile number's flag. If the
 * organisation's metadata forbids edits, every input is then locked and Save is hidden. On Save,
 * validate() must pass first. onSave then copies the trimmed e-mails and the radio choices into
 * the same bound object, which already holds what the binding wrote back. It hands the server call
 * and a local store step to DialogUtils.saveThenFinish.
 */
package com.ixvirio.raveguardian.mvp.profileDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.AccountData;
import com.ixvirio.raveguardian.data.myProfile.AccountDataFields;
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage;
import com.ixvirio.raveguardian.data.myProfile.MobileNumber;
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage;
import com.ixvirio.raveguardian.databinding.ActivityProfileDetailBinding;
import com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.validators.EmailValidator;

/**
 * Edits the account data of the profile (ProfileFragment opens it): name, handle, three e-mail addresses,
 * three mobile numbers (each saying whether it takes voice alerts) and three landlines with their extensions.
 * The binding writes the typed name, handle and numbers back into the account data; Save checks the form, sends
 * it to the server and keeps it once saved. When the organisation has disabled editing (AccountDataFields) the form
 * is only shown.
 */
public class ProfileDetailActivity extends AppCompatActivity {

    /**
     * Set in onCreate; every other method reads and writes the views through it, so none may run
     * before onCreate.
     */
    private ActivityProfileDetailBinding screen;
    private AccountDataStorage accountDataStorage;
    /**
     * Used only by email(), where a blank address is allowed.
     */
    private final EmailValidator<String> emailValidator = new EmailValidator<>();

    public static void start(Activity source) {
        // A null source opens nothing.
        if (source == null) return;
        source.startActivity(new Intent(source, ProfileDetailActivity.class));
        // Sets the enter and exit animations for the switch that startActivity has just begun.
        source.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_profile_detail);
        accountDataStorage = new AccountDataStorage(this);

        screen.include.topBarTitle.setText(R.string.profile_detail_title);
        screen.include.topBarBack.setOnClickListener(v -> onBackPressed());

        applyHints();

        AccountData accountData = accountDataStorage.getAccount();
        // With no stored account the form starts empty, and onSave still has an object to fill.
        if (accountData == null) accountData = new AccountData();
        screen.setAccountData(accountData);
        // Binds right away, so the fields hold the stored values before the radio groups are set
        // and the edit lock is applied.
        screen.executePendingBindings();

        // The voice-alert choices are set here and read back in onSave, not through the binding.
        bindVoiceAlerts(screen.receiveAlert1, accountData.getMobile1());
        bindVoiceAlerts(screen.receiveAlert2, accountData.getMobile2());
        bindVoiceAlerts(screen.receiveAlert3, accountData.getMobile3());

        screen.saveAccount.setText(R.string.action_save);
        screen.saveAccount.setOnClickListener(this::onSave);

        // Runs after binding, so locked fields still show the stored values.
        if (isEditDisabled(this)) {
            disableEditing();
        }
    }

    private void applyHints() {
        screen.layoutFirstName.setHint(getString(R.string.register_hint_first_name));
        screen.layoutLastName.setHint(getString(R.string.register_hint_last_name));
        screen.layoutHandle.setHint(getString(R.string.handle));
        screen.layoutEmail1.setHint(getString(R.string.hint_email1));
        screen.layoutEmail2.setHint(getString(R.string.hint_email2));
        screen.layoutEmail3.setHint(getString(R.string.hint_email3));
        screen.layoutMobile1.setHint(getString(R.string.hint_mobile1));
        screen.layoutMobile2.setHint(getString(R.string.hint_mobile2));
        screen.layoutMobile3.setHint(getString(R.string.hint_mobile3));
        screen.layoutLandline1.setHint(getString(R.string.hint_landline1));
        screen.layoutLandline2.setHint(getString(R.string.hint_landline2));
        screen.layoutLandline3.setHint(getString(R.string.hint_landline3));
    }

    private void bindVoiceAlerts(ReceiveAlertsGroupBinding group, MobileNumber mobile) {
        group.receiveAlerts.setText(R.string.profile_detail_receive_voice_alerts);
        group.yesReceive.setText(R.string.action_yes);
        group.noReceive.setText(R.string.action_no);
        // Exactly one of the two buttons ends up checked; onSave reads only yesReceive, so "no"
        // means false.
        group.root.check(mobile.isVoiceEnabled() ? R.id.yes_receive : R.id.no_receive);
    }

    private static boolean isEditDisabled(Context context) {
        // Null account-data fields in the metadata leave the form editable.
        AccountDataFields fields = new MyProfileStorage(context).getMetadataStorage().getMetadata().getAccountDataFields();
        return fields != null && fields.isDisabled();
    }

    /**
     * The organisation keeps the account data: every field is shown, none can be changed.
     */
    private void disableEditing() {
        // All 15 text inputs: name, last name, handle, three e-mails, three mobiles, three
        // landlines and three extensions.
        TextInputEditText[] fields = {
                screen.firstName, screen.lastName, screen.handle,
                screen.email1, screen.email2, screen.email3,
                screen.mobile1, screen.mobile2, screen.mobile3,
                screen.landline1, screen.landline2, screen.landline3,
                screen.ext1, screen.ext2, screen.ext3
        };
        for (TextInputEditText field : fields) {
            field.setEnabled(false);
        }
        for (ReceiveAlertsGroupBinding group : new ReceiveAlertsGroupBinding[]{
                screen.receiveAlert1, screen.receiveAlert2, screen.receiveAlert3}) {
            // Each radio button is disabled on its own, as a group's enabled state does not reach
            // its children.
            for (int i = 0; i < group.root.getChildCount(); i++) {
                group.root.getChildAt(i).setEnabled(false);
            }
        }
        // With Save gone, onSave cannot run, so nothing is sent.
        screen.saveAccount.setVisibility(View.GONE);
        Toast.makeText(this, R.string.msg_edit_profile_disabled, Toast.LENGTH_LONG).show();
    }

    private void onSave(View view) {
        // On failure the errors are already shown on the layouts, and nothing is sent or stored.
        if (!validate()) return;

        // The object bound in onCreate, already carrying the typed name, handle and numbers.
        AccountData accountData = screen.getAccountData();
        // E-mails are stored trimmed; a blank field becomes "".
        accountData.setEmail1(textOf(screen.email1));
        accountData.setEmail2(textOf(screen.email2));
        accountData.setEmail3(textOf(screen.email3));
        accountData.getMobile1().setVoiceEnabled(screen.receiveAlert1.yesReceive.isChecked());
        accountData.getMobile2().setVoiceEnabled(screen.receiveAlert2.yesReceive.isChecked());
        accountData.getMobile3().setVoiceEnabled(screen.receiveAlert3.yesReceive.isChecked());

        // The store step captures this same accountData, so what is kept locally is what was sent.
        DialogUtils.saveThenFinish(this, Injection.net().provideMyProfileApiWithToken().saveAccount(accountData),
                () -> accountDataStorage.saveAccount(accountData));
    }

    /**
     * A first and a last name are required; the e-mail addresses typed must be valid.
     */
    private boolean validate() {
        // Uses &= rather than && so that every field is checked and shows or clears its error in
        // one pass; e.g. a blank first name and a bad second e-mail show both errors and return
        // false.
        boolean valid = required(screen.firstName, screen.layoutFirstName, R.string.error_no_first_name_given);
        valid &= required(screen.lastName, screen.layoutLastName, R.string.error_no_last_name_given);
        valid &= email(screen.email1, screen.layoutEmail1);
        valid &= email(screen.email2, screen.layoutEmail2);
        valid &= email(screen.email3, screen.layoutEmail3);
        return valid;
    }

    private boolean required(TextInputEditText field, TextInputLayout layout, @StringRes int error) {
        // Whitespace-only text counts as missing, since textOf trims it.
        boolean valid = !StringUtils.isBlank(textOf(field));
        // A passing field clears the error left by an earlier failed Save.
        layout.setError(valid ? null : getString(error));
        return valid;
    }

    private boolean email(TextInputEditText field, TextInputLayout layout) {
        String text = textOf(field);
        // An empty address is accepted; any other text must pass the validator after trimming.
        boolean valid = StringUtils.isBlank(text) || emailValidator.validate(text);
        layout.setError(valid ? null : getString(R.string.error_incorrect_email));
        return valid;
    }

    private static String textOf(TextInputEditText field) {
        // A null Editable reads as "", so callers never see null.
        return field.getText() == null ? "" : field.getText().toString().trim();
    }
}
