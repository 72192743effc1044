/*
 * Declares one suspending Retrofit GET that fetches LocalMapStats for the cache named by an
 * encoded path segment.
 */
package fortuna.core.generated.api;

import fortuna.core.generated.api.model.LocalMapStats;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CacheInfoApi {
    @GET("actuator/cache/info/{instance}")
    Object cacheInfo(@Path("instance") String instance, Continuation<? super LocalMapStats> continuation);
}
