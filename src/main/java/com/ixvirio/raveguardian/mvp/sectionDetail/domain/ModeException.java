/*
 * Runtime error whose message lists every allowed ProfileDetail.Mode value.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.domain;

import java.util.Arrays;

public class ModeException extends RuntimeException {
    public ModeException() {
        super("Mode can only be one of the states of " + Arrays.toString(ProfileDetail.Mode.values()));
    }
}
