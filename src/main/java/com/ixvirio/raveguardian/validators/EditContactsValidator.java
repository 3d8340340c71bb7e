/*
 * Combines two field groups for editing contacts: mandatory fields are checked by a
 * SingleErrorCallbackValidator and optional fields by a MultipleErrorsCallbackValidator. Each
 * group is its own MultipleFieldValidator that keeps every field's last result. validate and
 * removeField send the field to whichever group holds it and then recompute validity across both
 * groups. That result fires either the onSuccess or the onError callback set through the
 * ValidationCallback methods.
 */
package com.ixvirio.raveguardian.validators;

import android.widget.EditText;

public class EditContactsValidator<V extends EditText> implements ValidationCallback {

    private MultipleFieldValidator<V, SingleErrorCallbackValidator<V>> singleErrorValidator;
    private MultipleFieldValidator<V, MultipleErrorsCallbackValidator<V>> multipleErrorsValidator;

    private ValidationCallback.Callback onSuccess;
    private ValidationCallback.Callback onError;

    public EditContactsValidator() {
        singleErrorValidator = new MultipleFieldValidator<>();
        multipleErrorsValidator = new MultipleFieldValidator<>();
    }

    public void setSingleErrorValidator(MultipleFieldValidator<V, SingleErrorCallbackValidator<V>> singleErrorValidator) {
        this.singleErrorValidator = singleErrorValidator;
    }

    /**
     * Fields are registered with status true, so a new field counts as valid until its first
     * validate call; optional fields below are added the same way.
     */
    public void addMandatoryField(V v, SingleErrorCallbackValidator<V> callbackValidator) {
        singleErrorValidator.addFieldToValidate(v, callbackValidator, true);
    }

    public void setMultipleErrorsValidator(MultipleFieldValidator<V, MultipleErrorsCallbackValidator<V>> multipleErrorsValidator) {
        this.multipleErrorsValidator = multipleErrorsValidator;
    }

    /**
     * The mandatory group is checked first. A field in neither group is ignored, but the overall
     * callbacks still fire.
     */
    public void removeField(V v) {
        if(singleErrorValidator.contains(v)) singleErrorValidator.removeField(v);
        else if(multipleErrorsValidator.contains(v)) multipleErrorsValidator.removeField(v);

        checkOverallValidity();
    }

    public void addOptionalField(V v, MultipleErrorsCallbackValidator<V> callbackValidator) {
        multipleErrorsValidator.addFieldToValidate(v, callbackValidator, true);
    }

    /**
     * Only the group that owns the field runs its validator; a field in neither group changes
     * nothing before the overall check.
     */
    public void validate(V v) {
        if(singleErrorValidator.contains(v))
            singleErrorValidator.validateField(v);
        else if(multipleErrorsValidator.contains(v))
            multipleErrorsValidator.validateField(v);

        checkOverallValidity();
    }

    /**
     * Both groups must pass. An empty group counts as valid, so with no fields registered
     * onSuccess fires.
     */
    private void checkOverallValidity() {
        boolean valid = singleErrorValidator.allFieldsAreValid() && multipleErrorsValidator.allFieldsAreValid();
        if(valid && onSuccess != null) onSuccess.callback();
        else if(!valid && onError != null) onError.callback();
    }

    /**
     * Re-runs every field's validator in both groups, firing the per-field callbacks, but does not
     * call checkOverallValidity, so onSuccess and onError are not invoked here.
     */
    public void validateAll() {
        singleErrorValidator.checkAllFields();
        multipleErrorsValidator.checkAllFields();
    }

    public boolean contains(V v) {
        return singleErrorValidator.fields.containsKey(v) || multipleErrorsValidator.contains(v);
    }

    @Override
    public void onSuccessfulValidation(Callback callback) {
        onSuccess = callback;
    }

    @Override
    public void onFailedValidation(Callback callback) {
        onError = callback;
    }
}
