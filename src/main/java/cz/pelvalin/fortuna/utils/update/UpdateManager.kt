/*
 * Downloads an update package through the system DownloadManager, turns the finished download's
 * address into a URI an installer can read, and starts the package installer with it. The usual
 * order is enqueueDownload, then getInstallUri on the finished download's URI, then
 * launchInstaller with the result. enqueueDownload records the queued download id, or -1, in
 * PersistentData. PersistentData is resolved from Koin only when first needed. getErrorMessage
 * turns DownloadManager failure codes into short labels.
 */
package cz.pelvalin.fortuna.utils.update

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.openUrl
import cz.pelvalin.fortuna.utils.startActivitySafely
import melnotro.etnlog.Logger2
import org.koin.core.component.KoinComponent
import java.io.File

object UpdateManager : KoinComponent {
    /**
     * [PersistentData]
     */
    private val persistentDataLazy = lazy { getKoin().get<PersistentData>() }
    private val persistentData
        get() = persistentDataLazy.value

    fun enqueueDownload(
        context: Context,
        url: String,
        notificationTitle: String,
        notificationDescription: String
    ): Long? {
        // The nullable cast turns a missing download service into null instead of throwing, which
        // selects the else branch.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        return if (null != downloadManager) {
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setTitle(notificationTitle)
                setDescription(notificationDescription)
                // Every request writes to the same file name inside the app-specific external
                // Downloads directory.
                setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "ftn.apk")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                allowScanningByMediaScanner()
            }
            // The id is stored before it is returned, so the saved id always belongs to the most
            // recent request.
            downloadManager.enqueue(request).also { identifier ->
                persistentData.setDownloadManagerIdentifier(identifier)
            }
        } else {
            // With no DownloadManager, -1 is saved in place of an id and the caller receives null.
            persistentData.setDownloadManagerIdentifier(-1)
            null
        }
    }

    /**
     * Opens the given address.
     * @param context Interface to global application environment.
     * @param url Address to open.
     */
    fun openUrl(context: Context, url: String) = context.openUrl(url)

    /**
     * Gets error message for error code.
     * @param statusCode Error code for which to get text description.
     */
    fun getErrorMessage(statusCode: Int): String {
        // Only the listed DownloadManager error constants get a label; any other value, such as an
        // HTTP status of 404, yields an empty string.
        return when (statusCode) {
            DownloadManager.ERROR_FILE_ERROR -> "FileError"
            DownloadManager.ERROR_HTTP_DATA_ERROR -> "HttpDataError"
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "TooManyRedirects"
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "InsufficientSpace"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "DeviceNotFound"
            DownloadManager.ERROR_CANNOT_RESUME -> "CannotResume"
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "UnhandeledHttpCode"
            else -> ""
        }
    }

    /**
     * Get install uri from downloaded file.
     * @param context Interface to global application environment.
     * @param uri Downloaded stuff uri.
     */
    fun getInstallUri(context: Context, uri: String): Uri? {
        var installUri: Uri? = null

        val target = Uri.parse(uri)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Install from internal app storage
            if (ContentResolver.SCHEME_FILE == target.scheme) {
                val downloadedFile = File(target.path)
                installUri = FileProvider.getUriForFile(
                        context, "cz.pelvalin.fortuna.pl", downloadedFile
                )
            }
            // Install from external app storage
            else if (ContentResolver.SCHEME_CONTENT == target.scheme) {
                installUri = target
            }
        } else {
            if (ContentResolver.SCHEME_CONTENT == target.scheme) {
                val cursor = context.contentResolver.query(target, arrayOf(), null, null, null)
                cursor?.moveToFirst()
                var filePath: String? = null
                cursor?.let {
                    filePath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    it.close()
                }
                val file = File(filePath)
                installUri = Uri.fromFile(file)
            } else if (ContentResolver.SCHEME_FILE == target.scheme) {
                installUri = target
            }
        }
        // Stays null when the scheme is neither file nor content, for example an http address.
        return installUri
    }

    fun launchInstaller(context: Context, uri: Uri?, logStart: Boolean = true) {
        if (logStart) {
            Logger2.writeInfo("APPLICATION UPDATE", "INSTALLATION START")
        }
        Intent(Intent.ACTION_VIEW).also {
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open a content URI.
            it.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            it.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivitySafely(it)
        }
    }
}
