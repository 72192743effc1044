package melnotro.etnlog

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The log files of [Logger2] ("EtnLogs" folder) and the file checks of the document uploads.
 */
object LogFiles {
    private const val LOG_DIR = "EtnLogs"
    private val extensions = listOf("jpg", "jpeg", "png", "pdf")

    private fun logDirectory(context: Context): File = context.getDir(LOG_DIR, Context.MODE_PRIVATE)

    /** Deletes the log files last written more than [days] days ago. */
    fun deleteOldLogs(context: Context, days: Int) {
        val limit = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000
        logDirectory(context).listFiles()?.filter { it.isFile && it.lastModified() < limit }?.forEach { it.delete() }
    }

    /** Zips every log file into [fileName] in the cache folder; null when there is none or writing fails. */
    fun zipAllLogs(context: Context, fileName: String): File? {
        val logs = logDirectory(context).listFiles()?.filter { it.isFile }.orEmpty()
        if (logs.isEmpty()) return null
        val zip = File(context.cacheDir, fileName)
        return try {
            ZipOutputStream(zip.outputStream()).use { out ->
                logs.forEach { log ->
                    out.putNextEntry(ZipEntry(log.name))
                    FileInputStream(log).use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            zip
        } catch (e: java.io.IOException) {
            null
        }
    }

    /** The file kinds a document upload accepts. */
    fun getExtensions(): List<String> = extensions

    fun hasAllowedExtension(path: String, extensions: List<String>): Boolean =
        path.substringAfterLast('.', "").lowercase() in extensions

    /** Whether the file at [path] is smaller than [limitKb] kilobytes. */
    fun isSmallerThan(path: String, limitKb: Int): Boolean = File(path).length() < limitKb * 1024L
}
