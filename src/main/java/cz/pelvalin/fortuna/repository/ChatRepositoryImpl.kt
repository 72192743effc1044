package cz.pelvalin.fortuna.repository

import android.net.Uri
import app.chat.ChatDestination
import app.dispatch.ScopeController
import com.yellowmessenger.ymchat.YMChat
import cz.pelvalin.fortuna.model.configuration.CmsChatConfigScreen
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.GmCmsChatScreenConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import melnotro.chat.ChatController
import melnotro.state2.ViewState
import melnotro.userstate.StateSupplier

/**
 * The chat of the app: which banner the current screen shows (from the CMS chat settings, the
 * login state and the remote config) and where a tap on it leads (the old chat's web page from the
 * configuration, or the chatbot).
 */
class ChatRepositoryImpl(
    private val configurationRepository: RemoteConfigRepository,
    private val userRepository: UserRepository,
    private val clientService: ClientService,
    private val gmCmsService: GmCmsService,
    private val persistentData: PersistentData,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val stateSupplier: StateSupplier,
    private val scopeController: ScopeController,
) : ChatController {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val screen = MutableStateFlow<ScreenName?>(null)

    private val screenConfig = MutableStateFlow<GmCmsChatScreenConfig?>(null)

    private val configState = MutableStateFlow<ViewState>(ViewState.Empty.INSTANCE)

    // Only screens collecting at the moment of the tap get the destination; none is kept for later.
    private val destination = MutableSharedFlow<ChatDestination>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        // The CMS chat settings are fetched while the app runs and again each time it comes back
        // to the foreground.
        scope.launch {
            scopeController().filter { it == true }.collectLatest { loadScreenConfig() }
        }
    }

    private suspend fun loadScreenConfig() {
        configState.value = ViewState.Loading2.INSTANCE
        val config = gmCmsService.getChatConfiguration()
        if (config != null) screenConfig.value = config
        configState.value = if (config != null) ViewState.Success.INSTANCE else ViewState.Failed.INSTANCE
    }

    override fun getChatFlow(): Flow<ChatBannerMode?> =
        combine(
            screen,
            stateSupplier(),
            screenConfig,
            configurationRepository.data,
        ) { screenName, loggedIn, config, remoteConfig ->
            if (screenName == null || config == null || !remoteConfig.isChatBannerEnabled) {
                null
            } else if (loggedIn == true) {
                when {
                    config.inbound.shows(screenName) -> ChatBannerMode.INBOUND
                    config.outbound.shows(screenName) -> ChatBannerMode.OUTBOUND
                    else -> null
                }
            } else {
                when {
                    config.inboundNotLogged.shows(screenName) -> ChatBannerMode.INBOUND_NOT_LOGGED
                    config.outboundNotLogged.shows(screenName) -> ChatBannerMode.OUTBOUND_NOT_LOGGED
                    else -> null
                }
            }
        }

    private fun List<CmsChatConfigScreen>?.shows(screenName: ScreenName): Boolean =
        this?.any { it.enabled == true && it.screenName.equals(screenName.name, ignoreCase = true) } == true

    override fun getChatState(): SharedFlow<ChatDestination> = destination.asSharedFlow()

    override fun getMessageFlow(): Flow<ViewState> = configState

    override fun isChatOpen(): Boolean = chatUrl() != null

    override fun isNewChatEnabled(): Boolean = remoteConfigRepository.data.value.isNewChatEnabled

    override fun openScreen(screenName: ScreenName?) {
        screen.value = screenName
    }

    /**
     * Opens the old chat: its page from the configuration, or a destination without a URL when the
     * configuration has none (the screens then tell the user).
     */
    override fun resetChat() {
        destination.tryEmit(ChatDestination.OpenOldChat(chatUrl()?.let { Uri.parse(it) }))
    }

    /** Opens the chatbot. */
    override fun restart() {
        destination.tryEmit(ChatDestination.OpenYmChat(YMChat.getInstance()))
    }

    /** Once the chatbot has started, the next one starts under a new chat device id, without the old history. */
    override fun clearHistory() {
        persistentData.setChatDeviceId()
    }

    private fun chatUrl(): String? = ConfigurationManager.configuration?.chat?.chatUrl?.takeIf { it.isNotEmpty() }
}
