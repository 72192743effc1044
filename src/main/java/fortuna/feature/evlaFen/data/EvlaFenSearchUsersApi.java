/*
 * Retrofit GET declarations for user lookups. Each takes a trailing Continuation, which makes it a
 * coroutine call, and returns users paged by size and page inside EvlaFenApi.Response. One
 * searches usernames by text, and the other lists a leaderboard.
 */
package fortuna.feature.evlaFen.data;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EvlaFenSearchUsersApi {
    /**
     * The search text goes in the q query parameter. The relative path keeps its trailing slash.
     */
    @GET(
        value = "usernames/"
    )
    Object usernames(
        @Query(
            value = "size"
        ) int size,
        @Query(
            value = "page"
        ) int page,
        @Query(
            value = "q"
        )
        String query,
        Continuation<? super Response<EvlaFenApi.Response<List<SearchUserResultDto>>>> continuation
    );

    /**
     * The active flag is sent as a boolean query parameter next to size and page.
     */
    @GET(
        value = "leaderboard"
    )
    Object leaderboard(
        @Query(
            value = "size"
        ) int size,
        @Query(
            value = "page"
        ) int page,
        @Query(
            value = "active"
        ) boolean active,
        Continuation<? super Response<EvlaFenApi.Response<List<LeaderboardUserDto>>>> continuation
    );
}
