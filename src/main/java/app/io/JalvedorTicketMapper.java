/*
 * Turns a JalvedorData object from the melnotro.jalvedor3 model into a fortuna Ticket, including
 * its legs, groups, combinations, stake entries and error ranges. buildTicket, reached directly or
 * through toTicket, walks each nullable part of the input and hands the pieces to the small to*
 * converters, each of which maps one input record or enum to one ticket-side value. The only
 * shared state is the Brand fetched from the BrandProvider at construction: its language selects
 * localized names and its name() goes into fixture keys. Missing input parts mostly become null or
 * zero, but the converters for ticket mode, combination result and terminal channel throw on
 * constants they do not list, which aborts the whole build.
 */
package app.io;

import fortuna.core.jalvedor.data.TerminalChannel;
import fortuna.core.jalvedor.model.jalvedor.JalvedorType;
import fortuna.core.jalvedor.model.jalvedor.CombinationResult;
import fortuna.core.jalvedor.model.jalvedor.HandlingFeeData;
import fortuna.core.jalvedor.model.jalvedor.MarketState;
import fortuna.core.jalvedor.model.jalvedor.PaymentType;
import fortuna.core.jalvedor.model.jalvedor.Product;
import fortuna.core.brand.model.Brand;
import fortuna.core.ticket.data.BetInfo;
import fortuna.core.ticket.data.BetOption;
import fortuna.core.ticket.data.Combination;
import fortuna.core.ticket.data.CurrencyCode;
import fortuna.core.ticket.data.GroupInfo;
import fortuna.core.ticket.data.PaymentKind;
import fortuna.core.ticket.data.Result;
import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketItem;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ticket.data.TicketMode;
import fortuna.core.ticket.data.TicketSource;
import fortuna.core.ticket.data.WinInfo;

import app.brand.BrandProvider;

import melnotro.jalvedor3.JalvedorData;
import melnotro.jalvedor3.JalvedorLegData;
import melnotro.jalvedor3.JalvedorPlacementData;
import melnotro.jalvedor3.JalvedorPotentialPayoutDetails;
import melnotro.jalvedor3.JalvedorRoster;
import melnotro.jalvedor3.JalvedorStake;
import melnotro.jalvedor3.CombiRosterData;
import melnotro.jalvedor3.CombiStakeData;
import melnotro.jalvedor3.ErrorRosterData;
import melnotro.jalvedor3.FixtureData;
import melnotro.jalvedor3.GroupData2;
import melnotro.jalvedor3.LegSelection;
import melnotro.jalvedor3.MarketData;
import melnotro.jalvedor3.SelectionData;
import melnotro.jalvedor3.SportData2;
import melnotro.jalvedor3.TerminalData;
import melnotro.jalvedor3.TournamentData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * This class maps active jalvedor to ticket structure
 */
public final class JalvedorTicketMapper {
    /**
     * Set once in the constructor and never reassigned; toTicketItem reads its language to pick
     * localized names and its name() when building fixture keys.
     */
    public final Brand brand;

    /**
     * Reads the brand immediately, so the mapper keeps whatever brand the provider returned at
     * construction time.
     */
    public JalvedorTicketMapper(BrandProvider loadBrand) {
        this.brand = loadBrand.getBrand();
    }

    /**
     * Delegates to buildTicket with no extra work.
     */
    public final Ticket toTicket(JalvedorData jalvedor) {
        return buildTicket(jalvedor);
    }

