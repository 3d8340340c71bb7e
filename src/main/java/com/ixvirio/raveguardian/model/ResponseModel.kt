/*
 * Gson-parsed server reply, where the JSON "success" key fills isSuccess and isError simply
 * negates it.
 */
package com.ixvirio.raveguardian.model

import com.google.gson.annotations.SerializedName

data class ResponseModel(
        @SerializedName("success") val isSuccess: Boolean,
        val message: String? = "",
        val nextPage: String? = "",
        val dataUrl: String? = ""
) {
    val isError: Boolean
        get() = !isSuccess
}
