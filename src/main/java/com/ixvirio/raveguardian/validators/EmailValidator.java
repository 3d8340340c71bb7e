/*
 * Checks a value against Android's Patterns.EMAIL_ADDRESS, requiring the whole string to match;
 * null gives false.
 */
package com.ixvirio.raveguardian.validators;

import android.util.Patterns;

import com.ixvirio.raveguardian.model.Validator;

public class EmailValidator<E> implements Validator<E> {
    @Override
    public boolean validate(E uncasted) {
        if(uncasted == null) return false;
        // A value that is not a String throws ClassCastException here instead of returning false.
        String email = (String)uncasted;

        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
