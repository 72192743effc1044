package app.io

import androidx.lifecycle.LiveData
import fortuna.core.webmessage.data.WebMessageDto
import fortuna.core.webmessage.data.WebMessageMapper
import fortuna.core.webmessage.model.WebMessage
import melnotro.callback.CallWrapper
import melnotro.parsers.PassThroughListParser
import melnotro.remote.WebMessageSource2

/**
 * The web messages of the homepage, prematch and live pages, for the snackbars of the old design.
 * Each list is loaded when it gets its first active observer and again on every later activation; a later
 * activation hands on the kept list at once, and the reloaded one only when it differs.
 */
class WebMessageRepository(
    private val webMessageSource: WebMessageSource2,
    private val mapper: WebMessageMapper,
) {
    val homepageWebMessages: LiveData<List<WebMessage>> = WebMessages { webMessageSource.loadHomepageWebMessages(it) }
    val prematchWebMessages: LiveData<List<WebMessage>> = WebMessages { webMessageSource.loadPrematchWebMessages(it) }
    val liveWebMessages: LiveData<List<WebMessage>> = WebMessages { webMessageSource.loadLiveWebMessages(it) }

    private inner class WebMessages(
        private val load: (PassThroughListParser) -> CallWrapper,
    ) : LiveData<List<WebMessage>>() {
        private var call: CallWrapper? = null

        override fun onActive() {
            call?.cancel()
            call = load(object : PassThroughListParser() {
                override fun onData(responseData: Any?) {
                    // A failed load keeps the last list; there is no error to show for web messages.
                    (responseData as List<*>).map { mapper.toDomain(it as WebMessageDto) }.takeIf { it != value }?.let { value = it }
                }
            })
        }

        override fun onInactive() {
            call?.cancel()
            call = null
        }
    }
}
