/*
 * Generic single-method check that reports whether a given object passes validation.
 */
package com.ixvirio.raveguardian.model;

public interface Validator<O> {
    boolean validate(O validationObject);
}
