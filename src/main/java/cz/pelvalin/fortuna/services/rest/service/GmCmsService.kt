package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.model.configuration.GmCmsChatScreenConfig
import cz.pelvalin.fortuna.services.rest.api.GmCmsApi
import fortuna.core.log.FortunaLogger
import melnotro.result.ApiHolder

/**
 * The chat settings of the CMS: on which screens the chat banner shows, for logged-in and guest
 * users. A failed call is logged and gives null.
 */
class GmCmsService(gmCmsApi: GmCmsApi) : ApiHolder<GmCmsApi>(gmCmsApi) {

    suspend fun getChatConfiguration(): GmCmsChatScreenConfig? = try {
        api.getChatConfiguration(CHANNEL)
    } catch (e: Exception) {
        FortunaLogger.error(e)
        null
    }

    companion object {
        private const val CHANNEL = "ANDROID"
    }
}
