/*
 * Builds the bet builder web page URL from configuration and site-dependent brand and culture
 * values. It also passes built bets returned by that page to the jalvedor repository's main
 * ticket.
 */
package cz.pelvalin.fortuna.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.betbuilder.BetBuilderWebviewResponse
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.config.data.Configuration
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BetBuilderViewModel(
    private val configuration: Configuration,
    private val persistentData: PersistentData,
    private val jalvedorRepository: JalvedorRepository
) : ViewModel() {

    /**
     * Runs the repository call on the IO dispatcher and returns the launched Job.
     */
    fun onBuiltBetCreated(builtBet: BetBuilderWebviewResponse) = viewModelScope.launch(Dispatchers.IO) {
        // Without a jalvedor uid, no built bet is added to the slip.
        builtBet.jalvedorUid?.let {
            jalvedorRepository.addBuiltBet(TicketKind.MAIN, it)
        }
    }

    /**
     * Returns null when no external URL is configured under "betBuilder". Example: site PL,
     * fixtureId 42 appends key, brand=fortuna, culture=pl-PL, FixtureId=42 and native=android
     * after any existing query. Uri.Builder encodes each value.
     */
    fun buildBetBuilderUrl(fixtureId: Int): String? {
        return configuration.getExternalUrl(BET_BUILDER_URL_KEY)?.let { url ->
            val uri = Uri.parse(url).buildUpon()
            uri.appendQueryParameter("key", configuration.bbApiKey)
            uri.appendQueryParameter("brand", getBrandForSite())
            uri.appendQueryParameter("culture", getCultureForSite())
            uri.appendQueryParameter("FixtureId", fixtureId.toString())
            uri.appendQueryParameter("native", "android")
            uri.build().toString()
        }
    }

    /**
     * Unlisted sites fall back to en-US, and CP shares ro-RO with RO.
     */
    fun getCultureForSite(): String {
        return when (LocalConfig.site) {
            "CZ" -> "cs-CZ"
            "PL" -> "pl-PL"
            "SK" -> "sk-SK"
            "HR" -> "hr-HR"
            "RO" -> "ro-RO"
            "CP" -> "ro-RO"
            else -> "en-US"
        }
    }

    fun getBrandForSite(): String {
        // For HR, the brand follows the persisted dark theme setting at the moment the URL is
        // built.
        return when (LocalConfig.site) {
            "CP" -> "casapariurilor"
            "HR" -> if (persistentData.isDarkThemeEnabled) "pskdark" else "psklight"
            else -> "fortuna"
        }
    }

    companion object {
        const val BET_BUILDER_URL_KEY = "betBuilder"
    }
}
