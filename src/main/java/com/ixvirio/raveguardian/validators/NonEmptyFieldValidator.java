/*
 * Checks a set of text inputs for blank content and shows a message on the matching layout for
 * each blank one. The three lists are matched by index, so errors and errorMessages need at least
 * as many entries as inputs.
 */
package com.ixvirio.raveguardian.validators;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;

import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.List;

public class NonEmptyFieldValidator<I extends TextInputEditText, E extends TextInputLayout> implements InputsValidator {
    private List<I> inputs;
    private List<E> errors;
    private List<String> errorMessages;

    private NonEmptyFieldValidator() {}

    public NonEmptyFieldValidator(List<I> inputs, List<E> errors, List<String> errorMessages) {
        this.inputs = inputs;
        this.errors = errors;
        this.errorMessages = errorMessages;
    }

    @Override
    public boolean validateInputs() {
        boolean allIsValid = true;

        for(int i = 0; i < inputs.size(); i++) {
            String value = inputs.get(i).getText().toString();
            // Checking continues after a failure, so every blank input gets its message in a
            // single pass.
            if(StringUtils.isBlank(value)) {
                errors.get(i).setError(errorMessages.get(i));
                allIsValid = false;
            }
        }

        return allIsValid;
    }
}
