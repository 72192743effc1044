package fortuna.core.jalvedorHistory.data

import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency
import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.LegType
import fortuna.core.jalvedorHistory.model.JalvedorHistoryItem
import fortuna.core.jalvedorHistory.model.JalvedorResult
import fortuna.core.jalvedorHistory.model.JalvedorType
import fortuna.core.jalvedorHistory.model.Leg
import fortuna.core.jalvedorHistory.model.LotteryInfo

/**
 * When the parser returns null for the currency, Currency.DEFAULT is used, so every item gets a
 * currency. Lottery info is optional and stays null when absent.
 */
fun JalvedorHistoryListItemDto.toJalvedorHistoryItem(currencyParser: CurrencyParser) = JalvedorHistoryItem(
    champ,
    currencyParser.parse(currency) ?: Currency.DEFAULT,
    earlyCashOutSellingPrice,
    earlyCashOutSellingStatus,
    firstLeg.toLeg(),
    id,
    legsCount,
    losingLegPercentage,
    winningLegPercentage,
    unknownLegPercentage,
    lotteryInfo?.toLotteryInfo(),
    number,
    numberHashed,
    oddsTotal,
    payin,
    placementTime,
    potentialWinning,
    result.toJalvedorResult(),
    stake,
    type.toJalvedorType(),
)

/**
 * Maps every item one-to-one in list order.
 */
fun JalvedorHistoryListDto.toJalvedorHistoryList(currencyParser: CurrencyParser): List<JalvedorHistoryItem> =
    map { it.toJalvedorHistoryItem(currencyParser) }

// The enums below map each constant to the one with the same name; a constant without a
// counterpart throws.
fun JalvedorResultDto.toJalvedorResult() = JalvedorResult.valueOf(name)

fun JalvedorTypeDto.toJalvedorType() = JalvedorType.valueOf(name)

/**
 * A leg's result and type are optional and stay null when absent. All other fields are copied
 * unchanged.
 */
fun JalvedorHistoryListItemDto.LegDto.toLeg() = Leg(
    eventId,
    fixtureName,
    marketId,
    marketName,
    result?.toLegResult(),
    selectionId,
    selectionName,
    selectionOdd,
    sportName,
    tournamentName,
    type?.toLegType(),
)

fun LegResultDto.toLegResult() = LegResult.valueOf(name)

fun LegTypeDto.toLegType() = LegType.valueOf(name)

fun LotteryInfoDto.toLotteryInfo() = LotteryInfo(drawTime, icon, id, name)
