/*
 * Drives a ticket detail screen. It starts a config request and a detail request for the same
 * ticket side by side and keeps each result in its own state flow. Whenever either result or the
 * inspiration count changes, it rebuilds the whole list of screen sections. The config request is
 * tracked by refreshSignal and the detail request by retrySignal, and their loading and error
 * flags are merged with the built sections into the single public state. User actions come back as
 * callbacks built into the items and lead to navigation, copy or cancel use cases, a bottom sheet
 * or a snackbar.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fortuna.core.barcode.data.BarcodeGenerator
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.combineError
import fortuna.core.jalvedor.domain.combineLoading
import fortuna.core.jalvedor.domain.createExecutionState
import fortuna.core.jalvedor.domain.executeAsFlow
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.trackExecution
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.jalvedorHistory.data.BHDetailResponseDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailLegDto
import fortuna.core.jalvedorHistory.data.JalvedorHistoryResultDto
import fortuna.core.jalvedorHistory.data.JalvedorTypeDto
import fortuna.core.jalvedorHistory.data.SalesChannelDto
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.ContactFormSubject
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.localisation.domain.StringKey
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.utils.stateInViewModel
import fortuna.feature.jalvedorHistory.domain.BHDetailBonus
import fortuna.feature.jalvedorHistory.domain.BHDetailInteractor
import fortuna.feature.jalvedorHistory.domain.BHDetailLeg
import fortuna.feature.jalvedorHistory.domain.BHDetailRow
import fortuna.feature.jalvedorHistory.domain.JalvedorNavigation
import fortuna.feature.jalvedorHistory.domain.CreateBHDetailFinancialDataUseCase

import melnotro.actionbuttons.ActionButtonsMapper
import melnotro.apierror.parseApiErrors
import melnotro.barcode.BarcodeCreator
import melnotro.betslipconfig.JalvedorConfig
import melnotro.betslipconfig.CopyLegRequest
import melnotro.bottomsheet.BottomSheetState
import melnotro.brand.LoadBrandUseCase
import melnotro.cancelbetslip.CancelJalvedorUseCase
import melnotro.copybetslip.CopyLegUseCase
import melnotro.copybetslip.CopyTicketUseCase
import melnotro.dateformat.DateFormatter
import melnotro.livenavigation.LiveNavigation
import melnotro.localisation.StringProvider
import melnotro.snackbar.SnackbarState
import melnotro.user.ObserveUserUseCase
import melnotro.usermodel.UserState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * hashedNumber is the key for this screen: it is sent to getJalvedorDetail, appended to the share
 * link and passed to copyTicketUseCase when the ticket is recreated.
 */
