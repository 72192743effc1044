/*
 * Retrofit interface of suspend calls for a user's balances and per-user jalvedor settings. One
 * GET reads balances from the pams API. A GET and a POST on the same cms-client/jalvedor/settings
 * path read and write CombinedJalvedorSettingsData.
 */
package cz.pelvalin.fortuna.services.rest.api;

import melnotro.jalvedor3.BalancesData;
import melnotro.jalvedor3.CombinedJalvedorSettingsData;
import kotlin.coroutines.Continuation;
import melnotro.kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BasicJalvedorApi {
    public static final BasicJalvedorConstants Companion = BasicJalvedorConstants.INSTANCE;
    /**
     * These mirror BasicJalvedorConstants. The request paths below are written out literally, so
     * editing a constant does not change any request.
     */
    static final String JALVEDOR_PATH = "jalvedor";
    static final String CMS_PATH = "cms-client";

    public static final class BasicJalvedorConstants {
        public static final String JALVEDOR_PATH = "jalvedor";
        public static final String CMS_PATH = "cms-client";
        static final BasicJalvedorConstants INSTANCE = new BasicJalvedorConstants();

        private BasicJalvedorConstants() {
        }
    }

    /**
     * The pams path is built from neither JALVEDOR_PATH nor CMS_PATH.
     */
    @GET("pams/api/user/balances")
    Object loadBalances(Continuation<? super BalancesData> continuation);

    @GET("cms-client/jalvedor/settings")
    Object loadJalvedorSettingsLimitsUser(Continuation<? super CombinedJalvedorSettingsData> continuation);

    /**
     * With Unit as the result, the caller only learns success or failure, not any reply body.
     */
    @POST("cms-client/jalvedor/settings")
    Object setJalvedorSettingsLimitsUser(@Body CombinedJalvedorSettingsData combinedJalvedorSettingsData, Continuation<? super Unit> continuation);
}
