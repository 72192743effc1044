/*
 * Builds the display states for the jalvedor screen from jalvedor data, configuration, balances
 * and user state, covering legs, messages, stake input, payment kinds, footer, bonuses, financial
 * rows, combinations and the header. Callers pass the data and the callback lambdas for one
 * section, and each public method returns that section's state with the lambdas wired into its
 * buttons and fields. All methods share the same localisation manager and number formatter.
 * Message lists from the pager and the footer both go through the same filter, so both apply the
 * same hidden statuses. The mapper keeps only read-only fields, so its public methods can be
 * called in any order after construction.
 */
package fortuna.feature.jalvedor.presentation

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.LocaleList
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.BonusFlowType
import fortuna.core.jalvedor.model.jalvedor.BonusState
import fortuna.core.jalvedor.model.jalvedor.EligibilityType
import fortuna.core.jalvedor.model.jalvedor.PaymentType
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.jalvedor.ui.JalvedorLegState
import fortuna.core.jalvedor.ui.JalvedorMessageMode
import fortuna.core.jalvedor.ui.BonusAction
import fortuna.core.jalvedor.ui.BonusActionState
import fortuna.core.jalvedor.ui.BonusButtonType
import fortuna.core.jalvedor.ui.BonusDetailActionType
import fortuna.core.jalvedor.ui.BonusTab
import fortuna.core.jalvedor.ui.OddValueChanges
import fortuna.core.jalvedor.ui.StakeInputState
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.compose.ui.ods.DropdownSelector
import fortuna.core.compose.ui.ods.FtnIconButton
import fortuna.core.compose.ui.ods.SelectionButtonState
import fortuna.core.config.data.Configuration
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.PaymentKind
import fortuna.feature.jalvedor.ui.JalvedorInfoItem
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor3.BonusDetailResponse
import melnotro.jalvedor3.BonusResponse
import melnotro.jalvedor3.JalvedorBonus
import melnotro.jalvedor3.Conditions
import melnotro.jalvedor3.GroupData2 as GroupData
import melnotro.payment.BonusDetailState
import melnotro.payment.CheckboxState
import melnotro.payment.DetailCondition
import melnotro.payment.FinancialSummary
import melnotro.payment.FinancialSummaryRowData
import melnotro.payment.PaymentKindItemState
import melnotro.payment.PaymentKindState
import melnotro.payment.RetailState
import melnotro.jalvedor4.CombinationsGroup
import melnotro.jalvedor4.CombinationsState
import melnotro.jalvedor.EmptyJalvedorState
import melnotro.betslipstate.ErrorRow
import melnotro.jalvedor4.HeaderState
import melnotro.jalvedor4.ListOfErrors
import melnotro.betslipstate.ShopBonusData
import melnotro.jalvedor4.StakeData
import melnotro.jalvedor4.doubleOrZero
import melnotro.jalvedor4.integerOrZero
import melnotro.jalvedor.footer.JalvedorMessageState
import melnotro.betslipui.BonusItem
import melnotro.jalvedor.footer.BonusTabState
import melnotro.jalvedor.footer.BonusesState
import melnotro.betslipui.Footer
import melnotro.betslipui.LegGroupHeaderState
import melnotro.jalvedor.footer.JalvedorMessageButtonState
import melnotro.jalvedor.footer.JalvedorMessagePagerState
import app.brand.BrandProvider
import melnotro.tabs.FortunaCurrencyTextFieldState
import melnotro.tabs.FortunaRadioButtonState
import melnotro.tabs.FortunaSwitchState
import melnotro.tabs.FortunaTextFieldState
import app.currency.CurrencyFormatter
import melnotro.jalvedor2.DateFormatter
import melnotro.icons.JalvedorIcons
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringRepository
import melnotro.numbers.NumberFormatter
import melnotro.selection.SelectionItemState
import melnotro.image.KeyIndexResolver
import melnotro.state2.UserState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Maps jalvedor data, config and user state into screen states. Callbacks are only stored in the
 * produced states and are invoked by the UI, never during mapping.
 */
