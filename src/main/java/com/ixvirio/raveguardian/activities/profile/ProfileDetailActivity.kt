/*
 * Shows an account's profile as an editable form, lets a presenter check each edit, and writes the
 * edits back into the same model for saving. onCreate inflates the layout, injects the presenter,
 * attaches itself as the presenter's view and hands it the AccountDataModel from the launching
 * intent. The presenter then drives the screen through the ProfileView callbacks below: filling
 * fields, locking some, showing or clearing errors, styling the save button, and showing progress
 * and error dialogs. Edits flow back as keyed onFieldChanged calls, and the save stream copies
 * every field into the model before saveAccount.
 */
package com.ixvirio.raveguardian.activities.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.domain.models.account.LandLineModel
import com.ixvirio.raveguardian.domain.models.account.MobileModel
import com.ixvirio.raveguardian.domain.models.account.NameModel
import com.ixvirio.raveguardian.domain.models.account.AccountDataModel
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.ActivityModule4
import com.ixvirio.raveguardian.fragments.dialogs.ConfirmDialogFragment
import com.ixvirio.raveguardian.presenters.profile.ProfilePresenter
import com.ixvirio.raveguardian.views.profile.ProfileView
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import d.f.b.c.b_2
import d.f.b.d.g_2
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Every view is looked up with findViewById on each call rather than cached, so each method works
 * on whatever the current layout holds.
 */
class ProfileDetailActivity: BaseActivity(), ProfileView {

