package melnotro.socket

import com.google.gson.Gson
import melnotro.stomp.MessageListener

/**
 * A web socket subscription's listener that reads each message body as JSON of the given type; a
 * body that does not parse is dropped.
 */
abstract class SocketListener<T>(
    private val gson: Gson,
    private val type: Class<T>,
) : MessageListener {

    override fun onMessage(message: String?) {
        val value: T? = try {
            message?.let { gson.fromJson(it, type) }
        } catch (e: RuntimeException) {
            return
        }
        onMessage(value)
    }

    abstract fun onMessage(value: T?)
}
