package app.viewmodel

import androidx.lifecycle.ViewModel
import fortuna.core.config.data.Configuration
import melnotro.callback.CallWrapper
import melnotro.parsers.EsportResponseParser
import melnotro.remote.ESportRepository

/**
 * The esports screen: loads the esports with the start times of their next events, and the alert
 * the configuration shows above the streams (null shows none).
 */
class MatchesViewModel2(
    private val esportRepository: ESportRepository,
    configuration: Configuration,
) : ViewModel() {

    val streamAlertText: String? = configuration.streamAlertText

    fun loadAllSports(parser: EsportResponseParser): CallWrapper = esportRepository.loadSports(parser)
}
