package com.ixvirio.raveguardian.activities.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.adapters.profile.EmergencyContactsAdapter
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.ActivityModule
import com.ixvirio.raveguardian.domain.models.account.EmergencyContactModel
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.fragments.dialogs.ConfirmDialog
import com.ixvirio.raveguardian.fragments.dialogs.ConfirmDialogFragment
import com.ixvirio.raveguardian.presenters.profile.EmergencyContactsPresenter
import com.ixvirio.raveguardian.utils.ActivityUtils
import com.ixvirio.raveguardian.utils.DeviceTimeProvider
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.profile.EmergencyContactsView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/*
EmergencyContactsActivity class:
This class is responsible for user's emergency contacts.
 */
class EmergencyContactsActivity : BaseActivity(), EmergencyContactsView {

    // Presenter Layer
    @Inject
    lateinit var presenter: EmergencyContactsPresenter

    // RecyclerviewAdapter
    private var adapter : EmergencyContactsAdapter? = null

    // Holds the add button click subscription
    private val disposables = CompositeDisposable()

    // Bottomsheet Behavior
    private var bottomSheetBehavior : BottomSheetBehavior<*>? = null

    // Snackbar
    private var snackbar : Snackbar? = null

    companion object {
        /**
         * The returned intent carries no extras. onCreate casts the "model" extra straight to a
         * non-null ArrayList of EmergencyContactModel, so a caller must add that list under
         * "model" or the cast throws.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EmergencyContactsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_emergency_contacts_activity)

        // Grabbing the list from the intent
        val model = intent?.extras?.getSerializable("model") as ArrayList<EmergencyContactModel>

        // Dependencies are injected
        injectDependencies()

        // Both setup calls come after injection because their listeners call the lateinit
        // presenter. A sheet state change before injection would throw on first access.
        setupRecyclerView()

        // The bottom sheet must be set up before the FAB subscription, which reads
        // bottomSheetBehavior's state. If it were still null, the presenter would receive a null
        // state.
        setupBottomSheet()

        // Setup the UI elements.
        findViewById<View>(ViewIds.emergencyContactToolbar).findViewById<TextView>(ViewIds.topBarTitleTextView).text = getString(R.string.emergency_contacts)

        // The view is attached before the contacts are handed over, so the presenter has a view to
        // call back on during setContacts.
        presenter.attachView(this)

        // Pass the emergency contacts to the presenter
        presenter.setContacts(model)

        // throttleFirst forwards only the first click in each 300 ms window, so a double tap does
        // not add or save twice. The current sheet state tells the presenter whether the FAB means
        // "open" or "confirm".
        disposables.add(
            RxView.clicks(findViewById<FloatingActionButton>(ViewIds.emergencyContactFloatingActionButton))
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    presenter.onFabClicked(bottomSheetBehavior?.state)
                }
        )

        // RxTextView.textChanges emits the current text as soon as it subscribes. Each field is
        // therefore validated once at startup with its initial text, then on every edit.
        RxTextView.textChanges(findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetLastNameTextView)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetLastNameInputLayout), it, "lastName")
        }

        RxTextView.textChanges(findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetFirstNameTextView)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetFirstNameInputLayout), it, "fistName")
        }

        RxTextView.textChanges(findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetPrimaryContactInputLayout), it, "mobile1")
        }

        RxTextView.textChanges(findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetAlternateContactInputLayout), it, "mobile2")
        }

        // checkedChanges emits the current state on subscribe and again on every change, both
        // checked and unchecked. The primary field's existing text is re-validated under this
        // radio's key before the type change is reported, in that order.
        RxCompoundButton.checkedChanges(findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryMobileRB)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetPrimaryContactInputLayout), findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).text.toString(), "mobile1")
            presenter.onContactTypeChanged(it, "mobile1")
        }

        RxCompoundButton.checkedChanges(findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryLandlineRB)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetPrimaryContactInputLayout), findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).text.toString(), "landLine1")
            presenter.onContactTypeChanged(it, "landLine1")
        }

        RxCompoundButton.checkedChanges(findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryEmailRB)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetPrimaryContactInputLayout), findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).text.toString(), "email1")
            presenter.onContactTypeChanged(it, "email1")
        }

        // These are the same rules as the primary radios, applied to the alternate field with the
        // "2" keys.
        RxCompoundButton.checkedChanges(findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateMobileRB)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetAlternateContactInputLayout), findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).text.toString(), "mobile2")
            presenter.onContactTypeChanged(it, "mobile2")
        }

        RxCompoundButton.checkedChanges(findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateLandlineRB)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetAlternateContactInputLayout), findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).text.toString(), "landLine2")
            presenter.onContactTypeChanged(it, "landLine2")
        }

        RxCompoundButton.checkedChanges(findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateEmailRB)).subscribe {
            presenter.onInputChanged(findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetAlternateContactInputLayout), findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).text.toString(), "email2")
            presenter.onContactTypeChanged(it, "email2")
        }
    }

    /*
     * injectDependencies function:
     *
     * Dependencies for this activity will be injected here.
     */
    private fun injectDependencies() {
        ActivityComponent.builder()
            .application(GuardianApplication.instance())
            .activityModule(ActivityModule())
            .build().inject(this)
    }

    /*
     * setupRecyclerView function:
     *
     * Setup up recyclerview for this activity.
     */
    private fun setupRecyclerView() {
        // The title is set to the edit heading before the presenter is told. showContactDetails
        // then sets it again from its resourceId, so that call decides the final title.
        adapter = EmergencyContactsAdapter(this)

        adapter?.setItemClickListener(object: EmergencyContactsAdapter.ItemClickListener {
            override fun onEditClick(emergencyContactModel: EmergencyContactModel, position: Int) {
                // Setting the heading of the bottom sheet to edit
                findViewById<TextView>(ViewIds.emergencyContactBottomSheetTitle).text = getString(R.string.title_edit_emergency_contact)
                presenter.onEditContact(emergencyContactModel, position)
            }

            override fun onDeleteClick(emergencyContactModel:EmergencyContactModel, position: Int) {
                presenter.onDeleteContact(emergencyContactModel, position)
            }
        })

        findViewById<RecyclerView>(ViewIds.emergencyContactRecyclerview).adapter = adapter
        findViewById<RecyclerView>(ViewIds.emergencyContactRecyclerview).layoutManager = LinearLayoutManager(this)
    }

    /*
     * setupBottomSheet function:
     *
     * Setup up bottom sheet behavior for this activity.
     */
    private fun setupBottomSheet() {
        // Obtaining the bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from<CoordinatorLayout>(findViewById(ViewIds.emergencyBottomSheetLayout))

        // Setting bottomsheet hideable flag, half expanded ratio and peek height.
        with(bottomSheetBehavior) {
            // halfExpandedRatio 0.7 opens the sheet to 70% of the parent height. peekHeight 160 is
            // in pixels, not dp, so the collapsed strip varies in size across screen densities.
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.halfExpandedRatio = .7f
            bottomSheetBehavior?.peekHeight = 160
            // onSlide is left empty. Only settled states are forwarded, so the presenter sees
            // STATE_DRAGGING and STATE_SETTLING but no slide offsets.
            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    presenter.onBottomSheetStateChanged(newState)
                }
            })
        }
    }

    /*
     * onBackPressed function:
     *
     * Overridden method to call this presenters onBackPressed function.
     */
    override fun onBackPressed() {
        // Back does not finish the screen here. The presenter decides, and only exitScreen
        // actually leaves.
        presenter.onBackPressed()
    }

    /*
     * onConfirmDeleteOk function:
     *
     * Bus subscriber for the "ConfirmDialog" tag; handles it like a back press.
     */
    @Subscribe(tags = [Tag("ConfirmDialog")])
    fun onConfirmDeleteOk(confirmDialogViewModel: ConfirmDialogViewModel){
        // A "ConfirmDialog" bus event is routed through the presenter exactly like a back press.
        // Its payload is ignored.
        onBackPressed()
    }


    /*
     * showContactError function:
     *
     * Used to display errors under the input field.
     * @param error message
     */
    override fun showContactError(message: Int) {
        // This always targets the primary contact layout, whichever contact type is selected.
        findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetPrimaryContactInputLayout).error = getString(message)
    }

    /*
     * setFirstNameError function:
     *
     * Used to display errors under the input field.
     */
    override fun setFirstNameError(message: Int) {
        findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetFirstNameInputLayout).error = getString(message)
    }

    /*
     * setLastNameError function:
     *
     * Used to display errors under the input field.
     */
    override fun setLastNameError(message: Int) {
        findViewById<TextInputLayout>(ViewIds.emergencyContactBottomSheetLastNameInputLayout).error = getString(message)
    }


    /*
     * showContactDetails function:
     *
     * Used to display contact details into the bottom sheet for editing.
     */
    override fun showContactDetails(emergencyContactModel: EmergencyContactModel, resourceId: Int) {
        // Setting text view with information.
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetFirstNameTextView).setText(emergencyContactModel.name?.substringBefore(" "))
        // The name is split at its first space. "Ana Maria Lopez" gives "Ana" and "Maria Lopez". A
        // single word such as "Cher" gives "Cher" and "", because substringAfter falls back to ""
        // while substringBefore returns the whole string. A null name leaves both fields empty.
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetLastNameTextView).setText(emergencyContactModel.name?.substringAfter(" ", ""))
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetRelationshipTextView).setText(emergencyContactModel.relationship)


        // Setting the heading of the bottom sheet to edit
        findViewById<TextView>(ViewIds.emergencyContactBottomSheetTitle).text = getString(resourceId)


        // opening bottom sheet
        showBottomSheet()
    }

    /*
     * setPrimaryContact function:
     *
     * Used to fill the primary contact text field.
     */
    override fun setPrimaryContact(contact: String) {
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).setText(contact)
    }

    /*
     * setAlternateContact function:
     *
     * Used to fill the alternate contact text field.
     */
    override fun setAlternateContact(contact: String) {
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).setText(contact)
    }

    /*
     * showProgress function:
     *
     * Used to hide the keyboard and show the progress bar.
     */
    override fun showProgress() {
        // The keyboard is hidden first so it does not cover the progress bar.
        ActivityUtils.hideKeyboard(this)
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
    }

    /*
     * hideProgress function:
     *
     * Used to hide the progress bar and the bottom sheet.
     */
    override fun hideProgress() {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        // hideProgress also closes the sheet, so finishing a request always returns to the list.
        hideBottomSheet()
    }

    /*
     * isBottomSheetExpanded function:
     *
     * Used to determine if the bottom sheet is expanded or half expanded.
     */
    override fun isBottomSheetExpanded(): Boolean {
        // Half-expanded counts as open because showBottomSheet opens to STATE_HALF_EXPANDED.
        // Without that check, a freshly opened sheet would read as closed. A null behavior gives
        // false.
        return bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED || bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /*
     * isAlternateEmailSelected function:
     *
     * Used to determine if alternate email is selected.
     */
    override fun isAlternateEmailSelected(): Boolean {
        return findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateEmailRB).isChecked
    }

    /*
     * isPrimaryEmailSelected function:
     *
     * Used to determine if primary email selected.
     */
    override fun isPrimaryEmailSelected() : Boolean {
        return findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryEmailRB).isChecked
    }

    /*
     * isAlternateMobileSelected function:
     *
     * Used to determine if alternate emergency contact's mobile is selected.
     */
    override fun isAlternateMobileSelected() : Boolean {
        return findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateMobileRB).isChecked
    }

    /*
     * isPrimaryMobileSelected function:
     *
     * Used to determine if primary emergency contact's mobile is selected.
     */
    override fun isPrimaryMobileSelected() : Boolean {
        return findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryMobileRB).isChecked
    }

    /*
     * isAlternateLandlineSelected function:
     *
     * Used to determine if alternate landline is selected.
     */
    override fun isAlternateLandlineSelected(): Boolean {
        return findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateLandlineRB).isChecked
    }

    /*
     * isPrimaryLandlineSelected function:
     *
     * Used to determine if primary landline is selected.
     */
    override fun isPrimaryLandlineSelected() : Boolean {
        return findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryLandlineRB).isChecked
    }

    /*
     * selectPrimaryLandline function:
     *
     * Used to select primary landline option.
     */
    override fun selectPrimaryLandline() {
        findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryLandlineRB).isChecked = true
        // Setting isChecked fires the checkedChanges subscription from onCreate. Each select call
        // therefore re-enters the presenter through onInputChanged and onContactTypeChanged. The
        // inputType switch only changes the keyboard offered; mobile and landline share
        // TYPE_CLASS_PHONE.
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).inputType = InputType.TYPE_CLASS_PHONE
    }


    /*
     * selectAlternateEmail function:
     *
     * Used to select alternate email option.
     */
    override fun selectAlternateEmail() {
        findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateEmailRB).isChecked = true
        // Email needs TYPE_CLASS_TEXT combined with the email variation. The variation on its own
        // has no class and does not select a text keyboard.
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    /*
     * selectAlternateMobile function:
     *
     * Used to select alternate Mobile option.
     */
    override fun selectAlternateMobile() {
        findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateMobileRB).isChecked = true
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).inputType = InputType.TYPE_CLASS_PHONE
    }

    /*
     * selectAlternateLandline function:
     *
     * Used to select alternate Landline option.
     */
    override fun selectAlternateLandline() {
        findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetAlternateLandlineRB).isChecked = true
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).inputType = InputType.TYPE_CLASS_PHONE
    }

    /*
     * selectPrimaryEmail function:
     *
     * Used to select primary email option.
     */
    override fun selectPrimaryEmail() {
        findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryEmailRB).isChecked = true
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    /*
     * selectPrimaryMobile function:
     *
     * Used to select primary Mobile option.
     */
    override fun selectPrimaryMobile() {
        findViewById<RadioButton>(ViewIds.emergencyContactBottomSheetPrimaryMobileRB).isChecked = true
        findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).inputType = InputType.TYPE_CLASS_PHONE
    }

    /*
     * getFirstName function:
     *
     * Used to retrieve first name from text field.
     */
    override fun getFirstName(): String {
        return findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetFirstNameTextView).text.toString()
    }

    /*
     * getLastName function:
     *
     * Used to retrieve last name from text field.
     */
    override fun getLastName(): String {
        return findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetLastNameTextView).text.toString()
    }

    /*
     * getPrimaryContact function:
     *
     * Used to retrieve primary contact from text field.
     */
    override fun getPrimaryContact(): String {
        return findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetPrimaryContactTextView).text.toString()
    }

    /*
     * getAlternateContact function:
     *
     * Used to retrieve alternate contact from text field.
     */
    override fun getAlternateContact(): String {
        return findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetAlternateContactTextView).text.toString()
    }

    /*
     * getRelationship function:
     *
     * Used to retrieve relationship from text field.
     */
    override fun getRelationship(): String {
        return findViewById<TextInputEditText>(ViewIds.emergencyContactBottomSheetRelationshipTextView).text.toString()

    }

    /*
     * showErrorDialog function:
     *
     * Used to show error dialog.
     */
    override fun showErrorDialog(errorMessageViewModel: ErrorMessageViewModel) {
        val confirmDialogViewModel = ConfirmDialogViewModel(getString(R.string.dialog_error), getString(errorMessageViewModel.errorMessageId))
        val customConfirmDialogFragment: ConfirmDialog = ConfirmDialogFragment(confirmDialogViewModel)
        // The tag is only the FragmentManager key for the dialog. It is separate from the
        // "ConfirmDialog" bus tag subscribed above.
        customConfirmDialogFragment.show(supportFragmentManager, "CustomConfirmDialogFragment")
    }

    /*
     * showContacts function:
     *
     * Used to display contacts into recyclerview.
     */
    override fun showContacts(emergencyContactsList: ArrayList<EmergencyContactModel>) {
        // The empty state is hidden whatever the list size. Showing it again for an empty list is
        // left to showEmptyState.
        this.hideEmptyState()
        adapter?.setContacts(emergencyContactsList)
    }

    /*
     * showDeleteSnackbar function:
     *
     * Used to show snackbar when deleting a contact
     */
    override fun showDeleteSnackbar(name: String) {
        // LENGTH_INDEFINITE keeps the undo bar up until dismissSnackbar or a new snackbar replaces
        // it. The reference is kept so it can be dismissed later.
        snackbar = Snackbar.make(
                findViewById<CoordinatorLayout>(ViewIds.emergencyContactMainLayout),
                getString(R.string.delete_item_warning, name),
                Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(R.string.action_undo) { presenter.onUndoDelete() }
        snackbar?.setActionTextColor(ContextCompat.getColor(this, R.color.green))
        snackbar?.show()
    }

    /*
     * hideBottomSheet function:
     *
     * Used to hide bottom sheet.
     */
    override fun hideBottomSheet() {
        // Closing collapses the sheet to its peek height rather than hiding it, removes the dim
        // overlay, and puts the "add" icon back so the FAB matches its next action.
        findViewById<ConstraintLayout>(ViewIds.rootConstraintLayout).foreground = null
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        findViewById<FloatingActionButton>(ViewIds.emergencyContactFloatingActionButton).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_black_24dp))
        ActivityUtils.hideKeyboard(this)
    }

    /*
     * showBottomSheet function:
     *
     * Used to show bottom sheet.
     */
    override fun showBottomSheet() {
        // The dim foreground is drawn over the whole root while the sheet is open, and
        // hideBottomSheet clears it. The FAB turns into a check because its next click confirms
        // the entry.
        findViewById<ConstraintLayout>(ViewIds.rootConstraintLayout).foreground = ContextCompat.getDrawable(this, R.color.dim)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        findViewById<FloatingActionButton>(ViewIds.emergencyContactFloatingActionButton).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp))
    }

    /*
     * showEmptyState function:
     *
     * Used to display the empty state.
     */
    override fun showEmptyState() {
        findViewById<TextView>(ViewIds.emergencyContactEmptyState).visibility = View.VISIBLE
    }

    /*
     * hideEmptyState function:
     *
     * Used to hide the empty state.
     */
    override fun hideEmptyState() {
        findViewById<TextView>(ViewIds.emergencyContactEmptyState).visibility = View.GONE
    }

    /*
     * hideAddButton function:
     *
     * Used to hide the add button.
     */
    override fun hideAddButton() {
        findViewById<FloatingActionButton>(ViewIds.emergencyContactFloatingActionButton).visibility = View.GONE
    }

    /*
     * showAddButton function:
     *
     * Used to show the add button.
     */
    override fun showAddButton() {
        findViewById<FloatingActionButton>(ViewIds.emergencyContactFloatingActionButton).visibility = View.VISIBLE
    }

    /**
     * clearInputError function:
     *
     * Used to clear error under input field.
     */
    override fun clearInputError(textInputLayout: TextInputLayout) {
        // Disabling the error removes both the message and the space reserved for it.
        // setInputError turns errors back on by setting a non-null message.
        textInputLayout.isErrorEnabled = false
    }

    /**
     * setInputError function:
     *
     * Used to display error under input field.
     */
    override fun setInputError(textInputLayout: TextInputLayout, resourceId: Int) {
        textInputLayout.error = getString(resourceId)
    }

    /*
    * dismissSnackbar function:
    *
    * Used to dismiss the snackbar.
    */
    override fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    /*
     * exitScreen function:
     *
     * Used to finish this activity.
     */
    override fun exitScreen() {
        // This calls super directly because the overridden onBackPressed would route back into the
        // presenter again instead of finishing.
        super.onBackPressed()
    }

    /************************************* Branding related code start ***********************************/

    /*
    * applyBranding function:
    *
    * Used to apply branding info to UI.
    * @param brandingModel
    */
    override fun applyBranding(brandingModel: BrandingModel) {
        updateBranding(brandingModel)
    }

    // Checks whether automatic device time is enabled.
    override fun isFeatureEnabled(): Boolean {
        // The feature flag here is the device's automatic time setting, not a branding option.
        return DeviceTimeProvider.isAutomaticTimeEnabled(this)
    }

    /************************************* Branding related code finish ***********************************/
}
