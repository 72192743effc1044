/*
 * Works out which markets of a match can be offered as supporting combinations, and sets the
 * disabled, supporting and related flags on each odd. getSupportingOdds builds one SupportingOdds
 * per distinct marketId from markets that carry both a support group and an ex group.
 * canShowSupportingOdds compares each entry against all the others using bitmasks, and
 * filterSupportingOdds and collectSupportingLiveMarkets turn the entries that pass back into
 * unique market items. disableSupportingOdds reads the current selections for a ticket kind from
 * OddsSelectionHolder, resets every odd's flags, and then recomputes them.
 */
package app.core

import cz.pelvalin.fortuna.model.OddsSelectionHolder
import fortuna.core.odds.data.BaseOdd
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.odds.data.SupportingOdds
import fortuna.core.ticket.data.TicketKind
import app.prematch.SupportingOddsRules

class SupportCalculator : SupportingOddsRules {

    /**
     * True when some entry with another marketId has a support-group mask that shares bits with
     * comparableOdd's masks and an ex-group mask that shares none. The list may contain
     * comparableOdd itself; hasDifferentMarket skips it. Example: target marketId 5 with
     * supportGroup[5]=6 against comparable {7:4} gives 6 and 4 = 4, so it is in the group; with
     * supportGroupEx[5]=1 against {7:2} it is not excluded, so the result is true.
     */
    override fun canShowSupportingOdds(comparableOdd: SupportingOdds, odds: List<SupportingOdds>) =
        odds.any { targetOdd ->
            targetOdd.hasDifferentMarket(comparableOdd) &&
                    (targetOdd.hasSupportInGroup(comparableOdd)) &&
                    !(targetOdd.hasSupportInGroupEx(comparableOdd))
        }

    override fun filterSupportingOdds(
        match: MatchDetailModel,
        sourceItems: List<MarketItem>
    ): List<MarketItem> = getSupportingOdds(match)
        .let { odds ->
            val supportingItems = arrayListOf<MarketItem>()
            // Several odds can point to the same market, so markets are kept once by marketid, in
            // the order getSupportingOdds returns them.
            odds.forEach { odd1 ->
                if (canShowSupportingOdds(odd1, odds)) {
                    // Finds the match market that holds the odd's marketId, and uses it only to
                    // get its marketid.
                    match.markets?.first { item -> item?.odds?.any { it.marketId == odd1.marketId } == true }
                        ?.let { market ->
                            if (!supportingItems.any { it.marketid == market.marketid }) {
                                // Adds the caller's own MarketItem instance, so only items already
                                // in sourceItems are returned.
                                sourceItems.firstOrNull { it.marketid == market.marketid }
                                    ?.let { supportingItems.add(it) }
                            }
                        }
                }
            }
            supportingItems
        }

    override fun disableSupportingOdds(
        markets: List<SupportableMarket>,
        eventId: String?,
        ticketKind: TicketKind
    ) {
        // With an eventId, only selections of that event count; with null, all selections of the
        // ticket kind count.
        val openTicketMarkets = if (eventId != null) {
            OddsSelectionHolder[ticketKind].getCurrentMarketSelections().filter {
                eventId == it.eventId
            }
        } else OddsSelectionHolder[ticketKind].getCurrentMarketSelections()

        val currentSelectedOdds = OddsSelectionHolder[ticketKind].getCurrentSelectedOddIds()

        // Every odd is reset before recomputing. When openTicketMarkets is empty, the loop in
        // updateSupportingFlags does nothing, so this reset is the only thing that clears
        // isSupporting. A market without an eventId is never disabled.
        markets.forEach { oldMarket ->
            val mDisabled = oldMarket.eventId?.let {
                OddsSelectionHolder[ticketKind].isOddDisabled(it)
            } ?: false

            //disabled for all flow
            oldMarket.odds?.forEach { odd ->
                //default is disabled state
                odd.isDisabled = mDisabled

                //default is supporting state
                odd.isSupporting = false
            }

            //supporting flags against the open ticket selections
            oldMarket.updateSupportingFlags(openTicketMarkets, currentSelectedOdds)

            // Related marking is applied only for the MAIN ticket kind.
            if (ticketKind == TicketKind.MAIN) {
                oldMarket.markRelatedOdds(currentSelectedOdds)
            }
        }
    }

