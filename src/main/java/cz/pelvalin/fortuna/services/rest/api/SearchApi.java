/*
 * Runs one suspending search. The text goes as the searchValue query parameter, whose name is kept
 * in a constant and repeated through Companion.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.search.SearchResultResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

    /**
     * Retrofit URL-encodes the value, so spaces or ampersands in the search text reach the server
     * as typed.
     */
    @GET("search")
    Object getSearch(@Query("searchValue") String searchValue, Continuation<? super SearchResultResponse> cont);

    String
            SEARCH_VALUE = "searchValue";

    final class SearchApiConstants {
        static final SearchApiConstants $$INSTANCE = new SearchApiConstants();
        public static final String
                SEARCH_VALUE = SearchApi.SEARCH_VALUE;

        private SearchApiConstants() {}
    }

    SearchApiConstants Companion = SearchApiConstants.$$INSTANCE;
}