    /**
     * Reads each part of the input on its own and in a fixed order, converting nullable lists
     * element by element; the placement details and roster are fetched again for each derived
     * value, so every field does its own null check.
     */
    public final Ticket buildTicket(JalvedorData jalvedor) {
        // Every ticket built here is COMBINED; the per-leg kind comes from each leg's product in
        // toTicketItem instead.
        TicketKind ticketKind = TicketKind.COMBINED;
        JalvedorType jalvedorType = jalvedor.getJalvedorType();
        // A null jalvedor type gives a null mode. Any other type goes through toTicketMode, which
        // throws for a constant it does not list, and so does this whole build.
        TicketMode currentTicketMode = jalvedorType != null ? toTicketMode(jalvedorType) : null;
        List<JalvedorType> availableJalvedorTypes = jalvedor.getAvailableJalvedorTypes();
        List<TicketMode> availableTicketModes;
        // A null list stays null rather than becoming empty, and the same holds for legs, groups,
        // combinations, stake entries and errors below. Each type goes through toTicketMode, so
        // one unlisted type fails the build, and a null entry fails in its switch.
        if (availableJalvedorTypes != null) {
            // For a List, collectionSizeOrDefault returns its size, so the ArrayList is sized
            // exactly; the 10 only applies to iterables that are not collections.
            availableTicketModes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(availableJalvedorTypes, 10));
            for (JalvedorType type : availableJalvedorTypes) {
                availableTicketModes.add(toTicketMode(type));
            }
        } else {
            availableTicketModes = null;
        }
        List<String> availableGroups = jalvedor.getAvailableGroups();
        List<JalvedorLegData> legs = jalvedor.getLegs();
        List<TicketItem> jalvedorTickets;
        if (legs != null) {
            jalvedorTickets = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(legs, 10));
            for (JalvedorLegData leg : legs) {
                // Top-level legs get no default group name, so their group stays null unless the
                // leg carries its own.
                jalvedorTickets.add(toTicketItem(leg, null));
            }
        } else {
            jalvedorTickets = null;
        }
        Map<String, GroupData2> groups = jalvedor.getGroups();
        List<GroupInfo> ticketGroups;
        if (groups != null) {
            ticketGroups = new ArrayList<>(groups.size());
            // Groups come out in the map's own iteration order, one GroupInfo per entry.
            for (Map.Entry<String, GroupData2> entry : groups.entrySet()) {
                String key = entry.getKey();
                GroupData2 value = entry.getValue();
                Double oddsPlaced = value.getOddsPlaced();
                // A group without placed odds gets 0.0 rather than null, e.g. oddsPlaced null
                // gives GroupInfo(key, 0.0, items).
                double groupOdds = oddsPlaced != null ? oddsPlaced.doubleValue() : 0.0;
                List<JalvedorLegData> ticketsInGroup = value.getLegs();
                List<TicketItem> groupItems;
                if (ticketsInGroup != null) {
                    groupItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ticketsInGroup, 10));
                    for (JalvedorLegData leg : ticketsInGroup) {
                        // The map key is the fallback group name, so a leg inside group "A" with
                        // no group name of its own ends up in group "A".
                        groupItems.add(toTicketItem(leg, key));
                    }
                } else {
                    groupItems = null;
                }
                ticketGroups.add(new GroupInfo(key, groupOdds, groupItems));
            }
        } else {
            ticketGroups = null;
        }
        JalvedorRoster roster = jalvedor.getRoster();
        List<CombiRosterData> combinations;
        List<Combination> placedCombinations;
        // Needs both the roster and its combinations list; either missing leaves
        // placedCombinations null.
        if (roster != null && (combinations = roster.getCombinations()) != null) {
            placedCombinations = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(combinations, 10));
            for (CombiRosterData combiRosterData : combinations) {
                placedCombinations.add(toCombination(combiRosterData));
            }
        } else {
            placedCombinations = null;
        }
        JalvedorPlacementData placementDetails = jalvedor.getPlacementDetails();
        PaymentType paymentType;
        PaymentKind paymentKind;
        // toPaymentKind is only called with a non-null type, because a Java switch on a null enum
        // throws NullPointerException.
        if (placementDetails != null && (paymentType = placementDetails.getPaymentType()) != null) {
            paymentKind = toPaymentKind(paymentType);
        } else {
            paymentKind = null;
        }
        // Total odds pass through unchanged, null included.
        Double totalOdds = jalvedor.getTotalOdds();
        JalvedorStake stake = jalvedor.getStake();
        // Takes the stake total only; the per-combination entries are mapped separately into
        // systemTicketInfo below.
        Double betStake = stake != null ? stake.getStakeTotal() : null;
        JalvedorPlacementData paidDetails = jalvedor.getPlacementDetails();
        // Payout is the placement's paid amount, null when there are no placement details.
        Double payout = paidDetails != null ? paidDetails.getPaid() : null;
        JalvedorPlacementData amountDetails = jalvedor.getPlacementDetails();
        HandlingFeeData amountFee;
        Double amount;
        // Both this value and the fee rate below need placement details and a handling fee;
        // without them each stays null.
        if (amountDetails != null && (amountFee = amountDetails.getHandlingFee()) != null) {
            amount = amountFee.getAmount();
        } else {
            amount = null;
        }
        JalvedorPlacementData vatDetails = jalvedor.getPlacementDetails();
        HandlingFeeData vatFee;
        Double vat;
        if (vatDetails != null && (vatFee = vatDetails.getHandlingFee()) != null) {
            vat = vatFee.getAmount();
        } else {
            vat = null;
        }
        JalvedorPlacementData vatRateDetails = jalvedor.getPlacementDetails();
        HandlingFeeData vatRateFee;
        Double vatRate;
        if (vatRateDetails != null && (vatRateFee = vatRateDetails.getHandlingFee()) != null) {
            // The rate of the handling fee, as opposed to the amounts read above.
            vatRate = vatRateFee.getFeeRate();
        } else {
            vatRate = null;
        }
        JalvedorPotentialPayoutDetails potentialPayoutDetails = jalvedor.getPotentialPayoutDetails();
        // Falls back to 0.0 only when the details object itself is missing; present details with a
        // null winGross still give null.
        Double potentialPayout = potentialPayoutDetails != null ? potentialPayoutDetails.getWinGross() : 0.0;
        JalvedorPlacementData loyaltyDetails = jalvedor.getPlacementDetails();
        // Starts at 0 and changes only when pointsPaid is present further down.
        int spentPoints = 0;
        Double loyaltyPoints;
        int receivedLoyaltyPoints;
        if (loyaltyDetails != null && (loyaltyPoints = loyaltyDetails.getLoyaltyPoints()) != null) {
            // roundToInt rounds ties toward positive infinity, so 12.5 points become 13 and 12.4
            // become 12; NaN throws IllegalArgumentException and values outside the int range
            // clamp to the int limits.
            receivedLoyaltyPoints = kotlin.math.MathKt.roundToInt(loyaltyPoints);
        } else {
            receivedLoyaltyPoints = 0;
        }
        // Spent points come from pointsPaid and are rounded the same way as the received loyalty
        // points.
        JalvedorPlacementData pointsDetails = jalvedor.getPlacementDetails();
        if (pointsDetails != null) {
            Double pointsPaid = pointsDetails.getPointsPaid();
            if (pointsPaid != null) {
                spentPoints = kotlin.math.MathKt.roundToInt(pointsPaid);
            }
        }
        // Boxed for the Ticket constructor but never null here; 0 stands for no points paid.
        Integer spentLoyaltyPoints = spentPoints;
        JalvedorStake combiStake = jalvedor.getStake();
        List<CombiStakeData> combiStakeEntries;
        List<BetInfo> systemTicketInfo;
        // Each combi stake entry becomes a BetInfo whose null fields default to zero or false.
        if (combiStake != null && (combiStakeEntries = combiStake.getCombiStakeEntries()) != null) {
            systemTicketInfo = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(combiStakeEntries, 10));
            for (CombiStakeData combiStakeData : combiStakeEntries) {
                systemTicketInfo.add(toBetInfo(combiStakeData));
            }
        } else {
            systemTicketInfo = null;
        }
        // The same roster supplies the error ranges; a null roster or errors list leaves
        // winInfoList null.
        JalvedorRoster errorRoster = jalvedor.getRoster();
        List<ErrorRosterData> errors;
        List<WinInfo> winInfoList;
        if (errorRoster != null && (errors = errorRoster.getErrors()) != null) {
            Collection<WinInfo> winInfos = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(errors, 10));
            for (ErrorRosterData errorRosterData : errors) {
                winInfos.add(toWinInfo(errorRosterData));
            }
            // toMutableList copies the collected items into a new mutable list, so the
            // intermediate collection is not the one stored on the ticket.
            winInfoList = CollectionsKt.toMutableList(winInfos);
        } else {
            winInfoList = null;
        }
        // Currency passes through unchanged, null included.
        CurrencyCode currency = jalvedor.getCurrency();
        JalvedorPlacementData terminalDetails = jalvedor.getPlacementDetails();
        TerminalData terminal;
        TerminalChannel channel;
        TicketSource source;
        // Source needs placement details, a terminal and a channel; toTicketSource throws for a
        // channel it does not list, aborting the build.
        if (terminalDetails != null && (terminal = terminalDetails.getTerminal()) != null
                && (channel = terminal.getChannel()) != null) {
            source = toTicketSource(channel);
        } else {
            source = null;
        }

        // Arguments are positional and must follow the Ticket constructor's order; the literal
        // nulls fill positions this mapper never sets.
        return new Ticket( // NOSONAR
                ticketKind,
                currentTicketMode,
                availableTicketModes,
                availableGroups,
                jalvedorTickets,
                ticketGroups,
                placedCombinations,
                paymentKind,
                totalOdds,
                betStake,
                payout,
                amount,
                vat,
                vatRate,
                potentialPayout,
                receivedLoyaltyPoints,
                spentLoyaltyPoints,
                null,
                systemTicketInfo,
                winInfoList,
                currency,
                source,
                null,
                null,
                null,
                null);
    }

    /**
     * ACCOUNT and CASH both map to CREDIT; any other constant maps to UNSUPPORTED instead of
     * throwing, unlike toTicketMode.
     */
    public final PaymentKind toPaymentKind(final PaymentType paymentType) {
        switch (paymentType) {
            case ACCOUNT:
            case CASH:
                return PaymentKind.CREDIT;

            case LOYALTY_POINTS:
                return PaymentKind.POINTS;

            default:
                return PaymentKind.UNSUPPORTED;
        }
    }

    /**
     * Every field re-reads the leg's selection and stops at the first null link, so a missing
     * sport, tournament, market, fixture or selection only nulls the fields that depend on it.
     * Localized names use the brand language as map key, and a name map without that language
     * gives null.
     */
    public final TicketItem toTicketItem(final JalvedorLegData jalvedorLegData, String defaultGroupName) {
        LegSelection infoSelection = jalvedorLegData.getSelection();
        MarketData infoMarket;
        Integer infoNumber;
        if (infoSelection != null && (infoMarket = infoSelection.getMarket()) != null) {
            infoNumber = infoMarket.getInfoNumber();
        } else {
            infoNumber = null;
        }
        LegSelection marketSelection = jalvedorLegData.getSelection();
        MarketData idMarket;
        Integer marketId;
        if (marketSelection != null && (idMarket = marketSelection.getMarket()) != null) {
            marketId = idMarket.getMarketId();
        } else {
            marketId = null;
        }
        LegSelection sportSelection = jalvedorLegData.getSelection();
        SportData2 sport;
        Map<String, String> sportNames;
        String sportName;
        if (sportSelection != null && (sport = sportSelection.getSport()) != null
                && (sportNames = sport.getNames()) != null) {
            sportName = sportNames.get(brand.getLanguage());
        } else {
            sportName = null;
        }
        LegSelection sportIdSelection = jalvedorLegData.getSelection();
        SportData2 sportForId;
        Integer sportId;
        if (sportIdSelection != null && (sportForId = sportIdSelection.getSport()) != null) {
            sportId = sportForId.getSportId();
        } else {
            sportId = null;
        }
        LegSelection tournamentSelection = jalvedorLegData.getSelection();
        TournamentData tournament;
        Map<String, String> tournamentNames;
        String tournamentName;
        if (tournamentSelection != null && (tournament = tournamentSelection.getTournament()) != null
                && (tournamentNames = tournament.getNames()) != null) {
            tournamentName = tournamentNames.get(brand.getLanguage());
        } else {
            tournamentName = null;
        }
        LegSelection tournamentIdSelection = jalvedorLegData.getSelection();
        TournamentData tournamentForId;
        Integer tournamentId;
        if (tournamentIdSelection != null && (tournamentForId = tournamentIdSelection.getTournament()) != null) {
            tournamentId = tournamentForId.getTournamentId();
        } else {
            tournamentId = null;
        }
        String groupName = jalvedorLegData.getGroupName();
        // A group name on the leg wins; only when it is null does the caller's default apply,
        // which is null for top-level legs and the group key for grouped legs.
        if (groupName == null) {
            groupName = defaultGroupName;
        }
        // English sport name in lower case with underscores instead of spaces
        LegSelection sportKeySelection = jalvedorLegData.getSelection();
        String sportKey = null;
        if (sportKeySelection != null) {
            SportData2 sportForKey = sportKeySelection.getSport();
            if (sportForKey != null) {
                Map<String, String> names = sportForKey.getNames();
                if (names != null) {
                    // Always the "EN" entry regardless of brand language, so the key does not
                    // change with localization.
                    String englishName = names.get("EN");
                    if (englishName != null) {
                        String lowerCase = englishName.toLowerCase();
                        // Replaces every space, case-sensitively, e.g. "Table Tennis" becomes
                        // "table tennis" and then "table_tennis"; with no EN name the key stays
                        // null.
                        sportKey = kotlin.text.StringsKt.replace(lowerCase, " ", "_", false);
                    }
                }
            }
        }
        LegSelection optionSelection = jalvedorLegData.getSelection();
        MarketData market;
        BetOption betOption;
        // A BetOption exists whenever the market does, even if the market has no names or the
        // selection has no odds.
        if (optionSelection != null && (market = optionSelection.getMarket()) != null) {
            Integer optionMarketId = market.getMarketId();
            Map<String, String> marketNames = market.getNames();
            String optionName = marketNames != null ? marketNames.get(brand.getLanguage()) : null;
            LegSelection oddsSelection = jalvedorLegData.getSelection();
            SelectionData selectionData;
            Double odds;
            String oddsText;
            if (oddsSelection != null && (selectionData = oddsSelection.getSelection()) != null
                    && (odds = selectionData.getOdds()) != null) {
                // Double.toString formats the odds, so 1.5 gives "1.5" and 2.0 gives "2.0".
                oddsText = odds.toString();
            } else {
                oddsText = null;
            }
            // Missing odds become an empty string rather than null inside the option.
            betOption = new BetOption(optionMarketId, optionName, oddsText == null ? "" : oddsText);
        } else {
            betOption = null;
        }
        LegSelection fixtureSelection = jalvedorLegData.getSelection();
        FixtureData fixture;
        Map<String, String> fixtureNames;
        String fixtureName;
        if (fixtureSelection != null && (fixture = fixtureSelection.getFixture()) != null
                && (fixtureNames = fixture.getNames()) != null) {
            fixtureName = fixtureNames.get(brand.getLanguage());
        } else {
            fixtureName = null;
        }
        LegSelection marketNameSelection = jalvedorLegData.getSelection();
        MarketData namedMarket;
        Map<String, String> namesOfMarket;
        String marketName;
        if (marketNameSelection != null && (namedMarket = marketNameSelection.getMarket()) != null
                && (namesOfMarket = namedMarket.getNames()) != null) {
            marketName = namesOfMarket.get(brand.getLanguage());
        } else {
            marketName = null;
        }
        LegSelection noteSelection = jalvedorLegData.getSelection();
        MarketData noteMarket;
        String note;
        if (noteSelection != null && (noteMarket = noteSelection.getMarket()) != null) {
            note = noteMarket.getNote();
        } else {
            note = null;
        }
        LegSelection selectionIdSelection = jalvedorLegData.getSelection();
        SelectionData selectionForId;
        Integer selectionId;
        if (selectionIdSelection != null && (selectionForId = selectionIdSelection.getSelection()) != null) {
            selectionId = selectionForId.getSelectionId();
        } else {
            selectionId = null;
        }
        // Non-live legs get a key of ticket kind letter, brand and fixture id
        String fixtureKey;
        LegSelection fixtureKeySelection;
        FixtureData fixtureForKey;
        Number fixtureId;
        // A null product also passes the non-LIVE check, and toTicketKind then gives MAIN for the
        // letter.
        if (jalvedorLegData.getProduct() != Product.LIVE
                && (fixtureKeySelection = jalvedorLegData.getSelection()) != null
                && (fixtureForKey = fixtureKeySelection.getFixture()) != null
                && (fixtureId = fixtureForKey.getFixtureId()) != null) {
            int fixtureIdValue = fixtureId.intValue();
            // The three parts are joined with no separator: the kind's first letter, brand.name(),
            // then the id narrowed by intValue, e.g. id 1234 gives letter plus brand name plus
            // "1234".
            fixtureKey = toTicketKind(jalvedorLegData.getProduct()).getFirstLetter() + this.brand.name() + fixtureIdValue;
        } else {
            fixtureKey = null;
        }
        LegSelection stateSelection = jalvedorLegData.getSelection();
        SelectionData selectionForState;
        MarketState state;
        if (stateSelection != null && (selectionForState = stateSelection.getSelection()) != null) {
            state = selectionForState.getState();
        } else {
            state = null;
        }
        // Only an explicit ACTIVE state counts; a null state or any other state gives false.
        boolean active = state == MarketState.ACTIVE;
        LegSelection channelSelection = jalvedorLegData.getSelection();
        FixtureData fixtureForChannel;
        Integer channelId;
        // The channel id comes from the fixture, not the selection, and is null without a fixture.
        if (channelSelection != null && (fixtureForChannel = channelSelection.getFixture()) != null) {
            channelId = fixtureForChannel.getChannelId();
        } else {
            channelId = null;
        }
        // The item's kind is null for a null product, whereas the fixture key above used MAIN in
        // that case.
        Product product = jalvedorLegData.getProduct();
        return new TicketItem(
                infoNumber,
                marketId,
                sportName,
                sportId,
                tournamentName,
                tournamentId,
                groupName,
                sportKey,
                betOption,
                fixtureName,
                marketName,
                note,
                selectionId,
                fixtureKey,
                active,
                channelId,
                null,
                null,
                product != null ? toTicketKind(product) : null);
    }

    /**
     * Some constants change name, e.g. GROUP_COMBI becomes COMBI, LEG_COMBI becomes SYSTEM and
     * LUCKY_LOSER becomes BACK_PASSING; the rest keep theirs. A null argument throws
     * NullPointerException from the switch.
     */
    public final TicketMode toTicketMode(final JalvedorType jalvedorType) {
        switch (jalvedorType) {
            case NONE:
                return TicketMode.NONE;

            case SOLO:
                return TicketMode.SOLO;

            case AKO:
                return TicketMode.AKO;

            case EXPERT:
                return TicketMode.EXPERT;

            case GROUP_COMBI:
                return TicketMode.COMBI;

            case LEG_COMBI:
                return TicketMode.SYSTEM;

            case FALC:
                return TicketMode.FALC;

            case LUCKY_LOSER:
                return TicketMode.BACK_PASSING;

            case PROFI:
                return TicketMode.PROFI;

            default:
                // A JalvedorType constant added without a case here throws at runtime instead of
                // falling back.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Checks null first because switching on a null enum would throw; null and every product other
     * than LIVE and IVG give MAIN.
     */
    public final TicketKind toTicketKind(final Product product) {
        if (product == null) {
            return TicketKind.MAIN;
        }

        switch (product) {
            case LIVE:
                return TicketKind.LIVE;

            case IVG:
                return TicketKind.EGAMES;

            default:
                return TicketKind.MAIN;
        }
    }

    /**
     * Name, stake, odd and winning pass through as they are; only the result is converted, and it
     * stays null when absent.
     */
    public final Combination toCombination(final CombiRosterData combiRosterData) {
        CombinationResult combinationResult = combiRosterData.getCombinationResult();
        return new Combination(
                combiRosterData.getName(),
                combiRosterData.getStake(),
                combiRosterData.getOdd(),
                combiRosterData.getWinning(),
                combinationResult != null ? toResult(combinationResult) : null);
    }

    /**
     * LOSING becomes NON_WINNING and UNKNOWN becomes UNRESOLVED; an unlisted constant throws and,
     * through toCombination, fails buildTicket.
     */
    public final Result toResult(final CombinationResult combinationResult) {
        switch (combinationResult) {
            case WINNING:
                return Result.WINNING;

            case LOSING:
                return Result.NON_WINNING;

            case UNKNOWN:
                return Result.UNRESOLVED;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Null fields become 0.0, 0 or false, so a stake entry with nothing set yields BetInfo(0.0,
     * 0.0, 0, false).
     */
    public final BetInfo toBetInfo(final CombiStakeData combiStakeData) {
        Double stakePerCombination = combiStakeData.getStakePerCombination();
        Double stakePerLine = combiStakeData.getStakePerLine();
        Integer numOfValidLines = combiStakeData.getNumOfValidLines();
        Boolean calculated = combiStakeData.getCalculated();
        return new BetInfo(
                stakePerCombination != null ? stakePerCombination.doubleValue() : 0.0,
                stakePerLine != null ? stakePerLine.doubleValue() : 0.0,
                numOfValidLines != null ? numOfValidLines.intValue() : 0,
                calculated != null ? calculated.booleanValue() : false);
    }

    /**
     * The first five listed constants map to RETAIL and the next six to ONLINE; any other constant
     * throws NoWhenBranchMatchedException.
     */
    public final TicketSource toTicketSource(final TerminalChannel terminalChannel) {
        switch (terminalChannel) {
            case RETAIL:
            case MX_BRANCH:
            case ATM:
            case SSBT:
            case SLOT:
                return TicketSource.RETAIL;

            case WEB_ONLINE:
            case MOBILE_ONLINE:
            case TOUCH_ONLINE:
            case SMS:
            case TELE:
            case TV:
                return TicketSource.ONLINE;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Converts one roster error range; missing from, to or count become 0.0, 0.0 and 0, so an
     * empty record gives WinInfo(0.0, 0.0, 0).
     */
    public final WinInfo toWinInfo(final ErrorRosterData errorRosterData) {
        Double from = errorRosterData.getFrom();
        Double to = errorRosterData.getTo();
        Integer count = errorRosterData.getCount();
        return new WinInfo(
                from != null ? from.doubleValue() : 0.0,
                to != null ? to.doubleValue() : 0.0,
                count != null ? count.intValue() : 0);
    }
}
