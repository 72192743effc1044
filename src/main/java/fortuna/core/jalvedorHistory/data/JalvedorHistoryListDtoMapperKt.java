/*
 * Converts history DTOs into domain models. toJalvedorHistoryList walks the list and hands each
 * item to toJalvedorHistoryItem. That method resolves the currency through the given
 * CurrencyParser and calls toLeg for the first leg, toLotteryInfo when lottery info is present,
 * and the result and type switches. toLeg in turn uses toLegResult and toLegType. Every enum
 * mapper is a same-name switch whose default throws, so an unmapped constant anywhere fails the
 * item being mapped.
 */
package fortuna.core.jalvedorHistory.data;

import fortuna.core.jalvedor.model.jalvedor.LegResult;
import fortuna.core.jalvedor.model.jalvedor.LegType;
import fortuna.core.jalvedorHistory.model.JalvedorHistoryItem;
import fortuna.core.jalvedorHistory.model.JalvedorResult;
import fortuna.core.jalvedorHistory.model.JalvedorType;
import fortuna.core.jalvedorHistory.model.Leg;
import fortuna.core.jalvedorHistory.model.LotteryInfo;
import fortuna.core.currency.data.CurrencyParser;
import fortuna.core.currency.domain.Currency;

import melnotro.collections.CollectionsKt;
import melnotro.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class JalvedorHistoryListDtoMapperKt {

    /**
     * Copies most values straight across; only the currency, first leg, lottery info, result and
     * type are converted.
     */
    public static final JalvedorHistoryItem toJalvedorHistoryItem(JalvedorHistoryListItemDto jalvedorHistoryListItemDto, CurrencyParser currencyParser) {
        Intrinsics.checkNotNullParameter(jalvedorHistoryListItemDto, "<this>");
        Intrinsics.checkNotNullParameter(currencyParser, "currencyParser");
        String champ = jalvedorHistoryListItemDto.getChamp();
        Currency currency = currencyParser.parse(jalvedorHistoryListItemDto.getCurrency());
        // A code that parse cannot resolve yields null and falls back to Currency.DEFAULT, so the
        // item always gets a currency.
        if (currency == null) {
            currency = Currency.DEFAULT;
        }
        // Declared ahead so the inline assignment in the argument list reads getLotteryInfo once.
        // A null lottery info stays null; otherwise toLotteryInfo converts it.
        LotteryInfoDto lotteryInfo;
        // The arguments are positional and follow the JalvedorHistoryItem constructor order.
        return new JalvedorHistoryItem(champ, currency, jalvedorHistoryListItemDto.getEarlyCashOutSellingPrice(), jalvedorHistoryListItemDto.getEarlyCashOutSellingStatus(), toLeg(jalvedorHistoryListItemDto.getFirstLeg()), jalvedorHistoryListItemDto.getId(), jalvedorHistoryListItemDto.getLegsCount(), jalvedorHistoryListItemDto.getLosingLegPercentage(), jalvedorHistoryListItemDto.getWinningLegPercentage(), jalvedorHistoryListItemDto.getUnknownLegPercentage(), (lotteryInfo = jalvedorHistoryListItemDto.getLotteryInfo()) != null ? toLotteryInfo(lotteryInfo) : null, jalvedorHistoryListItemDto.getNumber(), jalvedorHistoryListItemDto.getNumberHashed(), jalvedorHistoryListItemDto.getOddsTotal(), jalvedorHistoryListItemDto.getPayin(), jalvedorHistoryListItemDto.getPlacementTime(), jalvedorHistoryListItemDto.getPotentialWinning(), toJalvedorResult(jalvedorHistoryListItemDto.getResult()), jalvedorHistoryListItemDto.getStake(), toJalvedorType(jalvedorHistoryListItemDto.getType()));
    }

    /**
     * Maps the items one by one in list order, and an empty list gives an empty result. An
     * exception from any item, such as an unmapped result or type, aborts the whole list.
     */
    public static final List<JalvedorHistoryItem> toJalvedorHistoryList(JalvedorHistoryListDto jalvedorHistoryListDto, CurrencyParser currencyParser) {
        Intrinsics.checkNotNullParameter(jalvedorHistoryListDto, "<this>");
        Intrinsics.checkNotNullParameter(currencyParser, "currencyParser");
        // Presizes the output from the input list through collectionSizeOrDefault, with 10 as the
        // fallback argument.
        ArrayList<JalvedorHistoryItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jalvedorHistoryListDto, 10));
        Iterator<JalvedorHistoryListItemDto> it = jalvedorHistoryListDto.iterator();
        while (it.hasNext()) {
            arrayList.add(toJalvedorHistoryItem(it.next(), currencyParser));
        }
        return arrayList;
    }

    /**
     * Maps each constant to the one with the same name. The default branch is reached only if a
     * constant is added to JalvedorResultDto without a case here, and then it throws.
     */
    public static final JalvedorResult toJalvedorResult(JalvedorResultDto jalvedorResultDto) {
        Intrinsics.checkNotNullParameter(jalvedorResultDto, "<this>");
        // Each DTO constant returns the domain constant of the same name and none are merged, so
        // PAID_OUT and WINNING, for example, stay distinct results.
        switch (jalvedorResultDto) {
            case LOSING:
                return JalvedorResult.LOSING;
            case WAITING:
                return JalvedorResult.WAITING;
            case VOIDED:
                return JalvedorResult.VOIDED;
            case WINNING:
                return JalvedorResult.WINNING;
            case EARLY_CASHED_OUT:
                return JalvedorResult.EARLY_CASHED_OUT;
            case PREPARED:
                return JalvedorResult.PREPARED;
            case CANCELLED:
                return JalvedorResult.CANCELLED;
            case EXPIRED:
                return JalvedorResult.EXPIRED;
            case PAID_OUT:
                return JalvedorResult.PAID_OUT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps each constant to the one with the same name. A new JalvedorTypeDto constant without a
     * case here throws NoWhenBranchMatchedException.
     */
    public static final JalvedorType toJalvedorType(JalvedorTypeDto jalvedorTypeDto) {
        Intrinsics.checkNotNullParameter(jalvedorTypeDto, "<this>");
        // Twenty-one cases, one per JalvedorTypeDto constant, each returning the same-named
        // JalvedorType. Lottery variants such as MAXI_LOTTERY_TROJKA map one to one and are not
        // folded into MAXI_LOTTERY.
        switch (jalvedorTypeDto) {
            case NONE:
                return JalvedorType.NONE;
            case SOLO:
                return JalvedorType.SOLO;
            case AKO:
                return JalvedorType.AKO;
            case SIMPLE:
                return JalvedorType.SIMPLE;
            case EXPERT:
                return JalvedorType.EXPERT;
            case GROUP_COMBI:
                return JalvedorType.GROUP_COMBI;
            case LEG_COMBI:
                return JalvedorType.LEG_COMBI;
            case FALC:
                return JalvedorType.FALC;
            case LUCKY_LOSER:
                return JalvedorType.LUCKY_LOSER;
            case PROFI:
                return JalvedorType.PROFI;
            case GOAL_LINE:
                return JalvedorType.GOAL_LINE;
            case TOTALIZER:
                return JalvedorType.TOTALIZER;
            case MAXI_LOTTERY:
                return JalvedorType.MAXI_LOTTERY;
            case GRAND:
                return JalvedorType.GRAND;
            case MAXI_LOTTERY_TROJKA:
                return JalvedorType.MAXI_LOTTERY_TROJKA;
            case MAXI_LOTTERY_MELOUN:
                return JalvedorType.MAXI_LOTTERY_MELOUN;
            case MAXI_LOTTERY_PRESTO:
                return JalvedorType.MAXI_LOTTERY_PRESTO;
            case MAXI_LOTTERY_MICUDA:
                return JalvedorType.MAXI_LOTTERY_MICUDA;
            case MELON:
                return JalvedorType.MELON;
            case TRIPLE:
                return JalvedorType.TRIPLE;
            case SIX:
                return JalvedorType.SIX;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Converts one leg. Result and type are optional, so each is read once into a local and mapped
     * only when non-null, leaving null in the Leg otherwise. The other nine values pass through
     * unchanged.
     */
    public static final Leg toLeg(JalvedorHistoryListItemDto.LegDto legDto) {
        Intrinsics.checkNotNullParameter(legDto, "<this>");
        LegResultDto result;
        LegTypeDto type;
        return new Leg(legDto.getEventId(), legDto.getFixtureName(), legDto.getMarketId(), legDto.getMarketName(), (result = legDto.getResult()) != null ? toLegResult(result) : null, legDto.getSelectionId(), legDto.getSelectionName(), legDto.getSelectionOdd(), legDto.getSportName(), legDto.getTournamentName(), (type = legDto.getType()) != null ? toLegType(type) : null);
    }

    /**
     * Same-name mapping of all five leg outcomes; a constant added to LegResultDto without a case
     * here throws NoWhenBranchMatchedException.
     */
    public static final LegResult toLegResult(LegResultDto legResultDto) {
        Intrinsics.checkNotNullParameter(legResultDto, "<this>");
        switch (legResultDto) {
            case UNKNOWN:
                return LegResult.UNKNOWN;
            case LOSING:
                return LegResult.LOSING;
            case WINNING:
                return LegResult.WINNING;
            case LOCKED:
                return LegResult.LOCKED;
            case VOIDED:
                return LegResult.VOIDED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Same-name mapping of the four leg kinds. An unlisted LegTypeDto constant throws
     * NoWhenBranchMatchedException, which fails the leg and its history item.
     */
    public static final LegType toLegType(LegTypeDto legTypeDto) {
        Intrinsics.checkNotNullParameter(legTypeDto, "<this>");
        switch (legTypeDto) {
            case GAME:
                return LegType.GAME;
            case BONUS:
                return LegType.BONUS;
            case LOTTERY:
                return LegType.LOTTERY;
            case WORLD_LOTTERY:
                return LegType.WORLD_LOTTERY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Copies draw time, icon, id and name positionally, with no conversion.
     */
    public static final LotteryInfo toLotteryInfo(LotteryInfoDto lotteryInfoDto) {
        Intrinsics.checkNotNullParameter(lotteryInfoDto, "<this>");
        return new LotteryInfo(lotteryInfoDto.getDrawTime(), lotteryInfoDto.getIcon(), lotteryInfoDto.getId(), lotteryInfoDto.getName());
    }
}
