/*
 * Writes formatted log messages, appended to a file in a private app directory, on the looper
 * thread given to the constructor. Opening a file starts a background thread that creates the
 * stream and then posts a flush to the front of the queue, so messages buffered while no stream
 * existed are written before newer ones. A failed write closes the stream and buffers the message
 * until a later open succeeds and its flush runs. Public methods and message handling share the
 * stream and file name under the handler's lock.
 */
package melnotro.etnlog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileLogHandler(looper: Looper) : Handler(looper) {

    private var currentFileName: String? = null
    private var outputStream: FileOutputStream? = null
    private val formatter = LogFormatter()
    private var pendingMessages: MutableList<LogMessage>? = null

    /**
     * Message codes: the four log levels are handled alike, and FLUSH writes the pending list.
     */
    companion object {
        private const val OPEN = 0
        private const val WARN = 1
        private const val INFO = 2
        private const val DEBUG = 3
        private const val FLUSH = 232017
    }

    @Synchronized
    fun open(context: Context, fileName: String) {
        // Reopening the same file while a stream exists does nothing; any other name closes the
        // current stream first.
        if (outputStream == null || currentFileName == null || currentFileName != fileName) {
            closeStream()
            Thread {
                openLogFile(
                    context = context,
                    fileName = fileName
                )
            }.apply {
                start()
            }
            // Setting the name after start still works: the open thread's synchronized block waits
            // for this method's lock, so it always sees the new name.
            currentFileName = fileName
        }
    }

    @Synchronized
    fun close() {
        closeStream()
        currentFileName = null
    }

    @Synchronized
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            OPEN, WARN, INFO, DEBUG -> {
                val message = msg.obj as LogMessage
                if (outputStream != null) {
                    if (!writeMessage(message)) {
                        closeStream()
                        enqueuePending(message)
                    }
                } else {
                    enqueuePending(message)
                }
            }

            FLUSH -> {
                if (outputStream != null) {
                    if (flushPending()) {
                        // The list is cleared only when every pending message was written; after a
                        // failure it is kept for the next flush.
                        pendingMessages = null
                    } else {
                        closeStream()
                    }
                }
            }
        }
    }

    private fun openLogFile(context: Context, fileName: String) {

        val logDirectory = context.getDir("EtnLogs", Context.MODE_PRIVATE)
        val logFile = File(logDirectory, fileName)
        try {
            if (!logFile.exists()) {
                logFile.createNewFile()
            }
            val stream = FileOutputStream(logFile, true)
            synchronized(this) {
                // A stream for a file no longer wanted, or when one is already set, is dropped.
                if (outputStream != null || currentFileName != fileName) {
                    stream.close()
                    return
                }
                outputStream = stream
            }
            sendMessageAtFrontOfQueue(obtainMessage(FLUSH))
        } catch (ex: IOException) {
            // On failure no stream is set and messages keep accumulating as pending.
        }
    }

    private fun closeStream() {
        try {
            outputStream?.close()
        } catch (ex: IOException) {
            // ignore
        } finally {
            outputStream = null
        }
    }

    private fun enqueuePending(message: LogMessage) {
        if (pendingMessages == null)
            pendingMessages = mutableListOf()
        pendingMessages?.add(message)
    }

    private fun flushPending(): Boolean {
        if (pendingMessages.isNullOrEmpty()) return true

        pendingMessages?.forEach {
            if (!writeMessage(it)) return false
        }
        return true
    }

    private fun writeMessage(message: LogMessage): Boolean {
        return try {
            val formattedLog = formatter.format(message)
            return outputStream?.run {
                write(formattedLog.toByteArray(Charsets.UTF_8))
                true
            } ?: false
        } catch (ex: IOException) {
            ex.printStackTrace()
            false
        }
    }
}