    /**
     * Filled by injectDependencies in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException, which is why injection comes before attachView.
     */
    @Inject
    lateinit var presenter: ProfilePresenter
    /**
     * Collects the save subscription and the eleven field-change subscriptions made in onCreate,
     * so they can be disposed of as one group.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // The intent names this activity but adds no extras. The caller must still put an
        // AccountDataModel under "accountDataModel", because onCreate casts that extra to a
        // non-null type.
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileDetailActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any findViewById below. Until the layout is set, lookups return null
        // and the typed assignments fail.
        setContentView(R.layout.profile_detail_activity)

        // The title view sits inside the toolbar included in the layout, so it is found through
        // the toolbar rather than from the activity root. It shows the activity's own title.
        val toolBar: View = findViewById(ViewIds.toolbar)
        val titleTextView: TextView = toolBar.findViewById(ViewIds.topBarTitleTextView)
        titleTextView.text = title

        injectDependencies()

        // The view is attached before loadAccount, so any populateAccount, lock or branding call
        // the presenter makes while loading already has a target.
        presenter.attachView(this)

        // The extra is read untyped and cast to the non-null AccountDataModel. A missing extra, or
        // one of another type, makes the cast throw and onCreate stops here. The same object is
        // later changed in place by the save handler.
        val accountDataModel = intent?.extras?.get("accountDataModel") as AccountDataModel
        presenter.loadAccount(accountDataModel)

        // The first subscription is on the stream built from the save button. Each of the other
        // eleven pairs one input field with presenter.onFieldChanged, passing the emitted value as
        // text and a key string. The presenter gets the keys exactly as written, so changing one
        // changes which field it treats as edited.
        disposables.addAll(
            b_2.a(findViewById(ViewIds.profileDetailSaveButton))
                .subscribe {
                    // Copy the edited fields back into the model before saving
                    val firstName = findViewById<TextInputEditText>(ViewIds.firstNameTextInputEditText).text.toString()
                    // Names are read straight from the views. Emails and phone numbers go through
                    // the same getters the presenter can call.
                    val lastName = findViewById<TextInputEditText>(ViewIds.lastNameTextInputEditText).text.toString()

                    // The name is replaced by a new NameModel, not edited in place. Empty fields
                    // give empty strings, never null.
                    accountDataModel.name = NameModel(firstName = firstName, lastName = lastName)
                    accountDataModel.email1 = getEmail1Address()
                    accountDataModel.email2 = getEmail2Address()
                    accountDataModel.email3 = getEmail3Address()

                    val mobile1Number = getMobile1Number()
                    // Voice alert counts as enabled only when the yes button in this mobile's
                    // group is checked, so an unchecked group saves false. It is read even while
                    // showVoiceAlertOptions has not made the group visible.
                    val mobile1VoiceEnabled = findViewById<View>(ViewIds.mobile1VoiceAlert)
                        .findViewById<RadioButton>(ViewIds.yesVoiceAlertRadioButton).isChecked
                    // No field on this screen edits the carrier, so it is copied from the model's
                    // current mobile1. If there was no mobile1 it stays null.
                    val mobile1Carrier = accountDataModel.mobile1?.carrier
                    accountDataModel.mobile1 = MobileModel(mobile1Number, mobile1VoiceEnabled, mobile1Carrier)

                    val mobile2Number = getMobile2Number()
                    val mobile2VoiceEnabled = findViewById<View>(ViewIds.mobile2VoiceAlert)
                        .findViewById<RadioButton>(ViewIds.yesVoiceAlertRadioButton).isChecked
                    val mobile2Carrier = accountDataModel.mobile2?.carrier
                    accountDataModel.mobile2 = MobileModel(mobile2Number, mobile2VoiceEnabled, mobile2Carrier)

                    val mobile3Number = getMobile3Number()
                    val mobile3VoiceEnabled = findViewById<View>(ViewIds.mobile3VoiceAlert)
                        .findViewById<RadioButton>(ViewIds.yesVoiceAlertRadioButton).isChecked
                    val mobile3Carrier = accountDataModel.mobile3?.carrier
                    accountDataModel.mobile3 = MobileModel(mobile3Number, mobile3VoiceEnabled, mobile3Carrier)

                    val landLine1Number = getLandLine1Number()
                    // Extensions are read directly from their own fields. The number comes from
                    // the getter, and both are wrapped in a new LandLineModel.
                    val landLine1Extension = findViewById<AppCompatEditText>(ViewIds.landLine1ExtensionTextInputEditText).text.toString()
                    accountDataModel.landLine1 = LandLineModel(landLine1Number, landLine1Extension)

                    val landLine2Number = getLandLine2Number()
                    val landLine2Extension = findViewById<AppCompatEditText>(ViewIds.landLine2ExtensionTextInputEditText).text.toString()
                    accountDataModel.landLine2 = LandLineModel(landLine2Number, landLine2Extension)

                    val landLine3Number = getLandLine3Number()
                    val landLine3Extension = findViewById<AppCompatEditText>(ViewIds.landLine3ExtensionTextInputEditText).text.toString()
                    accountDataModel.landLine3 = LandLineModel(landLine3Number, landLine3Extension)

                    // Called only after all twelve properties above are set, so the presenter gets
                    // the model with every on-screen value in it.
                    presenter.saveAccount(accountDataModel)
                },
            g_2.b(findViewById(ViewIds.firstNameTextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "fistName") },
            g_2.b(findViewById(ViewIds.lastNameTextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "lastName") },
            g_2.b(findViewById(ViewIds.email1TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "email1") },
            g_2.b(findViewById(ViewIds.email2TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "email2") },
            g_2.b(findViewById(ViewIds.email3TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "email3") },
            g_2.b(findViewById(ViewIds.mobile1TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "mobile1") },
            g_2.b(findViewById(ViewIds.mobile2TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "mobile2") },
            g_2.b(findViewById(ViewIds.mobile3TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "mobile3") },
            g_2.b(findViewById(ViewIds.landLine1TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "landLine1") },
            g_2.b(findViewById(ViewIds.landLine2TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "landLine2") },
            g_2.b(findViewById(ViewIds.landLine3TextInputEditText))
                .subscribe { presenter.onFieldChanged(it.toString(), "landLine3") }
        )
    }

    override fun onPlaceholder() {
    }

    private fun injectDependencies() {
        ActivityComponent
            .builder()
            .application(GuardianApplication.getInstance())
            .activityModule(ActivityModule4())
            .build()
            .inject(this)
    }

    override fun navigateBack() {
        // Lets the presenter close the screen the same way the system back action does.
        onBackPressed()
    }

    override fun applyBranding(brandingModel: BrandingModel) {
        showBranding(brandingModel)
    }

    override fun setSaveButtonState(
        enabled: Boolean,
        buttonBackgroundResId: Int,
        buttonTextColourResId: Int
    ) {
        val button: Button = findViewById(ViewIds.profileDetailSaveButton)
        // Disabling clears only the clickable flag. The caller supplies the background drawable
        // and text colour resource ids that show the state.
        button.isClickable = enabled
        button.background = ContextCompat.getDrawable(this, buttonBackgroundResId)
        button.setTextColor( getColor( buttonTextColourResId))
    }

    /**
     * Returns the field's current text as a String. An empty field gives "" rather than null.
     */
    override fun getEmail1Address(): String {
        val email1TextInputEditText: AppCompatEditText = findViewById(ViewIds.email1TextInputEditText)
        return email1TextInputEditText.text.toString()
    }

