/*
 * Declares a contract pairing an integer view type with an integer id.
 */
package com.altevan.helpers.adapterDelegate

interface ViewType {
    val viewType: Int

    fun id(): Int
}
