package melnotro.utils

import java.io.IOException
import java.io.InputStream

/**
 * Reads an HTTP error body as UTF-8 text for the logs; null when it cannot be read.
 */
object ErrorBodyReader {
    fun read(stream: InputStream): String? = try {
        stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
