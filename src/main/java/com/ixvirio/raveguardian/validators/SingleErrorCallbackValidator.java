/*
 * Wraps a boolean Validator, remembers its latest result and reports it through optional callbacks
 * that take no arguments. Before the first validate call, getStatus returns false.
 */
package com.ixvirio.raveguardian.validators;

import com.ixvirio.raveguardian.model.Validator;

public class SingleErrorCallbackValidator<V> implements Validator<V> {

    public interface Callback {
        void trigger();
    }

    private Validator<V> validator;
    private Callback onSuccess;
    private Callback onError;

    private boolean status;

    public SingleErrorCallbackValidator(Validator<V> validator) {
        this.validator = validator;
    }

    public SingleErrorCallbackValidator(Validator<V> validator, Callback onSuccess, Callback onError) {
        this.validator = validator;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.status = false;
    }

    public void onSuccessfulValidation(Callback onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void onFailedValidation(Callback onError) {
        this.onError = onError;
    }

    @Override
    public boolean validate(V v) {
        // The status is stored before any callback runs, so a callback that calls getStatus sees
        // this call's result. Either callback may be null, and only the one that matches the
        // result runs.
        status = validator.validate(v);
        if(status) { if(onSuccess != null) onSuccess.trigger(); }
        else if(onError != null) onError.trigger();

        return status;
    }

    public boolean getStatus() {
        return status;
    }
}
