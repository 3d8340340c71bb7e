package com.ixvirio.raveguardian.api;

import com.ixvirio.raveguardian.data.myProfile.AccountData;
import com.ixvirio.raveguardian.data.myProfile.CustomFieldsDescription;
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;
import com.ixvirio.raveguardian.data.myProfile.MyProfileData;
import com.ixvirio.raveguardian.data.myProfile.ShareProfile;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.model.UserPhoto;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryItem;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The user's profile (account data, photo, emergency contacts, vehicles, custom fields),
 * the call directory and the organisation's custom content.
 */
public interface MyProfileApi {

    /**
     * @param sections which parts to include, e.g. withAccountData=true, withVehicles=true
     */
    @GET("myProfile")
    Single<MyProfileData> getMyProfileInformation(@QueryMap Map<String, Boolean> sections);

    @PUT("myProfile/accountData")
    Completable saveAccount(@Body AccountData accountData);

    /**
     * Whether the profile is shared with the emergency services.
     */
    @PUT("myProfile/rave911Sharing")
    Completable saveProfileSharing(@Body ShareProfile shareProfile);

    @Multipart
    @POST("myProfile/photo")
    Single<UserPhoto> setUserPhoto(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * @param position the contact's place, 1 to 3
     */
    @PUT("myProfile/emergencyContacts/{position}")
    Completable addOrEditContact(@Path("position") int position, @Body EmergencyContact contact);

    @DELETE("myProfile/emergencyContacts/{position}")
    Completable deleteEmergencyContact(@Path("position") int position);

    /**
     * @param position the vehicle's place, 1 to 3
     */
    @PUT("myProfile/vehicles/{position}")
    Completable addOrEditVehicle(@Path("position") int position, @Body Vehicle vehicle);

    @DELETE("myProfile/vehicles/{position}")
    Completable deleteVehicles(@Path("position") int position);

    /**
     * @param number the custom field's number, 1 to 5
     */
    @PUT("myProfile/customFields/{number}")
    Completable updateCustomField(@Path("number") int number, @Body CustomFieldsDescription description);

    @DELETE("myProfile/customFields/{number}")
    Completable deleteCustomField(@Path("number") int number);

    @GET("directory")
    Single<List<DirectoryItem>> getCallDirectory();

    /**
     * Tells the server that the user is calling the directory item.
     */
    @POST("directory/{id}/triggered")
    Completable itemTriggered(@Path("id") long id);

    @GET("content")
    Single<List<DomainContentItem>> getContentItems();
}
