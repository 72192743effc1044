/*
 * Exposes a STOMP topic subscription as a cold Flow of converted messages. Each collection
 * subscribes to the topic under `id`, passes every non-null text message through `converter` and
 * sends the result downstream, then unsubscribes when collection ends. If StompClient returns no
 * client for the endpoint, the flow is empty and nothing is subscribed.
 */
package cz.pelvalin.mobile.stomp

import melnotro.socket.StompMessageListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

class WebSocketConnection<Message>(
    val id: String,
    private val endpoint: String,
    val topic: String,
    private val converter: (String) -> Message
) {
    /**
     * The endpoint lookup runs once, when the object is built, but every collector runs its own
     * subscribe call, all under the same `id`.
     */
    val flow: Flow<Message> =
        StompClient
            .forEndpoint(endpoint)
            ?.let { stompClient ->
                channelFlow {
                    stompClient.subscribe(
                        subscribeId = id,
                        topic = topic,
                        listener =
                            createListener { message ->
                                launch {
                                    if (message != null) {
                                        send(converter(message))
                                    }
                                }
                            }
                    )
                    // Unsubscribes with the same id when the collector stops or the flow fails.
                    // Keep the channel open until the collector stops
                    awaitClose {
                        stompClient.unsubscribe(
                            subscribeId = id
                        )
                    }
                }
            }
            ?: emptyFlow()

    private fun createListener(listener: (String?) -> Unit): StompMessageListener = ForwardingListener(listener)

    /**
     * Adapts a plain lambda to the StompMessageListener callback type.
     */
    private class ForwardingListener(private val listener: (String?) -> Unit) : StompMessageListener {
        override fun onMessage(message: String?) {
            listener(message)
        }
    }
}
