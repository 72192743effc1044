package cz.pelvalin.fortuna.services.rest.service

import android.util.Log
import cz.pelvalin.fortuna.model.HeroBannerDto
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.homepage.CarouselItem
import cz.pelvalin.fortuna.model.homepage.CarouselItemDto
import fortuna.core.generated.api.model.MarathonRestDtoV3x16x0 as Marathon
import cz.pelvalin.fortuna.model.homepage.PlayNavigationEntity
import cz.pelvalin.fortuna.model.homepage.QuickNavigationEntity
import cz.pelvalin.fortuna.model.homepage.QuickNavigationDtoKt
import cz.pelvalin.fortuna.model.translations.TranslationsResponse
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import fortuna.core.log.FortunaLogger
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import fortuna.feature.home.data.QuickNavigationItemDTO
import fortuna.feature.home.model.Competition
import melnotro.callback.CallWrapper
import melnotro.callback.ResponseCallback
import app.core.DeviceInfo
import home.domain.CompetitionRepository
import melnotro.parsers.HomepageHotPickParser
import melnotro.result.ApiHolder
import melnotro.result.ApiState
import retrofit2.Callback
import retrofit2.HttpException

/**
 * Wraps each CMS endpoint of the held api; most suspend methods turn a failed call into a fallback
 * value (null, an empty list or an initial state) rather than rethrowing, so callers cannot tell a
 * failure from an empty result.
 */
class CmsService(homePageApi: CmsApi) : ApiHolder<CmsApi>(homePageApi) {

    companion object {
        /**
         * Sent as the first argument to both the play and quick navigation endpoints.
         */
        private const val THUMBNAIL_SIZE = 128
    }

    /**
     * The platform is fixed to "ANDROID" and a null version is passed through unchanged; any
     * exception is logged and yields null.
     */
    suspend fun getVersionInfoRaw(version: String? = null): VersionInfo? = try {
        api.getRawVersionInfo("ANDROID", version)
    } catch (e: Exception) {
        FortunaLogger.error(e)
        null
    }

    suspend fun getTranslationsFrom(
        from: Long,
        language: String?
    ): TranslationsResponse? {
        return try {
            // A response whose isSuccessful is false yields null, the same as a thrown exception,
            // so a null result covers both cases.
            api.getTranslations(
                from,
                language
            ).takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            FortunaLogger.error(e)
            null
        }
    }

    /**
     * Not suspending and performs no request itself; the homepage call and its parser are handed
     * to CallWrapper.create, which decides how the call is run.
     */
    fun homepage(callback: HomepageHotPickParser): CallWrapper =
        CallWrapper.Companion.create(api.getHomepage(), callback)

    // Items without an id are skipped
    private fun toCarouselItem(dto: CarouselItemDto): CarouselItem? {
        return CarouselItem(
            id = dto.id ?: return null,
            title = dto.title,
            pictureId = dto.pictureId,
            url = dto.url
        )
    }

    /**
     * Follows the same rule as toCarouselItem: a dto with a null id yields null and is dropped by
     * mapNotNull in homePageCompetitions.
     */
    private fun toCompetition(dto: CarouselItemDto): Competition? {
        return Competition(
            id = dto.id ?: return null,
            title = dto.title,
            pictureId = dto.pictureId,
            url = dto.url
        )
    }

