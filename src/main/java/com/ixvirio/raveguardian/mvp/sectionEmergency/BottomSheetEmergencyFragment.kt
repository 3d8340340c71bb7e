/*
 * Drives a bottom sheet for adding or editing one emergency contact: a first and last name, a
 * relationship field and two contact methods, each picked by a radio group of mobile, landline or
 * email. The selected radio button sets the input type, length limit and hint of its text field,
 * and any change of selection empties that field. collectData validates the fields and, only on
 * success, posts an EmergencyContact built from the screen on RxBus under TAG_EMERGENCY. apply
 * fills the sheet from an EmergencyViewType after clearFields has reset it. The binding in screen
 * exists only after onCreateView, so every other method needs the view to exist.
 */
package com.ixvirio.raveguardian.mvp.sectionEmergency

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.hwangjr.rxbus.RxBus
import com.altevan.helpers.edittextActions.removeMaxLength
import com.altevan.helpers.edittextActions.setMaxLength
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.ContactMethod
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact
import com.ixvirio.raveguardian.databinding.BottomSheetEmergencyBinding
import com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBinding
import com.ixvirio.raveguardian.mvp.base.BottomSheetBaseFragment
import com.ixvirio.raveguardian.mvp.sectionDetail.adapter.EmergencyViewType

import io.reactivex.Observable

class BottomSheetEmergencyFragment : BottomSheetBaseFragment() {
    
    companion object {
        /**
         * Event tag that collectData posts the collected contact under on RxBus.
         */
        const val TAG_EMERGENCY = "TAG_EMERGENCY"

        /**
         * Always sets an empty Bundle as arguments, so the fragment starts with no preset contact.
         */
        fun newInstance(): BottomSheetEmergencyFragment {
            val fragment = BottomSheetEmergencyFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; touching it earlier, for example through setTitle, throws because
     * it is lateinit.
     */
    lateinit var screen: BottomSheetEmergencyBinding

    private val validator: EmergencyBottomSheetValidator = EmergencyBottomSheetValidator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the returned root is attached by the fragment machinery,
        // not here.
        screen = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_emergency, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are registered before the radios are checked, so checking mobile already runs
        // setupRadioMsg. The explicit calls after it still set the hint and input rules if the
        // button was already checked and no change event fired.
        screen.run {
            emergency = EmergencyContact()
            setUpRadioGroup(primaryRadioGroup.root, primaryContactMethod, primaryContactMethodLayout)
            setUpRadioGroup(alternateRadioGroup.root, alternateContactMethod, alternateContactMethodLayout)
            setupInputFields()

            primaryRadioGroup.radioMobile.isChecked = true
            alternateRadioGroup.radioMobile.isChecked = true

            setupRadioMsg(primaryContactMethod, primaryRadioGroup.radioMobile.id, primaryContactMethodLayout)
            setupRadioMsg(alternateContactMethod, alternateRadioGroup.radioMobile.id, alternateContactMethodLayout)
        }
    }

    fun setTitle(@StringRes resTitleId: Int) {
        screen.titlePrimaryEmergency.run {
            setText(resTitleId)
            // Screen readers hear the title followed by the swipe-to-close hint in one
            // description.
            contentDescription = getString(resTitleId) + getString(R.string.accessibility_swipe_close)
        }
    }

    private fun setUpRadioGroup(radioGroup: RadioGroup, editText: TextInputEditText, layout: TextInputLayout) {
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            setupRadioMsg(editText, checkedId, layout)
        }
    }

