/*
 * Wraps each e-sport endpoint of the injected ESportApi in a CallWrapper together with the
 * caller's callback. Each method only picks the API call and takes the callback type that call
 * expects, and it returns the CallWrapper to the caller.
 */
package melnotro.remote

import cz.pelvalin.fortuna.services.rest.api.ESportApi

import melnotro.callback.CallWrapper
import melnotro.callback.ResponseCallback
import melnotro.callback.SimpleThreadedCallback
import melnotro.parsers.EsportResponseParser
import melnotro.parsers.FirstLiveEventParser
import melnotro.result.ApiHolder

class ESportRepository(api: ESportApi) : ApiHolder<ESportApi>(api) {
    fun loadSports(callback: EsportResponseParser): CallWrapper =
        CallWrapper.Companion.create(api.getEsports(), callback)

    fun loadStream(sportId: String, callback: ResponseCallback): CallWrapper =
        CallWrapper.Companion.create(api.getStream(sportId), callback)

    /**
     * A null matchId selects the API overload that takes no match id, so null is never passed to
     * the API.
     */
    fun loadResult(sportId: String, matchId: Long?, callback: ResponseCallback): CallWrapper =
        if (matchId != null) {
            CallWrapper.Companion.create(api.getResult(sportId, matchId), callback)
        } else {
            CallWrapper.Companion.create(api.getResult(sportId), callback)
        }

    fun loadEvents(sportId: String, callback: SimpleThreadedCallback): CallWrapper =
        CallWrapper.Companion.create(api.getEvents(sportId), callback)

    /**
     * previousId goes to the API together with the sport id.
     */
    fun loadNextEvent(sportId: String, previousId: String, callback: FirstLiveEventParser): CallWrapper =
        CallWrapper.Companion.create(api.getEvent(sportId, previousId), callback)
}