    override fun getSupportingOdds(match: MatchDetailModel): List<SupportingOdds> {
        // A null markets list gives an empty result, and null entries are dropped.
        val markets = match.markets?.filterNotNull() ?: return mutableListOf()
        // The per-market lists are concatenated in market order. A market without a marketid or
        // with either group empty contributes nothing.
        return markets.filter {
            it.marketid != null &&
                    (it.supportGroup?.markets?.isNotEmpty() == true) &&
                    (it.supportGroupEx?.markets?.isNotEmpty() == true)
        }
            .map {
                it.buildSupportingOdds()
            }
            .flatten()
    }

    /**
     * All entries built from one market share its two group maps. Odds are first made distinct by
     * marketId and then stripped of nulls; for example, marketIds [3,3,null,4] give entries for 3
     * and 4.
     */
    private fun SupportableMarket.buildSupportingOdds(): List<SupportingOdds> {
        val markets = arrayOf(
            this.supportGroup?.markets,
            this.supportGroupEx?.markets,
        )

        val dataMaps = markets.filterNotNull()

        // If either group's map is missing, no entries are built.
        if (dataMaps.size != 2)
            return emptyList()

        val gameSupportGroups = dataMaps[0]
        val gameSupportExGroups = dataMaps[1]
        val odds = this.odds ?: return emptyList()

        return odds
            .distinctBy { it.marketId }
            .mapNotNull {
                it.marketId
            }
            .map {
                SupportingOdds(it, gameSupportGroups, gameSupportExGroups)
            }
    }
    /**
     * Selected odds (matched by tipId) always end up not related. Any other odd becomes related
     * when its marketId differs from a selected odd's and either that selected odd or the odd
     * itself has relatedContingency. The loop only ever sets other odds to true, so one selected
     * odd is enough. For example, a selected odd in market 1 without contingency marks an odd in
     * market 2 only if that odd has relatedContingency.
     */
    private fun SupportableMarket.markRelatedOdds(selectedIds: List<Int>) {
        //unmark all
        this.odds?.forEach { odd -> odd.isRelated = false }

        //find marked ids
        val markedOdds = this.odds?.filter { odd ->
            selectedIds.any { it == odd.tipId }
        }

        markedOdds?.forEach { markedOdd ->
            this.odds?.forEach { odd ->
                if (markedOdds.any { it.tipId == odd.tipId }) odd.isRelated = false
                else {
                    if (markedOdd.relatedContingency && markedOdd.marketId != odd.marketId) {
                        odd.isRelated = true
                    } else if (!markedOdd.relatedContingency && markedOdd.marketId != odd.marketId && odd.relatedContingency) {
                        odd.isRelated = true
                    }
                }
            }
        }
    }
    /**
     * Sets the supporting flag of each odd of this market against the selected
     * odds of the open ticket markets.
     */
    private fun SupportableMarket.updateSupportingFlags(
        openTicketMarkets: List<SupportableMarket>,
        currentSelectedOdds: List<Int>
    ) {
        (odds ?: emptyList()).forEach { oldOdd ->
            for (otm in openTicketMarkets) {
                // For each open ticket market, takes its first odd whose id, from the fourth
                // character on, parses to a selected id. That odd may be null if none matches.
                oldOdd.isSupporting = (otm.odds
                    ?.firstOrNull { acob ->
                        currentSelectedOdds.contains(acob.id?.substring(3)?.toIntOrNull())
                    })
                    .let { addedOdd ->
                        otm.isSupportingOdd(
                            oldMarket = this,
                            addedOdd = addedOdd,
                            oldOdd = oldOdd
                        )
                    }

                // Stopping at the first supporting market matters: later markets would otherwise
                // overwrite true with false.
                if (oldOdd.isSupporting) break
            }
        }
    }

    private fun SupportingOdds.hasDifferentMarket(comparableOdd: SupportingOdds) =
        marketId != comparableOdd.marketId

    /**
     * Looks up the receiver's mask under its own marketId, then compares it with comparableOdd's
     * masks for every other marketId. A missing mask, or no other keys, gives false.
     */
    private fun SupportingOdds.hasSupportInGroup(comparableOdd: SupportingOdds) =
        this.supportGroup[this.marketId]?.let { bitmask ->
            val filteredMap = comparableOdd.supportGroup.filterKeys { it != marketId }
            if (filteredMap.isEmpty()) false
            else filteredMap.values.any { it.hasCommonBits(bitmask) }
        } ?: false

