/*
 * Unchecked exception whose message says a view holder type is wrong or missing.
 */
package com.ixvirio.raveguardian.mvp.exceptions;

public class InvalidViewholderType extends RuntimeException {

    public InvalidViewholderType() {
        super("View holder type is either wrong or missing");
    }
}
