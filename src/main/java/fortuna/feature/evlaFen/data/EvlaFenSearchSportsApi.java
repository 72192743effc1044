package fortuna.feature.evlaFen.data;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Text search filtered by result types. pageNumber and pageSize are sent as query parameters, and
 * the results come wrapped in EvlaFenApi.Response.
 */
public interface EvlaFenSearchSportsApi {
    @GET(
        value = "search"
    )
    Object search(
        @Query(
            value = "searchValue"
        )
        String searchValue,
        @Query(
            value = "types"
        )
        List<SearchTypeDto> types,
        @Query(
            value = "pageNumber"
        )
        int pageNumber,
        @Query(
            value = "pageSize"
        )
        int pageSize,
        Continuation<? super Response<EvlaFenApi.Response<List<SearchResultDto>>>> continuation
    );
}
