/*
 * Holds the state of the registration email screen as LiveData and drives the confirm request.
 * validateEmail turns the typed text into an enabled flag. submitEmailAddressPressed shows
 * progress, sends the code bundle, clears progress on success or failure, and then posts either
 * the next page name or an error message.
 */
package com.ixvirio.raveguardian.mvp.register.email

import android.arch.lifecycle.MutableLiveData
import android.util.Patterns
import com.ixvirio.raveguardian.api.ApiService
import com.ixvirio.raveguardian.domain.EncryptionHeaderUsecase
import com.ixvirio.raveguardian.model.ConfirmCode
import com.ixvirio.raveguardian.model.ResponseModel
import com.ixvirio.raveguardian.mvp.base.BaseViewModel
import com.ixvirio.raveguardian.utils.StringUtils
import io.reactivex.SingleTransformer
import retrofit2.Response

class EmailValidationPresenter(
    private val apiService: ApiService,
    private val headerUsecase: EncryptionHeaderUsecase) : BaseViewModel() {

    var enableContinueButton = MutableLiveData<Boolean>()
    var showProgress = MutableLiveData<Boolean>()
    var showError = MutableLiveData<String>()
    var routeTo = MutableLiveData<String>()

    fun validateEmail(email: String) {
        if (StringUtils.isBlank(email)) enableContinueButton.value = false
        else enableContinueButton.value = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun submitEmailAddressPressed(confirmCode: ConfirmCode) {
        showProgress.postValue(true)
        apiService.confirm(confirmCode)
                .compose(SingleTransformer<Response<ResponseModel>, Response<ResponseModel>> { applySchedulers(it) })
                .doFinally { showProgress.value = false }
                .subscribe({
                    // Each response reaches the header use case before its body is examined,
                    // including responses with no body.
                    headerUsecase.handle(it)
                    val body = it.body()
                    // A null body means no parsed content, so the HTTP status message is shown
                    // instead of routing.
                    if (body != null) routeTo.postValue(body.nextPage)
                    else showError.value = it.message()
                }, { showError.value = it.message })
    }
}
