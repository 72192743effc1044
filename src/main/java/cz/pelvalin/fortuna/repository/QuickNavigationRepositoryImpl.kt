/*
 * Loads quick-navigation items from the CMS service as a flow, maps each DTO to a domain item and
 * emits them sorted by order. Any failure becomes an ApiState error and ends as one empty list.
 */
package cz.pelvalin.fortuna.repository

import android.util.Log
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import fortuna.feature.home.data.QuickNavigationItemDTO
import home.domain.SuspendLoader
import melnotro.quicknavigation.QuickNavigationItem
import melnotro.result.ApiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class QuickNavigationRepositoryImpl(
    private val cmsService: CmsService
) : SuspendLoader<Flow<List<QuickNavigationItem>>> {
    /**
     * The flow is cold, so the request runs each time it is collected, not when load returns.
     */
    override suspend fun load(): Flow<List<QuickNavigationItem>> = flow {
        // With no configuration the base is empty, so picture URLs start with "/gm/".
        val endpointUrl = ConfigurationManager.configuration?.getEndpointUrl("apiGateway") ?: ""

        when (
            val apiResult: ApiState<List<QuickNavigationItemDTO>> = try {
                ApiState.success(cmsService.get4ItemNavigationItems("aos"))
            } catch(e: Throwable) {
                // No connection gets a fixed message, API and HTTP errors keep the server's
                // message and code, and anything else is logged and wrapped.
                when (e) {
                    is NoInternetException -> ApiState.errorWithMessage("No internet connection", null)
                    is ApiException -> ApiState.errorWithMessage(e.response?.message(), e.code)
                    is HttpException -> ApiState.errorWithMessage(e.response()?.message(), e.code())
                    else -> {
                        Log.e("APICALL", e.toString())
                        ApiState.errorFromThrowable(Exception(e))
                    }
                }
            }) {
            is ApiState.Data -> {
                // Missing title or seoUrl become empty and a missing order becomes 0, so such
                // items sort first.
                emit(
                    apiResult.content
                        .map {QuickNavigationItem(it.title.orEmpty(), it.getPictureUrl(endpointUrl), it.seoUrl.orEmpty(), it.order ?: 0, it.promotedEventId, it.promotedMarketId)}
                        .sortedBy { it.order }
                )
            }
            is ApiState.Error -> {
                // Both error outcomes (the server's and a failure) emit an empty list instead of
                // throwing.
                apiResult.message
                emit(emptyList())
            }
            else -> {}
        }
    }

    private fun QuickNavigationItemDTO.getPictureUrl(endpointUrl: String): String {
        // A null pictureId gives an empty string; endpoint "E" and id 7 give
        // "E/gm/picture/original/7".
        return pictureId?.let { "$endpointUrl/gm/picture/original/$it" }.orEmpty()
    }
}
