/*
 * Looks up the nearest branch offices through one Retrofit endpoint. The coordinates, a result
 * limit and a detail flag go as request headers, not as query parameters. The header names are
 * interface constants, and a nested holder reached through Companion repeats them.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.branchoffice.BranchOffices;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface BranchOfficeApi {

    /**
     * The trailing Continuation makes Retrofit run this as a Kotlin suspend function, and a
     * non-2xx reply is thrown because the result is not wrapped in Response. A null lat, lng or
     * limit leaves out that header. withDetail is primitive, so it is always sent as "true" or
     * "false".
     */
    @GET("branchoffice/nearest")
    Object getNearest(
            @Header(HEADER_LAT) Double lat,
            @Header(HEADER_LNG) Double lng,
            @Header(HEADER_LIMIT) Integer limit,
            @Header(HEADER_DETAIL) boolean withDetail,
            Continuation<? super BranchOffices> cont
            );

    String
            HEADER_LAT = "lat",
            HEADER_LNG = "lng",
            HEADER_LIMIT = "limit",
            HEADER_DETAIL = "withDetail";

    final class BranchOfficeApiConstants {
        static final BranchOfficeApiConstants $$INSTANCE = new BranchOfficeApiConstants();
        public static final String
                HEADER_LAT = BranchOfficeApi.HEADER_LAT,
                HEADER_LNG = BranchOfficeApi.HEADER_LNG,
                HEADER_LIMIT = BranchOfficeApi.HEADER_LIMIT,
                HEADER_DETAIL = BranchOfficeApi.HEADER_DETAIL;

        private BranchOfficeApiConstants() {}
    }

    BranchOfficeApiConstants Companion = BranchOfficeApiConstants.$$INSTANCE;
}
