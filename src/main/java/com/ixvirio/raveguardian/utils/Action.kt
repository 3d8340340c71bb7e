/*
 * Single-method callback interface whose run() takes no arguments and returns nothing.
 */
package com.ixvirio.raveguardian.utils

interface Action {
  fun run()
}
