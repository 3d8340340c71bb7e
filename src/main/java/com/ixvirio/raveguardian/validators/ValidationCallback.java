/*
 * Contract for registering no-argument listeners on validation success and failure.
 */
package com.ixvirio.raveguardian.validators;

public interface ValidationCallback {
    void onSuccessfulValidation(Callback callback);
    void onFailedValidation(Callback callback);

    interface Callback {
        void callback();
    }
}
