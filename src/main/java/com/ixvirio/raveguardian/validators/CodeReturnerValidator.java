/*
 * Validator contract whose verdict is an integer code, not a boolean.
 */
package com.ixvirio.raveguardian.validators;

public interface CodeReturnerValidator<V> {
    public int validate(V value);
}
