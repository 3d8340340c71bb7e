/*
 * Retrofit interface for the timer endpoints; every method takes an @Url, which Retrofit resolves
 * against the base URL set in RetrofitApi.createService.
 */
package com.ixvirio.raveguardian.api;

import com.ixvirio.raveguardian.data.timer.TimerStatus;
import com.ixvirio.raveguardian.domain.timer.TimerConfig;
import com.ixvirio.raveguardian.mvp.timerSchedule.ScheduleCalendar;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TimerApi {

    @GET
    Single<ScheduleCalendar> getCalendar(@Url String url);

    @GET
    Observable<TimerStatus> getStatus(@Url String url);

    /**
     * x, y and z are sent as the latitude, longitude and accuracy query parameters.
     */
    @GET
    Single<TimerConfig> getConfig(@Url String url, @Query("latitude") double x, @Query("longitude") double y, @Query("accuracy") double z);

    /**
     * The Completable endpoints ignore any response body and signal only completion or an error.
     */
    @POST
    Completable deactivateTimer(@Url String url);

    @POST
    Completable alertGuardians(@Url String url);

    @PUT
    Completable activateTimer(@Body TimerActivate timerActivate, @Url String url);

    @POST
    Completable adjust(@Body TimersAdjust timersAdjust, @Url String url);
}