    /**
     * Unlike most methods here, a failure is not logged, so an error looks the same as an empty
     * carousel.
     */
    suspend fun carouselItems(): List<CarouselItem> = try {
        api.getCarousel(
            DeviceInfo.getNumericVersion(),
        ).mapNotNull {
            toCarouselItem(it)
        }
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * Same shape as carouselItems but against the menu carousel endpoint; failures are likewise
     * silent.
     */
    suspend fun carouselMenuItems(): List<CarouselItem> = try {
        api.getMenuCarousel(
            DeviceInfo.getNumericVersion()
        ).mapNotNull {
            toCarouselItem(it)
        }
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * Catches Throwable rather than Exception, so errors as well as exceptions are turned into an
     * ApiState instead of propagating.
     */
    suspend fun getHeroBannerCarousel(): ApiState<List<HeroBannerDto>> = try {
        val response = api.getHeroBannerCarousel()
        ApiState.success(response)
    } catch (e: Throwable) {
        // Only these three types become a failure with a message and code; any other throwable is
        // logged and wrapped in an Exception for ApiState.errorFromThrowable.
        when (e) {
            is NoInternetException -> ApiState.errorWithMessage("No internet connection", null)
            is ApiException -> ApiState.errorWithMessage(e.response?.message(), e.code)
            is HttpException -> ApiState.errorWithMessage(e.response()?.message(), e.code())
            else -> {
                Log.e("APICALL", e.toString())
                ApiState.errorFromThrowable(Exception(e))
            }
        }
    }

    suspend fun get4ItemNavigationItems(key: String?): List<QuickNavigationItemDTO> = try {
        // A null key is sent as an empty string rather than omitted.
        val response = api.getQuickNavigationItems(key.orEmpty())
        // A null body is treated like a failure: logged at debug level and returned as an empty
        // list.
        if (response != null) {
            response
        } else {
            FortunaLogger.debug("API Call get4ItemNavigationItems returned null response")
            emptyList()
        }
    } catch (e: Exception) {
        FortunaLogger.debug("API Call get4ItemNavigationItems failed $e")
        emptyList()
    }

    suspend fun getPlayNavigation(): List<PlayNavigationEntity> = try {
        api.getPlayQuickNavigation(
            THUMBNAIL_SIZE,
            appVersion = DeviceInfo.getNumericVersion()
        ).mapNotNull {
            // Entries that the mapper turns into null are dropped by mapNotNull.
            QuickNavigationDtoKt.toPlayNavigationEntity(it)
        }
    } catch (e: Exception) {
        FortunaLogger.error(e)
        emptyList()
    }

    suspend fun getQuickNavigation(): List<QuickNavigationEntity> = try {
        api.getQuickNavigation(
            THUMBNAIL_SIZE,
            appVersion = DeviceInfo.getNumericVersion()
        ).mapNotNull {
            QuickNavigationDtoKt.toQuickNavigationEntity(it)
        }
    } catch (e: Exception) {
        FortunaLogger.error(e)
        emptyList()
    }

    suspend fun getMarathons(): List<Marathon> = try {
        api.getMarathons()
    } catch (e: Exception) {
        FortunaLogger.error(e)
        listOf()
    }

    /**
     * Success gives Loaded even when every dto lacks an id and the list is empty; a failure gives
     * Initial.INSTANCE, so callers see an error as the not-yet-loaded state.
     */
    suspend fun homePageCompetitions(): CompetitionRepository.CompetitionState = try {
        CompetitionRepository.CompetitionState.Loaded(
            api.getCompetitions(appVersion = DeviceInfo.getNumericVersion())
                .mapNotNull {
                    toCompetition(it)
                }
        )
    } catch (e: Exception) {
        FortunaLogger.error(e)
        CompetitionRepository.CompetitionState.Initial.INSTANCE
    }

    suspend fun homePageCasinoGames(): List<CarouselItem> = try {
        // Items without an id are dropped through toCarouselItem, the same as in the carousel
        // methods.
        val appVersion = DeviceInfo.getNumericVersion()
        api.getCasinoGames(appVersion)
            .mapNotNull {
                toCarouselItem(it)
            }
    } catch (e: Exception) {
        FortunaLogger.error(e)
        emptyList()
    }

    /**
     * Enqueues the Retrofit call asynchronously and returns at once; the VersionInfo result or the
     * failure is delivered only to the callback.
     */
    fun getVersion(version: String? = null, callback: ResponseCallback) =
        api.getVersionInfo("ANDROID", version).enqueue(callback as Callback<VersionInfo>)
}
