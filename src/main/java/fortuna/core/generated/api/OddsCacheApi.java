/*
 * Declares two suspending Retrofit GETs on relative actuator paths, each resolving to a list of
 * BigDecimal values, one for the lost list and one for the winning list.
 */
package fortuna.core.generated.api;

import kotlin.coroutines.Continuation;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.GET;

public interface OddsCacheApi {
    @GET("actuator/cache/odds/list/lost")
    Object listLostOdds(Continuation<? super List<? extends BigDecimal>> continuation);

    @GET("actuator/cache/odds/list/winning")
    Object listWinningOdds(Continuation<? super List<? extends BigDecimal>> continuation);
}
