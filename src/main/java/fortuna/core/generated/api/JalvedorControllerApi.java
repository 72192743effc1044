/*
 * Declares a Retrofit client for top lost and top winning betslip queries and a reload call; the
 * country list becomes one repeated query parameter per element, so ["a","b"] yields
 * country=a&country=b, and null values are left out.
 */
package fortuna.core.generated.api;

import fortuna.core.generated.api.model.JalvedorDataDto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.time.LocalDate;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JalvedorControllerApi {
    @GET("topLost")
    Object getTopLostBetslips(@Query("timeSpan") String timeSpan, @Query("country") List<String> country, @Query("language") String language, Continuation<? super JalvedorDataDto> continuation);

    @GET("topWinning")
    Object getTopWinningBetslips(@Query("timeSpan") String timeSpan, @Query("country") List<String> country, @Query("language") String language, Continuation<? super JalvedorDataDto> continuation);

    @GET("reload")
    Object reloadDbDataIntoCache(@Query("date") LocalDate date, @Query("numberOfDays") String numberOfDays, Continuation<? super Unit> continuation);
}
