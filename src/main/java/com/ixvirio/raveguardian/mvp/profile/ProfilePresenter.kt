/*
 * Loads the user's profile from the API, saves it to local storage and pushes it to the view and
 * to three LiveData fields; it also uploads a new profile picture. On start it requests the whole
 * profile without the photo. The response is stored before refreshSections reads the storages
 * back, so the view shows what was just saved. On resume it redraws from stored data without a
 * network call.
 */
package com.ixvirio.raveguardian.mvp.profile

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.net.Uri

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.api.MyProfileApi
import com.ixvirio.raveguardian.data.Metadata
import com.ixvirio.raveguardian.data.myProfile.AccountDataFields
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage
import com.ixvirio.raveguardian.data.myProfile.ProfilePhotoStorage
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage
import com.ixvirio.raveguardian.extensions.toMediaType
import com.ixvirio.raveguardian.model.UserPhoto
import com.ixvirio.raveguardian.mvp.base.RxPresenter
import com.ixvirio.raveguardian.utils.Logs

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfilePresenter(
        view: ProfileView,
        private val mAccountDataStorage: AccountDataStorage,
        private val mEmergencyStorage: EmergencyStorage,
        private val mPhotoStorage: ProfilePhotoStorage,
        private val mProfileApi: MyProfileApi,
        private val mMyProfileStorage: MyProfileStorage,
        private val mVehiclesStorage: VehiclesStorage
) : RxPresenter<ProfileView>(view) {

    /**
     * Set only when the response carries account data fields, and then holds their isDisabled
     * flag.
     */
    var disableEditProfile = MutableLiveData<Boolean>()
    /**
     * True while the profile request runs: set on subscribe and cleared after success or error.
     */
    val loading = MutableLiveData<Boolean>()
    var emergencies = MutableLiveData<List<EmergencyContact>>()

    /**
     * An empty file name shows a message and stops before any upload. The photo is stored locally
     * with the server's checksum only on success.
     */
    fun saveProfilePicture(file: File) {
        if (file.name.isEmpty()) {
            view.showMessage(R.string.image_not_set)
            return
        }

        val requestBody = RequestBody.create("multipart/form-data".toMediaType(), file)
        // The upload sends the file under the form field "file" with its own name, plus a separate
        // text part whose content is "file".
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val description = RequestBody.create("multipart/form-data".toMediaType(), "file")

        view.showSavePictureLoading()
        mProfileApi
                .setUserPhoto(description, filePart)
                .compose {
                    applySchedulers(it)
                }
                .doFinally {
                    // doFinally runs after success and after failure, so the view gets the local
                    // picture URI even when the upload failed.
                    view.apply(Uri.fromFile(file).toString())
                    view.hideSavePictureLoading()
                }
                .subscribe({
                    mPhotoStorage.savePhoto(UserPhoto(Uri.fromFile(file).toString(), it.checksum))
                    view.changeMainScreenPhoto(it)
                }, {
                    view.showMessage(R.string.profile_picture_not_saved)
                })
    }

    /**
     * Each start fetches fresh data, while onResume redraws from storage, which still holds the
     * earlier data until this request finishes.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        getSections()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Redraws only from stored data and makes no request.
        refreshSections(mMyProfileStorage.metadataStorage.getMetadata())
        view.apply(mMyProfileStorage.sharingProfile)
    }

    private fun getSections() {
        // Every section is requested except the photo, which is kept locally through
        // saveProfilePicture.
        mProfileApi
                .getMyProfileInformation(
                        hashMapOf(Pair("withAccountData", true),
                              Pair("withPhoto", false),
                              Pair("withCustomFields", true),
                              Pair("withEmergencyContacts", true),
                              Pair("withVehicles", true),
                              Pair("withMetadata", true),
                              Pair("withRave911Sharing", true))
                )
                .compose {
                    applySchedulers(it)
                }
                .doOnSubscribe {
                    loading.value = true
                }
                .doAfterTerminate {
                    loading.value = false
                }
                .subscribe({
                    // Storing must come first, because refreshSections reads emergencies, vehicles
                    // and the account back from the storages, not from the response.
                    mMyProfileStorage.storeMyProfileData(it)
                    refreshSections(it.metadata)
                    // The response must carry metadata, or the !! assertions here throw inside the
                    // success handler.
                    view.apply(it.metadata!!)
                    view.apply(it.rave911Sharing)
                    view.applyCustomFields(it.metadata!!.customFields, it.metadata!!.sectionsOrEmpty())
                    applyDisabledEditProfile(it.metadata!!.accountDataFields)
                }, { Logs.log(it)})
    }

    /**
     * A null value leaves disableEditProfile at whatever it held before.
     */
    private fun applyDisabledEditProfile(accountDataFields: AccountDataFields?) {
        if (accountDataFields == null) {
            return
        }

        disableEditProfile.value = accountDataFields.isDisabled
    }

    /**
     * Emergencies, vehicles and the account come from their storages. Only the custom fields come
     * from the metadata argument, which must not be null.
     */
    private fun refreshSections(metadata: Metadata?) {
        emergencies.value = mEmergencyStorage.getItems()
        view.applyVehicles(mVehiclesStorage.getItems())
        view.apply(mAccountDataStorage.getAccount())
        view.createCustomFields(metadata!!)
    }
}
