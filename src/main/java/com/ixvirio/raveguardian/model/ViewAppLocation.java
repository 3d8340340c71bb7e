/*
 * Package-private type with no members that serves as the type of ViewApp's location field.
 * Because it inherits Object's equals, ViewApp.equals treats two locations as equal only when they
 * are the same instance.
 */
package com.ixvirio.raveguardian.model;

class ViewAppLocation {
}
