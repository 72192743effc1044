/*
 * Loads the marathon list from the CMS service on the IO dispatcher and publishes it through a
 * LiveData that callers observe via getMarathons.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.pelvalin.fortuna.services.rest.service.CmsService
import app.dispatch.DispatcherProvider
import fortuna.core.generated.api.model.MarathonRestDtoV3x16x0 as Marathon
import kotlinx.coroutines.withContext

class MarathonRepository(
        private val appDispatchers: DispatcherProvider,
        private val cmsService: CmsService) {

    private val marathons = MutableLiveData<List<Marathon>>()

    fun getMarathons(): LiveData<List<Marathon>> = marathons

    suspend fun loadMarathons() {
        withContext(appDispatchers.io) {
            val value = cmsService.getMarathons()

            // postValue is needed because this runs on the IO dispatcher, where setValue would
            // throw.
            marathons.postValue(value)
        }
    }
}
