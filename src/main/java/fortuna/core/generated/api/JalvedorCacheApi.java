package fortuna.core.generated.api;

import fortuna.core.generated.api.model.Jalvedor;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * timespan is URL-encoded as a single path segment and must not be null. The body parses as a list
 * of Jalvedor.
 */
public interface JalvedorCacheApi {
    @GET("actuator/cache/jalvedor/list/lost/{timespan}")
    Object listLostJalvedor(@Path("timespan") String timespan, Continuation<? super List<Jalvedor>> continuation);

    @GET("actuator/cache/jalvedor/list/winning/{timespan}")
    Object listWinningJalvedor(@Path("timespan") String timespan, Continuation<? super List<Jalvedor>> continuation);
}
