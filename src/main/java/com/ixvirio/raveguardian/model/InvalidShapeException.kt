/*
 * Thrown when WKT parsing is requested for a mismatched filter type.
 */
package com.ixvirio.raveguardian.model

class InvalidShapeException(message: String) : RuntimeException(message) {
}
