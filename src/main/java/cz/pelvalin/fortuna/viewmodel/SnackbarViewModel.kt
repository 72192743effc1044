/*
 * Keeps one snackbar item on screen at a time and feeds the rest from a queue. Items come from
 * three paths: web messages of the selected source, an unsupported OS check, and a limit message
 * on logged-in user events on the CZ site. Web messages reach the queue through a switchMap and a
 * forever observer. Every path appends to itemQueue and calls showNextItem only when nothing is
 * shown, and showNextItem sorts string items first and moves the head into currentItem. Dismissing
 * a web message records it in the closed storage before advancing, and changing the source drops
 * queued items unless a string item is showing.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.user.domain.UserEventType
import fortuna.core.webmessage.model.WebMessage
import app.io.VersionSupportChecker
import app.io.WebMessageRepository
import melnotro.userstate.UserStateAccessor
import melnotro.cache2.WebMessageCache
import kotlinx.coroutines.launch

class SnackbarViewModel(
    private val webMessageRepository: WebMessageRepository,
    private val observeUserEvent: UserStateAccessor,
    private val closedWebMessagesStorage: WebMessageCache,
    private val supportedOSVersionRepository: VersionSupportChecker,
    private val persistentData: PersistentData,
) : ViewModel() {
    /**
     * Null means nothing is shown, and the enqueue paths use that to decide whether to advance at
     * once.
     */
    private val _currentItem = MutableLiveData<SnackbarItem?>()
    val currentItem: LiveData<SnackbarItem?>
        get() = _currentItem
    private val itemQueue = ArrayList<SnackbarItem>()

    private val selectedSource = MutableLiveData<WebMessageSource?>()

    /**
     * For a null or unmatched source no repository list is mapped in, so the observer gets no new
     * lists.
     */
    private val selectedWebMessages: LiveData<List<WebMessage>> =
        selectedSource.switchMap {
            when (it) {
                WebMessageSource.HOMEPAGE -> webMessageRepository.homepageWebMessages
                WebMessageSource.PREMATCH -> webMessageRepository.prematchWebMessages
                WebMessageSource.LIVE -> webMessageRepository.liveWebMessages
                else -> null
            }
        }

    /**
     * Replaces all queued web message items with the new list, so a later list never stacks on an
     * earlier one, and queues only messages for which isFresh returns false. Example: queue
     * [string S, web A] and new list [B, C] where B is fresh gives [S, C].
     */
    private val selectedWebMessagesObserver =
        Observer<List<WebMessage>> { webMessages ->
            itemQueue.removeAll { it is SnackbarItem.WebMessageSnackbarItem }
            val freshMessages = webMessages.filter { !closedWebMessagesStorage.isFresh(it) }
            itemQueue.addAll(freshMessages.map { SnackbarItem.WebMessageSnackbarItem(webMessage = it) })
            if (currentItem.value == null) {
                showNextItem()
            }
        }

    init {
        if (!persistentData.isNewDesign()) {
            selectedWebMessages.observeForever(selectedWebMessagesObserver)
        }
        // Each LOGGED state collected enqueues another limit message, for as long as the view
        // model scope lives.
        if (LocalConfig.isSite("CZ")) {
            viewModelScope.launch {
                observeUserEvent.currentState().collect {
                    if (it == UserEventType.LOGGED) {
                        showLimitMessage()
                    }
                }
            }
        }
    }

    fun showUnsupportedOsMessage() {
        if (!supportedOSVersionRepository.isSupported()) {
            itemQueue.add(SnackbarItem.StringSnackbarItem("general.unsupportedOS.message"))
            if (currentItem.value == null) {
                showNextItem()
            }
        }
    }

    private fun showLimitMessage() {
        itemQueue.add(SnackbarItem.StringSnackbarItem("snackbar.limit"))
        if (currentItem.value == null) {
            showNextItem()
        }
    }

    fun dismissCurrentItem() {
        val currentValue = currentItem.value

        if (currentValue is SnackbarItem.WebMessageSnackbarItem) {
            closedWebMessagesStorage.save(currentValue.webMessage)
        }

        showNextItem()
    }

    fun setSelectedSource(source: WebMessageSource?) {
        if (selectedSource.value != source) {
            // A string item on screen survives a source change together with the queue, while any
            // other state is cleared before the new source's list arrives.
            if (_currentItem.value !is SnackbarItem.StringSnackbarItem) {
                _currentItem.value = null
                itemQueue.clear()
            }

            selectedSource.value = source
        }
    }

    fun showNextItem() {
        if (itemQueue.size > 0) {
            sortQueue()
            _currentItem.value = itemQueue[0]
            itemQueue.removeAt(0)
        } else {
            _currentItem.value = null
        }
    }

    // String items are shown before web message items
    fun sortQueue() {
        // sortWith is stable, so items keep their order within each kind: [web A, string S, web B]
        // becomes [S, A, B].
        itemQueue.sortWith { a, b ->
            when {
                a::class.java == b::class.java -> 0
                a is SnackbarItem.StringSnackbarItem -> -1
                else -> 1
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        selectedWebMessages.removeObserver(selectedWebMessagesObserver)
    }

    sealed class SnackbarItem {
        class WebMessageSnackbarItem(
            val webMessage: WebMessage,
        ) : SnackbarItem()

        class StringSnackbarItem(val stringKey: String, val arguments: (() -> Unit)? = null) : SnackbarItem()
    }
}