    /**
     * The resource id is resolved to a string here. Setting a non-null error on a TextInputLayout
     * turns error display on again after a clear call.
     */
    override fun showEmail1Error(messageId: Int) {
        val email1TextInputLayout: TextInputLayout = findViewById(ViewIds.email1Layout)
        email1TextInputLayout.error = getString(messageId)
    }

    /**
     * Turning error display off hides the message and the space kept for it. The next show call
     * brings both back.
     */
    override fun clearEmail1Error() {
        val email1TextInputLayout: TextInputLayout = findViewById(ViewIds.email1Layout)
        email1TextInputLayout.isErrorEnabled = false
    }

    /**
     * The email 2 and email 3 getters, show and clear methods follow the same pattern as email 1,
     * each with its own edit text and layout ids.
     */
    override fun getEmail2Address(): String {
        val email2TextInputEditText: AppCompatEditText = findViewById(ViewIds.email2TextInputEditText)
        return email2TextInputEditText.text.toString()
    }

    override fun showEmail2Error(messageId: Int) {
        val email2TextInputLayout: TextInputLayout = findViewById(ViewIds.email2Layout)
        email2TextInputLayout.error = getString(messageId)
    }

    override fun clearEmail2Error() {
        val email1TextInputLayout: TextInputLayout = findViewById(ViewIds.email2Layout)
        email1TextInputLayout.isErrorEnabled = false
    }

    override fun getEmail3Address(): String {
        val email3TextInputEditText: AppCompatEditText = findViewById(ViewIds.email3TextInputEditText)
        return email3TextInputEditText.text.toString()
    }

    override fun showEmail3Error(messageId: Int) {
        val email3TextInputLayout: TextInputLayout = findViewById(ViewIds.email3Layout)
        email3TextInputLayout.error = getString(messageId)
    }

    override fun clearEmail3Error() {
        val email3TextInputLayout: TextInputLayout = findViewById(ViewIds.email3Layout)
        email3TextInputLayout.isErrorEnabled = false
    }

    /**
     * The mobile getters return the raw text with no trimming or formatting. Any validation of the
     * number is left to the presenter.
     */
    override fun getMobile1Number(): String {
        val mobile1TextInputEditText: AppCompatEditText = findViewById(ViewIds.mobile1TextInputEditText)
        return mobile1TextInputEditText.text.toString()
    }