@Suppress("LongParameterList")
class BHDetailViewModel(
    loadBrand: LoadBrandUseCase,
    private val string: StringProvider,
    private val hashedNumber: String,
    private val bhDetailInteractor: BHDetailInteractor,
    private val jalvedorNavigation: JalvedorNavigation,
    private val dateFormat: DateFormatter,
    private val barcode: BarcodeCreator,
    private val createFinancialData: CreateBHDetailFinancialDataUseCase,
    private val dualCurrencyConfig: DualCurrencyConfig,
    private val mapper: BHDetailMapper,
    private val actionButtonsMapper: ActionButtonsMapper,
    private val ticketBreakdownMapper: TicketBreakdownMapper,
    private val copyLegUseCase: CopyLegUseCase,
    private val copyTicketUseCase: CopyTicketUseCase,
    private val configuration: Configuration,
    private val cancelJalvedorUseCase: CancelJalvedorUseCase,
    private val liveNavigation: LiveNavigation,
    observeUserUseCase: ObserveUserUseCase,
) : ViewModel() {
    /**
     * Set as a side effect of createLegData on each rebuild, so it holds the token of the latest
     * response; onCopyLegClicked reads it, and it stays null until a detail response has been
     * turned into items.
     */
    private var jalvedorToken: String? = null
    /**
     * Loaded once when the view model is built and reused by every item that takes a brand.
     */
    val brand: Brand = loadBrand()

    /**
     * Tracks only the config request started in init.
     */
    private val refreshSignal = createExecutionState()
    /**
     * Tracks every detail request made by getBHDetailsData, including the reload that follows a
     * successful cancel.
     */
    private val retrySignal = createExecutionState()

    /**
     * Null until the config request succeeds; items built while it is null leave out the ticket
     * breakdown and treat every config flag as unset.
     */
    private val jalvedorInfoState = MutableStateFlow<JalvedorConfig?>(null)
    /**
     * Null until the first detail response arrives; while it is null, detailsState reports
     * Loading.
     */
    private val detailResponseState = MutableStateFlow<BHDetailResponseDto?>(null)
    /**
     * An empty value means no count is known yet, and createHeaderData uses that to decide whether
     * to request it.
     */
    private val inspirationCountState = MutableStateFlow("")

    /**
     * Merged from both signals; state uses it either to mark existing content as loading or to
     * show Loading when there is no content yet.
     */
    private val isLoadingState = combineLoading(refreshSignal, retrySignal)
    /**
     * A non-null error from either signal turns into an Error state only while no content has been
     * built.
     */
    private val hasErrorState = combineError(refreshSignal, retrySignal)

    /**
     * Holds the cancel confirmation sheet while it is open; hideBottomSheet sets it back to null.
     */
    private val bottomSheetState =
        MutableStateFlow<BottomSheetState?>(
            null,
        )
    val bottomSheet: StateFlow<BottomSheetState?> = bottomSheetState

    /**
     * Set to a success message after a cancel succeeds; nothing in this class clears it.
     */
    private val snackbarState = MutableStateFlow<SnackbarState?>(null)
    val snackbar: StateFlow<SnackbarState?> = snackbarState

    private val userState =
        stateInViewModel(
            flow = observeUserUseCase(),
            scope = this,
            initialValue = UserState.Unknown,
        )

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the signals and states it uses. The config and detail requests start together and may
     * finish in either order.
     */
    init {
        trackExecution(
            onSuccess(
                executeAsFlow { bhDetailInteractor.getJalvedorConfig() }.flowOn(Dispatchers.IO),
            ) { config: JalvedorConfig ->
                jalvedorInfoState.update { config }
            },
            refreshSignal,
        ).launchIn(viewModelScope)
        // Started on its own so a detail response can be shown before the config arrives.
        getBHDetailsData()
    }

    /**
     * Rebuilds every section when the config, the response or the inspiration count changes, so a
     * late config or count re-renders the whole list. Content built here always has isLoading
     * false, and state applies the real flag.
     */
    private val detailsState =
        stateInViewModel(
            flow =
                combine(
                    jalvedorInfoState,
                    detailResponseState,
                    inspirationCountState,
                ) { jalvedorInfo, response, inspirationCount ->
                    if (response == null) {
                        BHDetailState.Loading
                    } else {
                        BHDetailState.Content(
                            isLoading = false,
                            items =
                                createBHDetailItems(
                                    jalvedorInfo = jalvedorInfo,
                                    response = response,
                                    inspirationCount = inspirationCount,
                                ),
                        )
                    }
                },
            scope = this,
            initialValue = BHDetailState.Loading,
        )

    /**
     * Cases are checked in order. For example, a reload after a cancel has content and loading
     * true, so the old content is shown with isLoading true. A failed first load has no content
     * and loading false, so it gives Error. Once content exists, a later error is not shown here.
     */
    val state: StateFlow<BHDetailState> =
        stateInViewModel(
            flow =
                combine(
                    isLoadingState,
                    hasErrorState,
                    detailsState,
                ) { loading, error, details ->
                    when {
                        details is BHDetailState.Content -> {
                            details.copy(isLoading = loading)
                        }

                        loading -> {
                            BHDetailState.Loading
                        }

                        // The message comes from errorMessage, and the Error state carries only
                        // that message.
                        error != null -> {
                            createActionsState(errorMessage(error), ::reload)
                        }

                        else -> {
                            // Reached only with no content, no loading and no error, so details is
                            // still Loading here.
                            details
                        }
                    }
                },
            scope = this,
            initialValue = BHDetailState.Loading,
        )

    val reloadEvents = MutableSharedFlow<Unit>()
    val ticketTypeEvents = MutableSharedFlow<String>()

    fun reload(force: Boolean = false) {
    }

    @Suppress("UnusedPrivateProperty")
    fun createActionsState(
        message: String,
        onReload: () -> Unit,
    ): BHDetailState.Error {
        return BHDetailState.Error(message)
    }

    /**
     * Each call launches a new collection tracked by retrySignal. On success, updateDetailResponse
     * stores the response, and detailsState then rebuilds the items.
     */
    private fun getBHDetailsData() {
        trackExecution(
            onSuccess(
                executeAsFlow { bhDetailInteractor.getJalvedorDetail(hashedNumber) }.flowOn(Dispatchers.IO),
            ) { response: BHDetailResponseDto ->
                updateDetailResponse(response)
            },
            retrySignal,
        ).launchIn(viewModelScope)
    }

    /**
     * Ids are sent as strings together with the token kept from the latest response; a null
     * productType is sent as null.
     */
    private fun onCopyLegClicked(leg: BHDetailLeg) {
        viewModelScope.launch {
            copyLegUseCase(
                CopyLegRequest(
                    id = leg.id.toString(),
                    productType = leg.productType?.name,
                    competitionId = leg.competitionId.toString(),
                    eventId = leg.eventId.toString(),
                    token = jalvedorToken,
                ),
            )
        }
    }

    private fun onMatchClicked(leg: BHDetailLeg) {
        when (leg.productType) {
            JalvedorDetailLegDto.ProductTypeDto.PREMATCH -> {
                openLiveLeg(leg = leg)
            }

            JalvedorDetailLegDto.ProductTypeDto.LIVE -> {
                openPrematchLeg(leg = leg)
            }

            else -> {}
        }
    }

    /**
     * Fills the {marketIds} placeholder in the live score URL with the legs' main market ids
     * joined by commas. For example, ids 11 and 42 turn .../{marketIds} into .../11,42. With no
     * legs the placeholder becomes empty, and a null URL opens an empty string.
     */
    private fun replaceMarketIds(
        liveScoreUrl: String?,
        legs: List<JalvedorDetailLegDto>?,
    ) {
        val marketIds = legs?.map { it.mainMarketId }?.joinToString(",")
        jalvedorNavigation.openLiveScore(liveScoreUrl?.replace("{marketIds}", marketIds ?: "") ?: "")
    }

    @Suppress("UnusedPrivateMember")
    private fun shareToEvlaFen() {
    }

    /**
     * The link is the configured prefixTicketDetail external URL followed directly by
     * hashedNumber, with no separator added.
     */
    private fun share() {
        val shareUrl =
            "${configuration.getExternalUrl(
                "prefixTicketDetail",
            )}${hashedNumber}"
        jalvedorNavigation.share(shareUrl)
    }

    /**
     * Navigation back waits until the copy use case returns, because both run in turn in one
     * coroutine.
     */
    private fun recreateTicket(id: String) {
        viewModelScope.launch {
            copyTicketUseCase(id, CopyJalvedorType.JALVEDOR_VIEW)
            navigateBack()
        }
    }

    /**
     * The sheet shows response.id as the serial, while confirming cancels by response.number. A
     * null response gives an empty string for both.
     */
    private fun showCancelDialog(response: BHDetailResponseDto?) {
        val cancel =
            BottomSheetState.CancelJalvedor(
                title = string.getString(StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_TITLE),
                description =
                    string.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_DESCRIPTION,
                    ),
                ticketSerial = response?.id ?: "",
                confirmButtonText =
                    string.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_CONFIRM,
                    ),
                closeButtonText =
                    string.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_DECLINE,
                    ),
                onConfirmClicked = {
                    cancelCurrentJalvedor(ticketId = response?.number ?: "")
                },
                onCloseClicked = ::hideBottomSheet,
            )
        bottomSheetState.value = cancel
    }

    /**
     * Confirms a successful cancel; isError false marks the message as a success notice.
     */
    private fun showCancelSuccess() {
        snackbarState.value =
            SnackbarState.Message(
                text =
                    string.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_CANCEL_SUCCESS,
                    ),
                isError = false,
            )
    }

    /**
     * Hides the sheet before the request starts. This flow is not passed to trackExecution, so its
     * progress and errors do not reach state. On success it shows the snackbar and reloads the
     * details, and during that reload retrySignal keeps the old content shown with isLoading true.
     */
    private fun cancelCurrentJalvedor(ticketId: String?) {
        hideBottomSheet()
        if (ticketId != null) {
            onSuccess(
                executeAsFlow { cancelJalvedorUseCase(ticketId) }.flowOn(Dispatchers.IO),
            ) {
                showCancelSuccess()
                getBHDetailsData()
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Config flag 1 always shows the payout row, and flag 0 shows it only when the response has a
     * payout time. Any other value, or a config that is not loaded yet, hides it. For example,
     * flag 0 with a null payoutDetailsTime gives false.
     */
    private fun isPayoutAvailable(
        jalvedorDetails: JalvedorConfig?,
        response: BHDetailResponseDto?,
    ): Boolean {
        return (
            jalvedorDetails?.jalvedorInfo?.online?.payoutDetailsTime == 1 ||
                (
                    jalvedorDetails?.jalvedorInfo?.online?.payoutDetailsTime ==
                        0 && response?.payoutDetailsTime != null
                )
        )
    }

    /**
     * Same rule as isPayoutAvailable, applied to timeSettled, and decides the evaluated row.
     */
    private fun isTimeSettled(
        jalvedorDetails: JalvedorConfig?,
        response: BHDetailResponseDto?,
    ): Boolean {
        return jalvedorDetails?.jalvedorInfo?.online?.timeSettled == 1 ||
            (
                jalvedorDetails?.jalvedorInfo?.online?.timeSettled ==
                    0 && response?.timeSettled != null
            )
    }

    /**
     * True only for a winning, voided or early cashed out retail ticket that has no payout time
     * yet. The response is non-null whenever one of the result checks passes, so the later checks
     * need no null handling.
     */
    private fun isRetailCollectable(response: BHDetailResponseDto?): Boolean {
        return (
            response?.result == JalvedorHistoryResultDto.WINNING ||
                response?.result == JalvedorHistoryResultDto.VOIDED ||
                response?.result == JalvedorHistoryResultDto.EARLY_CASHED_OUT
        ) &&
            response.salesChannel ==
            SalesChannelDto.RETAIL &&
            response.payoutDetailsTime == null
    }

    /**
     * Section order is fixed: header, legs, financials, optional bonuses, stake summary and
     * breakdown, details, divider, footer, buttons. Bonuses appear only when there is at least
     * one, and the stake summary only for combi types that have stakes. For example, a LEG_COMBI
     * ticket with stakes and no config yet gets a stake summary but no breakdown.
     */
    @Suppress("LongMethod", "ComplexMethod")
    private suspend fun createBHDetailItems(
        jalvedorInfo: JalvedorConfig?,
        response: BHDetailResponseDto,
        inspirationCount: String,
    ): ImmutableList<BHDetailItem> {
        val sectionsList = mutableListOf<BHDetailItem>()
        sectionsList.add(createHeaderData(response = response, inspirationCount = inspirationCount))
        sectionsList.add(createLegData(response))
        sectionsList.add(createFinancials(response))
        if (!response.bonuses.isNullOrEmpty()) {
            sectionsList.add(createBonusesData(response))
        }
        if (COMBI_TYPES.contains(response.type) && !response.stakes.isNullOrEmpty()) {
            sectionsList.add(createStakeSummary(response))
        }
        // The breakdown needs the config, so it is left out until getJalvedorConfig succeeds and is
        // added on the rebuild that follows.
        if (COMBI_TYPES.contains(response.type) && jalvedorInfo != null) {
            sectionsList.add(createTicketBreakdown(response, jalvedorInfo))
        }
        sectionsList.add(createDetailsData(jalvedorInfo = jalvedorInfo, response = response))
        sectionsList.add(BHDetailItem.Divider)
        sectionsList.add(BHDetailItem.Footer)
        sectionsList.add(
            createActionButtons(
                jalvedorInfo,
                response,
            ),
        )
        return sectionsList.toImmutableList()
    }

    /**
     * Encodes the given number as a CODE_128 bitmap; this class calls it only for PREPARED
     * tickets.
     */
    @Suppress("MagicNumber")
    private fun getBarcode(jalvedorNumber: String?): Bitmap? {
        return barcode.create(
            jalvedorNumber,
            BarcodeGenerator.BarcodeFormat.CODE_128,
            240,
            50,
            true,
        )
    }

    /**
     * Each bonus is labelled with the localized enum string for its bonusFlowType, and a null name
     * becomes empty. count is null for an empty list, though createBHDetailItems calls this only
     * when there is at least one bonus.
     */
    private fun createBonusesData(response: BHDetailResponseDto?): BHDetailItem.Bonuses {
        val bonuses =
            response?.bonuses?.map {
                BHDetailBonus(
                    name = it.name ?: "",
                    value =
                        string.getEnumString(
                            StringKey.BETSLIPCONTAINER_CONTENT_BONUS_TYPE,
                            it.bonusFlowType.toString(),
                        ),
                    rawBonusType = it.bonusFlowType,
                )
            }
        return BHDetailItem.Bonuses(
            title = string.getString(StringKey.COMBINED_BETSLIPS_BONUSES_TITLE),
            count =
                if (bonuses != null && bonuses.isNotEmpty()) {
                    bonuses.size
                } else {
                    null
                },
            brand = brand,
            data = bonuses?.toImmutableList(),
        )
    }

    /**
     * Suspends while the use case builds the section. The currency is mapped through CurrencyCode
     * only when one is present, and a missing handling fee rate is passed as 0.0.
     */
    private suspend fun createFinancials(response: BHDetailResponseDto?): BHDetailItem.Financials {
        if (response == null) return BHDetailItem.Financials(null)
        val financialsSection =
            createFinancialData(
                currency = response.currency?.let { CurrencyCode.valueOf(it).convertToCurrency() },
                oddsTotal = response.oddsTotal,
                stakePaid = response.stakeStakeTotal,
                placementDetailsLoyaltyPoints = response.placementDetailsLoyaltyPoints,
                placementDetailsPaid = response.placementDetailsPaid,
                placementDetailsHandlingFeeAmount = response.placementDetailsHandlingFeeAmount,
                payingTaxCoefficient = response.payingTaxCoefficient,
                stakeStakeTotal = response.stakeStakeTotal,
                bonusesSummaryBonusAmount = response.bonusesSummary?.bonusAmount,
                payoutDetailsGrossWinning = response.payoutDetailsGrossWinning,
                taxAmount = response.taxAmount,
                potentialWinning = response.potentialWinning,
                potentialWinningAlt = response.potentialWinningAlt,
                handlingFeeRate = response.placementDetailsHandlingFeeFeeRate?.toDouble()
                        ?: 0.0,
                isRetail = response.salesChannel == SalesChannelDto.RETAIL,
            )
        return BHDetailItem.Financials(data = financialsSection)
    }

    /**
     * Has a side effect: for a ticket tagged TA_SHARED that is not anonymous, an empty count
     * starts the count request and no label is shown. When the count arrives,
     * inspirationCountState changes, detailsState rebuilds, and this branch formats the label
     * instead.
     */
    private fun createHeaderData(
        response: BHDetailResponseDto?,
        inspirationCount: String,
    ): BHDetailItem.Header {
        val isInspirationType = response?.tags?.contains("TA_SHARED") ?: false

        val inspirationLabel =
            if (isInspirationType && response?.customerUsername != "ANONYMOUS") {
                if (inspirationCount.isNotEmpty()) {
                    string.getFormattedString(
                        StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INSPIRATIONS,
                        inspirationCount,
                    )
                } else {
                    getTicketInspirationCount(response?.number ?: "")
                    null
                }
            } else {
                null
            }
        // An ANONYMOUS user gets a localized placeholder as the title, and clicking it does
        // nothing; any other name opens that user's profile.
        val username =
            if (response?.customerUsername == "ANONYMOUS") {
                string.getString(
                    StringKey.BETSLIPCONTAINER_CONTENT_USER_ANONYMOUS,
                )
            } else {
                response?.customerUsername
            }
        // The ticket code label is shown only for PREPARED tickets, matching the short code that
        // createDetailsData shows as the ticket id for them.
        val ticketCode =
            if (response?.result ==
                JalvedorHistoryResultDto.PREPARED
            ) {
                string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_CODE)
            } else {
                null
            }

        return BHDetailItem.Header(
            title = username ?: "",
            jalvedorType = response?.result,
            jalvedorTypeLabel =
                string.getEnumString(
                    StringKey.BETSLIPCONTAINER_CONTENT_TICKET_STATUS,
                    response?.result?.toString() ?: "",
                ),
            inspirationLabel = inspirationLabel,
            ticketCode = ticketCode,
            ticketId = response?.shortCode,
            brand = brand,
            onUserClick = {
                if (response?.customerUsername != "ANONYMOUS") {
                    jalvedorNavigation.openProfile(username ?: "", brand)
                }
            },
        )
    }

    /**
     * Updating the state first triggers the rebuild. The label event goes to a shared flow created
     * with no replay, so a label emitted while nothing collects it is lost.
     */
    private suspend fun updateDetailResponse(response: BHDetailResponseDto) {
        detailResponseState.update { response }
        ticketTypeEvents.emit(
            string.getFormattedString(
                StringKey.BETSLIPCONTAINER_CONTENT_TICKET_TYPE,
                string.getEnumString(
                    StringKey.JALVEDOR_HISTORY_MODE,
                    response.type.toString(),
                ),
            ),
        )
    }

    /**
     * Besides mapping the legs, this records the response token for later leg copies; copy and
     * match clicks on the mapped legs call back into this view model.
     */
    private fun createLegData(response: BHDetailResponseDto): BHDetailItem.Legs {
        jalvedorToken = response.token
        return mapper.mapLegs(
            response = response,
            stringProvider = string,
            onCopyClick = ::onCopyLegClicked,
            onMatchClick = ::onMatchClicked,
            brand = brand,
        )
    }

    /**
     * Called only for combi types once the config is loaded, because the breakdown needs both the
     * config and the response.
     */
    private fun createTicketBreakdown(
        response: BHDetailResponseDto,
        jalvedorInfo: JalvedorConfig,
    ): BHDetailItem {
        return ticketBreakdownMapper.mapBreakdown(jalvedorInfo = jalvedorInfo, response = response)
    }

    private fun createStakeSummary(response: BHDetailResponseDto): BHDetailItem.StakeSummary {
        return ticketBreakdownMapper.mapStakeSummary(response = response)
    }

    /**
     * Rows are added in a fixed order: placement date, evaluated time, payout time, retail
     * visit-shop note, exchange rate when dual currency is on, then ticket id. A missing time
     * gives an empty value instead of dropping the row.
     */
    @Suppress("ComplexMethod")
    private fun createDetailsData(
        jalvedorInfo: JalvedorConfig?,
        response: BHDetailResponseDto?,
    ): BHDetailItem.TicketInfo {
        val detailList = mutableListOf<BHDetailRow>()

        detailList.add(
            BHDetailRow(
                string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_DATE),
                response?.placementDetailsTime?.let { dateFormat.formatDateTime(it) } ?: "",
            ),
        )
        if (isTimeSettled(jalvedorInfo, response)) {
            detailList.add(
                BHDetailRow(
                    string.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_TICKET_EVALUATED,
                    ),
                    response?.timeSettled?.let { dateFormat.formatDateTime(it) } ?: "",
                ),
            )
        }
        if (isPayoutAvailable(jalvedorInfo, response)) {
            detailList.add(
                BHDetailRow(
                    string.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_TICKET_PAYED_OUT,
                    ),
                    response?.payoutDetailsTime?.let { dateFormat.formatDateTime(it) } ?: "",
                ),
            )
        }
        if (isRetailCollectable(response)) {
            detailList.add(
                BHDetailRow(
                    string.getString(
                        StringKey.BETSLIPCONTAINER_CONTENT_TICKET_PAYED_OUT,
                    ),
                    string.getString(StringKey.BETSLIPCONTAINER_CONTENT_VISIT_SHOP),
                ),
            )
        }
        // PREPARED tickets show their short code as the ticket id, and all other tickets show
        // their number.
        val barcode =
            when {
                response?.result == JalvedorHistoryResultDto.PREPARED -> {
                    response.shortCode
                }

                else -> {
                    response?.number
                }
            }

        if (dualCurrencyConfig.enabled) {
            detailList.add(
                BHDetailRow(
                    string.getString(
                        StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL,
                    ),
                    string.getString(
                        StringKey.DUAL_CURRENCY_EXCHANGE_RATE,
                    ),
                ),
            )
        }
        detailList.add(
            BHDetailRow(
                string.getString(StringKey.BETSLIPCONTAINER_CONTENT_TICKET_ID),
                barcode ?: "",
            ),
        )
        // Only PREPARED tickets get a barcode image, and it encodes the number rather than the
        // short code; barcodeText is always the number.
        val barcodeImage =
            if (response?.result ==
                JalvedorHistoryResultDto.PREPARED
            ) {
                getBarcode(response.number)
            } else {
                null
            }
        return BHDetailItem.TicketInfo(
            label =
                string.getString(
                    StringKey.BETSLIPCONTAINER_CONTENT_TICKET_INFO,
                ),
            items = detailList.toImmutableList(),
            barcodeText = response?.number ?: "",
            barcodeImage = barcodeImage,
        )
    }

    /**
     * Public so the screen can dismiss the sheet; the cancel sheet's close and confirm paths also
     * call it.
     */
    fun hideBottomSheet() {
        bottomSheetState.value = null
    }

    /**
     * Uses response.id as the reference, the same value the cancel sheet shows as its serial.
     */
    private fun contactSupport(ticketNumber: String?) {
        jalvedorNavigation.openContactForm(
            subjectType = ContactFormSubject.JALVEDOR.name,
            subjectRefId = ticketNumber,
        )
    }

    /**
     * Each callback captures this response and config, so every rebuild hands out buttons tied to
     * the current data.
     */
    private fun createActionButtons(
        jalvedorInfo: JalvedorConfig?,
        response: BHDetailResponseDto?,
    ): BHDetailItem.Buttons {
        val buttonsList =
            actionButtonsMapper.map(
                response = response,
                jalvedorInfo = jalvedorInfo,
                stringProvider = string,
                recreateTicketClicked = {
                    recreateTicket(id = hashedNumber)
                },
                shareToEvlaFenClicked = ::shareToEvlaFen,
                shareClicked = ::share,
                sportsBettingClicked = {
                    replaceMarketIds(jalvedorInfo?.liveScoreUrl, response?.legs)
                },
                cancelClicked = {
                    showCancelDialog(response = response)
                },
                contactClicked = {
                    contactSupport(ticketNumber = response?.id)
                },
            )
        return BHDetailItem.Buttons(buttonsList.toImmutableList(), brand)
    }

    /**
     * Each call starts a new request. A result replaces the count and triggers a rebuild, and
     * because no signal tracks this request, a failure leaves the label hidden.
     */
    private fun getTicketInspirationCount(jalvedorNumber: String) {
        onSuccess(
            executeAsFlow { bhDetailInteractor.getInspirationCount(jalvedorNumber) }.flowOn(Dispatchers.IO),
        ) { count: String ->
            inspirationCountState.value = count
        }.launchIn(
            viewModelScope,
        )
    }

    private fun navigateBack() {
        jalvedorNavigation.navigateBack()
    }

    /**
     * Opens the live match only when a live event id is present; otherwise nothing happens.
     */
    private fun openPrematchLeg(leg: BHDetailLeg) {
        if (leg.liveEventId != null) {
            liveNavigation.openLiveMatch(
                leg.sport ?: "",
                leg.name,
                leg.liveEventId,
            )
        }
    }

    /**
     * A live leg with a live event id opens the live match. Otherwise, a leg whose state is known
     * and not CLOSED opens match detail by matchId when one is present. A closed leg or a leg with
     * no state does nothing.
     */
    private fun openLiveLeg(leg: BHDetailLeg) {
        if (leg.isLive && leg.liveEventId != null) {
            liveNavigation.openLiveMatch(
                leg.sport ?: "",
                leg.name,
                leg.liveEventId,
            )
        } else if (leg.state?.takeIf { it != JalvedorDetailLegDto.LegStateDto.CLOSED } != null) {
            leg.matchId?.let {
                liveNavigation.openMatchDetail(
                    it,
                    null,
                    null,
                )
            }
        }
    }

    /**
     * An ApiException gives its first parsed message. An empty parse result, or any other
     * exception, falls back to the generic localized error title.
     */
    private fun errorMessage(error: ExecutionResult.Error): String {
        val message =
            if (error.exception is ApiException) {
                parseApiErrors(error.exception as ApiException).firstOrNull()
            } else {
                null
            }
        return message ?: string.getString(StringKey.BETSLIPCONTAINER_PREPARE_ERROR_TITLE)
    }

    /**
     * COMBI_TYPES lists the ticket types that get a stake summary and a ticket breakdown in
     * createBHDetailItems.
     */
    companion object {
        private val COMBI_TYPES =
            listOf(
                JalvedorTypeDto.LEG_COMBI,
                JalvedorTypeDto.GROUP_COMBI,
                JalvedorTypeDto.FALC,
            )
    }
}
