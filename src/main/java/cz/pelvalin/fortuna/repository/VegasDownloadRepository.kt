/*
 * Either opens a store page or downloads an APK for the Vegas app, depending on which remote
 * configuration value is present, and reports download progress as a shared state flow. On the
 * download path, startDownload enqueues a DownloadManager request and launches observeDownload on
 * a background scope. observeDownload polls every 200 ms and writes Progress, then Success or
 * Error, or Idle if the download row disappears. Callers collect getState. A Progress value acts
 * as a lock: startDownload ignores calls while it holds, and resetState will not clear it.
 */
package cz.pelvalin.fortuna.repository

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import fortuna.core.config.data.Configuration
import app.dispatch.DispatcherProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VegasDownloadRepository(
    appDispatchers: DispatcherProvider,
    private val configuration: Configuration,
    private val downloadManager: DownloadManager,
    private val context: Context,
    private val translations: TranslationsRepository,
) {
    /**
     * SupervisorJob keeps one failing polling coroutine from cancelling the scope, so later
     * downloads can still launch.
     */
    private val scope = CoroutineScope(appDispatchers.default + SupervisorJob())
    /**
     * A Progress value here means a download is running, and both startDownload and resetState
     * check for it. It is replaced with Idle, Success or Error once polling ends.
     */
    private val state: MutableStateFlow<DownloadState> = MutableStateFlow(DownloadState.Idle)

    fun getState(): Flow<DownloadState> = state

    sealed class DownloadState {
        object Idle : DownloadState()
        data class Progress(val progress: Int) : DownloadState()
        data class Success(val fileUri: String) : DownloadState()
        data class Error(val reason: Int) : DownloadState()
    }

    // Polls the download manager until the download has either succeeded or failed.
    private suspend fun observeDownload(downloadId: Long) {
        var downloadDone = false
        val query = DownloadManager.Query().setFilterById(downloadId)

        while (!downloadDone) {
            val cursor = downloadManager.query(query)

            if (cursor.moveToFirst()) {
                val bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                val totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                val bytesSoFar = cursor.getLong(bytesSoFarIndex)
                val totalBytes = cursor.getLong(totalBytesIndex)
                val status = cursor.getInt(statusIndex)

                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25. An unknown or zero total yields -1 rather than a division by
                // zero.
                val progress = if (totalBytes > 0) (bytesSoFar * 100 / totalBytes).toInt() else -1

                // Progress is emitted even on the final poll and is then immediately overwritten
                // by Success or Error below.
                state.value = DownloadState.Progress(progress)

                downloadDone = status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED
                if (downloadDone) {
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        state.value = DownloadState.Success(uriString)
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                        state.value = DownloadState.Error(reason)
                    }
                }
            } else {
                // No row for the id means the download no longer exists in DownloadManager, so
                // polling stops and the state returns to Idle.
                downloadDone = true
                state.value = DownloadState.Idle
            }

            // A new cursor is opened on every iteration, so each one must be closed before the
            // next query.
            cursor.close()

            if (!downloadDone) {
                delay(200)
            }
        }
    }

    fun resetState() {
        // Only finished or idle states can be dismissed; an active download keeps its Progress
        // value.
        if (state.value !is DownloadState.Progress) {
            state.value = DownloadState.Idle
        }
    }

    /**
     * run lets return@run exit early; the function returns Unit either way.
     */
    fun startDownload() = run {
        if (state.value is DownloadState.Progress) return@run

        val playStorePackageName = configuration.vegas?.playStorePackageName
        val vegasDownloadUri = configuration.vegas?.apk

        // The store page takes precedence when both a package name and an APK URI are configured.
        if (playStorePackageName != null) {
            PlayStoreHelper.openAppPage(context, playStorePackageName)
            Analytics.logEvent("vegas_play_store_open")
        } else if (vegasDownloadUri != null) {
            val request = DownloadManager.Request(Uri.parse(vegasDownloadUri)).apply {
                setTitle(translations.get("crosssell.vegas.download.title"))
                setDescription(translations.get("crosssell.vegas.download.description"))
                // The file lands in the app-specific external Downloads directory under the fixed
                // name vegas.apk.
                setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    "vegas.apk",
                )
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                allowScanningByMediaScanner()
            }
            val downloadId = downloadManager.enqueue(request)
            // Polling runs asynchronously on the repository scope, so this call returns before the
            // download completes.
            scope.launch { observeDownload(downloadId) }
            Analytics.logEvent("vegas_download_started")
        } else {
            // With neither value configured, a non-fatal exception is recorded and the state is
            // left unchanged.
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException(
                    "Vegas URI not available in remote configuration.",
                ),
            )
        }
    }
}
