/*
 * Declares what the profile screen view must handle: overloaded apply methods take account data,
 * metadata, sharing settings and a nullable photo URL. The other methods build or fill custom
 * fields, show vehicles, change the main photo, enable or disable editing, toggle the picture-save
 * loading indicator and show a message.
 */
package com.ixvirio.raveguardian.mvp.profile

import com.ixvirio.raveguardian.data.Metadata
import com.ixvirio.raveguardian.data.myProfile.AccountData
import com.ixvirio.raveguardian.data.myProfile.CustomFields
import com.ixvirio.raveguardian.data.myProfile.ShareProfile
import com.ixvirio.raveguardian.data.myProfile.Vehicle
import com.ixvirio.raveguardian.model.UserPhoto
import com.ixvirio.raveguardian.mvp.base.BaseView

interface ProfileView : BaseView{
    fun apply(profile: AccountData)
    fun createCustomFields(metadata: Metadata)
    fun apply(metadata: Metadata)
    fun applyCustomFields(customFields: List<CustomFields>, sections: List<Metadata.Section>)
    fun applyVehicles(list: List<Vehicle>)
    fun apply(rave911Sharing: ShareProfile)
    fun changeMainScreenPhoto(photo: UserPhoto)
    fun apply(photoUrl : String?)
    fun enableEditProfile()
    fun disableEditProfile()
    fun showSavePictureLoading()
    fun hideSavePictureLoading()
    fun showMessage(message : Int)
}
