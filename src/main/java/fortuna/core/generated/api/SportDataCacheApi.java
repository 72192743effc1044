/*
 * Declares a suspending Retrofit client for the sport data cache: reading, listing, setting,
 * evicting and removing SportData entries by long id, plus reading cache statistics.
 */
package fortuna.core.generated.api;

import fortuna.core.generated.api.model.LocalMapStats;
import fortuna.core.generated.api.model.SportData;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SportDataCacheApi {
    @GET("actuator/cache/sportdata/get/{id}")
    Object clear(@Path("id") long id, Continuation<? super SportData> continuation);

    /**
     * evict resolves to a Boolean, while remove below resolves to a SportData, so the two DELETE
     * routes hand back different results.
     */
    @DELETE("actuator/cache/sportdata/evict/{id}")
    Object evict(@Path("id") long id, Continuation<? super Boolean> continuation);

    @GET("actuator/cache/sportdata/list")
    Object listSportData(Continuation<? super List<SportData>> continuation);

    @DELETE("actuator/cache/sportdata/remove/{id}")
    Object remove(@Path("id") long id, Continuation<? super SportData> continuation);

    @POST("actuator/cache/sportdata/set")
    Object set(@Query("id") long id, @Query("iconName") String iconName, Continuation<? super SportData> continuation);

    /**
     * Takes the same query parameters as set and differs only in the route it POSTs to; a null
     * iconName is omitted from the URL.
     */
    @POST("actuator/cache/sportdata/setTemporarily")
    Object setTemporarily(@Query("id") long id, @Query("iconName") String iconName, Continuation<? super SportData> continuation);

    @GET("actuator/cache/sportdata/info")
    Object sportDataCacheInfo(Continuation<? super LocalMapStats> continuation);
}
