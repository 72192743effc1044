/*
 * Reads and edits the client's favourite competitions and sports. Adding uses PUT and removing
 * uses DELETE on the same id-keyed path. The full list can be fetched either as a Call or by
 * suspending.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FavouritesApi {
    @GET("client/favourite")
    Call<List<FavouriteItem>> getAll();

    @GET("client/favourite")
    Object getAllSuspend(Continuation<? super Response<List<FavouriteItem>>> continuation);

    /**
     * Retrofit URL-encodes the id into the path, and a null id makes it throw before any request
     * is sent.
     */
    @PUT("client/favourite/competition/{id}")
    Call<Object> addCompetition(@Path("id") String id, @Body Object body);

    @PUT("client/favourite/sport/{id}")
    Call<Object> addSport(@Path("id") String id, @Body Object body);

    @DELETE("client/favourite/competition/{id}")
    Call<Object> removeCompetition(@Path("id") String id);

    @DELETE("client/favourite/sport/{id}")
    Call<Object> removeSport(@Path("id") String id);
}
