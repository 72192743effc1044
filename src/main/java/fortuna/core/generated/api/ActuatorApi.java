/*
 * Declares a Retrofit client for the service's actuator routes: management endpoints, a link
 * index, and cache operations on sport data, odds and jalvedor lists. Each method takes a kotlin
 * Continuation last and returns Object, the form Retrofit runs as a suspending call, with the
 * decoded body delivered through the continuation. Paths are relative, so they resolve against the
 * Retrofit base URL, which must end in a slash. The methods share no state and need no call order.
 */
package fortuna.core.generated.api;

import fortuna.core.generated.api.model.Jalvedor;
import fortuna.core.generated.api.model.Link;
import fortuna.core.generated.api.model.LocalMapStats;
import fortuna.core.generated.api.model.SportData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActuatorApi {
    /**
     * instance is URL-encoded as one path segment, and Retrofit rejects a null path value with an
     * IllegalArgumentException before any request is sent.
     */
    @GET("actuator/cache/info/{instance}")
    Object cacheInfo(@Path("instance") String instance, Continuation<? super LocalMapStats> continuation);

    @GET("actuator/cache/sportdata/get/{id}")
    Object clear(@Path("id") long id, Continuation<? super SportData> continuation);

    @DELETE("actuator/cache/sportdata/evict/{id}")
    Object evict(@Path("id") long id, Continuation<? super Boolean> continuation);

    /**
     * The handle methods name Object as their result type, so no model class is bound and the
     * body's Java type is whatever the Retrofit instance's converter produces. This one POSTs
     * without a body to the named logger's route.
     */
    @POST("actuator/loggers/{name}")
    Object handle(@Path("name") String name, Continuation<Object> continuation);

    @GET("actuator/prometheus")
    Object handle1(Continuation<Object> continuation);

    @GET("actuator/env")
    Object handle10(Continuation<Object> continuation);

    @GET("actuator/configprops/{prefix}")
    Object handle11(@Path("prefix") String prefix, Continuation<Object> continuation);

    @GET("actuator/configprops")
    Object handle12(Continuation<Object> continuation);

    @GET("actuator/metrics/{requiredMetricName}")
    Object handle2(@Path("requiredMetricName") String requiredMetricName, Continuation<Object> continuation);

    @GET("actuator/metrics")
    Object handle3(Continuation<Object> continuation);

    @GET("actuator/loggers/{name}")
    Object handle4(@Path("name") String name, Continuation<Object> continuation);

    @GET("actuator/loggers")
    Object handle5(Continuation<Object> continuation);

    @GET("actuator/info")
    Object handle6(Continuation<Object> continuation);

    /**
     * path fills a single segment and is encoded, so a value with a slash such as "db/primary" is
     * sent as db%2Fprimary rather than as two segments.
     */
    @GET("actuator/health/{path}")
    Object handle7(@Path("path") String path, Continuation<Object> continuation);

    @GET("actuator/health")
    Object handle8(Continuation<Object> continuation);

    @GET("actuator/env/{toMatch}")
    Object handle9(@Path("toMatch") String toMatch, Continuation<Object> continuation);

    @GET("actuator/admin/initialDataLoad")
    Object initialDbLoad(Continuation<? super Unit> continuation);

    @GET("actuator")
    Object links(Continuation<? super Map<String, ? extends Map<String, Link>>> continuation);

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

    @DELETE("actuator/cache/sportdata/remove/{id}")
    Object remove(@Path("id") long id, Continuation<? super SportData> continuation);

    /**
     * id and iconName go into the query string of a POST with no body; a null iconName is dropped,
     * so id 7 with null sends set?id=7.
     */
    @POST("actuator/cache/sportdata/set")
    Object set(@Query("id") long id, @Query("iconName") String iconName, Continuation<? super SportData> continuation);

    @POST("actuator/cache/sportdata/setTemporarily")
    Object setTemporarily(@Query("id") long id, @Query("iconName") String iconName, Continuation<? super SportData> continuation);

    @GET("actuator/cache/sportdata/info")
    Object sportDataCacheInfo(Continuation<? super LocalMapStats> continuation);
}
