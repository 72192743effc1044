/*
 * Retrofit interface with a single GET on isalive/check that returns an untyped Call.
 */
package cz.pelvalin.fortuna.services.rest.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AliveApi {
    public static final AliveConstants Companion = AliveConstants.INSTANCE;
    public static final String ENDPOINT_ALIVE = "isalive/check";

    public static final class AliveConstants {
        public static final String ENDPOINT_ALIVE = "isalive/check";
        static final AliveConstants INSTANCE = new AliveConstants();

        private AliveConstants() {
        }
    }

    /**
     * Reads this interface's ENDPOINT_ALIVE; the copy in AliveConstants plays no part in the
     * request.
     */
    @GET(ENDPOINT_ALIVE)
    Call<Object> isAlive();
}
