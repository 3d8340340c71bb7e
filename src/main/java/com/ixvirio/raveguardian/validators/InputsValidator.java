/*
 * Package-private contract for checking a whole set of inputs in one call.
 */
package com.ixvirio.raveguardian.validators;

interface InputsValidator {
    public boolean validateInputs();
}
