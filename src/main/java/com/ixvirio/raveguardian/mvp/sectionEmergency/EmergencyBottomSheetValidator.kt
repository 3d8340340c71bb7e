package com.ixvirio.raveguardian.mvp.sectionEmergency

import android.support.design.widget.TextInputEditText
import com.ixvirio.raveguardian.model.Validator
import com.ixvirio.raveguardian.validators.EmailValidator
import com.ixvirio.raveguardian.validators.PhoneValidator

class EmergencyBottomSheetValidator {

    //Validates a non-blank field; a blank field counts as valid
    fun isValid(editText: TextInputEditText, method: String): Boolean {
        // The validator is built before the blank check, even when it goes unused.
        val validator = getValidatorType<String>(method)
        val text = editText.text.toString()

        // Whitespace-only text counts as blank, so it passes without reaching the validator.
        return if (!text.isBlank()) {
            validator.validate(text)
        } else
            true
    }

    //Returns true when the primary contact is null, blank or fails validation
    fun isValidPrimaryContact(editText: TextInputEditText, method: String) =
            (editText.text.isNullOrBlank() || !isValid(editText, method))

    /**
     * Any method other than "EMAIL", including unknown ones, is checked with PhoneValidator.
     */
    private fun <E> getValidatorType(type: String): Validator<E> =
            when (type) {
                "MOBILE", "LANDLINE" -> PhoneValidator()
                "EMAIL" -> EmailValidator()
                else -> PhoneValidator()
            }
}
