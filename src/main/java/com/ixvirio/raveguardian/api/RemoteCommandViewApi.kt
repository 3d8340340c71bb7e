/*
 * Retrofit endpoint that POSTs a panic call for the given position, completing with no response
 * body.
 */
package com.ixvirio.raveguardian.api

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface RemoteCommandViewApi {

	@POST("panic/{position}/call")
	fun onPanicCall(
		@Path("position") position: String): Completable
}
