/*
 * Factory functions that create a ResettableLazy bound to a manager, and a new MutableLazyUtil
 * manager.
 */
@file:JvmName("MutableLazyUtilKt")

package com.ixvirio.raveguardian.utils

fun <PROPTYPE> resettableLazy(manager: MutableLazyUtil, init: () -> PROPTYPE): ResettableLazy<PROPTYPE> {
  return ResettableLazy(manager, init)
}

fun resettableManager(): MutableLazyUtil {
  return MutableLazyUtil()
}
