package melnotro.etnlog

import android.content.Context
import android.os.HandlerThread
import android.util.Log
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's event log: each entry goes to Logcat and to the day's file in the "EtnLogs" folder
 * (see [LogFiles]), which is sent with the support log. The file opens once Koin knows the
 * application context; entries logged before that wait in the handler.
 */
open class Logger2 protected constructor() {

    companion object : Logger2() {
        private val handler: FileLogHandler by lazy {
            FileLogHandler(HandlerThread("EtnLog").apply { start() }.looper)
        }

        private fun write(level: Int, tag: String, message: String, throwable: Throwable?) {
            when (level) {
                0 -> Log.e(tag, message, throwable)
                1 -> Log.w(tag, message, throwable)
                2 -> Log.i(tag, message, throwable)
                else -> Log.d(tag, message, throwable)
            }
            GlobalContext.getOrNull()?.getOrNull<Context>()?.let {
                handler.open(it, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + ".log")
            }
            handler.sendMessage(handler.obtainMessage(level, LogMessage(level, tag, message, throwable)))
        }
    }

    fun logInfo(tag: String, message: String) = write(2, tag, message, null)

    fun info(tag: String, message: String) = write(2, tag, message, null)

    fun log(tag: String, message: String) = write(2, tag, message, null)

    fun writeInfo(tag: String, message: String) = write(2, tag, message, null)

    fun debug(tag: String, message: String) = write(3, tag, message, null)

    fun logError(tag: String, message: String, throwable: Throwable? = null) = write(0, tag, message, throwable)

    fun error(tag: String, message: String, throwable: Throwable? = null) = write(0, tag, message, throwable)

    fun writeError(tag: String, message: String, throwable: Throwable? = null) = write(0, tag, message, throwable)
}
