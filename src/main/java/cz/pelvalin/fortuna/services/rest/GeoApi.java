/*
 * One suspend Retrofit GET to /json; the leading slash drops any base URL path.
 */
package cz.pelvalin.fortuna.services.rest;

import cz.pelvalin.fortuna.model.IPAPIResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface GeoApi {
    @GET("/json")
    Object getLocation(Continuation<? super IPAPIResponse> continuation);
}
