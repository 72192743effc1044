/*
 * Coordinates startup: start runs the repository bootstrap, and observers read its outcome from
 * bootstrapResult. A pending update URL is handed out once, and ticket codes become one-shot
 * detail Uris.
 */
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

    /**
     * Backed by a SingleLiveEvent, which resolveTicketKind casts to in order to post.
     */
    val unknownTicketKindUri: LiveData<Uri?> = SingleLiveEvent()
    val bootstrapResult = bootstrapRepo.resultLiveData

    /**
     * Clears the stored URL after reading it, so a repeat call returns null.
     */
    fun consumePendingUrl(): String? = persistentData.updateApkUri.also {
        persistentData.updateApkUri = null
    }

    fun resolveTicketKind(
        code: String?,
        configuration: Configuration? = ConfigurationManager.getConfiguration(),
    ) {
        unknownTicketKindUri as SingleLiveEvent<Uri?>
        unknownTicketKindUri.postValue(
            if (code.isNullOrEmpty()) {
                null
            } else {
                // The Uri is the configured ticket-detail prefix plus the encoded, trimmed code,
                // then wrapped by the session transfer helper.
                Uri.parse(
                    "${configuration?.getExternalUrl("prefixTicketDetail")}${
                        TicketCodec.encode(code).trim()
                    }"
                ).run {
                    SessionTransferHelper.INSTANCE.buildSessionTransferUri(this)
                }
            }
        )
    }

    /**
     * Main.immediate starts the repository call at once when already on the main thread.
     */
    fun start(skipVersionCheck: Boolean = false) = viewModelScope.launch(Dispatchers.Main.immediate) {
        bootstrapRepo.start(skipVersionCheck)
    }
}
