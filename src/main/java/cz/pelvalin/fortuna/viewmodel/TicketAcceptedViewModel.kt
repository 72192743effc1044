/*
 * Holds the state of the screen shown after a ticket is accepted, and lets the player share that
 * ticket. Click handlers run in viewModelScope and only change private MutableStateFlows. Two
 * combine pipelines rebuild the immutable TicketState and BottomSheetState from those flows.
 * Sharing goes through shareTicket, and a Locked result opens a consent sheet. Confirming that
 * sheet saves consent and then calls shareTicket again. isSharing stops the share and consent
 * calls from overlapping. Navigation is signalled through the shared event flows. KYC banner data
 * is collected from init so goToVerification can open its deeplink.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.view.ArenaShareCardMapper
import cz.pelvalin.fortuna.viewholders.ticket.BottomSheetState
import cz.pelvalin.fortuna.viewholders.ticket.Checkbox
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.home.domain.ObserveKycBannerUseCase
import fortuna.feature.home.model.KycBannerUiData
import fortuna.feature.evlaFen.domain.EvlaFenTerms
import melnotro.banner.BannerModel
import melnotro.jalvedor.settings.ActionHandler
import app.home.ConsentSaver
import home.domain.KycBannerFlowUseCase
import home.domain.RegistrationDeeplinkHandler
import melnotro.localisation.LocalisationManager
import player.restriction.PlayerStatus
import melnotro.result.ApiState
import melnotro.ticket.ButtonModel
import melnotro.ticket.TicketState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TicketAcceptedViewModel(
    private val string: LocalisationManager,
    private val saveUserConsentUseCase: ConsentSaver,
    private val shareToEvlaFenUseCase: ActionHandler,
    private val shareJalvedorResultInfoCardMapper: ArenaShareCardMapper,
    private val getJalvedorId: () -> String,
    private val observeKycBanner: ObserveKycBannerUseCase,
    private val keepKycBannerDataUpdatedUseCase: KycBannerFlowUseCase,
    private val openKycBanner: RegistrationDeeplinkHandler,
    ticketKind: TicketKind,
    includeCombined: Boolean,
) : ViewModel() {

    /**
     * Fixed at construction. With includeCombined true, both COMBINED and MAIN tickets can be
     * shared; with it false, only MAIN can. When false, createState leaves out the subtitle, the
     * description and the bottom button.
     */
    private val isShareable = if (includeCombined) {
        ticketKind == TicketKind.COMBINED || ticketKind == TicketKind.MAIN
    } else {
        ticketKind == TicketKind.MAIN
    }

    /**
     * Only a Closed share result sets this to true, and nothing sets it back. Once true, the share
     * button emits shareEvents instead of sharing again, and the sheet drops its confirm button
     * and checkbox.
     */
    private val shareSuccess = MutableStateFlow(false)
    /**
     * Keeps the last PlayerBanned or Active result for the info card and the banner. Excluded is
     * the value it is reset to after the timer or a banner close.
     */
    private val shareResult = MutableStateFlow<PlayerStatus>(PlayerStatus.Excluded)
    private val isSharing = MutableStateFlow(false)
    /**
     * Only a Locked share result sets this to true. Cancelling or confirming the sheet sets it
     * back to false.
     */
    private val showConsentDialog = MutableStateFlow(false)
    /**
     * Disabled works as unchecked and Neutral as checked; Error is Disabled plus a message, and
     * confirming only goes ahead from Neutral.
     */
    private val checkboxState = MutableStateFlow<Checkbox.CheckboxMode>(Checkbox.CheckboxMode.Disabled)

    /**
     * Any change to shareSuccess or shareResult rebuilds the whole TicketState. Eager sharing with
     * a synchronously built initial value means the state has a value before anyone collects it.
     */
    val state: StateFlow<TicketState> =
        combine(shareSuccess, shareResult) { shareSucceed, shareResult ->
            createState(shareSucceed, shareResult)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = createState(shareSuccess.value, shareResult.value),
        )

    /**
     * Built the same way as state. shareSuccess is included so the sheet loses its confirm button
     * and checkbox once sharing has succeeded.
     */
    val bottomSheetState: StateFlow<BottomSheetState> = combine(
        showConsentDialog,
        checkboxState,
        shareSuccess,
    ) { showDialog, checkbox, shareSucceed ->
        createBottomSheetState(showDialog, checkbox, shareSucceed)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = createBottomSheetState(showConsentDialog.value, checkboxState.value, shareSuccess.value),
    )

    /**
     * These flows have no replay or buffer, so an event emitted while nothing is collecting is
     * lost.
     */
    val showTicketEvents = MutableSharedFlow<Unit>()
    val prepareSameTicketEvents = MutableSharedFlow<Unit>()
    val shareEvents = MutableSharedFlow<Unit>()

    private val kycBanner = MutableStateFlow<KycBannerUiData?>(null)

    init {
        viewModelScope.launch { keepKycBannerDataUpdatedUseCase.collectKycBanners() }
        viewModelScope.launch(Dispatchers.IO) {
            // Collected on IO into kycBanner so that goToVerification can read the latest deeplink
            // at any time.
            observeKycBanner().collect {
                kycBanner.emit(it)
            }
        }
        viewModelScope.launch {
            isSharing.value = true
            isSharing.value = false
        }
    }

    private fun createBottomSheetState(
        showConsentDialog: Boolean,
        checkboxState: Checkbox.CheckboxMode,
        shareSucceed: Boolean,
    ) =
        BottomSheetState(
            title = string.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_TITLE),
            text = string.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CONTENT),
            cancelButton = ButtonModel(
                title = string.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CANCEL),
                onClick = ::onBottomSheetCloseClicked,
            ),
            confirmButton = if (shareSucceed) null else ButtonModel(
                title = string.get(StringKey.TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON),
                onClick = { onBottomSheetConfirmClicked() },
            ),
            checkbox = if (shareSucceed) null else Checkbox(
                title = string.get(StringKey.TICKET_ARENA_SHARE_CLUB_BOTTOM_SHEET_CHECKBOX),
                mode = checkboxState,
                onClick = ::onBottomSheetCheckboxClicked,
            ),
            mode = if (showConsentDialog) BottomSheetState.Mode.SHOWN else BottomSheetState.Mode.HIDDEN,
            onCloseClicked = ::onBottomSheetCloseClicked,
        )

    /**
     * Example: a shareable ticket, shareSucceed false, Active status. This gives the default
     * title, subtitle and description, an enabled primary button and the verify-registration
     * banner. With PlayerBanned instead, the button is disabled, there is no banner, and the info
     * card comes from the mapper.
     */
    private fun createState(shareSucceed: Boolean, playerStatus: PlayerStatus) = TicketState(
        title = if (shareSucceed && isShareable) {
            string.get(StringKey.TICKET_ARENA_SHARE_CLUB_TITLE_SUCCESS)
        } else {
            string.get(StringKey.TICKET_ARENA_SHARE_CLUB_TITLE)
        },
        prepareSameTicketButton = ButtonModel(
            title = string.get(StringKey.TICKET_ARENA_SHARE_CLUB_PREPARE_BUTTON),
            onClick = ::onPrepareSameTicketButton,
        ),
        showTicketButton = ButtonModel(
            title = string.get(StringKey.TICKET_ARENA_SHARE_CLUB_SHOW_BUTTON),
            onClick = ::onShowTicketButtonClicked,
        ),
        subtitle = if (!isShareable) {
            null
        } else if (shareSucceed) {
            string.get(StringKey.TICKET_ARENA_SHARE_CLUB_SUBTITLE_SUCCESS)
        } else {
            string.get(StringKey.TICKET_ARENA_SHARE_CLUB_SUBTITLE)
        },
        description = if (!isShareable) {
            null
        } else if (shareSucceed) {
            string.get(StringKey.TICKET_ARENA_SHARE_CLUB_DESCRIPTION_SUCCESS)
        } else {
            string.get(StringKey.TICKET_ARENA_SHARE_CLUB_DESCRIPTION)
        },
        bottomButton = if (isShareable) {
            ButtonModel(
                title = if (shareSucceed) {
                    string.get(StringKey.TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON_SUCCESS)
                } else {
                    string.get(StringKey.TICKET_ARENA_SHARE_CLUB_PRIMARY_BUTTON)
                },
                enabled = playerStatus !is PlayerStatus.PlayerBanned,
                onClick = ::onShareButtonClicked,
            )
        } else {
            null
        },
        // The card is shown only for a while, then the result is reset
        infoCard = shareJalvedorResultInfoCardMapper.createBannedCard(playerStatus)?.also {
            // Each call that gets a non-null card starts its own 6000 ms timer. Resetting
            // shareResult makes combine rebuild the state, which normally removes the card.
            viewModelScope.launch(Dispatchers.Default) {
                delay(6000)
                shareResult.value = PlayerStatus.Excluded
            }
        },
        bannerCard = if (playerStatus is PlayerStatus.Active) BannerModel(
            string.get(StringKey.TICKET_ARENA_SHARE_TOAST_VERIFY_REGISTRATION),
            string.get(StringKey.TICKET_ARENA_SHARE_TOAST_VERIFY_REGISTRATION_DESC),
            string.get(StringKey.TICKET_ARENA_SHARE_TOAST_FINISH_REGISTRATION),
            true,
            { onBannerCloseClicked() },
            { goToVerification() },
        ) else null,
    )

    /**
     * Does nothing until the collected banner data holds a non-null deeplink.
     */
    fun goToVerification() {
        kycBanner.value?.deeplink?.let { openKycBanner.handleDeeplink(it) }
    }

    fun onBannerCloseClicked() {
        viewModelScope.launch(Dispatchers.Default) {
            shareResult.value = PlayerStatus.Excluded
        }
    }

    /**
     * Neutral goes to Disabled, and anything else goes to Neutral. So a tap after an Error state
     * checks the box and clears the message.
     */
    fun onBottomSheetCheckboxClicked() {
        checkboxState.value = if (checkboxState.value is Checkbox.CheckboxMode.Neutral) {
            Checkbox.CheckboxMode.Disabled
        } else {
            Checkbox.CheckboxMode.Neutral
        }
    }

    private fun onBottomSheetCloseClicked() {
        Analytics.logEvlaFenTerms(EvlaFenTerms.CANCEL)
        showConsentDialog.value = false
    }

    /**
     * An unchecked box shows the error and stops. An Error state or a share in progress also
     * stops. Otherwise the agreement is logged, consent is saved with isSharing held, and the
     * sheet closes whatever the result. Sharing is retried only when the save returned
     * ApiState.Data.
     */
    private fun onBottomSheetConfirmClicked() = viewModelScope.launch {
        if (checkboxState.value == Checkbox.CheckboxMode.Disabled) {
            checkboxState.value = Checkbox.CheckboxMode.Error(
                string.get(StringKey.TICKET_ARENA_SHARE_CLUB_CHECKBOX_ERROR),
            )
            return@launch
        }
        if (checkboxState.value != Checkbox.CheckboxMode.Neutral || isSharing.value) return@launch

        Analytics.logEvlaFenTerms(EvlaFenTerms.AGREE)

        isSharing.value = true
        val userConsentResponse = saveUserConsentUseCase.saveConsent() is ApiState.Data<*>
        // Must be cleared before shareTicket, because shareTicket returns at once while isSharing
        // is true.
        isSharing.value = false
        showConsentDialog.value = false

        if (!userConsentResponse) return@launch

        shareTicket()
    }

    private fun onPrepareSameTicketButton() = viewModelScope.launch {
        prepareSameTicketEvents.emit(Unit)
    }

    /**
     * Ignored while a share or consent call is running. After a successful share, this button only
     * asks the view to share further.
     */
    private fun onShareButtonClicked() = viewModelScope.launch {
        if (isSharing.value) return@launch
        if (shareSuccess.value) {
            shareEvents.emit(Unit)
        } else {
            shareTicket()
        }
    }

    private fun onShowTicketButtonClicked() = viewModelScope.launch {
        showTicketEvents.emit(Unit)
    }

    /**
     * Maps the use case result to state. Closed marks success, and Locked opens the consent sheet.
     * PlayerBanned and Active are stored for the card and banner, and any other status changes
     * nothing. isSharing is held for the whole call so repeated taps return early.
     */
    private suspend fun shareTicket() {
        if (isSharing.value) return
        isSharing.value = true
        val jalvedorId = getJalvedorId()
        val shareResult = shareToEvlaFenUseCase(jalvedorId)
        when (shareResult) {
            PlayerStatus.Closed -> shareSuccess.value = true
            PlayerStatus.Locked -> showConsentDialog.value = true
            is PlayerStatus.PlayerBanned -> this.shareResult.value = shareResult
            is PlayerStatus.Active -> this.shareResult.value = shareResult
            else -> {}
        }
        isSharing.value = false
    }

    companion object
}
