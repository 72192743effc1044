package melnotro.etnlog

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes a log message as one text line, e.g. "2024-05-01 14:05:09.123 I/TICKET: sent", with the
 * stack trace of its throwable on the following lines.
 */
class LogFormatter {
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun format(message: LogMessage): String {
        val level = when (message.level) {
            0 -> "E"
            1 -> "W"
            2 -> "I"
            else -> "D"
        }
        val builder = StringBuilder()
            .append(timeFormat.format(Date(message.time))).append(' ')
            .append(level).append('/').append(message.tag).append(": ").append(message.message).append('\n')
        message.throwable?.let { builder.append(Log.getStackTraceString(it)).append('\n') }
        return builder.toString()
    }
}
