package melnotro.viewmodel

import androidx.lifecycle.ViewModel
import melnotro.callback.CallWrapper
import melnotro.callback.ResponseCallback
import melnotro.callback.SimpleThreadedCallback
import melnotro.parsers.FirstLiveEventParser
import melnotro.remote.ESportRepository

/**
 * One esport's tab: its next events with their odds, the event that follows a given one, and the
 * results (all of them, or those since a time).
 */
class EsportsViewModel(private val esportRepository: ESportRepository) : ViewModel() {

    fun loadEvents(sportId: String, callback: SimpleThreadedCallback): CallWrapper =
        esportRepository.loadEvents(sportId, callback)

    fun loadNextEvent(sportId: String, previousEventId: String, callback: FirstLiveEventParser): CallWrapper =
        esportRepository.loadNextEvent(sportId, previousEventId, callback)

    fun loadResults(sportId: String, since: Long?, callback: ResponseCallback): CallWrapper =
        esportRepository.loadResult(sportId, since, callback)
}
