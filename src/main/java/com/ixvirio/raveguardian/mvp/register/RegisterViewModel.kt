package com.ixvirio.raveguardian.mvp.register

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.support.v4.app.Fragment
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData

/**
 * The header of the registration screen: the title and the message of the page on screen.
 */
class RegisterViewModel : ViewModel() {

    val title = MutableLiveData<RegisterData>()

    val message = MutableLiveData<RegisterData>()

    /**
     * A page came on screen: the header shows what it asks for.
     */
    fun pageShown(page: Fragment) {
        if (page is RegisterActivity.RegisterDataInterface) {
            title.value = page.title
            message.value = page.message
        }
    }
}
