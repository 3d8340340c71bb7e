/*
 * Runs the phone-number registration screen: it checks typed text to turn the start button on or
 * off, and it sends the number through the API. submit shows progress, calls registerPhoneNumber
 * on the applied schedulers, and hides progress when the call ends. On success it opens code
 * confirmation; on failure it shows a timeout or a general error.
 */
package com.ixvirio.raveguardian.mvp.register.mobile

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.api.ApiService
import com.ixvirio.raveguardian.mvp.base.RxPresenter
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm
import java.net.SocketTimeoutException
import java.util.regex.Pattern

class PhoneValidationPresenter(view: MobileValidationView) : RxPresenter<MobileValidationView>(view) {

    fun submit(apiService: ApiService, confirm: Confirm) {
        view.showProgressView(true)

        // doOnTerminate hides progress after both success and error, so the spinner never stays up
        // after a failed request.
        apiService.registerPhoneNumber(confirm)
                .compose(this::applySchedulers)
                .doOnTerminate { view.showProgressView(false) }
                .subscribe({ view.openCodeConfirmation(confirm) }) { e ->
                    if (e is SocketTimeoutException) {
                        view.notificationMessage(R.string.timeout_error)
                    } else {
                        view.notificationMessage(R.string.error_register)
                    }
                }
    }


    /**
     * Validate text entry
     */

    fun validateTextChanges(maxChar: Int, text: String, isOrgSelected: Boolean) {
        // With maxChar 999, only a length of at least five counts and isOrgSelected is ignored:
        // "1234" disables the button and "12345" enables it.
        if (maxChar == 999) {
            if (text.length < 5) {
                view.startButtonEnable(false)
            } else {
                view.startButtonEnable(true)
            }
        } else {
            // The number must pass isValidPhoneNumber and an organization must be selected; either
            // failing disables the button.
            if (isValidPhoneNumber(maxChar, text) && isOrgSelected) {
                view.startButtonEnable(true)
            } else {
                view.startButtonEnable(false)
            }
        }
    }


    private fun isValidPhoneNumber(maxChar: Int, text: String): Boolean {
        val length = text.length
        //-	Pattern must account for both E.164 pattern, and invalid numbers with 10 digits. As no country exceeds 15 digits (E.164 max)
        val REGEX = "(\\+[1-9]\\d{5,14}|\\d{10})"
        val pattern = Pattern.compile(REGEX)

        // Length must lie between 10 and maxChar inclusive, and the whole text must match.
        // "+441234567890" (13 chars, maxChar 15) passes, and "+12345" fails on length though the
        // regex matches. A maxChar below 10 rejects everything.
        return 10 <= length && maxChar >= length && pattern.matcher(text).matches()
    }

}
