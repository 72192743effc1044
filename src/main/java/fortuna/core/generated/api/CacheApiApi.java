/*
 * Declares a Retrofit client limited to the actuator cache routes: reading cache statistics,
 * reading, setting, evicting and removing SportData entries by long id, and listing stored odds
 * and jalvedor entries. Every method is a suspending call whose decoded body arrives through its
 * Continuation, and all paths resolve relative to the Retrofit base URL.
 */
package fortuna.core.generated.api;

import fortuna.core.generated.api.model.Jalvedor;
import fortuna.core.generated.api.model.LocalMapStats;
import fortuna.core.generated.api.model.SportData;

import kotlin.coroutines.Continuation;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CacheApiApi {
    @GET("actuator/cache/info/{instance}")
    Object cacheInfo(@Path("instance") String instance, Continuation<? super LocalMapStats> continuation);

    @GET("actuator/cache/sportdata/get/{id}")
    Object clear(@Path("id") long id, Continuation<? super SportData> continuation);

    /**
     * Sends DELETE to the evict route and resolves to a Boolean decoded from the body; the id is
     * written in decimal as one path segment, so 15 gives evict/15.
     */
    @DELETE("actuator/cache/sportdata/evict/{id}")
    Object evict(@Path("id") long id, Continuation<? super Boolean> continuation);

    @GET("actuator/cache/jalvedor/list/lost/{timespan}")
    Object listLostJalvedor(@Path("timespan") String timespan, Continuation<? super List<Jalvedor>> continuation);

    @GET("actuator/cache/odds/list/lost")
    Object listLostOdds(Continuation<? super List<? extends BigDecimal>> continuation);

    @GET("actuator/cache/sportdata/list")
    Object listSportData(Continuation<? super List<SportData>> continuation);

    @GET("actuator/cache/jalvedor/list/winning/{timespan}")
    Object listWinningJalvedor(@Path("timespan") String timespan, Continuation<? super List<Jalvedor>> continuation);

    @GET("actuator/cache/odds/list/winning")
    Object listWinningOdds(Continuation<? super List<? extends BigDecimal>> continuation);

    /**
     * Unlike evict, this DELETE resolves to a SportData object rather than a Boolean.
     */
    @DELETE("actuator/cache/sportdata/remove/{id}")
    Object remove(@Path("id") long id, Continuation<? super SportData> continuation);

    /**
     * Both values travel as query parameters on a POST with no body; a null iconName is left out
     * of the URL, leaving only id.
     */
    @POST("actuator/cache/sportdata/set")
    Object set(@Query("id") long id, @Query("iconName") String iconName, Continuation<? super SportData> continuation);

    @POST("actuator/cache/sportdata/setTemporarily")
    Object setTemporarily(@Query("id") long id, @Query("iconName") String iconName, Continuation<? super SportData> continuation);

    @GET("actuator/cache/sportdata/info")
    Object sportDataCacheInfo(Continuation<? super LocalMapStats> continuation);
}
