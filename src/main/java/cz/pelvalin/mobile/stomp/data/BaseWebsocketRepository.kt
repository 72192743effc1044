/*
 * Keeps the latest Domain value from a STOMP topic and holds the subscription open only while
 * `dataFlow` has collectors. The init block watches the subscriber count, calling `subscribe` on
 * the first collector and `unsubscribe` after the last one leaves. `subscribe` builds a Gson that
 * parses WebsocketResponseDto<Data> with a custom deserializer. Each parsed message goes through
 * `websocketResponseMapper` with the subclass's `transform` and is emitted. A non-null
 * `socketListener` marks the subscribed state.
 */
package cz.pelvalin.mobile.stomp.data

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import cz.pelvalin.mobile.stomp.StompClient
import melnotro.dispatcher.DispatcherProvider
import melnotro.socket.StompDataListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Suppress("MagicNumber")
abstract class BaseWebsocketRepository<Data, Domain>(
    private val endpointName: String?,
    private val topicName: String?,
    private val subscriptionId: String,
    private val clazz: Class<Data>,
    private val websocketResponseMapper: WebsocketResponseMapper,
    dispatcher: DispatcherProvider
) {
    /**
     * With replay 1 and DROP_OLDEST, `tryEmit` never suspends and a new collector first gets the
     * latest value.
     */
    private val _dataFlow =
        MutableSharedFlow<Domain>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val dataFlow: SharedFlow<Domain> = _dataFlow

    private var socketListener: StompDataListener? = null

    init {
        // Subscribe while the data flow has collectors, unsubscribe otherwise
        CoroutineScope(dispatcher.IO).launch {
            // Counts 0,1,2,1,0 become false,true,false after deduplication: one subscribe, then
            // one unsubscribe, and no repeat when a second collector joins.
            _dataFlow.subscriptionCount
                .map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { active ->
                    when {
                        active -> subscribe()
                        socketListener != null -> unsubscribe()
                    }
                }.collect()
        }
    }

    abstract fun transform(item: Data): Domain

    private fun subscribe() {
        // Stops a second subscription under the same id.
        if (socketListener != null) return

        // Builds the full parameterized type WebsocketResponseDto<clazz> at runtime, since the
        // Data type argument is erased.
        val typeToken = TypeToken.getParameterized(WebsocketResponseDto::class.java, clazz)
        val valueDeserializerType = TypeToken.get(clazz).type
        val gson = GsonBuilder().registerTypeAdapter(WebsocketResponseDto::class.java, WebsocketResponseDtoDeserializer(valueDeserializerType)).create()

        socketListener =
            object : StompDataListener(gson, typeToken.type) {
                override fun onData(data: WebsocketResponseDto<Data>?) {
                    data?.let {
                        _dataFlow.tryEmit(websocketResponseMapper(it) { this@BaseWebsocketRepository.transform(it) })
                    }
                }
            }

        // If either name is null, the listener is still stored but no subscription is made.
        endpointName?.let { endpoint ->
            topicName?.let { topicName ->
                StompClient.forEndpoint(endpoint)?.subscribe(
                    subscribeId = subscriptionId,
                    topic = topicName.replace("/cs/", "/cz/", false),
                    listener = socketListener!!
                )
            }
        }
    }

    private fun unsubscribe() {
        endpointName?.let { endpoint ->
            StompClient.forEndpoint(endpoint)?.unsubscribe(subscribeId = subscriptionId)
        }
        // Clearing the listener lets the next `subscribe` build a fresh one.
        socketListener = null
    }
}