    /**
     * Both radio groups use the same button ids, so one when covers either group. Example:
     * switching from mobile to email empties the typed number, makes the field an email text
     * field, drops the 16-character limit and shows the email hint. Any unknown id, including -1
     * from a cleared group, falls back to the mobile rules and hint.
     */
    private fun setupRadioMsg(editText: TextInputEditText, radioId: Int, layout: TextInputLayout) {
        editText.setText("")
        var resId = R.string.emergency_contact_mobile_hint

        when(radioId) {
            R.id.radio_mobile -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                editText.setMaxLength(16)
            }
            R.id.radio_landline -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                editText.setMaxLength(16)
                resId = R.string.emergency_contact_landline_hint
            }
            R.id.radio_email -> {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                editText.removeMaxLength()
                resId = R.string.emergency_contact_email_hint
            }
            else -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                editText.setMaxLength(16)
            }
        }
        layout.hint = editText.resources.getString(resId)
    }

    /**
     * Only the email button gets the email error; every other id, including no selection, gets the
     * general format error.
     */
    private fun getErrorByGroup(groupId: Int): String {
        return getString(when(groupId) {
            R.id.radio_email -> R.string.error_incorrect_email
            else -> R.string.error_incorrect_format
        })
    }

    /**
     * The return value tells the caller whether data was sent, so a false result leaves the sheet
     * open with its error messages shown.
     */
    override fun collectData(): Boolean {
        if (validFields()) {
            RxBus.get().post(TAG_EMERGENCY, collect())
            return true
        }
        return false
    }

    /**
     * Every check runs even after one fails, so all field errors appear at once instead of one per
     * attempt.
     */
    private fun validFields(): Boolean {
        var result = true
        val primaryGroup = getSelectedContactMethod(screen.primaryRadioGroup.root.checkedRadioButtonId)

        if (validator.isValidPrimaryContact(screen.primaryContactMethod, primaryGroup)) {
            result = false
            screen.primaryContactMethodLayout.run {
                error = getErrorByGroup(screen.primaryRadioGroup.root.checkedRadioButtonId)
                isErrorEnabled = true
            }
        }

        val alternateGroup = getSelectedContactMethod(screen.alternateRadioGroup.root.checkedRadioButtonId)
        if (!validator.isValid(screen.alternateContactMethod, alternateGroup)) {
            result = false
            screen.alternateContactMethodLayout.run {
                isErrorEnabled = true
                error = getErrorByGroup(screen.alternateRadioGroup.root.checkedRadioButtonId)
            }
        }

        if (screen.tietFirstName.text.isNullOrEmpty()) {
            screen.primaryFirstName.run {
                error = getString(R.string.error_no_first_name_given)
                isErrorEnabled = true
            }
            result = false
        }

        if (screen.tietLastName.text.isNullOrEmpty()) {
            screen.primaryLastName.run {
                error = getString(R.string.error_no_last_name_given)
                isErrorEnabled = true
            }
            result = false
        }

        return result
    }

    /**
     * Reuses the contact in the binding, which apply sets when editing, and creates a new one only
     * if the binding holds none.
     */
    private fun collect(): EmergencyContact =
        (screen.emergency ?: EmergencyContact()).apply {
            val contactType = getSelectedContactMethod(screen.primaryRadioGroup.root.checkedRadioButtonId)
            val primary = ContactMethod(contactType, screen.primaryContactMethod.text.toString())

            val alternateType = getSelectedContactMethod(screen.alternateRadioGroup.root.checkedRadioButtonId)
            val alternate = ContactMethod(alternateType, screen.alternateContactMethod.text.toString())

            updateName()
            // A blank method is not stored, so an empty text field never replaces a method the
            // contact already holds.
            if (!primary.data.isNullOrBlank()) {
                setPrimaryMethod(primary)
            }
            if (!alternate.data.isNullOrBlank()) {
                setSecondaryMethod(alternate)
            }

            // Drop missing methods and those without a selected type
            contactMethods = contactMethods.filterNotNull().filter { !it.isNA() }
        }

    /**
     * Each stream starts from a Just of the field and is flat-mapped to its text changes; the
     * subscription is added to disposables when it starts. Any emission, whatever its value,
     * removes the error set by validFields from the matching layout.
     */
    private fun setupInputFields() {
        Observable.just(screen.tietFirstName)
                .doOnSubscribe { disposables.add(it) }
                .flatMap(FirstNameTextChanges)
                .subscribe { _ ->
                    screen.primaryFirstName.run {
                        error = null
                        isErrorEnabled = false
                    }
                }

        Observable.just(screen.tietLastName)
                .doOnSubscribe { disposables.add(it) }
                .flatMap(LastNameTextChanges)
                .subscribe { _ ->
                    screen.primaryLastName.run {
                        error = null
                        isErrorEnabled = false
                    }
                }

        // Both contact fields are merged into one stream, and any change in either one resets the
        // error on the primary contact method layout.
        Observable.just(screen.primaryContactMethod, screen.alternateContactMethod)
                .doOnSubscribe { disposables.add(it) }
                .flatMap(ContactMethodTextChanges)
                .subscribe { _ ->
                    screen.primaryContactMethodLayout.run {
                        error = null
                        isErrorEnabled = false
                    }
                }
    }

    override fun clearFields() {
        screen.run {
            emergency = EmergencyContact()

            tietFirstName.run {
                setText("")
                clearFocus()
            }
            primaryFirstName.isErrorEnabled = false
            tietLastName.run {
                setText("")
                clearFocus()
            }
            primaryLastName.isErrorEnabled = false
            tietRelationship.run {
                setText("")
                clearFocus()
            }
            primaryRelationship.isErrorEnabled = false

            alternateContactMethod.run {
                setText("")
                clearFocus()
            }
            alternateContactMethodLayout.isErrorEnabled = false
            primaryContactMethod.run {
                setText("")
                clearFocus()
            }
            primaryContactMethodLayout.isErrorEnabled = false

            // clearCheck makes the listener run with id -1, and the following check runs it again
            // with the mobile id. Each run empties the field and sets the mobile rules.
            primaryRadioGroup.root.clearCheck()
            primaryRadioGroup.radioMobile.run {
                isChecked = true
                requestFocus()
            }

            alternateRadioGroup.root.clearCheck()
            alternateRadioGroup.radioMobile.run {
                isChecked = true
                requestFocus()
            }
        }
    }

    /**
     * Expects an EmergencyViewType; any other object fails the cast. The copy from newInstance is
     * what gets edited and later collected, not the object passed in.
     */
    override fun apply(o: Any) {
        clearFields()
        val contact = EmergencyContact.newInstance((o as EmergencyViewType).emergencyContact)
        contact.updateFirstAndLastName()
        screen.emergency = contact

        changeGroupByContactMethod(contact.primary, screen.primaryRadioGroup, screen.primaryContactMethod)
        changeGroupByContactMethod(contact.alternative, screen.alternateRadioGroup, screen.alternateContactMethod)
    }

    private fun changeGroupByContactMethod(contactMethod: ContactMethod,
                                           radioGroup: ProfileEmergencyContactMethodBinding,
                                           editText: TextInputEditText) {
        // A type other than these three strings leaves the group as clearFields left it, with
        // mobile checked.
        when (contactMethod.type) {
            "MOBILE" -> radioGroup.radioMobile.isChecked = true
            "LANDLINE" -> radioGroup.radioLandline.isChecked = true
            "EMAIL" -> radioGroup.radioEmail.isChecked = true
        }

        // Must come after the radio is checked, because the change listener empties the field and
        // would erase this text.
        editText.setText(contactMethod.data)
    }

    override fun changeByModeAdd() {
        setTitle(R.string.title_add_emergency_contact)
    }

    override fun changeByModeEdit() {
        setTitle(R.string.title_edit_emergency_contact)
    }

    /**
     * Maps the checked button id to the type strings that changeGroupByContactMethod reads back. A
     * group with nothing checked reports -1 and maps to "N/A".
     */
    private fun getSelectedContactMethod(id: Int): String =
            when (id) {
                R.id.radio_mobile -> "MOBILE"
                R.id.radio_landline -> "LANDLINE"
                R.id.radio_email -> "EMAIL"
                else -> "N/A"
            }

}
