/*
 * Declares the Retrofit endpoints for CMS content such as the homepage, carousels, quick
 * navigation, marathons, competitions and casino games, plus translations and app version info.
 * Suspend methods that return a plain type hand back the parsed body and throw on a non-2xx
 * status. Methods returning Response leave the status check to the caller. Call methods send
 * nothing until the caller executes or enqueues them.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.HeroBannerDto
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.homepage.CarouselItemDto
import cz.pelvalin.fortuna.model.homepage.HomepageData
import fortuna.core.generated.api.model.MarathonRestDtoV3x16x0 as Marathon
import cz.pelvalin.fortuna.model.homepage.QuickNavigationDto
import cz.pelvalin.fortuna.model.translations.TranslationsResponse
import fortuna.feature.home.data.QuickNavigationItemDTO
import app.core.DeviceInfo
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CmsApi {
    /**
     * Returns a Call, so no request is sent until execute or enqueue is invoked on it, and HTTP
     * errors come back through the Call rather than as exceptions.
     */
    @GET("cms/homepage")
    fun getHomepage(): Call<HomepageData>

    @GET("v1/cms/menu-carousel")
    suspend fun getMenuCarousel(@Query("appVersion") appVersion: String): List<CarouselItemDto>

    @GET("cms/four-item-widget-carousel")
    suspend fun getQuickNavigationItems(
        @Header("os") os: String,
    ): List<QuickNavigationItemDTO>

    @GET("v1/cms/quicknavigation/{size}")
    suspend fun getQuickNavigation(
        @Path("size") size: Int,
        @Query("appVersion") appVersion: String,
    ): List<QuickNavigationDto>

    @GET("v1/play/quicknavigation/{size}")
    suspend fun getPlayQuickNavigation(
        @Path("size") size: Int,
        @Query("appVersion") appVersion: String,
    ): List<QuickNavigationDto>

    @GET("cms/marathons")
    suspend fun getMarathons(): List<Marathon>

    @GET("v1/cms/carousel")
    suspend fun getCarousel(@Query("appVersion") appVersion: String): List<CarouselItemDto>

    /**
     * Both defaults are filled in by the Kotlin caller, so DeviceInfo is asked for the numeric
     * version afresh on every call that omits appVersion.
     */
    @GET("cms/hero-banner-carousel")
    suspend fun getHeroBannerCarousel(
        @Header("os") os: String = "aos",
        @Query("appVersion") appVersion: String = DeviceInfo.getNumericVersion(),
    ): List<HeroBannerDto>

    @GET("cms/competitions")
    suspend fun getCompetitions(@Query("appVersion") appVersion: String): List<CarouselItemDto>

    @GET("cms/casinogames")
    suspend fun getCasinoGames(@Query("appVersion") appVersion: String): List<CarouselItemDto>

    /**
     * Wrapped in Response so the caller can read the status code and headers even when the request
     * fails; a null platform leaves that header out of the request.
     */
    @GET("translations")
    suspend fun getTranslations(
        @Header("timestamp") timestamp: Long,
        @Header("platform") platform: String?,
    ): Response<TranslationsResponse>

    /**
     * Hits the same endpoint as getVersionInfo; a null userName leaves the query parameter out.
     */
    @GET("v1/app/version/info")
    suspend fun getRawVersionInfo(
        @Query("type") type: String,
        @Query("userName") userName: String? = null,
    ): VersionInfo

    /**
     * Call-based twin of getRawVersionInfo, for code that runs outside coroutines.
     */
    @GET("v1/app/version/info")
    fun getVersionInfo(
        @Query("type") type: String,
        @Query("userName") userName: String? = null,
    ): Call<VersionInfo>

}
