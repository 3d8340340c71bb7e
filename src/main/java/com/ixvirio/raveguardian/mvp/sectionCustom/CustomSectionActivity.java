/*
 * Runs the screen for editing one numbered custom profile field. start() puts the field number,
 * title, placeholder and the list of known descriptions into the intent, and onCreate reads them
 * back, sets up the toolbar and wires save and delete to the presenter. onCreate then asks the
 * presenter to find this field's current text, and the presenter answers through applyDescription,
 * which fills the text box and watches later edits. The presenter also drives the progress dialog
 * and calls close() once a request finishes.
 */
package com.ixvirio.raveguardian.mvp.sectionCustom;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.MyProfileApi;
import com.ixvirio.raveguardian.data.myProfile.CustomFieldDescriptionStorage;
import com.ixvirio.raveguardian.data.myProfile.CustomFieldsDescription;
import com.ixvirio.raveguardian.databinding.ActivityCustomSectionBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.utils.StringUtils;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;

import java.util.ArrayList;
import java.util.List;

public class CustomSectionActivity extends BaseActivity<CustomSectionView, CustomSectionPresenter>
        implements CustomSectionView {

    /**
     * Intent extra keys: start() writes each one and onCreate reads it back, so both sides must
     * use the same constant.
     */
    private static final String EXTRA_FIELD_POSITION = "extra_field_position";
    private static final String EXTRA_FIELD_TITLE = "extra_field_title";
    private static final String EXTRA_FIELD_PLACEHOLDER = "extra_field_placeholder";
    private static final String EXTRA_FIELD_DESCRIPTIONS = "extra_field_description";
    private ActivityCustomSectionBinding screen;

    private ProgressDialog progressDialog;

    /**
     * The list is copied into a new ArrayList because putParcelableArrayListExtra only accepts an
     * ArrayList; a null items list throws here. fieldNumber is later matched against each
     * description's getNumber().
     */
    public static void start(Context context, int fieldNumber, String title, String placeholder,
                             List<CustomFieldsDescription> items) {
        Intent intent = new Intent(context, CustomSectionActivity.class);
        intent.putExtra(EXTRA_FIELD_POSITION, fieldNumber);
        intent.putExtra(EXTRA_FIELD_TITLE, title);
        intent.putExtra(EXTRA_FIELD_PLACEHOLDER, placeholder);
        intent.putParcelableArrayListExtra(EXTRA_FIELD_DESCRIPTIONS,
                new ArrayList<>(items));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts requestFeature before content is set, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_custom_section);

        setupAccessibility();

        screen.customSectionToolbar.topBarDelete.setVisibility(View.VISIBLE);
        screen.customSectionToolbar.topBarBack
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp));
        screen.customSectionToolbar.topBarBack.setVisibility(View.VISIBLE);
        screen.customSectionToolbar.topBarBackLabel.setVisibility(View.VISIBLE);
        screen.customSectionToolbar.topBarTitle.setText(getIntent()
                .getStringExtra(EXTRA_FIELD_TITLE));
        screen.customSectionToolbar.topBarBack
                .setOnClickListener(v -> onBackPressed());
        // Falls back to 0 when the extra is missing.
        final int positionCustomField =
                getIntent().getIntExtra(EXTRA_FIELD_POSITION, 0);
        // This is null if the extra is absent, and checkDescription would then throw on it.
        final ArrayList<CustomFieldsDescription> customFieldsDescriptions =
                getIntent().getParcelableArrayListExtra(EXTRA_FIELD_DESCRIPTIONS);

        setHint(getIntent().getStringExtra(EXTRA_FIELD_PLACEHOLDER));

        // The text is read when the button is clicked, not when the listener is set up, so the
        // latest edit is what gets sent.
        screen.save.setOnClickListener(v ->
                presenter.updateCustomField(positionCustomField, screen.description.getText().toString()));
        screen.customSectionToolbar.topBarDelete
                .setOnClickListener(v -> presenter.deleteCustomField(positionCustomField));

        // Because the dialog cannot be cancelled, only hideLoading() removes it while a save or
        // delete is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // The presenter calls applyDescription synchronously, so the binding and its views must
        // already exist at this point.
        presenter.checkDescription(customFieldsDescriptions, positionCustomField);

        setupBranding();
    }

    private void setupAccessibility() {
        screen.customSectionToolbar.rootTopBar.setFocusableInTouchMode(true);
        screen.customSectionToolbar.topBarDelete.setFocusable(true);
        screen.customSectionToolbar.topBarBack.setFocusable(false);
        screen.save.setFocusable(true);
        screen.customSectionToolbar.rootTopBar.requestLayout();
    }

    private void setupBranding() {
        // The toolbar keeps its layout colours until the branding repository emits, and is
        // recoloured on each emission.
        Injection.repo().provideBrandingRepository().getBranding()
                .subscribe(branding -> {
                    RecolorBars.brandActionBar(branding,
                            screen.customSectionToolbar.rootTopBar,
                            screen.customSectionToolbar.topBarTitle,
                            screen.customSectionToolbar.topBarBack);
                });
    }

    @Override
    protected CustomSectionPresenter initPresenter() {
        // The presenter gets the token-carrying profile API and a description store built on this
        // activity's context.
        MyProfileApi retrofitApi = Injection.net().provideMyProfileApiWithToken();
        return new CustomSectionPresenter(this, retrofitApi,
                new CustomFieldDescriptionStorage(this));
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Besides enabling the button, this switches its screen-reader description between active and
     * inactive and dims its text when it is disabled.
     */
    private void enableButton(boolean enable) {
        if (enable) {
            screen.save.setContentDescription(getString(R.string.accessibility_active_save));
        } else {
            screen.save.setContentDescription(getString(R.string.accessibility_inactive_save));
        }
        screen.save.setEnabled(enable);
        screen.save.setTextColor(ContextCompat.getColor(this,
                enable ? R.color.white : R.color.transparent_white));
    }


    /**
     * The subscription is added to compositeDisposable from the base activity. The stream starts
     * with the original description, so the button begins disabled.
     */
    @Override
    public void applyDescription(String description) {
        screen.description.setText(description);
        RxTextView.textChanges(screen.description)
                .doOnSubscribe(compositeDisposable::add)
                .map(CharSequence::toString)
                .startWith(description)
                .subscribe(text -> {
                    // The button is enabled only for text that is not blank and differs from the
                    // original. With "abc" loaded, typing "abcd" enables it, returning to "abc"
                    // disables it, and "   " disables it.
                    if (!StringUtils.isBlank(text) && !text.equals(description)) {
                        enableButton(true);
                    } else {
                        enableButton(false);
                    }
                });
    }

    @Override
    public void showLoading(int stringRes) {
        // The title comes from a string resource id supplied by the presenter.
        progressDialog.setTitle(stringRes);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void setHint(String text) {
        screen.description.setHint(text);
    }
}
