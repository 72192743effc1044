package cz.pelvalin.fortuna.services.rest.api

import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.CombinedJalvedorSettingsData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BasicJalvedorApi {
    /**
     * The request paths below are written out literally, so editing a constant does not change any
     * request.
     */
    companion object {
        const val JALVEDOR_PATH = "jalvedor"
        const val CMS_PATH = "cms-client"
    }

    /**
     * Paths without a leading slash resolve relative to the base URL's path.
     */
    @GET("pams/api/user/balances")
    suspend fun loadBalances(): BalancesData

    @GET("cms-client/jalvedor/settings")
    suspend fun loadJalvedorSettingsLimitsUser(): CombinedJalvedorSettingsData

    /**
     * Same path as the GET above; the HTTP method alone distinguishes reading from writing the
     * user's settings.
     */
    @POST("cms-client/jalvedor/settings")
    suspend fun setJalvedorSettingsLimitsUser(@Body combinedJalvedorSettingsData: CombinedJalvedorSettingsData)
}
