/*
 * Exposes three natively implemented string getters, and the companion initializer loads the
 * data-wrapper library before any call.
 */
package com.ixvirio.raveguardian.utils

class NativeStore {
  external fun getGuardianHelpUrl(): String
  external fun getGuardianTermsQaUrl(): String
  external fun getGuardianTermsProductionUrl(): String
  companion object {
    init {
      System.loadLibrary("data-wrapper")
    }
  }
}
