/*
 * Feeds a RecyclerView that shows one ticket's detail as a single flat list of rows. The list runs
 * in this order: fixed header rows, then the bet rows (grouped, or flattened in simple modes), an
 * optional FALC combination block, optional bet-info and win-info blocks, and finally the summary,
 * footer and actions rows. No positions are stored; getItemCount, getItemViewType and
 * onBindViewHolder recompute each block's place from ticketInfo, the expand flags, loaded and the
 * listener's cash-out flag, so each setter only updates a field and calls notifyDataSetChanged.
 * setTicketInfo precomputes derived lists that rows index into by their offset from a block's
 * start. Expandable headers hand their clicks to the Listener, and the matching set…Expanded
 * setter changes which rows exist.
 */
package cz.pelvalin.fortuna.adapters.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cz.pelvalin.fortuna.adapters.holders.account.AccountViewHolder
import cz.pelvalin.fortuna.adapters.holders.account.ActionRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.BarcodeHolder
import cz.pelvalin.fortuna.adapters.holders.account.BetHolder
import cz.pelvalin.fortuna.adapters.holders.account.BettingHistoryHolder
import cz.pelvalin.fortuna.adapters.holders.account.CombinationHolder
import cz.pelvalin.fortuna.adapters.holders.account.GroupHolder
import cz.pelvalin.fortuna.adapters.holders.account.SystemBetHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketBetHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailActionsRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailFooterRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailStatusHeaderRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TicketDetailSummaryRowHolder
import cz.pelvalin.fortuna.adapters.holders.account.TranslatedWinInfoHolder
import cz.pelvalin.fortuna.adapters.holders.account.WinInfoHolder
import cz.pelvalin.fortuna.adapters.holders.account.WinInfoViewHolder
import cz.pelvalin.fortuna.model.navipro.ticket.getCurrency
import cz.pelvalin.fortuna.model.ticket.BetInfoFull
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.config.data.Bonus
import fortuna.core.ticket.data.BetInfo
import fortuna.core.ticket.data.Combination
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import app.core.TicketHelper
import app.ticket2.BetGroup
import app.ticket2.EventualPrize
import app.ticket2.PreviewBet
import app.ticket2.TicketInfo
import melnotro.viewbinding.AdapterComposeBinding
import melnotro.viewbinding.ExpandableHeaderFavoriteBinding as AdapterExpandableHeaderFavoriteBinding
import melnotro.viewbinding.TicketDetailBonusBinding as AdapterTicketdetailBonusBinding
import melnotro.viewbinding.CurrencyRowBinding as AdapterTicketdetailFalcCombinationBinding
import melnotro.viewbinding.WinInfoBinding as AdapterTicketdetailFalcCombinationSubheaderBinding
import melnotro.viewbinding.TicketDetailFooterBinding as AdapterTicketdetailFooterBinding
import melnotro.viewbinding.TicketDetailGroupHeaderBinding as AdapterTicketdetailGroupheaderBinding
import melnotro.viewbinding.TicketDetailItemBinding as AdapterTicketdetailItemBinding
import melnotro.viewbinding.TicketDetailNotLoggedSnapshotBinding as AdapterTicketdetailNotLoggedSnapshotBinding
import melnotro.viewbinding.TicketDetailSummaryBinding as AdapterTicketdetailSummaryGenericBinding
import melnotro.viewbinding.SystemBetDetailBinding as AdapterTicketdetailSystemBetBinding
import melnotro.viewbinding.WinCombinationBinding as AdapterTicketdetailWinCombinationBinding
import melnotro.viewbinding.WinInfoBinding2 as AdapterTicketdetailWininfoBinding
import melnotro.viewbinding.AdapterTicketdetailWininfoSubheaderBinding
import melnotro.widgets.SpacingItemDecoration
import java.util.WeakHashMap

/**
 * Constructor flags stay fixed for the adapter's life. showSummaryBonus, allowCashOut and
 * allowActions go into holders as they are created, while showFooterDetails, showStatusDetails and
 * showTotalBonus are passed on each bind. The adapter is also the
 * SpacingItemDecoration.OffsetProvider, so the decoration asks it for extra spacing per position.
 */
