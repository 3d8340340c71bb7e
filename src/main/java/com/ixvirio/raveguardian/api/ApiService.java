package com.ixvirio.raveguardian.api;

import com.ixvirio.raveguardian.data.TicketStatus;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;
import com.ixvirio.raveguardian.model.Account;
import com.ixvirio.raveguardian.model.AccountSettings;
import com.ixvirio.raveguardian.model.ConfirmCode;
import com.ixvirio.raveguardian.model.Dashboard;
import com.ixvirio.raveguardian.model.LocationUpdate;
import com.ixvirio.raveguardian.model.Organization;
import com.ixvirio.raveguardian.model.Profile;
import com.ixvirio.raveguardian.model.ResponseModel;
import com.ixvirio.raveguardian.model.SettingsModel;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Confirm;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The app's main server calls: registration, organisation and site, dashboard, inbox,
 * settings, device values and location uploads.
 */
public interface ApiService {

    /* Registration */

    /**
     * Registers the phone number; the server sends it a confirmation code.
     */
    @POST("register")
    Completable registerPhoneNumber(@Body Confirm confirm);

    /**
     * Confirms the code (and, when asked for, the organisation e-mail address and its code).
     * A confirmed answer carries the encryption key in its "X-RAA-Receipt" header.
     */
    @POST("confirm")
    Single<Response<ResponseModel>> confirm(@Body ConfirmCode confirmCode);

    @GET("organizations")
    Single<List<Organization>> getOrganizations();

    @POST("organization")
    Single<Response<ResponseModel>> setOrganization(@Body Organization organization);

    /**
     * Creates the account of a phone number the organisation does not know yet; the answer carries
     * the encryption key in its "X-RAA-Receipt" header.
     */
    @POST("account")
    Single<Response<ResponseModel>> newAccount(@Body Account account);

    @GET("profile")
    Single<Profile> verifyProfile();

    @POST("profile/accept")
    Single<ResponseModel> acceptMyProfile();

    @GET("sites")
    Single<Response<List<SiteLocation>>> getSiteLocations();

    @POST("setSite")
    Single<Response<ResponseModel>> saveSiteLocation(@Body SiteLocation siteLocation);

    /* Home */

    @GET("dashboard")
    Single<Response<Dashboard>> getDashboard();

    @GET("ticket/status")
    Single<TicketStatus> getTicketStatus();

    @POST("inbox/{id}/read")
    Single<Response<ResponseModel>> markMessageAsRead(@Path("id") long id);

    @DELETE("inbox/{id}")
    Completable deleteMessage(@Path("id") long id);

    /* Settings */

    @GET("settings")
    Single<Response<SettingsModel>> getSettings();

    @POST("settings")
    Observable<Response<ResponseModel>> postSettings(@Body SettingsModel settings);

    /**
     * Sends the device values (push token, location tracking, app and OS versions).
     *
     * @param url the environment's base URL followed by "deviceValues"
     */
    @POST
    Single<ResponseModel> sendDeviceValues(@Body AccountSettings settings, @Url String url);

    /* Location sharing */

    /**
     * Uploads one location; its purpose (dynamic, panic, chat or timer) says what it is shared for.
     */
    @POST("location")
    Completable sendLocationUpdate(@Body LocationUpdate locationUpdate);
}