class JalvedorStateMapper(

    private val string: LocalisationManager,
    private val translations: StringRepository,
    private val configuration: Configuration,
    private val sportIconProvider: KeyIndexResolver,
    private val matchDateUseCase: DateFormatter,
    private val numberFormat: NumberFormatter,
    private val currencyFormat: CurrencyFormatter,
    brand: BrandProvider,
    currencyParser: CurrencyParser,
) {
    /**
     * Parsed once at construction from the brand's currency. It is the fallback that
     * formatCurrencyLabel uses when a signed-in user has no currency or when the user is not
     * signed in.
     */
    private val currency = currencyParser.parse(brand.brand.currency)

    /**
     * Turns the comma-separated list of allowed payment methods into payment kinds by exact,
     * case-sensitive match after trimming. For example "ACCOUNT, LOYALTY_POINTS" gives CREDIT and
     * POINTS, while "account" gives UNSUPPORTED. Duplicates are kept, so "ACCOUNT,ACCOUNT" yields
     * two CREDIT entries and therefore two rows in getPaymentKindState.
     */
    private fun parsePaymentKinds(raw: String?): List<PaymentKind> {
        // A null input becomes the empty string, and splitting that yields one empty token. The
        // result is therefore a single UNSUPPORTED entry, never an empty list, and
        // getPaymentKindState filters it out.
        return raw
            .orEmpty()
            .split(",")
            .map { it.trim() }
            .map {
                // CASH and any unknown token both map to UNSUPPORTED, which the payment-kind list
                // drops and the stake and footer labels show with the unsupported text.
                when (it) {
                    "CASH" -> PaymentKind.UNSUPPORTED
                    "ACCOUNT" -> PaymentKind.CREDIT
                    "LOYALTY_POINTS" -> PaymentKind.POINTS
                    else -> PaymentKind.UNSUPPORTED
                }
            }
    }

    /**
     * Returns the flat list of leg items, and in one case also group headers, in display order.
     * The path depends on the jalvedor type and on whether a group map is present. A null jalvedor
     * is not LEG_COMBI and has no groups, so it falls through to the ungrouped branch and yields
     * an empty list. Every leg state is built by createLegState, which receives all four callbacks
     * unchanged.
     */
    fun getLegsWithHeaders(
        jalvedor: JalvedorData?,
        legVisibilityMode: LegVisibilityMode,
        onLegFixClicked: (JalvedorData, JalvedorLegData) -> Unit,
        onLegDropdownItemClicked: (String, JalvedorLegData) -> Unit,
        onLegCloseClicked: (JalvedorLegData) -> Unit,
        onLegDropdownClicked: (SelectionButtonState) -> Unit,
    ): List<JalvedorScreenState> =
        if (jalvedor?.jalvedorType == JalvedorType.LEG_COMBI) {
            // In LEG_COMBI the legs keep the jalvedor's own order, and no headers are added. Each
            // leg's group is looked up by name, and a missing name is looked up as the empty
            // string. If no group matches, createLegState gets null and the leg shows neither a
            // dropdown nor a fix option. Null legs give an empty list.
            jalvedor.legs
                ?.map { leg ->
                    createLegState(
                        jalvedor = jalvedor,
                        legVisibilityMode = legVisibilityMode,
                        onLegFixClicked = onLegFixClicked,
                        onLegDropdownClicked = onLegDropdownClicked,
                        onLegDropdownItemClicked = onLegDropdownItemClicked,
                        onLegCloseClicked = onLegCloseClicked,
                        leg = leg,
                        group = jalvedor.groups?.get(leg.groupName.orEmpty()),
                    )
                }.orEmpty()
        } else {
            // When the jalvedor carries groups, legs follow the group map's iteration order, each
            // created with its group so the dropdown can appear. No headers are added.
            if (!jalvedor?.groups?.values.isNullOrEmpty()) {
                (jalvedor?.groups?.values ?: emptyList())
                    .flatMap { group ->
                        group.legs
                            .orEmpty()
                            .map { leg ->
                                createLegState(
                                    jalvedor = jalvedor,
                                    legVisibilityMode = legVisibilityMode,
                                    onLegFixClicked = onLegFixClicked,
                                    onLegDropdownClicked = onLegDropdownClicked,
                                    onLegDropdownItemClicked = onLegDropdownItemClicked,
                                    onLegCloseClicked = onLegCloseClicked,
                                    leg = leg,
                                    group = group,
                                )
                            }.ifEmpty { emptyList() }
                    }
            } else {
                // Without groups the legs are grouped by name, each group led by its header
                jalvedor
                    ?.legs
                    .orEmpty()
                    .groupBy { it.groupName }
                    .toList()
                    .sortedBy { (first, _) -> first }
                    .flatMap { (groupName, legs) ->
                        listOfNotNull(createLegGroupHeader(groupName, legs)) +
                            legs.map {
                                // These legs get a null group, so createLegState gives them no
                                // dropdown. sortedBy orders nullable names with null first. Legs
                                // without a group name therefore come first and have no header,
                                // because createLegGroupHeader returns null for them. For names
                                // "B", "A" and null, the order is the unnamed legs, then header A
                                // with its legs, then header B with its legs.
                                createLegState(
                                    jalvedor = jalvedor,
                                    legVisibilityMode = legVisibilityMode,
                                    onLegFixClicked = onLegFixClicked,
                                    onLegDropdownClicked = onLegDropdownClicked,
                                    onLegDropdownItemClicked = onLegDropdownItemClicked,
                                    onLegCloseClicked = onLegCloseClicked,
                                    leg = it,
                                    group = null,
                                )
                            }
                    }
            }
        }

    /**
     * Builds one pager page. The title key is "ticket.cb.messages.status_" followed by the raw
     * status. The two odds-change statuses get no remove button, because the footer offers an
     * accept action for the first such message.
     */
    fun message(
        message: JalvedorMessage,
        onRemoveClicked: (JalvedorMessage) -> Unit,
    ) = JalvedorMessageState(
        string.get("ticket.cb.messages.status_${message.status}"),
        when (message.severity) {
            // Every severity other than ERROR, including an unknown one, is shown in warning mode.
            JalvedorMessage.Severity.ERROR -> JalvedorMessageMode.ERROR
            else -> JalvedorMessageMode.WARNING
        },
        if (listOf(
                    "ODDS_VALUE_CHANGED",
                    "TOTAL_ODDS_VALUE_CHANGED",
                ).contains(message.status)
            ) {
                // A null button means the page shows no remove action.
                null
            } else {
                // The click lambda captures this message, so the remove callback receives the
                // exact instance shown on the page.
                JalvedorMessageButtonState(
                    string.get(StringKey.BETSLIPCONTAINER_MESSAGE_REMOVE),
                    { onRemoveClicked(message) },
                )
            },
    )

    /**
     * The pager receives only the messages left after filterMessages, so currentMessage is passed
     * through unchanged as an index into that filtered list, not into the raw list. isExpanded
     * simply mirrors isLoading. The page-request and page-change callbacks are stored without
     * wrapping.
     */
    fun mapMessages(
        messages: List<JalvedorMessage>,
        removedMessages: List<JalvedorMessage>,
        currentMessage: Int,
        isLoading: Boolean,
        onMessageRemoveClicked: (JalvedorMessage) -> Unit,
        onMessagePageRequested: (Int) -> Unit,
        onMessagePageChanged: (Int) -> Unit,
    ): JalvedorMessagePagerState =
        JalvedorMessagePagerState(
            selectedIndex = currentMessage,
            isExpanded = isLoading,
            title = string.get(StringKey.BETSLIPCONTAINER_MESSAGE_TITLE),
            messages =
                filterMessages(
                    messages = messages,
                    removedMessages = removedMessages,
                ).map { message(it, onMessageRemoveClicked) }.toImmutableList(),
            onPageRequested = onMessagePageRequested,
            onPageChanged = onMessagePageChanged,
        )

    /**
     * The button title and the value sent to onTapOutside are the same already-formatted string. A
     * quick amount tap therefore delivers locale-formatted text, such as the output of
     * formatAmount, and not the raw setting value.
     */
    private fun quickButtonState(
        value: String,
        onTapOutside: (String) -> Unit,
    ): ButtonState =
        ButtonState(
            title = value,
            onClick = { onTapOutside(value) },
        )

    /**
     * Resolves each bonus state to its localised label through a key lookup. The when is an
     * expression over the enum, so it must stay exhaustive: a new BonusState value will not
     * compile until it gets a key here.
     */
    private fun getBonusStateText(state: BonusState): String =
        when (state) {
            BonusState.AVAILABLE -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_AVAILABLE
            BonusState.ACTIVE -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_ACTIVE
            BonusState.DEPOSITED -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_DEPOSITED
            BonusState.WAGERING -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_WAGERING
            BonusState.CANCELLED -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_CANCELLED
            BonusState.FINISHED -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_FINISHED
            BonusState.REWARD -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_REWARD
            BonusState.EXPIRED -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_EXPIRED
            BonusState.COMPLETED -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_COMPLETED
            BonusState.WAGERING_BE -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_WAGERING_BE
            BonusState.OFFERED -> StringKey.COMBINED_BETSLIPS_BONUSES_STATUS_OFFERED
        }.let(string::get)

    /**
     * Resolves the bonus flow type to its localised label in the same way as the state label. Like
     * that mapping, it must list every enum value.
     */
    private fun getBonusTypeText(type: BonusFlowType) =
        when (type) {
            BonusFlowType.DIRECT_CASH -> StringKey.COMBINED_BETSLIPS_BONUSES_TYPE_DIRECT_CASH
            BonusFlowType.BONUS_MONEY -> StringKey.COMBINED_BETSLIPS_BONUSES_TYPE_BONUS_MONEY
            BonusFlowType.DEPOSIT_BONUS -> StringKey.COMBINED_BETSLIPS_BONUSES_TYPE_DEPOSIT_BONUS
            BonusFlowType.RISK_FREE_BET -> StringKey.COMBINED_BETSLIPS_BONUSES_TYPE_RISK_FREE_BET
            BonusFlowType.ODDS_MULTIPLIER -> StringKey.COMBINED_BETSLIPS_BONUSES_TYPE_ODDS_MULTIPLIER
            BonusFlowType.RFB_WITH_DEPOSIT ->
                StringKey.COMBINED_BETSLIPS_BONUSES_TYPE_RFB_WITH_DEPOSIT
            BonusFlowType.DEPOSIT_WITHOUT_WAGERING ->
                StringKey.COMBINED_BETSLIPS_BONUSES_TYPE_DEPOSIT_WITHOUT_WAGERING
        }.let(string::get)

    /**
     * Builds the fee line for a payment-kind row. Both branches read the jalvedor's overall stake
     * totals, not the row's balance, and a missing value counts as zero.
     */
    private fun getPaymentDetailText(
        paymentKind: PaymentKind,
        jalvedorData: JalvedorData?,
        currency: String,
    ) = when (paymentKind) {
        // Credit uses two decimals with trailing zeros plus the passed currency label. A
        // stakeTotal of 12.5 gives "- 12.50" followed by the label.
        PaymentKind.CREDIT ->
            "- ${numberFormat.formatDecimal(
                value = jalvedorData
                    ?.stake
                    ?.stakeTotal
                    .doubleOrZero(),
                fractionDigits = FractionDigits.TWO,
                trailingZeros = true,
            )} $currency"

        // Points use no decimals and the localised points word. A loyaltyPointsStakeTotal of 300.0
        // gives "- 300" and the points label.
        PaymentKind.POINTS ->
            "- ${numberFormat.formatDecimal(
                value = jalvedorData
                    ?.stake
                    ?.loyaltyPointsStakeTotal
                    .doubleOrZero(),
                fractionDigits = FractionDigits.ZERO,
                trailingZeros = false,
            )} ${string.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_POINTS)}"

        // Unsupported kinds get an empty fee line, but getPaymentKindState filters them out before
        // they reach this call.
        PaymentKind.UNSUPPORTED -> ""
    }

    /**
     * Builds the stake entry panel from the stake settings, the typed amount and the current
     * odds-change mode. Quick-amount buttons appear in min, mid, max order, and any preset that is
     * missing is left out rather than shown empty. The placeholder is the default stake, or empty
     * without settings. A validation error is shown only for a non-empty amount, because
     * getInvalidInputError treats the empty string as invalid.
     */
    fun stakeInput(
        stakeData: StakeData,
        onAmountChanged: (String) -> Unit,
        onTapOutside: (String) -> Unit,
        user: UserState,
        onSelectionClicked: () -> Unit,
        currentOddChange: ChangesHandlingType,
        onOddChangeSelected: (ChangesHandlingType) -> Unit,
        onDoneClicked: () -> Unit,
    ): JalvedorScreenState.StakeInput {
        // This label is the text field's currency suffix, resolved with the user currency, brand
        // currency and default fallback.
        val currencyCode = formatCurrencyLabel(user)
        return JalvedorScreenState.StakeInput(
            StakeInputState(
                oddChanges = getOddChangesState(currentOddChange, onOddChangeSelected),
                title = string.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_TITLE),
                subTitle = string.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_AMOUNT),
                totalType =
                    when (stakeData.selectedPaymentType) {
                        // Credit uses the same resolved currency label as the text field.
                        PaymentKind.CREDIT -> formatCurrencyLabel(user)
                        // Points show the localised points word instead of a currency.
                        PaymentKind.POINTS -> {
                            string.get(
                                StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_POINTS,
                            )
                        }
                        // Unsupported payment kinds show the footer's unsupported text.
                        PaymentKind.UNSUPPORTED ->
                            string.get(
                                StringKey.BETSLIPCONTAINER_FOOTER_PAY_UNSUPPORTED,
                            )
                    },
                fortunaCurrencyTextFieldState =
                    FortunaCurrencyTextFieldState(
                        value = stakeData.amount.value,
                        placeholder = stakeData.settingsData?.defaultStake ?: "",
                        currency = currencyCode,
                        error = stakeData.amount.value.takeIf { it.isNotEmpty() }?.let { getInvalidInputError(it) },
                        onValueChange = { value ->
                            onAmountChanged(value)
                            getInvalidInputError(value)
                        },
                    ),
                buttons =
                    listOfNotNull(
                        stakeData
                            .settingsData
                            ?.predefinedMin
                            ?.let { quickButtonState(formatAmount(it), onTapOutside) },
                        stakeData
                            .settingsData
                            ?.predefinedMid
                            ?.let { quickButtonState(formatAmount(it), onTapOutside) },
                        stakeData
                            .settingsData
                            ?.predefinedMax
                            ?.let { quickButtonState(formatAmount(it), onTapOutside) },
                    ),
                onSelectionClicked = { onSelectionClicked() },
                onDoneClicked = onDoneClicked,
            ),
        )
    }

    /**
     * Formats a preset stake for a quick button with two decimals and trailing zeros. "5" becomes
     * 5.00 in the formatter's locale style. Text that does not parse is shown as zero rather than
     * failing.
     */
    private fun formatAmount(amount: String) =
        numberFormat.formatDecimal(
            value = amount.toDoubleOrNull().doubleOrZero(),
            fractionDigits = FractionDigits.TWO,
            trailingZeros = true,
        )

    private fun getInvalidInputError(text: String) =
        if (text.filterNot { it.isWhitespace() }.toDoubleOrNull() == null) {
            string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_INVALID_INPUT)
        } else {
            null
        }

    /**
     * Maps the jalvedor's bonuses to list items for the active tab. The subtitle key joins the
     * action-state key's identifier, a dot and the eligibility name, and the name part is empty
     * when eligibility is null. Both sorts are stable and the second sort decides: items end up
     * ordered by definition key, and items with equal keys keep their eligibility order. In both
     * sorts nulls come first. A null jalvedor or null bonus list gives an empty list.
     */
    private fun mapBonuses(
        jalvedor: JalvedorData?,
        onActivateClicked: (String, BonusDetailActionType) -> Unit,
        onEligibleClicked: (String, Boolean) -> Unit,
        onBonusDetailClicked: (String, BonusDetailActionType) -> Unit,
    ): List<BonusItem> =
        jalvedor
            ?.bonuses
            ?.map { bonus ->
                BonusItem(
                    id = bonus.bonusId.orEmpty(),
                    key = bonus.bonusDefinitionId.orEmpty(),
                    description = bonus.bonusName.orEmpty(),
                    subTitle =
                        string.get("${StringKey.COMBINED_BETSLIPS_BONUSES_ACTION_STATE.identifier}.${bonus.eligibilityType?.name.orEmpty()}"),
                    action =
                        mapEligibilityState(
                            bonus,
                            onActivateClicked,
                            onEligibleClicked,
                        ),
                    eligibilityType = bonus.eligibilityType,
                    onClicked = onBonusDetailClicked,
                )
            }?.sortedBy { it.eligibilityType }
            ?.sortedBy { it.key }
            .orEmpty()
            .ifEmpty { emptyList() }

    /**
     * Joins the translated "key." lookup of the condition key, the translated "key." lookup of the
     * operator, and the raw values separated by ", ". For key k, operator op and values 1.5 and 2,
     * the result is the k label, a space, the op label, a space, then "1.5, 2". Missing key or
     * operator text looks up "key." alone.
     */
    private fun formatCondition(condition: Conditions): String =
        string.get("key.${condition.key.orEmpty()}") +
            " " +
            string.get("key.${condition.operator.orEmpty()}") +
            " " +
            condition.value.joinToString(", ")

    /**
     * Chooses the bonus action from the eligibility type. OFFERED gives an activate button.
     * ELIGIBLE gives an unselected toggle that reports true to choose the bonus. ELIGIBLE_CHOSEN
     * gives a selected toggle that reports false. The forbidden and not-eligible types give a
     * disabled toggle whose tap does nothing. A null bonus or null type gives no action.
     */
    private fun mapEligibilityState(
        bonus: JalvedorBonus?,
        onActivateClicked: (String, BonusDetailActionType) -> Unit,
        onEligibleClicked: (String, Boolean) -> Unit,
    ): BonusActionState =
        when (bonus?.eligibilityType) {
            // The button reports the bonus id, or the empty string when the id is missing,
            // together with ACTIVATE. The receiver can then open the detail screen in activate
            // mode.
            EligibilityType.OFFERED ->
                BonusActionState.Action(
                    action =
                        BonusAction.Button(
                            text = string.get(StringKey.COMBINED_BETSLIPS_BONUSES_BUTTON_ACTIVATE),
                            type = BonusButtonType.INFO,
                            onClick = {
                                onActivateClicked(bonus?.bonusId.orEmpty(), BonusDetailActionType.ACTIVATE)
                            },
                        ),
                )

            // The second argument is the wanted new selection. Here it is true, because the toggle
            // is currently off.
            EligibilityType.ELIGIBLE ->
                BonusActionState.Action(
                    action =
                        BonusAction.Toggle(
                            isSelected = false,
                            isEnabled = true,
                            onToggle = { onEligibleClicked(bonus?.bonusId.orEmpty(), true) },
                        ),
                )

            // The toggle is shown on, so tapping it reports false to remove the choice.
            EligibilityType.ELIGIBLE_CHOSEN ->
                BonusActionState.Action(
                    action =
                        BonusAction.Toggle(
                            isSelected = true,
                            isEnabled = true,
                            onToggle = { onEligibleClicked(bonus?.bonusId.orEmpty(), false) },
                        ),
                )

            // The toggle is shown but disabled, and its handler is empty.
            EligibilityType.ELIGIBLE_FORBIDDEN ->
                BonusActionState.Action(
                    action =
                        BonusAction.Toggle(
                            isSelected = false,
                            isEnabled = false,
                            onToggle = {},
                        ),
                )

            // Shown the same way as the forbidden case: an off, disabled toggle with no effect.
            EligibilityType.NOT_ELIGIBLE ->
                BonusActionState.Action(
                    action =
                        BonusAction.Toggle(
                            isSelected = false,
                            isEnabled = false,
                            onToggle = {},
                        ),
                )

            // Reached both when the bonus is null and when its eligibility type is null.
            null -> BonusActionState.None
        }

    /**
     * Holds the status list that filterMessages hides in every case, independent of configuration.
     */
    companion object {
        /**
         * Messages with these statuses never reach the pager or the footer.
         */
        private val excludedMessageStatuses =
            listOf(
                "BONUS_MANAGER_FAILED",
            )
    }

    /**
     * Builds one tab state, which counts as selected when it equals the current tab. The selection
     * callback is passed through as is, so the tab reports itself.
     */
    private fun createBonusTabItem(
        selectedTab: BonusTab,
        onBonusTabSelected: (BonusTab) -> Unit,
        tab: BonusTab,
    ) = BonusTabState(
        tab = tab,
        isSelected = selectedTab == tab,
        onSelected = onBonusTabSelected,
    )

    /**
     * Maps purchasable bonuses to list items. The id is always null, and the action is taken
     * unchanged from the shop data. The title comes from the system name with the first character
     * uppercased and underscores replaced by spaces, so "free_bet_pack" becomes "Free bet pack".
     * The price is converted with toInt before formatting, so it is shown as a whole number, and
     * without a price the subtitle is empty.
     */
    private fun mapShopState(
        bonuses: List<ShopBonusData>,
        onBonusDetailClicked: (String, BonusDetailActionType) -> Unit,
    ): List<BonusItem> =
        bonuses
            .map { response ->
                val bonus = response.bonus
                // The trailing lambda is the click handler. It ignores the incoming action type
                // and always reports BUY for the clicked id.
                BonusItem(
                    id = null,
                    key = bonus.bonusDefinitionId.orEmpty(),
                    description = bonus.systemName.orEmpty().replaceFirstChar { it.uppercase() }.replace("_", " "),
                    subTitle =
                        bonus.price?.let {
                            // The buy-price text is built from a localised pattern with the
                            // integer price filled in.
                            string.format(
                                StringKey.COMBINED_BETSLIPS_BONUSES_BUY_BUY_PRICE,
                                numberFormat.formatInt(it.toInt()),
                            )
                        }.orEmpty(),
                    action = response.action,
                    eligibilityType = null,
                ) { id, _ -> onBonusDetailClicked(id, BonusDetailActionType.BUY) }
            }.ifEmpty { emptyList() }

    /**
     * Builds the header shown above one named group of legs, or returns null when the name is
     * null. The count text uses the singular key only for exactly one leg. The odds value adds up
     * the legs' odds, and legs without odds are skipped: odds 1.50 and 2.00 give 3.50.
     */
    private fun createLegGroupHeader(
        groupName: String?,
        leg: List<JalvedorLegData>,
    ): JalvedorScreenState.LegHeaderItem? =
        groupName?.let {
            // The group name is shown unchanged as the title. The two other texts come from
            // localised patterns.
            JalvedorScreenState.LegHeaderItem(
                state =
                    LegGroupHeaderState(
                        title = groupName,
                        header =
                            if (leg.size ==
                                1
                            ) {
                                // Exactly one leg uses the singular pattern with the count "1".
                                string.format(
                                    StringKey.BETSLIPCONTAINER_LEG_HEADER_SELECTION_SINGULAR,
                                    leg.size.toString(),
                                )
                            } else {
                                // Every other count uses the plural pattern. Groups produced by
                                // groupBy always have at least one leg.
                                string.format(
                                    StringKey.BETSLIPCONTAINER_LEG_HEADER_SELECTION_PLURAL,
                                    leg.size.toString(),
                                )
                            },
                        headerValue =
                            string.format(
                                StringKey.BETSLIPCONTAINER_LEG_HEADER_ODDS,
                                numberFormat.formatDecimal(
                                    value =
                                        leg
                                            .mapNotNull { it.selection?.selection?.odds }
                                            .sum(),
                                    fractionDigits = FractionDigits.TWO,
                                    trailingZeros = true,
                                ),
                            ),
                    ),
            )
        }

    /**
     * Builds one leg row. A missing leg id becomes "-1". The time comes from the date formatter,
     * the icon is looked up by the sport id as a string, and the teams text is the fixture name.
     * The odds animation always starts as NONE. Close taps report the leg itself. The dropdown
     * depends on group and type: a grouped leg outside LEG_COMBI gets a group picker, and a
     * grouped LEG_COMBI leg may get a fix option.
     */
    private fun createLegState(
        jalvedor: JalvedorData?,
        legVisibilityMode: LegVisibilityMode,
        onLegFixClicked: (JalvedorData, JalvedorLegData) -> Unit,
        onLegDropdownClicked: (SelectionButtonState) -> Unit,
        onLegDropdownItemClicked: (String, JalvedorLegData) -> Unit,
        onLegCloseClicked: (JalvedorLegData) -> Unit,
        leg: JalvedorLegData,
        group: GroupData?,
    ) = JalvedorScreenState.LegItem(
        state =
            JalvedorLegState(
                id = (leg.legId ?: -1).toString(),
                time =
                    matchDateUseCase.formatDate(
                        leg.selection
                            ?.fixture
                            ?.startTime,
                    ),
                scoreAnimation =
                    JalvedorLegState.Odds(
                        odds =
                            leg.selection
                                ?.selection
                                ?.odds
                                ?.let {
                                    // Odds use two decimals with trailing zeros, and missing odds
                                    // give an empty string.
                                    numberFormat.formatDecimal(
                                        it,
                                        fractionDigits = FractionDigits.TWO,
                                        trailingZeros = true,
                                    )
                                }.orEmpty(),
                        animation = JalvedorLegState.OddsAnimation.NONE,
                    ),
                image = sportIconProvider.lookupIndex(leg.selection?.sport?.sportId?.toString()),
                teams = leg.selection?.fixture?.name.orEmpty(),
                captions =
                    listOfNotNull(
                        leg.selection
                            ?.market
                            ?.name
                            ?.takeIf { !it.contains("&") }
                            ?.let {
                                // This caption, "market: selection", appears only for market names
                                // without "&". Names with "&" are instead split on that character
                                // into trimmed advanced captions, and only in expanded mode with
                                // at least two parts: "Winner & Over 2.5" becomes "Winner" and
                                // "Over 2.5". In collapsed mode such a market therefore shows
                                // neither form.
                                JalvedorLegState.Caption(
                                    icon = null,
                                    title = "$it: " + leg.selection?.selection?.name,
                                )
                            },
                        leg.selection
                            ?.takeIf { legVisibilityMode == LegVisibilityMode.EXPANDED }
                            ?.let { selection ->
                                val sportName = selection.sport?.name.orEmpty()
                                // The sport and tournament caption is built only in expanded mode.
                                val tournamentName = selection.tournament?.name.orEmpty()
                                // Both names must be non-blank. If either is missing, no caption
                                // is added instead of a half-filled one.
                                if (sportName.isNotBlank() && tournamentName.isNotBlank()) {
                                    // The caption joins the two names with " / ", for example
                                    // "Football / Premier".
                                    JalvedorLegState.Caption(
                                        icon = null,
                                        title = "$sportName / $tournamentName",
                                    )
                                } else {
                                    // The null is dropped by listOfNotNull, so the caption list
                                    // shrinks.
                                    null
                                }
                            },
                        leg.selection?.market?.note?.takeIf { legVisibilityMode == LegVisibilityMode.EXPANDED }?.let {
                            // The market note appears only in expanded mode, marked with the note
                            // icon.
                            JalvedorLegState.Caption(
                                icon = JalvedorIcons.note,
                                title = it,
                            )
                        },
                    ),
                advancedCaptions =
                    leg.selection
                        ?.market
                        ?.name
                        ?.split(Regex("&"))
                        ?.takeIf { legVisibilityMode == LegVisibilityMode.EXPANDED }
                        ?.takeIf { it.size > 1 }
                        ?.map { it.trim() }
                        ?.map { JalvedorLegState.AdvancedCaption(title = it) }
                        .orEmpty(),
                legMode =
                    if (leg.product == Product.LIVE) {
                        // Live legs get live mode with empty text, and any other product,
                        // including a missing one, hides the mode.
                        JalvedorLegState.LegMode.LiveMode("")
                    } else {
                        JalvedorLegState.LegMode.HiddenMode
                    },
                dropDownState =
                    if (group != null) {
                        // Outside LEG_COMBI a grouped leg gets a dropdown over the jalvedor's
                        // available groups, with the leg's current group marked and each item
                        // moving the leg.
                        if (jalvedor?.jalvedorType != JalvedorType.LEG_COMBI) {
                            // The items are built inside the click lambda, so the available groups
                            // are read from the captured jalvedor when the dropdown opens, not
                            // when this state is mapped. The title falls back to the empty string
                            // when the leg has no group name.
                            JalvedorLegState.DropDownState.DropdownOption(
                                title = leg.groupName ?: "",
                                onDropDown = {
                                    onLegDropdownClicked(
                                        SelectionButtonState(
                                            title = leg.groupName.orEmpty(),
                                            items =
                                                jalvedor
                                                    ?.availableGroups
                                                    .orEmpty()
                                                    .map { groupName ->
                                                        SelectionItemState(
                                                            title = groupName,
                                                            radioButtonState =
                                                                FortunaRadioButtonState(
                                                                    isSelected = groupName == leg.groupName,
                                                                ),
                                                            onClicked = { onLegDropdownItemClicked(groupName, leg) },
                                                        )
                                                    }.toImmutableList(),
                                        ),
                                    )
                                },
                            )
                        } else {
                            // In LEG_COMBI the fix option appears only with more than two legs:
                            // three legs show it, two do not. The fixed flag is true only when the
                            // group's banker is explicitly true, so null counts as not fixed.
                            // Tapping reports both the jalvedor and the leg.
                            if ((jalvedor.legs?.size ?: 0) > 2) {
                                // The jalvedor is non-null here, because the type check above
                                // passed only for LEG_COMBI.
                                JalvedorLegState.DropDownState.FixOption(
                                    title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_GROUPS_FIX),
                                    fixed = group.banker == true,
                                    onFix = { onLegFixClicked(jalvedor, leg) },
                                )
                            } else {
                                // LEG_COMBI with two or fewer legs gets no dropdown at all.
                                null
                            }
                        }
                    } else {
                        // Legs without a group, such as those from the grouped-by-name branch,
                        // never get a dropdown.
                        null
                    },
                onClosed = { onLegCloseClicked(leg) },
            ),
    )

    /**
     * Builds the odds-change dropdown. NONE and IGNORE both map to the manual label, so IGNORE
     * shows as manual and marks the manual item as selected. The list always holds three items, in
     * the order accept, rising, manual. Selection is decided by comparing label keys, not enum
     * values.
     */
    private fun getOddChangesState(
        type: ChangesHandlingType,
        onItemSelected: (ChangesHandlingType) -> Unit,
    ): OddValueChanges.State {
        // For example, UPWARD maps to the rising key, so that item is marked and the rising text
        // becomes the current label.
        val key =
            when (type) {
                ChangesHandlingType.NONE -> StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL
                ChangesHandlingType.IGNORE -> StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL
                ChangesHandlingType.UPWARD -> StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_RISING
                ChangesHandlingType.TOLERATE -> StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_ACCEPT
            }

        // Each item reports a fixed type when selected. The manual item reports NONE, so a user on
        // IGNORE who picks manual again switches to NONE.
        return OddValueChanges.State(
            dropdown =
                DropdownSelector.State(
                    current = string.get(key),
                    items =
                        listOf(
                            DropdownSelector.Item(
                                title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_ACCEPT),
                                onSelected = { onItemSelected(ChangesHandlingType.TOLERATE) },
                                isSelected = key == StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_ACCEPT,
                            ),
                            DropdownSelector.Item(
                                title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_RISING),
                                onSelected = { onItemSelected(ChangesHandlingType.UPWARD) },
                                isSelected = key == StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_RISING,
                            ),
                            DropdownSelector.Item(
                                title = string.get(StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL),
                                onSelected = { onItemSelected(ChangesHandlingType.NONE) },
                                isSelected = key == StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL,
                            ),
                        ).toImmutableList(),
                ),
        )
    }

    /**
     * Builds the payment-kind picker from the allowed payment methods in the jalvedor config, with
     * unsupported kinds dropped. Each row shows a name, a balance line only when balances are
     * known, and a fee line from getPaymentDetailText. A row counts as selected when its kind
     * equals currentPaymentType. Tapping a row reports that row's kind. The confirm button reports
     * the currentPaymentType captured at mapping time, so a new selection takes effect only after
     * the state is mapped again.
     */
    fun getPaymentKindState(
        jalvedorData: JalvedorData?,
        balances: BalancesData?,
        user: UserState,
        currentPaymentType: PaymentKind,
        onPaymentTypeChanged: (PaymentKind) -> Unit,
        onPaymentTypeSelected: (PaymentKind) -> Unit,
    ): PaymentKindState {
        // The resolved currency label is used for both the credit balance text and the credit fee
        // line.
        val currency = formatCurrencyLabel(user)
        // The description is always null in this state.
        return PaymentKindState(
            title = string.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_TITLE),
            description = null,
            balances =
                parsePaymentKinds(
                    jalvedorData
                        ?.config
                        ?.paymentMethodsAllowed
                        ?.value,
                ).filter { it != PaymentKind.UNSUPPORTED }.map { kind ->
                    PaymentKindItemState(
                        name =
                            when (kind) {
                                // The credit row takes its name from the account balance key.
                                PaymentKind.CREDIT ->
                                    string.get(
                                        StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_ACCOUNT,
                                    )
                                // The points row takes its name from the loyalty points balance
                                // key.
                                PaymentKind.POINTS ->
                                    string.get(
                                        StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_POINTS,
                                    )
                                PaymentKind.UNSUPPORTED -> ""
                            },
                        description =
                            balances?.let {
                                // When balances are null, the description itself stays null rather
                                // than showing a zero balance.
                                when (kind) {
                                    // The credit balance is the amount of the first ACCOUNT entry,
                                    // with two decimals and trailing zeros. A missing entry or
                                    // amount shows as zero.
                                    PaymentKind.CREDIT ->
                                        string.format(
                                            StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_TITLE,
                                            numberFormat.formatDecimal(
                                                value =
                                                    it.balances
                                                        ?.firstOrNull {
                                                            // Only the first matching entry counts, and any
                                                            // later ACCOUNT entries are ignored.
                                                            it.key == PaymentType.ACCOUNT
                                                        }?.amount
                                                        .doubleOrZero(),
                                                fractionDigits = FractionDigits.TWO,
                                                trailingZeros = true,
                                            ),
                                            currency,
                                        )
                                    // The points balance uses the first LOYALTY_POINTS entry with
                                    // no decimals, followed by the points word instead of a
                                    // currency. An amount of 150.0 shows as 150.
                                    PaymentKind.POINTS ->
                                        string.format(
                                            StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_BALANCE_TITLE,
                                            numberFormat.formatDecimal(
                                                value =
                                                    it.balances
                                                        ?.firstOrNull {
                                                            // As for credit, only the first loyalty points entry
                                                            // is read.
                                                            it.key == PaymentType.LOYALTY_POINTS
                                                        }?.amount
                                                        .doubleOrZero(),
                                                fractionDigits = FractionDigits.ZERO,
                                                trailingZeros = false,
                                            ),
                                            string.get(
                                                StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_TYPE_POINTS,
                                            ),
                                        )
                                    PaymentKind.UNSUPPORTED -> ""
                                }
                            },
                        fee = getPaymentDetailText(kind, jalvedorData, currency),
                        selected = currentPaymentType == kind,
                        onSelected = { onPaymentTypeSelected(kind) },
                    )
                },
            button =
                ButtonState(
                    title = string.get(StringKey.COMBINED_BETSLIPS_STAKE_PAYMENT_CONFIRM),
                    onClick = { onPaymentTypeChanged(currentPaymentType) },
                ),
        )
    }

    /**
     * Joins the amount and the unit with a space, for example the formatted stake total then the
     * currency label, or a points total then the points word.
     */
    private fun getPayLabel(
        jalvedorData: JalvedorData?,
        stakeData: StakeData,
        user: UserState.User,
    ) = "${getPayAmountText(stakeData, jalvedorData)} ${getPayButtonText(stakeData, user)}"

    /**
     * Chooses the unit text for the pay button from the selected payment kind.
     */
    private fun getPayButtonText(
        stakeData: StakeData,
        user: UserState,
    ) = when (stakeData.selectedPaymentType) {
        // Credit uses the resolved currency label, the same one as the stake field.
        PaymentKind.CREDIT -> formatCurrencyLabel(user)
        // Points use the footer's own points word, which is a different key from the stake panel's
        // points label.
        PaymentKind.POINTS -> {
            string.get(StringKey.BETSLIPCONTAINER_FOOTER_PAY_POINTS)
        }
        // Unsupported kinds show the unsupported text instead of a unit.
        PaymentKind.UNSUPPORTED -> string.get(StringKey.BETSLIPCONTAINER_FOOTER_PAY_UNSUPPORTED)
    }

    /**
     * Formats the amount part of the pay label from the jalvedor's stake totals, and a missing
     * jalvedor or total shows as zero.
     */
    private fun getPayAmountText(
        stakeData: StakeData,
        jalvedorData: JalvedorData?,
    ): String =
        when (stakeData.selectedPaymentType) {
            // Credit uses two decimals with trailing zeros, so 10.0 becomes 10.00.
            PaymentKind.CREDIT ->
                numberFormat.formatDecimal(
                    value = jalvedorData?.stake?.stakeTotal.doubleOrZero(),
                    fractionDigits = FractionDigits.TWO,
                    trailingZeros = true,
                )
            // Points use no decimals and no trailing zeros, so 250.0 becomes 250.
            PaymentKind.POINTS ->
                numberFormat.formatDecimal(
                    value = jalvedorData?.stake?.loyaltyPointsStakeTotal.doubleOrZero(),
                    fractionDigits = FractionDigits.ZERO,
                    trailingZeros = false,
                )
            // Unsupported kinds have no amount, so the label holds only the unit text.
            PaymentKind.UNSUPPORTED -> ""
        }

    /**
     * Resolves the currency label for display. The user's own currency comes first, then the brand
     * currency parsed at construction, and Currency.DEFAULT when both are missing. Guests and any
     * other non-User state skip straight to the brand currency.
     */
    fun formatCurrencyLabel(user: UserState): String {
        // The qualified this points at the mapper's field, because the local val has the same
        // name.
        val currency =
            when (user) {
                is UserState.User -> user.currency ?: this@JalvedorStateMapper.currency
                else -> this.currency
            }
        // The label text itself comes from the currency formatter for the chosen currency.
        return currencyFormat.getCurrencyLabel(currency ?: Currency.DEFAULT)
    }

    /**
     * Builds the footer button. It looks for the first filtered odds-change message, and removed
     * messages are not excluded here because an empty list is passed. The title follows a fixed
     * order: accept a pending odds change, then the prepare text when there are legs, then login
     * for guests, then pay for signed-in users. The button is enabled only when there are legs or
     * an odds-change message is pending.
     */
    fun footer(
        user: UserState,
        messages: List<JalvedorMessage>,
        jalvedor: JalvedorData?,
        stakeData: StakeData,
        hasLegs: Boolean,
        ticketPreloaded: Boolean,
        onPay: () -> Unit,
        onMessageAcceptClicked: (JalvedorMessage) -> Unit,
    ): Footer {
        // Only configured and hard-coded status filters apply here. A message the user removed
        // from the pager can still drive the footer.
        val message =
            filterMessages(messages, emptyList()).firstOrNull {
                // These are the same two statuses that get no remove button in message.
                listOf(
                    "ODDS_VALUE_CHANGED",
                    "TOTAL_ODDS_VALUE_CHANGED",
                ).contains(it.status)
            }
        // The when branches are checked top to bottom, so a pending odds change overrides every
        // other title.
        val title = when {
            message != null -> string.get(StringKey.BETSLIPCONTAINER_MESSAGE_ACCEPT)
            hasLegs -> string.get(StringKey.BETSLIPCONTAINER_FOOTER_PREPARE)
            user is UserState.Guest -> string.get(StringKey.BETSLIPCONTAINER_FOOTER_LOGGIN)
            user is UserState.User -> {
                // Both pay texts fill the same pay label into a different pattern. The pay-and-bet
                // pattern is chosen when the ticket is already preloaded.
                if (ticketPreloaded) {
                    string.format(
                        StringKey.BETSLIPCONTAINER_FOOTER_PAY_AND_BET,
                        getPayLabel(jalvedor, stakeData, user),
                    )
                } else {
                    string.format(
                        StringKey.BETSLIPCONTAINER_FOOTER_PAY,
                        getPayLabel(jalvedor, stakeData, user),
                    )
                }
            }
            else -> ""
        }

        // The enabled flag and the click target are both fixed here from the state at mapping
        // time.
        return Footer(
            text = title,
            enabled = hasLegs || message != null,
            onClicked = {
                if (message != null) {
                    // The click reports the odds-change message captured during mapping. The
                    // footer therefore accepts that message instead of paying.
                    onMessageAcceptClicked(message)
                } else {
                    // Without a pending odds change, the click always calls onPay.
                    onPay()
                }
            },
        )
    }

    /**
     * Builds the bonus detail sheet. It produces a header, an ordered list of info rows and up to
     * two buttons. Row order is fixed: status, type, price, value, a requirements title, a spacer,
     * the general and sport requirement blocks each followed by a spacer, then description, a
     * spacer and terms. Each optional row or block is left out when its data is missing or empty.
     */
    fun getBonusDetailState(
        id: String?,
        bonusDetailResponse: BonusDetailResponse,
        currentBonusActionType: BonusDetailActionType?,
        onBuyClicked: ((String?) -> Unit)?,
        onCloseClicked: (() -> Unit)?,
    ): BonusDetailState {
        // Together with the subtraction below, this turns an odds multiplier into a percentage
        // gain.
        val multiplier = 100.0
        // Only the first outcome counts. A multiplier of 1.25 gives 125 - 100 = 25, which is shown
        // as "25.00 %". With no outcomes the value would be -100, but that row is then dropped by
        // its takeIf.
        val value =
            ((bonusDetailResponse.outcomes.firstOrNull()?.multiplier.doubleOrZero() * multiplier) - multiplier)
        // Uses two decimals with trailing zeros, so 1.1 gives 10.00 and not 10.
        val bonusValue =
            numberFormat.formatDecimal(
                value = value,
                fractionDigits = FractionDigits.TWO,
                trailingZeros = true,
            )
        // The activate flow shows a fixed localised title. Every other case, including a null
        // action type, shows the bonus's own name.
        val header =
            if (currentBonusActionType ==
                BonusDetailActionType.ACTIVATE
            ) {
                // The title does not name the bonus in this flow.
                string.get(StringKey.COMBINED_BETSLIPS_BONUSES_DETAIL_ACTIVATE_TITLE)
            } else {
                // A missing name gives an empty header.
                bonusDetailResponse.name.orEmpty()
            }
        // The price row is built first and then dropped by takeIf when the price is null. Its
        // value is the integer price in a localised pattern. Each key label has a colon appended
        // through withColon.
        val staticData =
            listOfNotNull<JalvedorInfoItem>(
                bonusDetailResponse.state?.let {
                    // The status row appears only when the response has a state.
                    JalvedorInfoItem.KeyValue(
                        string.get(StringKey.COMBINED_BETSLIPS_BONUSES_STATUS).withColon(),
                        getBonusStateText(it),
                    )
                },
                bonusDetailResponse.type?.let {
                    // The type row appears only when the response has a flow type.
                    JalvedorInfoItem.KeyValue(
                        string.get(StringKey.COMBINED_BETSLIPS_BONUSES_TYPE).withColon(),
                        getBonusTypeText(it),
                    )
                },
                JalvedorInfoItem
                    .KeyValue(
                        string.get(StringKey.COMBINED_BETSLIPS_BONUSES_BUY_PRICE).withColon(),
                        string.format(
                                StringKey.COMBINED_BETSLIPS_BONUSES_BUY_BUY_PRICE_VALUE,
                                (bonusDetailResponse.price?.toInt()?.toString() ?: ""),
                            ),
                    ).takeIf { bonusDetailResponse.price != null },
                JalvedorInfoItem
                    .KeyValue(
                        string.get(StringKey.COMBINED_BETSLIPS_BONUSES_VALUE).withColon(),
                        "$bonusValue %",
                    ).takeIf { bonusDetailResponse.outcomes.isNotEmpty() },
                JalvedorInfoItem.Text(
                    string.get(StringKey.COMBINED_BETSLIPS_BONUSES_REQUIREMENTS),
                ),
                JalvedorInfoItem.Empty.INSTANCE,
                *listOf(
                    JalvedorInfoItem.Requirements(
                        string.get(StringKey.COMBINED_BETSLIPS_BONUSES_GENERAL),
                        bonusDetailResponse.conditions
                                .map {
                                    // A condition counts as met only when eligible is explicitly
                                    // true, and null counts as not met.
                                    DetailCondition(
                                        it.eligible == true,
                                        formatCondition(it),
                                    )
                                },
                    ),
                    JalvedorInfoItem.Empty.INSTANCE,
                ).takeIf { bonusDetailResponse.conditions.isNotEmpty() }?.toTypedArray().orEmpty(),
                *listOf(
                    JalvedorInfoItem.Requirements(
                        string.get(StringKey.COMBINED_BETSLIPS_BONUSES_SPORT),
                        bonusDetailResponse.offerConditions
                                .map {
                                    // Offer conditions are shown under the sport heading, each
                                    // with its own met flag and formatted text.
                                    DetailCondition(
                                        it.eligible == true,
                                        formatCondition(it),
                                    )
                                },
                    ),
                    JalvedorInfoItem.Empty.INSTANCE,
                ).takeIf { bonusDetailResponse.offerConditions.isNotEmpty() }?.toTypedArray().orEmpty(),
                JalvedorInfoItem.Description(
                    string.get(StringKey.COMBINED_BETSLIPS_BONUSES_DESCRIPTION),
                    bonusDetailResponse.description.orEmpty(),
                ),
                JalvedorInfoItem.Empty.INSTANCE,
                JalvedorInfoItem.Text(
                    string.get(StringKey.COMBINED_BETSLIPS_BONUSES_DETAIL_TERMS),
                ),
            )

        // The close button exists only when a close callback is given, and its title is
        // uppercased.
        val leftButton =
            if (onCloseClicked != null) {
                // The callback is wrapped so the button calls it with no arguments.
                ButtonState(
                    title = string.get(StringKey.COMBINED_BETSLIPS_BONUSES_DETAIL_BUTTON_NOK).uppercase(),
                    onClick = { onCloseClicked() },
                )
            } else {
                // A null left button means the sheet shows no close action.
                null
            }

        // The action button needs both a buy callback and a known action type. If either is null,
        // the sheet has no action button.
        val rightButton =
            if (onBuyClicked != null && currentBonusActionType != null) {
                // Its click reports the id passed to this method, which may be null, and not an id
                // from the response.
                ButtonState(
                    title =
                        when (currentBonusActionType) {
                            // Buy uses the detail confirm text, uppercased.
                            BonusDetailActionType.BUY ->
                                string.get(StringKey.COMBINED_BETSLIPS_BONUSES_DETAIL_BUTTON_OK).uppercase()
                            // Activate reuses the list's activate text, uppercased.
                            BonusDetailActionType.ACTIVATE ->
                                string.get(StringKey.COMBINED_BETSLIPS_BONUSES_BUTTON_ACTIVATE).uppercase()
                        },
                    onClick = { onBuyClicked(id) },
                )
            } else {
                // A null right button means the sheet shows no action button.
                null
            }

        // The arguments are positional: header, rows, left button, right button.
        return BonusDetailState(
            header,
            staticData,
            leftButton,
            rightButton,
        )
    }

    /**
     * Builds the bonuses section. It always has two tabs, active then shop, and the list shows
     * only the selected tab's items. The count adds the shop list size to the jalvedor's bonus
     * count whatever tab is selected: 2 shop items and 3 jalvedor bonuses give 5. A null jalvedor
     * adds nothing to the count and gives an empty active list.
     */
    fun createShopBonusesState(
        jalvedor: JalvedorData?,
        shop58BonusesData: List<ShopBonusData>,
        isLoading: Boolean,
        bonusTabSelected: BonusTab,
        onBonusesClicked: (Boolean) -> Unit,
        onBonusTabSelected: (BonusTab) -> Unit,
        onBonusDetailClicked: (String, BonusDetailActionType) -> Unit,
        onActivateClicked: (String, BonusDetailActionType) -> Unit,
        onEligibleClicked: (String, Boolean) -> Unit,
    ): JalvedorScreenState.BonusesItem =
        JalvedorScreenState
            .BonusesItem(
                state =
                    BonusesState(
                        description =
                            string
                                .get(
                                    StringKey.COMBINED_BETSLIPS_BONUSES_TITLE,
                                ).uppercase(),
                        isLoading = isLoading,
                        tabs =
                            listOf(
                                createBonusTabItem(bonusTabSelected, onBonusTabSelected, BonusTab.ACTIVE),
                                createBonusTabItem(bonusTabSelected, onBonusTabSelected, BonusTab.SHOP),
                            ),
                        bonuses =
                            when (bonusTabSelected) {
                                // The active tab lists the jalvedor's own bonuses, with
                                // eligibility actions and sorting from mapBonuses.
                                BonusTab.ACTIVE ->
                                    mapBonuses(
                                        jalvedor,
                                        onActivateClicked,
                                        onEligibleClicked,
                                        onBonusDetailClicked,
                                    )
                                // The shop tab lists purchasable bonuses, whose clicks always
                                // report BUY.
                                BonusTab.SHOP -> mapShopState(shop58BonusesData, onBonusDetailClicked)
                            },
                        count = shop58BonusesData.size + (jalvedor?.bonuses?.size ?: 0),
                        onBonusesClicked = onBonusesClicked,
                    ),
            )

    // Row visibility as configured per row: -1 hidden, 0 when the value is positive, 1 always,
    // 2 when the value and the handling fee are positive, 3 when the value and the tax are positive.
    private fun isVisible(
        feeRate: Double,
        taxAmount: Double,
        setting: Int,
        value: Double,
    ): Boolean =
        when (setting) {
            -1 -> false
            // With setting 0, a value of 0.0 or below hides the row, so 0.01 shows and 0.0 does
            // not.
            0 -> value > 0.0
            1 -> true
            // For example, a value of 3.0 shows with a fee rate of 0.05 but stays hidden with a
            // fee rate of 0.0.
            2 -> value > 0.0 && feeRate > 0.0
            // Every row shares the same tax amount here, so this setting hides any row while the
            // slip has no tax.
            3 -> value > 0.0 && taxAmount > 0.0
            else -> false
        }

    /**
     * Builds the financial summary. Each row's visibility comes from its CMS setting passed to
     * isVisible, and a missing setting counts as 0, meaning the row shows when its value is
     * positive. The rows are built in a fixed order and then filtered to the visible ones. The
     * retail switch and the championship checkbox are always included, with their callbacks passed
     * through unchanged.
     */
    fun createFinancialSummaryState(
        jalvedor: JalvedorData?,
        isRetailBet: Boolean,
        isChampionChip: Boolean,
        onRetailSwitchClicked: (Boolean) -> Unit,
        onChampionchipClicked: (Boolean) -> Unit,
    ): JalvedorScreenState.FinancialsItem {
        // When the CMS betting config or its financial section is null, every row uses setting 0.
        val backendFinancials = configuration.cmsBetting?.financial
        // The currency shown in the financial rows is the jalvedor currency's translated name, not
        // the user's or the brand's currency label. With no jalvedor it is empty, so amounts appear
        // with a trailing space only.
        val currency = jalvedor?.currency?.getName(translations).orEmpty()
        // Money amounts here use two decimals without trailing zeros, so 12.5 shows as 12.5,
        // unlike the pay label's 12.50.
        val netWin =
            numberFormat.formatDecimal(
                value = jalvedor?.potentialPayoutDetails?.winNet ?: 0.0,
                fractionDigits = FractionDigits.TWO,
                trailingZeros = false,
            )
        // This gross win is what the winning row shows. That row's visibility, however, is tested
        // against winGrossWithoutBonus, so the two values can differ.
        val jalveDorFinancials =
            numberFormat.formatDecimal(
                value = jalvedor?.potentialPayoutDetails?.winGross ?: 0.0,
                fractionDigits = FractionDigits.TWO,
                trailingZeros = false,
            )
        // The bonus amount is shown as the raw Double's text, not through the number formatter, so
        // 2.5 shows as "2.5" and 3.0 as "3.0".
        val bonusesAmount = jalvedor?.bonusesSummary?.bonusAmount ?: 0.0
        // The second-win amount is interpolated as a raw Double in the same way, followed by the
        // currency text.
        val secondWinAmount = jalvedor?.potentialPayoutDetails?.winAlt ?: 0.0
        // Stake total with no trailing zeros, followed by the currency name in its row.
        val stakeTotal =
            numberFormat.formatDecimal(
                value = jalvedor?.stake?.stakeTotal ?: 0.0,
                fractionDigits = FractionDigits.TWO,
                trailingZeros = false,
            )
        // Net stake uses the same two-decimal formatting as the stake total.
        val netStake =
            numberFormat.formatDecimal(
                value = jalvedor?.stake?.netStake ?: 0.0,
                fractionDigits = FractionDigits.TWO,
                trailingZeros = false,
            )
        // The fee rate and tax amount are used only as visibility inputs, for settings 2 and 3 of
        // every row.
        val feeRate = jalvedor?.handlingFee?.feeRate ?: 0.0
        // The tax amount is also shown raw in the tax row, without the number formatter.
        val taxAmount = jalvedor?.potentialPayoutDetails?.tax?.amount ?: 0.0
        // Total odds show without a currency, with two decimals and no trailing zeros.
        val totalOdds =
            numberFormat.formatDecimal(
                value = jalvedor?.totalOdds.doubleOrZero(),
                fractionDigits = FractionDigits.TWO,
                trailingZeros = false,
            )
        // Points stake with no decimals. Its row needs both a visible setting and a payment type
        // string equal to LOYALTY_POINTS.
        val loyaltyPointsStake =
            numberFormat.formatDecimal(
                value = jalvedor?.stake?.loyaltyPointsStakeTotal.doubleOrZero(),
                fractionDigits = FractionDigits.ZERO,
                trailingZeros = false,
            )

        // Only the rows for total odds and net win are bold. Filtering happens after all rows are
        // built, so hidden rows do not affect the order of the rest.
        val financialSummary =
            FinancialSummary(
                rows =
                    listOf(
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_TOTAL_ODD),
                            value = totalOdds,
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.totalOdds ?: 0,
                                    jalvedor?.totalOdds.doubleOrZero(),
                                ),
                            bold = true,
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_STAKE_TOTAL),
                            value = "$stakeTotal $currency",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.stakeTotal ?: 0,
                                    jalvedor?.stake?.stakeTotal.doubleOrZero(),
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_LOYALTY_POINTS_GAINED),
                            value = "+ ${jalvedor?.loyaltyPointsGained}",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.loyaltyPointsGained ?: 0,
                                    jalvedor?.loyaltyPointsGained.integerOrZero().toDouble(),
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_LOYALTY_POINTS_STAKE),
                            value = loyaltyPointsStake,
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.loyaltyPointsStake ?: 0,
                                    jalvedor?.stake?.loyaltyPointsStakeTotal.doubleOrZero(),
                                ) && jalvedor?.paymentType == PaymentType.LOYALTY_POINTS.name,
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_HANDLING_FEE),
                            value =
                                jalvedor
                                    ?.handlingFee
                                    ?.amount
                                    .toString(),
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.handlingFee ?: 0,
                                    jalvedor?.handlingFee?.amount.doubleOrZero(),
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_TAX_COEFFICIENT),
                            value = jalvedor?.payinTax?.coefficient.toString(),
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.payinTaxCoefficient ?: 0,
                                    jalvedor?.payinTax?.coefficient.doubleOrZero(),
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_NET_STAKE),
                            value = "$netStake $currency",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.netStake ?: 0,
                                    jalvedor?.stake?.netStake ?: 0.0,
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_BONUS),
                            value = "$bonusesAmount",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.bonus ?: 0,
                                    jalvedor?.bonusesSummary?.bonusAmount ?: 0.0,
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_WINNING),
                            value =
                                "${jalveDorFinancials} " +
                                    "$currency",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.winning ?: 0,
                                    jalvedor?.potentialPayoutDetails?.winGrossWithoutBonus ?: 0.0,
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_TAX_AMOUNT),
                            value = "$taxAmount $currency",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.taxAmount ?: 0,
                                    jalvedor?.potentialPayoutDetails?.tax?.amount ?: 0.0,
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_SECOND_WIN),
                            value = "$secondWinAmount $currency",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.secondwin ?: 0,
                                    jalvedor?.potentialPayoutDetails?.winAlt ?: 0.0,
                                ),
                        ),
                        FinancialSummaryRowData(
                            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_NET_WIN),
                            value = "$netWin $currency",
                            visible =
                                isVisible(
                                    feeRate,
                                    taxAmount,
                                    backendFinancials?.netwin ?: 0,
                                    jalvedor?.potentialPayoutDetails?.winNet ?: 0.0,
                                ),
                            bold = true,
                        ),
                    ).filter { it.visible },
                retailSwitch =
                    RetailState(
                        title = string.get(StringKey.BETSLIPCONTAINER_RETAIL_SWITCHER),
                        switch =
                            FortunaSwitchState(
                                isSelected = isRetailBet,
                                enabled = true,
                                onClicked = onRetailSwitchClicked,
                            ),
                    ),
                championChip =
                    CheckboxState(
                        title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_FINANCIAL_APPLY_FOR_CHAMPIONSHIP),
                        isSelected = isChampionChip,
                        onSelected = onChampionchipClicked,
                    ),
            )
        // The financial summary is the item's only content.
        return JalvedorScreenState.FinancialsItem(
            financialSummary = financialSummary,
        )
    }

    /**
     * Builds the combinations panel. It has one group per combi system, an error table from the
     * roster errors, and tab titles from localised strings. The advanced tab is allowed only when
     * the CMS flag is explicitly true. Callbacks for tabs, checkboxes, stakes and errors are
     * stored unchanged.
     */
    fun getCombinations(
        jalvedorData: JalvedorData?,
        currentTab: Int,
        state: JalvedorViewModel.LocalCombinationChange?,
        onMaxicombiTabSelected: (Int) -> Unit,
        onCheckboxClicked: (Int, Boolean) -> Unit,
        onStakeChange: (Triple<JalvedorViewModel.LocalCombinationChange?, Int, String>) -> Unit,
        onErrorsClicked: (ListOfErrors) -> Unit,
    ): JalvedorScreenState.CombinationsItem {
        // The total number of systems, used as the denominator of each group title.
        val size = jalvedorData?.stake?.combi?.systems?.size ?: 0
        // Each system maps to one group titled by list position: the second of three systems is
        // "2/3". The group's index field, however, is the system's own index and not the list
        // position.
        val groups =
            jalvedorData
                ?.stake
                ?.combi
                ?.systems
                ?.mapIndexed { index, system ->
                    val systemState =
                        FortunaTextFieldState(system.systemStake.stake.toString(), null) { input ->
                            onStakeChange(Triple(state, index, input))
                        }
                    // Both stake fields report the same triple: the pending local change, the
                    // system's list position, and the raw input text.
                    val combinationState =
                        FortunaTextFieldState(system.combinationStake.stake.toString(), null) { input ->
                            onStakeChange(Triple(state, index, input))
                        }
                    // Selection follows the system's enabled flag, and the combination count
                    // appears both as text and as a number.
                    CombinationsGroup(
                        title = "${index + 1}/$size",
                        totalGroup = system.activeCombinationsCount.toString(),
                        groupSelected = system.enabled,
                        index = system.index,
                        combis = system.activeCombinationsCount,
                        totalGroupStake = system.systemStake.stake,
                        combisStake = system.combinationStake.stake,
                        onTotalStakeChange = systemState,
                        onIndividualStakeChange = combinationState,
                    )
                }.orEmpty()
        // Both tab titles are capitalised for the current locale when the state is assembled
        // below.
        val tab1 = string.get(StringKey.BETSLIPCONTAINER_CONTENT_TAB_BASIC)
        val tab2 = string.get(StringKey.BETSLIPCONTAINER_CONTENT_TAB_ADVANCED)
        val groupTitle = string.get(StringKey.BETSLIPCONATINER_CONTENT_COMBINATIONS_GROUP)
        val percentageTitle = string.get(StringKey.BETSLIPCONATINER_CONTENT_COMBINATIONS_COMBINATION)
        // Each roster error becomes one row. The row holds the count, two spaces and a plural word
        // chosen from the count, where a missing count uses 0 for the plural choice. It also holds
        // the win range from and to, each with two decimals, and a missing bound shows as 0.00.
        val rows =
            jalvedorData
                ?.roster
                ?.errors
                .orEmpty()
                .map { error ->
                    val leftPrice =
                        numberFormat.formatDecimal(
                            value = error.from ?: 0.0,
                            fractionDigits = FractionDigits.TWO,
                            trailingZeros = true,
                        )
                    // The upper bound uses the same formatting as the lower one, so 5 shows as
                    // 5.00.
                    val rightPrice =
                        numberFormat.formatDecimal(
                            value = error.to ?: 0.0,
                            fractionDigits = FractionDigits.TWO,
                            trailingZeros = true,
                        )
                    // getQuantity picks the localised plural form for the count, for example the
                    // singular form for 1 error.
                    ErrorRow(
                        error =
                            "${error.count}  ${string.getQuantity(
                                StringKey.BETSLIPCONTAINER_ERRORS_PLURAL_NEW_DESIGN,
                                error.count ?: 0,
                            )}",
                        leftPrice = leftPrice,
                        rightPrice = rightPrice,
                    )
                }
        // The table header has three columns in the same order as each row's fields: errors, win
        // from, win to.
        val listOfError =
            ListOfErrors(
                header =
                    listOf(
                        string.get(StringKey.BETSLIPCONTAINER_ERRORS),
                        string.get(StringKey.BETSLIPCONTAINER_WIN_FROM),
                        string.get(StringKey.BETSLIPCONTAINER_WIN_TO),
                    ),
                rows = rows,
                title =
                    string
                        .get(StringKey.BETSLIPCONTAINER_LIST_ERRORS),
            )
        // A null configuration or a false or missing flag disallows the advanced view.
        return JalvedorScreenState.CombinationsItem(
            state =
                CombinationsState(
                    currentTab = currentTab,
                    combinations = groups,
                    tab1 = tab1.capitalize(LocaleList.current),
                    tab2 = tab2.capitalize(LocaleList.current),
                    groupTitle = groupTitle,
                    percentageTitle = percentageTitle,
                    advancedAllowed = configuration.cmsBetting?.hasCombiStakesAdvancedView == true,
                    listOfError = listOfError,
                    onMaxicombiTabSelected = onMaxicombiTabSelected,
                    onCheckboxClicked = onCheckboxClicked,
                    onStakeChange = onStakeChange,
                    onErrorClicked = onErrorsClicked,
                ),
        )
    }

    /**
     * Builds the header, which has two modes. Without available types it shows a disabled selector
     * with SOLO, and disabled expand and delete icons. Otherwise it shows an active type selector,
     * a visibility toggle and delete, all wired to the callbacks. The settings icon is active in
     * both modes. The expand icon follows the current leg visibility mode.
     */
    fun getHeader(
        jalvedor: JalvedorData?,
        legVisibilityMode: LegVisibilityMode,
        selectType: (JalvedorType) -> Unit,
        onChangeLegVisibility: () -> Unit,
        onDeleteClicked: () -> Unit,
        onSettingsClicked: () -> Unit,
        onSelection: (SelectionButtonState) -> Unit,
    ): HeaderState =
        when {
            // A null jalvedor also lands here, because its available types are null.
            jalvedor?.availableJalvedorTypes.isNullOrEmpty() -> {
                // A fixed single-item selector with SOLO selected. It is disabled, and its item
                // does nothing when clicked.
                val paySettings =
                    SelectionButtonState(
                        title = string.get(StringKey.BETSLIPCONTAINER_JALVEDOR_TYPE_TITLE),
                        enabled = false,
                        items =
                            persistentListOf(
                                SelectionItemState(
                                    title = string.formatWithValue(StringKey.BETSLIPCONTAINER_JALVEDOR_TYPE, JalvedorType.SOLO.name),
                                    radioButtonState =
                                        FortunaRadioButtonState(
                                            isSelected = true,
                                        ),
                                    onClicked = {},
                                ),
                            ),
                    )
                // selectionVisible is not set in this branch, unlike the other one, so it keeps
                // its default.
                HeaderState(
                    selectionButtonState = paySettings,
                    legVisibilityMode = legVisibilityMode,
                    settings =
                        FtnIconButton.State(
                            resId = JalvedorIcons.settings,
                            onClick = onSettingsClicked,
                        ),
                    expand =
                        when (legVisibilityMode) {
                            // The icon still shows the current mode but cannot be clicked in this
                            // branch.
                            LegVisibilityMode.EXPANDED ->
                                FtnIconButton.State(
                                    resId = JalvedorIcons.legsExpanded,
                                    enabled = false,
                                )
                            // The collapsed icon is also disabled here.
                            LegVisibilityMode.COLLAPSED ->
                                FtnIconButton.State(
                                    resId = JalvedorIcons.legsCollapsed,
                                    enabled = false,
                                )
                        },
                    delete =
                        FtnIconButton.State(
                            resId = JalvedorIcons.delete,
                            enabled = false,
                        ),
                )
            }
            else -> {
                // One radio item per available type, with the current jalvedor type selected.
                // Clicking an item reports its type.
                val selection =
                    jalvedor
                        ?.availableJalvedorTypes
                        ?.map {
                            // The trailing lambda is the item click, which reports that item's
                            // type.
                            SelectionItemState(
                                title = string.formatWithValue(StringKey.BETSLIPCONTAINER_JALVEDOR_TYPE, it.name),
                                radioButtonState =
                                    FortunaRadioButtonState(
                                        isSelected = it == jalvedor.jalvedorType,
                                    ),
                            ) { selectType(it) }
                        }
                // The selector is built first without a click handler. The copy below adds one
                // that passes this same object to onSelection.
                val paySettings =
                    SelectionButtonState(
                        title = string.get(StringKey.BETSLIPCONTAINER_JALVEDOR_TYPE_TITLE),
                        items = selection.orEmpty().toImmutableList(),
                    )
                // The state passed to onSelection is the copy source, which has no onClicked of
                // its own, together with the items built above.
                HeaderState(
                    selectionVisible = true,
                    selectionButtonState = paySettings.copy(onClicked = { onSelection(paySettings) }),
                    legVisibilityMode = legVisibilityMode,
                    settings =
                        FtnIconButton.State(
                            resId = JalvedorIcons.settings,
                            onClick = onSettingsClicked,
                        ),
                    expand =
                        when (legVisibilityMode) {
                            // The icon shows the current mode, and clicking asks the caller to
                            // switch the mode.
                            LegVisibilityMode.EXPANDED ->
                                FtnIconButton.State(
                                    resId = JalvedorIcons.legsExpanded,
                                    onClick = onChangeLegVisibility,
                                )
                            // The same toggle callback is used for both modes, so the caller
                            // decides the next mode.
                            LegVisibilityMode.COLLAPSED ->
                                FtnIconButton.State(
                                    resId = JalvedorIcons.legsCollapsed,
                                    onClick = onChangeLegVisibility,
                                )
                        },
                    delete =
                        FtnIconButton.State(
                            resId = JalvedorIcons.delete,
                            onClick = onDeleteClicked,
                        ),
                )
            }
        }

    /**
     * Removes three kinds of messages: statuses listed in the CMS filtered alerts, the hard-coded
     * excluded statuses, and any message equal to one in removedMessages. The filters only remove
     * items, so their order does not change the result. The original message order is kept. A null
     * CMS config applies no configured filter.
     */
    private fun filterMessages(
        messages: List<JalvedorMessage>,
        removedMessages: List<JalvedorMessage>,
    ) = messages
        .filterNot {
            // The == true check makes a missing config or alert list count as "not filtered".
            configuration.cmsBetting
                ?.filteredAlerts
                ?.contains(it.status) == true
        }.filterNot { msg -> excludedMessageStatuses.map { msg.status == it }.any { it } }
        .filterNot { it in removedMessages }

    /**
     * Wraps the given error text with a retry button that calls onReload when tapped.
     */
    fun createErrorState(
        message: String,
        onReload: () -> Unit,
    ) = JalvedorState.Error(
        message = message,
        retry =
            ButtonState(
                title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_ERROR_RETRY),
                onClick = onReload,
            ),
    )

    /**
     * Both texts come from localisation, and the state carries no callbacks.
     */
    fun createEmptyJalvedorState() =
        EmptyJalvedorState(
            title = string.get(StringKey.BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_TITLE),
            subtitle = string.get(StringKey.BETSLIPCONTAINER_CONTENT_EMPTYBETSLIP_SUBTITLE),
        )

    /**
     * Appends a colon directly with no space, so "Status" becomes "Status:".
     */
    private fun String.withColon() = "$this:"
}
