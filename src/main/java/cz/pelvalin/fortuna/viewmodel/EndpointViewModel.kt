/*
 * Tracks whether an endpoint is chosen and applies a chosen endpoint's settings. The init block
 * turns the observed endpoint state into a replayed boolean that is exposed as LiveData.
 * setEndpoint saves the endpoint, the design flag, the API version and the tutorial flags.
 * setBotId and the three resolve functions pick the chat bot id from the endpoint URL and store it
 * in PersistentData.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.EndpointResult
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.log.FortunaLogger
import app.home.ApiUrlBuilder
import app.home.EndpointStoreFacade
import app.home.ObserveRepositoryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EndpointViewModel(
    private val persistentData: PersistentData,
    private val getRestApiUrl: ApiUrlBuilder,
    private val observeCurrentEndpoint: ObserveRepositoryUseCase,
    private val storeCurrentEndpoint: EndpointStoreFacade,
) : ViewModel() {
    /**
     * A replay of 1 gives a late LiveData observer the latest value. DROP_OLDEST means emit never
     * suspends, because a new value replaces the unread one.
     */
    private val endpointEvents = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val endpointSelected: LiveData<Boolean> = endpointEvents.asLiveData()

    init {
        viewModelScope.launch {
            // Only EndpointResult.Set maps to true, and every other result emits false. This
            // collection runs for as long as viewModelScope lives.
            observeCurrentEndpoint.observeState().collect { result ->
                endpointEvents.emit(result is EndpointResult.Set)
            }
        }
    }

    private fun resolveProdBotId(): String {
        // countryCode is fixed at "pl", so the first comparison, with "PL".lowercase(), matches
        // and the PL id is returned. The later contains checks are substring tests: for example,
        // "play" would match "czplay" first.
        val countryCode = "pl"
        return if (countryCode == "PL".lowercase()) {
            "YMCHAT_BOT_ID_PROD_PL"
        } else if (countryCode == "SK".lowercase()) {
            "YMCHAT_BOT_ID_PROD_SK"
        } else if (countryCode == "HR".lowercase()) {
            "YMCHAT_BOT_ID_PROD_HR"
        } else if ("czplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_PROD_CZ"
        } else if ("casaplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_PROD_CASA"
        } else if ("roplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_PROD_RO"
        } else {
            ""
        }
    }

    private fun resolveStageBotId(): String {
        // Uses the same branch order as resolveProdBotId but returns STAGE ids, so "pl" yields the
        // STAGE_PL id.
        val countryCode = "pl"
        return if (countryCode == "PL".lowercase()) {
            "YMCHAT_BOT_ID_STAGE_PL"
        } else if (countryCode == "SK".lowercase()) {
            "YMCHAT_BOT_ID_STAGE_SK"
        } else if (countryCode == "HR".lowercase()) {
            "YMCHAT_BOT_ID_STAGE_HR"
        } else if ("czplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_STAGE_CZ"
        } else if ("casaplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_STAGE_CASA"
        } else if ("roplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_STAGE_RO"
        } else {
            ""
        }
    }

    private fun resolveTestBotId(): String {
        // Uses the same branch order again but returns TEST ids: "pl" gives the TEST_PL id, and a
        // code that matches no branch gives an empty string.
        val countryCode = "pl"
        return if (countryCode == "PL".lowercase()) {
            "YMCHAT_BOT_ID_TEST_PL"
        } else if (countryCode == "SK".lowercase()) {
            "YMCHAT_BOT_ID_TEST_SK"
        } else if (countryCode == "HR".lowercase()) {
            "YMCHAT_BOT_ID_TEST_HR"
        } else if ("czplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_TEST_CZ"
        } else if ("casaplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_TEST_CASA"
        } else if ("roplay".contains(countryCode)) {
            "YMCHAT_BOT_ID_TEST_RO"
        } else {
            ""
        }
    }

    fun setBotId(endpointUrl: String): Job = viewModelScope.launch {
        // Default to production unless stage/test URL is explicitly selected.
        val botId = when {
            // The stage check comes first, so a URL that contains both "stage" and "test" resolves
            // to the stage bot.
            endpointUrl.contains("stage") -> resolveStageBotId()
            endpointUrl.contains("test") -> resolveTestBotId()
            else -> resolveProdBotId()
        }
        persistentData.ymChatId = botId
        FortunaLogger.debug("YmChat botId set to $botId")
    }

    fun setBotIdForProd(): Job = viewModelScope.launch {
        persistentData.ymChatId = resolveProdBotId()
    }

    /**
     * Applies the chosen endpoint: the chat bot follows its URL (production when none is set).
     */
    fun applyEndpoint(): Job = getRestApiUrl.apiUrl?.let { setBotId(it) } ?: setBotIdForProd()

    fun setEndpoint(endpoint: Endpoint, apiVersion: String, skipTutorial: Boolean, isNewDesign: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // setBotId launches its own coroutine and is not joined, so the bot id write is not
            // ordered against the saves below.
            setBotId(endpoint.url)
            storeCurrentEndpoint.saveEndpoint(endpoint)
            persistentData.setNewDesign(isNewDesign)
            persistentData.apiVersion = apiVersion
            // Which flag is set depends on the design: "newWelcomeTutorial" for the new design and
            // "welcomeV3Tutorial" otherwise. When skipTutorial is false, no flag is touched.
            if (skipTutorial) {
                if (isNewDesign) {
                    persistentData.setFlagTrue("newWelcomeTutorial")
                } else {
                    persistentData.setFlagTrue("welcomeV3Tutorial")
                }
            }
            // This runs only after the endpoint, design flag and API version have been saved in
            // this coroutine.
            clearClientCache()
        }
    }

    companion object
}