class TicketDetailRecyclerAdapter(
    private val context: Context,
    private val showFooterDetails: Boolean,
    private val translations: TranslationsRepository,
    private val allowCashOut: Boolean,
    private val listener: Listener,
    private val showStatusDetails: Boolean,
    private val allowActions: Boolean,
    private val showSummaryBonus: Boolean,
    private val showTotalBonus: Boolean
) : RecyclerView.Adapter<AccountViewHolder>(), SpacingItemDecoration.OffsetProvider {

    companion object

    // region Member vars
    private var ticketInfo: TicketInfo? = null

    /**
     * Bonus entries are matched against bets by info number and item id; hasBonus and getBonusType
     * read this list, and groupBetTypes needs it assigned first.
     */
    private var bonuses: List<Bonus>? = null

    /**
     * Compared with the ticket's clientID in isClientTicket, whose result goes to the actions row.
     */
    private var clientId: Int? = null
    /**
     * True only when both the balance and the ticket allow cash-out; set in setTicketInfo.
     */
    private var partialCashOutAvailable: Boolean? = null
    private var cashOutAvailable: Boolean? = null
    /**
     * A locked ticket is never treated as saved non-live, so the snapshot row stays collapsed;
     * locking is also required for isClientTicket.
     */
    private var ticketLocked = false

    /**
     * Each expand flag changes the row count of its block, so toggling one shifts every position
     * after that block.
     */
    private var combinationsExpanded: Boolean = false
    private var combinations: List<Combination>? = null

    private var prizeExpanded: Boolean = false
    private var actionsExpanded: Boolean = false
    /**
     * When false the bet rows disappear (getGroupCount is 0 and getItemAt returns null), and the
     * legs header receives false as its second argument.
     */
    private var loaded: Boolean = true
    /**
     * Passed with each bet's builtBetId to TicketHelper.fromSelections when a bet row binds.
     */
    private var betBuilderLegs: Map<String, Any>? = null
    private var showPrizeDetails = true

    /**
     * Prizes after TicketHelper.withPositions, indexed by prize rows counting from just after the
     * sub-header.
     */
    private var eventualPrizes: List<EventualPrize>? = null
    /**
     * Flattened bets with regular bets before bonus bets. Set only in AKO, SOLO and SYSTEM modes,
     * and when non-null getItemAt uses it instead of walking the groups.
     */
    private var previewBetTypes: List<PreviewBet>? = null
    /**
     * One entry per bet info, labelled over the full list; zero-value entries are filtered out
     * only when a row indexes into it.
     */
    private var betInfoFulls: List<BetInfoFull>? = null

    private var betInfosExpanded = false

    // Evaluated from the current state on each use
    private val headerCount get() = if (isPreMatch()) 3 else 2
    /**
     * Both counts are evaluated from the current ticketInfo on each use, so they follow
     * setTicketInfo.
     */
    private val footerCount get() = if (isSystemTicket()) 4 else 3

    // Layout params of snapshot rows while they are shrunk, so they can be restored
    private val snapshotLayoutParams = WeakHashMap<View, ViewGroup.LayoutParams>()

    // endregion

    // region Set methods

    fun setLoaded(boolean: Boolean) {
        this.loaded = boolean
        notifyDataSetChanged()
    }

    /**
     * Replaces the ticket and recomputes every derived list before one full refresh. Assignment
     * order matters: bonuses must be set before groupBetTypes, which filters with hasBonus.
     */
    fun setTicketInfo(
        ticketInfo: TicketInfo,
        bonuses: List<Bonus>?,
        balanceCashOutAvailable: Boolean,
        ticketCashOutAvailable: Boolean,
        showPrizeDetails: Boolean
    ) {
        this.ticketInfo = ticketInfo
        this.bonuses = bonuses
        this.cashOutAvailable = balanceCashOutAvailable
        // Example: balance true and ticket false give cashOutAvailable true but
        // partialCashOutAvailable false.
        this.partialCashOutAvailable = balanceCashOutAvailable && ticketCashOutAvailable
        this.showPrizeDetails = showPrizeDetails

        // Recomputed only in simple modes; in other modes the field keeps whatever value it had
        // before.
        if (isSimpleMode()) this.previewBetTypes = groupBetTypes(ticketInfo)

        this.eventualPrizes = TicketHelper.withPositions(ticketInfo.eventualPrize)
        this.betInfoFulls = ticketInfo.betInfos.toBetInfoFulls()

        // Copies each combination with prize set to the running total up to and including it, null
        // prizes counting as 0. For example, prizes 10, null, 5 become 10, 10, 15. runningFold
        // yields a leading 0.0, which drop(1) removes. Null combinations leave the field null.
        this.combinations =
            ticketInfo.combinations?.runningFold(0.0) { total, comb ->
                total + (comb.prize ?: 0.0)
            }
                ?.drop(1)
                ?.zip(ticketInfo.combinations.orEmpty()) { prize, comb -> comb.copy(prize = prize) }
                ?.toCollection(arrayListOf())

        notifyDataSetChanged()
    }

    fun setClientId(clientId: Int?) {
        this.clientId = clientId
        notifyDataSetChanged()
    }

    /**
     * Adds or removes the sub-header and one row per combination below the combination header.
     */
    fun setCombinationsExpanded(expanded: Boolean) {
        this.combinationsExpanded = expanded
        notifyDataSetChanged()
    }

    /**
     * Adds or removes the prize sub-header and one row per eventual prize below the win-info
     * header.
     */
    fun setPrizeExpanded(expanded: Boolean) {
        this.prizeExpanded = expanded
        notifyDataSetChanged()
    }

    fun setActionsExpanded(expanded: Boolean) {
        this.actionsExpanded = expanded
        notifyDataSetChanged()
    }

    fun setTicketLocked(locked: Boolean) {
        this.ticketLocked = locked
        notifyDataSetChanged()
    }

    /**
     * Adds or removes one row per non-zero bet info below the bet-info header.
     */
    fun setBetInfosExpanded(expanded: Boolean) {
        betInfosExpanded = expanded
        notifyDataSetChanged()
    }

    fun setBetBuilderLegs(legs: Map<String, Any>) {
        betBuilderLegs = legs
        notifyDataSetChanged()
    }

    // endregion

    // region Get methods

    fun getLoaded() = loaded

    fun getCombinationsExpanded() = combinationsExpanded

    fun getPrizeExpanded() = prizeExpanded

    fun getBetInfosExpanded(): Boolean = betInfosExpanded

    // endregion

    // region Holders creation

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder =
        when (viewType) {
            // These numbers are shared with getItemViewType and onBindViewHolder, so a new or
            // changed type must be handled in all three.
            0 -> createSnapshotHolder(parent)
            1 -> createGroupHeaderHolder(parent)
            // Type 2 is a non-live bet row and type 7 a live one; they use the same holder and
            // differ only in getRowViewType.
            2,
            7 -> createTicketItemRowHolder(parent)
            3 -> createSummaryHolder(parent)
            5 -> createFooterHolder(parent)
            10 -> createLegsHeaderHolder(parent)
            11 -> createStatusHeaderHolder(parent)
            13 -> createActionsHolder(parent)
            // Bet rows that have a matching bonus entry.
            9 -> BetHolder(parent.inflateGeneric(AdapterTicketdetailBonusBinding::inflate))
            8 -> createSystemBetInfoHolder(parent)
            12 -> createWinInfoHeaderHolder(parent)
            4 -> createWinInfoHolder(parent)
            14 -> createWinCombinationHeaderHolder(parent)
            15 -> createWinCombinationHolder(parent)
            16 -> createWinInfoSubHeaderHolder(parent)
            17 -> createFalcCombinationHeaderHolder(parent)
            18 -> createFalcSubHeaderHolder(parent)
            19 -> createFalcCombinationHolder(parent)
            else -> throw IllegalStateException("Unknown view type for TicketDetailRowHolder.")
        }

    /**
     * Type 0 also serves as the fallback for positions no block claims, so such positions get this
     * holder too.
     */
    private fun createSnapshotHolder(parent: ViewGroup): BarcodeHolder = BarcodeHolder(
        parent.inflateGeneric(AdapterTicketdetailNotLoggedSnapshotBinding::inflate),
        translations,
        listener
    )

    private fun createGroupHeaderHolder(parent: ViewGroup): GroupHolder = GroupHolder(
        parent.inflateGeneric(AdapterTicketdetailGroupheaderBinding::inflate),
        translations
    )

    private fun createTicketItemRowHolder(parent: ViewGroup): TicketBetHolder = TicketBetHolder(
        parent.inflateGeneric(AdapterTicketdetailItemBinding::inflate),
        translations,
        showPrizeDetails
    )

    private fun createSummaryHolder(parent: ViewGroup): TicketDetailSummaryRowHolder =
        TicketDetailSummaryRowHolder(
            context = context,
            binding = parent.inflateGeneric(AdapterTicketdetailSummaryGenericBinding::inflate),
            showExtraCharge = showSummaryBonus,
            translations = translations
        )

    private fun createFooterHolder(parent: ViewGroup): TicketDetailFooterRowHolder =
        TicketDetailFooterRowHolder(
            context = context,
            binding = parent.inflateGeneric(AdapterTicketdetailFooterBinding::inflate),
            translations = translations,
            listener = listener
        )

    /**
     * Expandable header rows share one layout and differ only in the title key and the Listener
     * callback they are given.
     */
    private fun createLegsHeaderHolder(parent: ViewGroup): ActionRowHolder = ActionRowHolder(
        parent.inflateGeneric(AdapterExpandableHeaderFavoriteBinding::inflate),
        translations.translate("bettinghistory.events.title"),
        { listener.openCloseLegHeader() }
    )

    private fun createWinInfoHeaderHolder(parent: ViewGroup): ActionRowHolder = ActionRowHolder(
        parent.inflateGeneric(AdapterExpandableHeaderFavoriteBinding::inflate),
        translations.translate("bettinghistory.win.info.title"),
        { listener.openCloseWinInfoHeader() }
    )

    private fun createWinCombinationHeaderHolder(parent: ViewGroup): ActionRowHolder =
        ActionRowHolder(
            parent.inflateGeneric(AdapterExpandableHeaderFavoriteBinding::inflate),
            translations.translate("bettinghistory.win.combination.title"),
            { listener.openCloseWinCombinationHeader() }
        )

    private fun createFalcCombinationHolder(parent: ViewGroup): CombinationHolder = CombinationHolder(
        parent.inflateGeneric(AdapterTicketdetailFalcCombinationBinding::inflate)
    )

    /**
     * Uses the same title key as the win-info header.
     */
    private fun createFalcCombinationHeaderHolder(parent: ViewGroup): ActionRowHolder =
        ActionRowHolder(
            parent.inflateGeneric(AdapterExpandableHeaderFavoriteBinding::inflate),
            translations.translate("bettinghistory.win.info.title"),
            { listener.openCloseFalcCombinationHeader() }
        )

    private fun createFalcSubHeaderHolder(parent: ViewGroup): BettingHistoryHolder =
        BettingHistoryHolder(
            parent.inflateGeneric(AdapterTicketdetailFalcCombinationSubheaderBinding::inflate),
            translations
        )

    // Eventual prize

    private fun createWinInfoHolder(parent: ViewGroup): WinInfoViewHolder = WinInfoViewHolder(
        parent.inflateGeneric(AdapterTicketdetailWininfoBinding::inflate)
    )

    private fun createWinCombinationHolder(parent: ViewGroup): WinInfoHolder = WinInfoHolder(
        parent.inflateGeneric(AdapterTicketdetailWinCombinationBinding::inflate)
    )

    private fun createWinInfoSubHeaderHolder(parent: ViewGroup): TranslatedWinInfoHolder =
        TranslatedWinInfoHolder(
            parent.inflateGeneric(AdapterTicketdetailWininfoSubheaderBinding::inflate),
            translations
        )

    private fun createStatusHeaderHolder(parent: ViewGroup): TicketDetailStatusHeaderRowHolder =
        TicketDetailStatusHeaderRowHolder(
            binding = parent.inflateGeneric(AdapterComposeBinding::inflate),
            translations = translations
        )

    /**
     * The cash-out and share flags are fixed when the holder is created; current availability
     * comes with each bind.
     */
    private fun createActionsHolder(parent: ViewGroup): TicketDetailActionsRowHolder =
        TicketDetailActionsRowHolder(
            binding = parent.inflateGeneric(AdapterComposeBinding::inflate),
            translations = translations,
            cancelEnabled = allowCashOut,
            shareEnabled = allowActions,
            listener = listener
        )

    /**
     * Passing the parent lets the layout params be generated from it, while false leaves attaching
     * the view to the RecyclerView.
     */
    private fun <T : ViewBinding> ViewGroup.inflateGeneric(
        inflate: (LayoutInflater, ViewGroup, Boolean) -> T
    ): T {
        val inflater = LayoutInflater.from(this.context)
        return inflate(inflater, this, false)
    }

    private fun createSystemBetInfoHolder(parent: ViewGroup): SystemBetHolder =
        SystemBetHolder(
            parent.inflateGeneric(AdapterTicketdetailSystemBetBinding::inflate),
            translations
        )

    // endregion

    // region Bind information

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Fallback positions bind here as well, so they stay collapsed unless the ticket is
            // saved non-live.
            0 -> (holder as BarcodeHolder).apply {
                isSavedNonLive().run {
                    bind(this, ticketInfo?.ticketID)
                    if (!this) {
                        // getOrPut keeps the first, real params, so rebinding an already shrunk
                        // view does not overwrite them with the 0×0 ones. A 0×0 size hides the row
                        // without changing the item count.
                        snapshotLayoutParams.getOrPut(itemView) { itemView.layoutParams }
                        itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    } else {
                        // Holders are recycled, so a reused view must get its stored params back;
                        // otherwise a hidden row would stay invisible.
                        snapshotLayoutParams.remove(itemView)?.let { itemView.layoutParams = it }
                    }
                }
            }
            // A safe cast: a missing item binds as null.
            1 -> (holder as GroupHolder).bind(getItemAt(position) as? BetGroup)
            2,
            7 -> bindPreviewBetType(holder as TicketBetHolder, position)
            3 -> (holder as TicketDetailSummaryRowHolder).bindTicket(ticketInfo)
            5 -> {
                (holder as TicketDetailFooterRowHolder).bindTicket(
                    ticketInfo,
                    isSavedNonLive(),
                    showFooterDetails
                )
            }
            // Counts only non-bonus legs and passes loaded as the second flag.
            10 -> (holder as ActionRowHolder).setCountAndTrend(
                ticketInfo?.items?.count { !hasBonus(it.info, it.itemId) },
                loaded
            )
            11 -> (holder as TicketDetailStatusHeaderRowHolder).display(
                ticketInfo,
                showTotalBonus,
                showStatusDetails
            )
            // Counts all eventual prizes and passes the prize expand flag.
            12 -> (holder as ActionRowHolder).setCountAndTrend(
                ticketInfo?.eventualPrize?.size,
                prizeExpanded
            )
            13 -> (holder as TicketDetailActionsRowHolder).display(
                ticketInfo,
                isClientTicket(),
                cashOutAvailable,
                partialCashOutAvailable,
                actionsExpanded
            )
            9 -> {
                // A hard cast, since type 9 comes only from getRowViewType for a PreviewBet that
                // has a bonus.
                val item = getItemAt(position) as PreviewBet
                (holder as BetHolder).bind(item, getBonusType(item.infoID, item.itemId))
            }
            8 -> (holder as SystemBetHolder).bindSystemBets(ticketInfo?.betInfos)
            // Eventual prize
            4 -> getEventualPrize(position)?.also {
                (holder as WinInfoViewHolder).bindPrize(
                    it,
                    ticketInfo?.getCurrency(translations),
                    eventualPrizes?.size
                )
            }
            16 -> (holder as TranslatedWinInfoHolder).bindTexts()
            // Falc combination
            17 -> (holder as ActionRowHolder).setCountAndTrend(
                ticketInfo?.combinations?.size,
                combinationsExpanded
            )
            18 -> (holder as BettingHistoryHolder).bindLabels()
            // Positions outside the combination list bind nothing.
            19 -> getCombination(position)?.also {
                (holder as CombinationHolder).bind(it, ticketInfo?.getCurrency(translations))
            }
            // Bet info
            14 -> (holder as ActionRowHolder).setCountAndTrend(
                ticketInfo?.betInfos?.size,
                betInfosExpanded
            )
            // getBetInfoFull marks the first row of the block with isFirst, which is passed on
            // here.
            15 -> getBetInfoFull(position)?.also {
                (holder as WinInfoHolder).bind(it, ticketInfo?.getCurrency(translations),
                    it.isFirst)
            }
        }
    }

    /**
     * Binds a bet row and sets its click handlers; non-PreviewBet items are skipped.
     */
    private fun bindPreviewBetType(holder: TicketBetHolder, position: Int) {
        (getItemAt(position) as? PreviewBet)?.run {
            holder.bind(
                this,
                ticketInfo?.kind,
                ticketInfo?.isSystemBetFix(this) ?: false,
                TicketHelper.fromSelections(builtBetId, betBuilderLegs)
            )
            val market = actionEventId
            val channel = channelId
            val iconName = icon
            // Set or cleared on every bind because holders are recycled; without the null branch,
            // a reused row would keep an earlier bet's click action.
            holder.itemView.setOnClickListener(
                if (market != null || channel != null) {
                    View.OnClickListener {
                        listener.onMarketSelected(market, channel, iconName)
                    }
                } else {
                    null
                }
            )
            // The copy button always reports the bound bet.
            holder.binding.btnLegCopy.setOnClickListener { listener.onBetSelected(this) }
        }
    }

    // endregion

    // region Position check

    private fun isSavedNonLive() =
        !ticketLocked && ticketInfo?.status == TicketStatus.SAVED && ticketInfo?.kind != TicketKind.LIVE

    // True for the first bonus bet that directly follows a regular bet
    private fun isFirstBonusPosition(position: Int): Boolean {
        // True for the row whose bet is regular when the next bet is a bonus bet. Example:
        // headerCount 3 with bets [r, r, b] gives position 4 (index 1) true, while position 5 has
        // no next bet and is false. Outside simple modes previewBetTypes is null and the result is
        // false.
        val index = position - headerCount
        val bets = previewBetTypes
        return bets != null && index >= 0 && bets.size > index + 1 &&
                !hasBonus(
                    bets[index].infoID,
                    bets[index].itemId
                ) && hasBonus(
                    bets[index + 1].infoID,
                    bets[index + 1].itemId
                )
    }

    /**
     * Needs both a locked ticket and a matching client id.
     */
    private fun isClientTicket() = ticketLocked && clientId == ticketInfo?.clientID

    // endregion

    // region Header and footer

    private fun isPreMatch() = ticketInfo?.kind != TicketKind.LIVE && !listener.isCashOutEnabled()

    /**
     * A system ticket with a marked bet info adds the system bet row (type 8), which is why
     * footerCount becomes 4.
     */
    private fun isSystemTicket() =
        ticketInfo?.mode == TicketMode.SYSTEM && ticketInfo?.betInfos?.any { it.marked } == true

    /**
     * Pre-match: position 0 is the snapshot (0), 1 is the status header (11), 2 is the legs header
     * (10). Otherwise: 0 is the status header and 1 is the legs header. This is evaluated from the
     * current ticketInfo, as is headerCount.
     */
    private fun getFixedViewType(position: Int): Int? {
        // Positions are read relative to the snapshot row, which exists only pre-match.
        var p = position
        if (isPreMatch()) {
            if (p == 0) return 0
            p--
        }
        if (p == 0) return 11
        p--
        if (p == 0) return 10
        if (p == 0 && isPreMatch()) return 0
        return null
    }

    // endregion

    // region Win info

    private fun getWinInfoCount() = ticketInfo?.run {
        // Example with 3 prizes: collapsed gives 1 row; expanded gives 1 + 1 + 3 = 5 (header,
        // sub-header, prizes). The block exists only with win info and a non-empty prize list.
        if (hasWinInfo() && !eventualPrize.isNullOrEmpty()) {
            val firstRow = 1
            val prizeSize = if (prizeExpanded) 1 + eventualPrize!!.size else 0

            firstRow + prizeSize
        } else {
            0
        }
    } ?: 0

    private fun getEventualPrizeHeaderPosition(): Int? {
        // The win-info block ends right before the footer rows. Example: itemCount 20, footerCount
        // 3 and 2 prizes expanded give 20 − 3 − 1 − 3 = 13 for the header, 14 for the sub-header,
        // 15 and 16 for the prizes and 17 for the summary. The result is non-null whenever
        // eventualPrize is non-null, so callers check hasWinInfo themselves.
        val totalSize = ticketInfo?.eventualPrize?.size ?: return null
        val eventualPrizeSize = if (prizeExpanded) 1 + totalSize else 0
        return itemCount.minus(footerCount).minus(1).minus(eventualPrizeSize)
    }

    /**
     * Returns one past the given position, or one past the header when none is given; null while
     * collapsed.
     */
    private fun getPrizeSubHeaderPosition(subHeaderPosition: Int?): Int? {
        if (!prizeExpanded) return null
        if (subHeaderPosition != null) return subHeaderPosition + 1
        return getEventualPrizeHeaderPosition()?.plus(1)
    }

    /**
     * With the numbers above: 13 → 12, 14 → 16, and 15 and 16 → 4. The header position is computed
     * once and passed down.
     */
    private fun getWinInfoViewType(position: Int) = getEventualPrizeHeaderPosition().let { p ->
        when {
            p != null && position == p -> 12
            getPrizeSubHeaderPosition(p).let { it != null && position == it } -> 16
            prizeExpanded && getEventualPrize(position, p) != null -> 4
            else -> 0
        }
    }

    /**
     * The index is position − sub-header − 1, so with the sub-header at 14, position 15 gives
     * prize 0. Out-of-range positions give null, which is how callers tell prize rows from other
     * rows.
     */
    fun getEventualPrize(position: Int, subHeaderPosition: Int? = null) =
        if (prizeExpanded) getPrizeSubHeaderPosition(subHeaderPosition)?.let { prizeStart ->
            eventualPrizes?.getOrNull(position.minus(prizeStart).minus(1))
        } else {
            null
        }

    private fun isPrizePosition(position: Int) = getEventualPrizeHeaderPosition().let { p ->
        null != p && position == p ||
                getPrizeSubHeaderPosition(p).let { it != null && position == it } ||
                getEventualPrize(position, p) != null
    }

    // endregion

    // region Bet info

    private fun getBetInfoViewType(position: Int) = getBetInfoEndPosition().let {
        // The header row is type 14, and rows below it are type 15 only while expanded and only
        // where a non-zero bet info exists.
        when {
            it != null && position == it -> 14
            betInfosExpanded && getBetInfoFull(position) != null -> 15
            else -> 0
        }
    }

    /**
     * A position belongs to the block if it is the header or maps to a bet info.
     */
    private fun isBetInfoPosition(position: Int) = getBetInfoFull(position) != null ||
            getBetInfoEndPosition()?.run { position == this } ?: false

    /**
     * One header plus, when expanded, one row per non-zero bet info; 0 when there are none.
     */
    private fun getBetInfoHeaderCount() = getBetInfosList()?.run {
        1.plus(if (betInfosExpanded) size else 0)
    } ?: 0

    /**
     * Example: header at 14 and position 16 give listPosition 1, the second non-zero entry.
     */
    private fun getBetInfoFull(position: Int): BetInfoFull? {
        if (!betInfosExpanded) return null
        val startPosition = getBetInfoEndPosition() ?: return null
        val listPosition = position - startPosition - 1
        return betInfoFulls?.filter { it.betValue != 0.0 }?.getOrNull(listPosition)?.run {
            // Only the block's first row gets isFirst = true; copy leaves the stored list
            // unchanged.
            if (listPosition == 0) copy(isFirst = true) else this
        }
    }

    /**
     * Returns the bet-info header position. The block sits right before the win-info header when
     * win info exists, otherwise right before the footer rows, moved up by its rows when expanded.
     * Example: itemCount 20, footerCount 3, no win info and 2 infos expanded give 20 − 3 − 1 − 2 =
     * 14, with rows 15 and 16.
     */
    private fun getBetInfoEndPosition() = getBetInfosList()?.run {
        val infoSize = size

        val headerPosition = getEventualPrizeHeaderPosition()
        val endPosition = if (headerPosition != null) {
            (if (ticketInfo?.hasWinInfo() == true) headerPosition - 1 else null)
                ?: itemCount.minus(footerCount).minus(1)
        } else {
            itemCount.minus(footerCount).minus(1)
        }
        endPosition - if (betInfosExpanded) infoSize else 0
    }

    /**
     * Only non-zero bet infos count, and an empty result becomes null, so the whole block
     * disappears.
     */
    fun getBetInfosList() = ticketInfo?.betInfos?.filter { it.betValue != 0.0 }?.takeIf { it.isNotEmpty() }

    // Numbers each bet info as "position/total"
    private fun List<BetInfo>?.toBetInfoFulls(): List<BetInfoFull>? = this?.let { list ->
        list.mapIndexed { index, info ->
            BetInfoFull(info.betValue, info.betSum, info.number, "${index + 1}/${list.size}")
        }
    }

    // endregion

    // region Combination

    private fun isFalcCombinationPosition(position: Int) = getCombination(position) != null ||
            getCombinationsHeaderPosition()?.let { it == position } == true ||
            getCombinationStartPosition() == position

    /**
     * Example with start 7: 7 → 17, 8 → 18, and 9 or later → 19 while expanded.
     */
    private fun getCombinationViewType(position: Int): Int {
        val startPosition = getCombinationStartPosition()
        return when {
            position == startPosition -> 17
            position == startPosition + 1 -> 18
            combinationsExpanded && position - startPosition > 1 -> 19
            else -> 0
        }
    }

    /**
     * The sub-header position, given only while expanded, so a collapsed block claims just its
     * header row.
     */
    fun getCombinationsHeaderPosition() = getCombinationStartPosition().plus(1)
        .takeIf { combinationsExpanded }

    /**
     * The block starts right after the header rows and the bet rows. The 3/2 split mirrors
     * headerCount and is likewise evaluated live.
     */
    private fun getCombinationStartPosition() = getGroupCount().plus(
        when {
            isPreMatch() -> 3
            else -> 2
        }
    )

    /**
     * Example: start 7 and position 9 give index 0; a collapsed block gives null.
     */
    private fun getCombination(position: Int) = combinations?.takeIf { combinationsExpanded }
        ?.getOrNull(position.minus(getCombinationStartPosition()).minus(2))

    private fun getCombinationCount() =
        if (ticketInfo?.hasCombinations() == true && ticketInfo?.mode == TicketMode.FALC) {
            // Collapsed, only the header row counts. Expanded, the header, sub-header and one row
            // per combination count, so 3 combinations give 5.
            1.plus(if (combinationsExpanded) ticketInfo?.combinations?.size?.plus(1) ?: 0 else 0)
        } else {
            0
        }

    // endregion

    // region By mode

    private fun isSimpleMode() = ticketInfo?.mode in setOf(TicketMode.AKO, TicketMode.SOLO, TicketMode.SYSTEM)

    /**
     * Non-simple modes add one header row per group, and every mode adds one row per bet type.
     * Example: groups of 2 and 1 bets give 2 + 3 = 5 in FALC mode and 3 in AKO mode.
     */
    private fun getGroupCount() = if (!loaded) {
        0
    } else {
        (if (ticketInfo?.mode !in setOf(TicketMode.AKO, TicketMode.SOLO, TicketMode.SYSTEM)) ticketInfo?.group?.size ?: 0 else 0) +
                (ticketInfo?.group?.fold(0) { result, bt -> result + (bt.betType?.size ?: 0) } ?: 0)
    }

    /**
     * Groups are walked as a header followed by its bets. With headerCount 2 and groups A (2 bets)
     * and B (1 bet): 2 → A, 3 and 4 → A's bets, 5 → B, 6 → B's bet.
     */
    private fun getItemAt(position: Int): Any? {
        var p = position - headerCount
        if (!loaded) return null
        // Simple modes use the flattened list, other modes walk the groups with their headers
        if (previewBetTypes != null)
            return previewBetTypes!!.getOrNull(p)
        if (ticketInfo?.group != null)
            ticketInfo?.group!!.forEach { group ->
                if (p == 0) return group
                p--
                if (p < group.betType?.size ?: 0) return group.betType?.getOrNull(p)
                p -= group.betType?.size ?: 0
            }
        return null
    }

    /**
     * Each kind keeps its group order, so regular bets come first and bonus bets follow;
     * isFirstBonusPosition relies on this order.
     */
    private fun groupBetTypes(info: TicketInfo): List<PreviewBet> {
        val bets = arrayListOf<PreviewBet>()
        val bonus = arrayListOf<PreviewBet>()
        info.group?.forEach { group ->
            group.betType?.run {
                bets.addAll(filter { !hasBonus(it.infoID, it.itemId) })
                bonus.addAll(filter { hasBonus(it.infoID, it.itemId) })
            }
        }
        return arrayListOf<PreviewBet>().also {
            it.addAll(bets)
            it.addAll(bonus)
        }
    }

    // endregion

    // region Common

    override fun getItemViewType(position: Int): Int {
        ticketInfo ?: return 0
        val lastPosition = itemCount - 1
        // Order matters because an earlier check wins on overlap. The checks run: fixed headers,
        // the last two rows, the bet-info, win-info and combination blocks, then the system and
        // summary rows, and finally the bet rows.
        getFixedViewType(position)?.let { return it }

        // Example: itemCount 20 makes 18 the footer row and 19 the actions row.
        if (position == lastPosition - 1) return 5
        if (position == lastPosition) return 13

        when {
            ticketInfo?.betInfos != null && isBetInfoPosition(position) -> return getBetInfoViewType(position)
        }

        when {
            ticketInfo?.hasWinInfo() == true && !ticketInfo?.eventualPrize.isNullOrEmpty() && isPrizePosition(position) -> return getWinInfoViewType(
                position
            )
        }

        when {
            ticketInfo?.hasCombinations() == true && ticketInfo?.mode == TicketMode.FALC && isFalcCombinationPosition(position) -> return getCombinationViewType(position)
        }

        // The extra row counted when footerCount is 4.
        if (position == lastPosition - 3 && isSystemTicket()) return 8
        if (position == lastPosition - 2) return 3

        return getRowViewType(position)
    }

    private fun getRowViewType(position: Int): Int = when (val item = getItemAt(position)) {
        null -> 0
        is BetGroup -> 1
        is PreviewBet -> when {
            hasBonus(item.infoID, item.itemId) -> 9
            // Regular bets use type 2 on non-live tickets and type 7 on live ones.
            ticketInfo?.kind != TicketKind.LIVE -> 2
            else -> 7
        }
        else -> 0
    }

    /**
     * Example: pre-match, non-system FALC ticket with 2 groups holding 3 bets and no bet-info,
     * win-info or combination rows gives 3 + 3 + 5 = 11.
     */
    override fun getItemCount(): Int = if (ticketInfo != null) headerCount + footerCount +
            getBetInfoHeaderCount() + getWinInfoCount() + getCombinationCount() + getGroupCount() else 0

    /**
     * Extra spacing comes from R.dimen.ticket_first_bonus_margin; it is 0 when the view or its
     * context is missing.
     */
    override fun getItemOffset(position: Int, view: RecyclerView?): Int = when {
        isFirstBonusPosition(position) ->
            view?.context?.resources?.getDimensionPixelSize(R.dimen.ticket_first_bonus_margin) ?: 0
        else -> 0
    }

    // endregion

    // region Bonus

    fun hasBonus(infoNumber: Int?, itemId: Int?) = bonuses?.any { it.infoNumber == infoNumber && it.itemId == itemId } == true

    /**
     * The type of the first matching bonus, or null when none matches.
     */
    private fun getBonusType(infoNumber: Int?, itemId: Int?) =
        bonuses?.find { it.infoNumber == infoNumber && it.itemId == itemId }?.bonusType

    // endregion

    // region Listener

    interface Listener : TicketDetailFooterRowHolder.TicketDetailListener,
        BarcodeHolder.BarcodeListener,
        TicketBetHolder.BetLegListener,
        TicketDetailActionsRowHolder.ActionsListener {

        /**
         * isPreMatch reads this on every count and type query, so its value decides whether the
         * snapshot row exists; a change needs a refresh.
         */
        fun isCashOutEnabled(): Boolean

        /**
         * Each of these is passed as the action of the matching expandable header row.
         */
        fun openCloseWinInfoHeader()
        fun openCloseLegHeader()
        fun openCloseWinCombinationHeader()
        fun openCloseFalcCombinationHeader()
    }

    // endregion
}
