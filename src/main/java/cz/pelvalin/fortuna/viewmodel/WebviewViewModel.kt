/*
 * Sends a URL key to the repository's sendJalvedor call with "myaccount" on an IO coroutine, then
 * posts the result to eventsLiveData; each processUrlKey call launches its own coroutine.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData

import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.repository.ClientRepository

import app.brand.BrandProvider
import fortuna.core.brand.model.Brand

import melnotro.livedata.setValueOnMainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebviewViewModel(
    private val repository: ClientRepository,
    loadBrandUseCase: BrandProvider,
) : ViewModel() {
    private val events = SingleLiveEvent<Any?>()
    /**
     * The cast exposes only LiveData's read API, so observers cannot set events.
     */
    val eventsLiveData = events as LiveData<Any?>
    /**
     * Read once at construction; later brand changes are not picked up.
     */
    val brand: Brand = loadBrandUseCase.getBrand()

    /**
     * The sendJalvedor result is the event value. It is set via setValueOnMainThread because this
     * coroutine runs on Dispatchers.IO.
     */
    fun processUrlKey(urlKey: String) = viewModelScope.launch(Dispatchers.IO) {
        events.setValueOnMainThread(
            repository.sendJalvedor(
                "myaccount",
                urlKey,
            ),
        )
    }
}
