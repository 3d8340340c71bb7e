/*
 * Wraps a CodeReturnerValidator and turns its integer code into callbacks and a pass/fail status.
 * A negative code goes to onError and a positive code to onSuccess, each receiving the code. A
 * code of zero fires neither and counts as a failure.
 */
package com.ixvirio.raveguardian.validators;

import com.ixvirio.raveguardian.model.Validator;

public class MultipleErrorsCallbackValidator<V> implements Validator<V> {

    private CodeReturnerValidator<V> validator;
    private Callback onSuccess;
    private Callback onError;

    private int status = 0;

    public MultipleErrorsCallbackValidator(CodeReturnerValidator<V> validator) {
        this.validator = validator;
    }

    public MultipleErrorsCallbackValidator(CodeReturnerValidator<V> validator, Callback onSuccess, Callback onError) {
        this.validator = validator;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.status = 0;
    }

    @Override
    public boolean validate(V v) {
        // The code is kept so getStatus can report the last result; before any validate call it is
        // 0, which reads as not valid.
        status = validator.validate(v);
        if(status < 0) onError.trigger(status);
        else if(status > 0) onSuccess.trigger(status);

        // Example: a code of 2 triggers onSuccess(2) and returns true, while a code of 0 returns
        // false without any callback.
        return status > 0;
    }

    public boolean getStatus() {
        return status > 0;
    }

    public void onSuccessfulValidation(Callback onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void onFailedValidation(Callback onError) {
        this.onError = onError;
    }

    public interface Callback {
        void trigger(int code);
    }
}
