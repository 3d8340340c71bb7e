package com.ixvirio.raveguardian.model;

/**
 * The "app" part of a {@link ViewApp} answer.
 */
public class AppDetails {
}
