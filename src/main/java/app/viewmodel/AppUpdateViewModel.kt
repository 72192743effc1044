/*
 * Turns one download into a stream of states: startUpdateDownload enqueues the file, then queries
 * the system DownloadManager on the IO dispatcher every half second. It emits Progress values
 * until the download succeeds or fails, and then ends with a single Result2.
 */
package app.viewmodel

import android.app.Application
import android.app.DownloadManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import cz.pelvalin.fortuna.utils.update.UpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Downloads the app update through the system DownloadManager and reports its progress, then its
 * end (the DownloadManager status, the downloaded file's address and the failure reason).
 */
class AppUpdateViewModel(application: Application) : AndroidViewModel(application) {

    sealed class DownloadState {
        /** Percent done, or -1 while the size is not known yet. */
        data class Progress(val percents: Int) : DownloadState()

        data class Result2(val status: Int, val url: String, val reason: Int) : DownloadState()
    }

    fun startUpdateDownload(url: String, title: String): LiveData<DownloadState> = liveData(Dispatchers.IO) {
        val context = getApplication<Application>()
        val id = UpdateManager.enqueueDownload(context, url, title, "")
        val manager = context.getSystemService(DownloadManager::class.java)
        // Without a download id or a manager, one failed Result2 is emitted, carrying reason 0 and
        // the requested url, and no Progress comes before it.
        if (id == null || manager == null) {
            emit(DownloadState.Result2(DownloadManager.STATUS_FAILED, url, 0))
            return@liveData
        }
        emit(DownloadState.Progress(-1))
        while (true) {
            val state = manager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
                if (!cursor.moveToFirst()) {
                    // An id the query no longer finds ends the polling as a failure with reason 0.
                    return@use DownloadState.Result2(DownloadManager.STATUS_FAILED, url, 0)
                }
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    // The local URI falls back to the requested url when the manager reports none.
                    DownloadState.Result2(
                        status,
                        cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)) ?: url,
                        cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)),
                    )
                } else {
                    val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    // The percent is truncated: 2500 of 10000 bytes gives 25. A total of 0 or
                    // below keeps -1.
                    DownloadState.Progress(if (total > 0) (done * 100 / total).toInt() else -1)
                }
            }
            emit(state)
            // Only a Result2 stops the loop; pending, running and paused statuses keep polling.
            if (state is DownloadState.Result2) return@liveData
            delay(500)
        }
    }
}