    /**
     * Same check on the ex group; canShowSupportingOdds requires this one to be false.
     */
    private fun SupportingOdds.hasSupportInGroupEx(comparableOdd: SupportingOdds) =
        this.supportGroupEx[this.marketId]?.let { bitmask ->
            val filteredMap = comparableOdd.supportGroupEx.filterKeys { it != marketId }
            if (filteredMap.isEmpty()) false
            else filteredMap.values.any { it.hasCommonBits(bitmask) }
        } ?: false

    /**
     * Infix and binds tighter than !=, so this reads (this and other) != 0; for example, 6 and 4
     * gives true.
     */
    fun Int.hasCommonBits(other: Int): Boolean = this and other != 0

    /**
     * Odd supports an odd belonging to another SupportableMarket which currently
     * can be a part of an open ticket
     * @param oldMarket the [SupportableMarket] we want to pair with, containing
     * the [oldOdd] which might collide with currently selected/marked odds
     * @param addedOdd the corresponding [BaseOdd] which we check with respect to
     * supporting betting combination logic relative to the current [oldOdd]
     * @param oldOdd *unmarked* odd (from non-marked/selected SupportableMarket collection)
     */
    private fun SupportableMarket.isSupportingOdd(
        oldMarket: SupportableMarket,
        addedOdd: BaseOdd?,
        oldOdd: BaseOdd
    ): Boolean {
        // both markets reference the same eventId... else, cmb is not allowed
        val pairableMarketRefEvent =
            (this.eventId == (oldMarket.eventId ?: oldMarket.marketid))
        // Requires the same event (oldMarket falls back to its marketid), different marketIds, and
        // not both markets being related contingency. Non-overlapping support masks are accepted;
        // overlapping ones are accepted only if the ex masks overlap. Example: 3 and 4 = 0 gives
        // true; 3 and 2 overlap, so ex masks 1 and 1 decide, giving true.
        return if (pairableMarketRefEvent &&
            (addedOdd?.marketId != oldOdd.marketId) && // exclude markets with the same marketId (not supported)
            !(this.isRelatedContingency && oldMarket.isRelatedContingency)
        ) {
            // The group maps are keyed by strings, and a missing key counts as mask 0.
            val intersectA1 = this.supportGroup?.markets?.get(addedOdd?.marketId.toString()) ?: 0
            val intersectA2 = oldMarket.supportGroup?.markets?.get(oldOdd.marketId.toString()) ?: 0
            if ((intersectA1 and intersectA2) == 0) {
                true
            } else {
                val intersectB1 =
                    this.supportGroupEx?.markets?.get(addedOdd?.marketId.toString()) ?: 0
                val intersectB2 =
                    oldMarket.supportGroupEx?.markets?.get(oldOdd.marketId.toString()) ?: 0
                (intersectB1 and intersectB2) != 0
            }
        } else false
    }

    /**
     * Applies the same selection as filterSupportingOdds to a flat list of Market, keeping each
     * market once by id in the order first reached.
     */
    fun collectSupportingLiveMarkets(sourceItems: List<Market>): List<Market> {
        val supportingOdds = sourceItems.filterMarketsWithSupport()
        val supportingMarkets = arrayListOf<Market>()
        for (odd in supportingOdds) {
            if (canShowSupportingOdds(odd, supportingOdds)) {
                val market = sourceItems.first { item -> item.odds?.any { it.marketId == odd.marketId } == true }
                if (!supportingMarkets.any { it.id == market.id }) {
                    sourceItems.firstOrNull { it.id == market.id }?.let { supportingMarkets.add(it) }
                }
            }
        }

        return supportingMarkets
    }

    /**
     * Same group filter as getSupportingOdds, but without the marketid null check.
     */
    private fun List<Market>.filterMarketsWithSupport() =
        filter { market ->
            (market.supportGroup?.markets?.isNotEmpty() == true) &&
                    (market.supportGroupEx?.markets?.isNotEmpty() == true)
        }
            .map {
                // Market goes through the same SupportableMarket builder.
                it.buildSupportingOdds()
            }
            .flatten()
}
