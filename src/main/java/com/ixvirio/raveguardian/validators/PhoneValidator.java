/*
 * Accepts a missing or blank phone value, rejects any value shorter than ten characters, and
 * accepts the rest.
 */
package com.ixvirio.raveguardian.validators;

import com.ixvirio.raveguardian.model.Validator;

public class PhoneValidator<E> implements Validator<E> {
    @Override
    public boolean validate(E uncasted) {
        if(uncasted == null) return true;
        String phone = (String)uncasted;

        if(phone.trim().isEmpty()) return true;
        if(phone.length() < 10) return false;

        return true;
    }
}