    override fun showMobile1Error(messageId: Int) {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.mobile1Layout)
        mobile1TextInputLayout.error = getString(messageId)
    }

    override fun clearMobile1Error() {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.mobile1Layout)
        mobile1TextInputLayout.isErrorEnabled = false
    }

    override fun getMobile2Number(): String {
        val mobile2TextInputEditText: AppCompatEditText = findViewById(ViewIds.mobile2TextInputEditText)
        return mobile2TextInputEditText.text.toString()
    }

    override fun showMobile2Error(messageId: Int) {
        val mobile2TextInputLayout: TextInputLayout = findViewById(ViewIds.mobile2Layout)
        mobile2TextInputLayout.error = getString(messageId)
    }

    override fun clearMobile2Error() {
        val mobile2TextInputLayout: TextInputLayout = findViewById(ViewIds.mobile2Layout)
        mobile2TextInputLayout.isErrorEnabled = false
    }

    override fun getMobile3Number(): String {
        val mobile3TextInputEditText: AppCompatEditText = findViewById(ViewIds.mobile3TextInputEditText)
        return mobile3TextInputEditText.text.toString()
    }

    override fun showMobile3Error(messageId: Int) {
        val mobile3TextInputLayout: TextInputLayout = findViewById(ViewIds.mobile3Layout)
        mobile3TextInputLayout.error = getString(messageId)
    }

    override fun clearMobile3Error() {
        val mobile3TextInputLayout: TextInputLayout = findViewById(ViewIds.mobile3Layout)
        mobile3TextInputLayout.isErrorEnabled = false
    }

    /**
     * The land line getters read only the main number field. The save handler reads each extension
     * on its own.
     */
    override fun getLandLine1Number(): String {
        val landLine1TextInputEditText: AppCompatEditText = findViewById(ViewIds.landLine1TextInputEditText)
        return landLine1TextInputEditText.text.toString()
    }

    override fun showLandLine1Error(messageId: Int) {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.landLine1Layout)
        mobile1TextInputLayout.error = getString(messageId)
    }

    override fun clearLandLine1Error() {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.landLine1Layout)
        mobile1TextInputLayout.isErrorEnabled = false
    }

    override fun getLandLine2Number(): String {
        val landLine2TextInputEditText: AppCompatEditText = findViewById(ViewIds.landLine2TextInputEditText)
        return landLine2TextInputEditText.text.toString()
    }

    override fun showLandLine2Error(messageId: Int) {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.landLine2Layout)
        mobile1TextInputLayout.error = getString(messageId)
    }

    override fun clearLandLine2Error() {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.landLine2Layout)
        mobile1TextInputLayout.isErrorEnabled = false
    }

    override fun getLandLine3Number(): String {
        val landLine3TextInputEditText: AppCompatEditText = findViewById(ViewIds.landLine3TextInputEditText)
        return landLine3TextInputEditText.text.toString()
    }

    override fun showLandLine3Error(messageId: Int) {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.landLine3Layout)
        mobile1TextInputLayout.error = getString(messageId)
    }

    override fun clearLandLine3Error() {
        val mobile1TextInputLayout: TextInputLayout = findViewById(ViewIds.landLine3Layout)
        mobile1TextInputLayout.isErrorEnabled = false
    }

    /**
     * Both resource ids are resolved to strings before the dialog model is built, so the dialog
     * gets finished text. The fragment is shown under a fixed tag in the support fragment manager.
     */
    override fun showErrorDialog(errorMessageViewModel: ErrorMessageViewModel) {
        val errorTitle = this.getString(errorMessageViewModel.errorMessageTitleId)
        val errorMessage = this.getString(errorMessageViewModel.errorMessageId)
        val confirmDialogViewModel = ConfirmDialogViewModel(errorTitle, errorMessage)
        ConfirmDialogFragment(confirmDialogViewModel).show(
            supportFragmentManager,
            "ConfirmDialogFragment"
        )
    }

    /**
     * Makes a field read-only in both behaviour and look. It stops focus, clicks and selection,
     * greys the text and adds a lock icon at the end.
     */
    private fun lockInputField(textInputEditText: TextInputEditText) {
        textInputEditText.isEnabled = false
        textInputEditText.isFocusable = false;
        textInputEditText.isClickable = false;
        // An input type of 0 is InputType.TYPE_NULL. The keyboard will not offer text entry for
        // the field.
        textInputEditText.inputType = 0
        textInputEditText.setTextIsSelectable(false)
        textInputEditText.setTextColor(ContextCompat.getColor(this, R.color.dark_grey))
        // The lock drawable goes in the end (right) slot, and the other three slots are cleared.
        textInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(this, R.drawable.ic_lock_gray_24dp), null)
    }

    /**
     * Fills every field from the model. Nested values reached through a null parent give null, and
     * TextView.setText treats null as empty text.
     */
    override fun populateAccount(accountDataModel: AccountDataModel)
    {
        findViewById<EditText>(ViewIds.firstNameTextInputEditText).setText(accountDataModel.name?.firstName)
        findViewById<EditText>(ViewIds.lastNameTextInputEditText).setText(accountDataModel.name?.lastName)
        // The handle is shown here, but the save handler never reads it back into the model.
        findViewById<TextInputEditText>(ViewIds.handleTextInputEditText).setText(accountDataModel.handle)
        findViewById<TextInputEditText>(ViewIds.email1TextInputEditText).setText(accountDataModel.email1)
        findViewById<TextInputEditText>(ViewIds.email2TextInputEditText).setText(accountDataModel.email2)
        findViewById<TextInputEditText>(ViewIds.email3TextInputEditText).setText(accountDataModel.email3)
        findViewById<EditText>(ViewIds.mobile1TextInputEditText).setText(accountDataModel.mobile1?.phoneNumber)
        findViewById<EditText>(ViewIds.mobile2TextInputEditText).setText(accountDataModel.mobile2?.phoneNumber)
        findViewById<EditText>(ViewIds.mobile3TextInputEditText).setText(accountDataModel.mobile3?.phoneNumber)
        findViewById<EditText>(ViewIds.landLine1TextInputEditText).setText(accountDataModel.landLine1?.phoneNumber)
        findViewById<EditText>(ViewIds.landLine1ExtensionTextInputEditText).setText(accountDataModel.landLine1?.extension)
        findViewById<EditText>(ViewIds.landLine2TextInputEditText).setText(accountDataModel.landLine2?.phoneNumber)
        findViewById<EditText>(ViewIds.landLine2ExtensionTextInputEditText).setText(accountDataModel.landLine2?.extension)
        findViewById<EditText>(ViewIds.landLine3TextInputEditText).setText(accountDataModel.landLine3?.phoneNumber)
        findViewById<EditText>(ViewIds.landLine3ExtensionTextInputEditText).setText(accountDataModel.landLine3?.extension)

        // Only each group's yes button is set. A missing mobile, or a null voiceEnabled, leaves it
        // unchecked.
        findViewById<View>(ViewIds.mobile1VoiceAlert)
            .findViewById<RadioButton>(ViewIds.yesVoiceAlertRadioButton).isChecked = accountDataModel.mobile1?.voiceEnabled ?: false
        findViewById<View>(ViewIds.mobile2VoiceAlert)
            .findViewById<RadioButton>(ViewIds.yesVoiceAlertRadioButton).isChecked = accountDataModel.mobile2?.voiceEnabled ?: false
        findViewById<View>(ViewIds.mobile3VoiceAlert)
            .findViewById<RadioButton>(ViewIds.yesVoiceAlertRadioButton).isChecked = accountDataModel.mobile3?.voiceEnabled ?: false

        // The cast needs languages to be a List at runtime, or it throws. The adapter shows each
        // entry as a plain spinner row, and no selection is set, so the spinner starts on the
        // first entry.
        val languageSpinnerAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            accountDataModel.languages as MutableList<String>
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        findViewById<Spinner>(ViewIds.languageSpinner).adapter = languageSpinnerAdapter
    }

    override fun showProgress() {
        // GONE removes the bar from layout, so no empty space stays where it was.
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
    }

    override fun lockHandleField() {
        // Each lock method passes the matching field to lockInputField. The handle and the name
        // fields go through the same helper.
        lockInputField(findViewById(ViewIds.handleTextInputEditText))
    }

    override fun lockEmail1Field() {
        lockInputField(findViewById(ViewIds.email1TextInputEditText))
    }

    override fun lockEmail2Field() {
        lockInputField(findViewById(ViewIds.email2TextInputEditText))
    }

    override fun lockEmail3Field() {
        lockInputField(findViewById(ViewIds.email3TextInputEditText))
    }

    override fun lockMobile1Field() {
        lockInputField(findViewById(ViewIds.mobile1TextInputEditText))
    }

    override fun lockMobile2Field() {
        lockInputField(findViewById(ViewIds.mobile2TextInputEditText))
    }

    /**
     * Each land line locks its number and extension together, so neither can be edited on its own.
     */
    override fun lockLandLine1Fields() {
        lockInputField(findViewById(ViewIds.landLine1TextInputEditText))
        lockInputField(findViewById(ViewIds.landLine1ExtensionTextInputEditText))
    }

    override fun lockLandLine2Fields() {
        lockInputField(findViewById(ViewIds.landLine2TextInputEditText))
        lockInputField(findViewById(ViewIds.landLine2ExtensionTextInputEditText))
    }

    override fun lockLandLine3Fields() {
        lockInputField(findViewById(ViewIds.landLine3TextInputEditText))
        lockInputField(findViewById(ViewIds.landLine3ExtensionTextInputEditText))
    }

    /**
     * Locks the same mobile 2 field as lockMobile2Field. Calling both has the same result as
     * calling either one.
     */
    override fun lockMobile2Input() {
        lockInputField(findViewById(ViewIds.mobile2TextInputEditText))
    }

    /**
     * Shows all three voice alert groups together. Their yes buttons are read on save whether they
     * are shown or not.
     */
    override fun showVoiceAlertOptions() {
        findViewById<View>(ViewIds.mobile1VoiceAlert).visibility = View.VISIBLE
        findViewById<View>(ViewIds.mobile2VoiceAlert).visibility = View.VISIBLE
        findViewById<View>(ViewIds.mobile3VoiceAlert).visibility = View.VISIBLE
    }

    /**
     * Name errors work like the email and phone errors: clear turns error display off, and show
     * sets resolved text, which turns it back on.
     */
    override fun clearFirstNameError() {
        findViewById<TextInputLayout>(ViewIds.firstNameLayout).isErrorEnabled = false
    }

    override fun showFirstNameError(messageId: Int) {
        findViewById<TextInputLayout>(ViewIds.firstNameLayout).error = getString(messageId)
    }

    override fun clearLastNameError() {
        findViewById<TextInputLayout>(ViewIds.lastNameLayout).isErrorEnabled = false
    }

    override fun showLastNameError(messageId: Int) {
        findViewById<TextInputLayout>(ViewIds.lastNameLayout).error = getString(messageId)
    }

    override fun lockNameFields() {
        lockInputField(findViewById(ViewIds.firstNameTextInputEditText))
        lockInputField(findViewById(ViewIds.lastNameTextInputEditText))
    }
}
