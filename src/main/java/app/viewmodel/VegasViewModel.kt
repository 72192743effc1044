package app.viewmodel

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.VegasDownloadRepository
import fortuna.core.config.data.Configuration
import kotlinx.coroutines.flow.Flow

/**
 * The casino cross-sell screens' view model: the configured casino app's pictures and its download, which the
 * repository hands to the DownloadManager (or to the store when the configuration names a store package).
 */
class VegasViewModel(
    private val vegasRepository: VegasDownloadRepository,
    configuration: Configuration,
) : ViewModel() {

    val downloadState: Flow<VegasDownloadRepository.DownloadState> = vegasRepository.getState()

    val vegasIcon: String? = configuration.vegas?.icon
    val vegasPreviewImage: String? = configuration.vegas?.previewImage

    /** The screens' download button: the download starts (a running one is left as it is). */
    fun stopDownload() = vegasRepository.startDownload()

    /** Once the download has ended, in success or failure: the state goes back to idle for the next one. */
    fun startDownload() = vegasRepository.resetState()
}
