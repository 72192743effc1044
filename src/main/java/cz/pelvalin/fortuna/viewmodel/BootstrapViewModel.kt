package cz.pelvalin.fortuna.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.BootstrapRepository
import melnotro.network.SessionTransferHelper
import app.core.TicketCodec
import fortuna.core.config.data.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootstrapViewModel(
    private val persistentData: PersistentData,
    private val bootstrapRepo: BootstrapRepository,
) : ViewModel() {

    val urlEvent: LiveData<Uri?> = SingleLiveEvent()
    val bootstrapStatus = bootstrapRepo.resultLiveData

    /**
     * Returns the stored update URL and clears it, so it is handed out once.
     */
    fun consumePendingUrl(): String? = persistentData.updateApkUri.also {
        persistentData.updateApkUri = null
    }

    fun postTicketDetailUrl(
        code: String?,
        configuration: Configuration? = ConfigurationManager.getConfiguration(),
    ) {
        // Smart cast so postValue is reachable; callers see only LiveData.
        urlEvent as SingleLiveEvent<Uri?>
        urlEvent.postValue(
            if (code.isNullOrEmpty()) {
                // A null or empty code posts null instead of a URL.
                null
            } else {
                Uri.parse(
                    "${configuration?.getExternalUrl("prefixTicketDetail")}${
                        TicketCodec.encode(code).trim()
                    }"
                ).run {
                    SessionTransferHelper.buildSessionTransferUri(this)
                }
            }
        )
    }

    /**
     * Main.immediate starts the repository right away when already on the main thread.
     */
    fun start(skipVersionCheck: Boolean = false) = viewModelScope.launch(Dispatchers.Main.immediate) {
        bootstrapRepo.start(skipVersionCheck)
    }
}
