/*
 * Three static mappers convert between jalvedor-side and ticket-side enums. Each switches on a
 * small case number that it reads from a WhenMappings table at the enum's ordinal. toTicketStatus
 * combines a state with a result, toJalvedorType converts a ticket mode, and toTicketKind converts
 * a product. A null state or result becomes -1 and falls to a default, and a null product gives
 * MAIN. A null mode is rejected.
 */
package app.io;

import fortuna.core.jalvedor.model.jalvedor.JalvedorResult;
import fortuna.core.jalvedor.model.jalvedor.JalvedorState;
import fortuna.core.jalvedor.model.jalvedor.JalvedorType;
import fortuna.core.jalvedor.model.jalvedor.Product;
import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ticket.data.TicketMode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps jalvedor result, state, mode and product onto ticket-side enums.
 */
public abstract class JalvedorStatusMapper {

    /**
     * Holds one int table per enum, indexed by ordinal, whose entries are case numbers starting at
     * 1. Any constant left unset keeps the array default 0, which no switch case handles, so that
     * constant reaches the default branch.
     */
    public static final class WhenMappings {

        public static final int[] productMapping;

        public static final int[] jalvedorResultMapping;

        public static final int[] jalvedorStateMapping;

        public static final int[] ticketModeMapping;

        static {
            // Each table is sized by values().length, so every ordinal is a valid index. Each
            // assignment has its own try, so a NoSuchFieldError for one constant leaves only that
            // entry at 0 while the others still fill.
            int[] productTable = new int[Product.values().length];
            try {
                productTable[Product.LIVE.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                productTable[Product.IVG.ordinal()] = 2;
            } catch (NoSuchFieldError unused) {
            }
            productMapping = productTable;
            // Result case numbers: LOSING 1, UNKNOWN 2, VOIDED 3, WINNING 4, ALT_WINNING 5.
            // toTicketStatus reads them only for a fully settled state.
            int[] resultTable = new int[JalvedorResult.values().length];
            try {
                resultTable[JalvedorResult.LOSING.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                resultTable[JalvedorResult.UNKNOWN.ordinal()] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            try {
                resultTable[JalvedorResult.VOIDED.ordinal()] = 3;
            } catch (NoSuchFieldError unused3) {
            }
            try {
                resultTable[JalvedorResult.WINNING.ordinal()] = 4;
            } catch (NoSuchFieldError unused4) {
            }
            try {
                resultTable[JalvedorResult.ALT_WINNING.ordinal()] = 5;
            } catch (NoSuchFieldError unused5) {
            }
            jalvedorResultMapping = resultTable;
            // State case numbers run from PENDING 1 to INTERRUPTED 10. The order here must match
            // the case labels in toTicketStatus.
            int[] stateTable = new int[JalvedorState.values().length];
            try {
                stateTable[JalvedorState.PENDING.ordinal()] = 1;
            } catch (NoSuchFieldError unused6) {
            }
            try {
                stateTable[JalvedorState.ACCEPTED.ordinal()] = 2;
            } catch (NoSuchFieldError unused7) {
            }
            try {
                stateTable[JalvedorState.PARTIALLY_SETTLED.ordinal()] = 3;
            } catch (NoSuchFieldError unused8) {
            }
            try {
                stateTable[JalvedorState.CANCELLED.ordinal()] = 4;
            } catch (NoSuchFieldError unused9) {
            }
            try {
                stateTable[JalvedorState.CASHED_OUT.ordinal()] = 5;
            } catch (NoSuchFieldError unused10) {
            }
            try {
                stateTable[JalvedorState.FULLY_SETTLED.ordinal()] = 6;
            } catch (NoSuchFieldError unused11) {
            }
            try {
                stateTable[JalvedorState.LOCKED.ordinal()] = 7;
            } catch (NoSuchFieldError unused12) {
            }
            try {
                stateTable[JalvedorState.STORED.ordinal()] = 8;
            } catch (NoSuchFieldError unused13) {
            }
            try {
                stateTable[JalvedorState.REVERSIBLE.ordinal()] = 9;
            } catch (NoSuchFieldError unused14) {
            }
            try {
                stateTable[JalvedorState.INTERRUPTED.ordinal()] = 10;
            } catch (NoSuchFieldError unused15) {
            }
            jalvedorStateMapping = stateTable;
            // Mode case numbers run from NONE 1 to PROFI 10 and feed toJalvedorType. Renumbering
            // an entry changes which JalvedorType it returns.
            int[] modeTable = new int[TicketMode.values().length];
            try {
                modeTable[TicketMode.NONE.ordinal()] = 1;
            } catch (NoSuchFieldError unused16) {
            }
            try {
                modeTable[TicketMode.SOLO.ordinal()] = 2;
            } catch (NoSuchFieldError unused17) {
            }
            try {
                modeTable[TicketMode.AKO.ordinal()] = 3;
            } catch (NoSuchFieldError unused18) {
            }
            try {
                modeTable[TicketMode.SIMPLE.ordinal()] = 4;
            } catch (NoSuchFieldError unused19) {
            }
            try {
                modeTable[TicketMode.EXPERT.ordinal()] = 5;
            } catch (NoSuchFieldError unused20) {
            }
            try {
                modeTable[TicketMode.COMBI.ordinal()] = 6;
            } catch (NoSuchFieldError unused21) {
            }
            try {
                modeTable[TicketMode.SYSTEM.ordinal()] = 7;
            } catch (NoSuchFieldError unused22) {
            }
            try {
                modeTable[TicketMode.FALC.ordinal()] = 8;
            } catch (NoSuchFieldError unused23) {
            }
            try {
                modeTable[TicketMode.BACK_PASSING.ordinal()] = 9;
            } catch (NoSuchFieldError unused24) {
            }
            try {
                modeTable[TicketMode.PROFI.ordinal()] = 10;
            } catch (NoSuchFieldError unused25) {
            }
            ticketModeMapping = modeTable;
        }
    }

    public static final TicketStatus toTicketStatus(JalvedorResult jalvedorResult, JalvedorState jalvedorState) {
        TicketStatus ticketStatus;
        // Example: CASHED_OUT has entry 5 and gives EARLY_CASHED whatever the result.
        // FULLY_SETTLED has entry 6 and passes control to the result switch. A null state gives -1
        // and ends as REJECTED.
        switch (jalvedorState == null ? -1 : WhenMappings.jalvedorStateMapping[jalvedorState.ordinal()]) {
            case 1:
                ticketStatus = TicketStatus.OPENED;
                break;
            // A partially settled jalvedor still shows as accepted.
            case 2:
            case 3:
                ticketStatus = TicketStatus.ACCEPTED;
                break;
            case 4:
                ticketStatus = TicketStatus.CANCELED;
                break;
            case 5:
                ticketStatus = TicketStatus.EARLY_CASHED;
                break;
            // Only a fully settled jalvedor looks at the result. There, a null or unmapped result
            // gives REJECTED.
            case 6:
                // Example: ALT_WINNING has entry 5 and shares WINNING with case 4. VOIDED has
                // entry 3 and gives the same INTERRUPTED status as the INTERRUPTED state in case
                // 10.
                switch (jalvedorResult == null ? -1 : WhenMappings.jalvedorResultMapping[jalvedorResult.ordinal()]) {
                    case 1:
                        ticketStatus = TicketStatus.NON_WINNING;
                        break;
                    case 2:
                        ticketStatus = TicketStatus.UNRESOLVED;
                        break;
                    case 3:
                        ticketStatus = TicketStatus.INTERRUPTED;
                        break;
                    case 4:
                    case 5:
                        ticketStatus = TicketStatus.WINNING;
                        break;
                    default:
                        ticketStatus = TicketStatus.REJECTED;
                        break;
                }
                break;
            case 7:
                ticketStatus = TicketStatus.LOCKED;
                break;
            case 8:
                ticketStatus = TicketStatus.SAVED;
                break;
            case 9:
                ticketStatus = TicketStatus.REVERSIBLE;
                break;
            case 10:
                ticketStatus = TicketStatus.INTERRUPTED;
                break;
            default:
                // A null state, or any state whose table entry is 0, ends here as REJECTED.
                ticketStatus = TicketStatus.REJECTED;
                break;
        }
        return ticketStatus;
    }

    public static final JalvedorType toJalvedorType(TicketMode ticketMode) {
        // This check runs before the switch, so a null mode throws here instead of reaching the -1
        // default.
        Intrinsics.checkNotNullParameter(ticketMode, "<this>");
        switch (ticketMode == null ? -1 : WhenMappings.ticketModeMapping[ticketMode.ordinal()]) {
            case 1:
                return JalvedorType.NONE;
            case 2:
                return JalvedorType.SOLO;
            // SIMPLE (4) is folded into AKO together with AKO (3).
            case 3:
            case 4:
                return JalvedorType.AKO;
            case 5:
                return JalvedorType.EXPERT;
            // The names change here: COMBI becomes GROUP_COMBI, SYSTEM becomes LEG_COMBI and
            // BACK_PASSING becomes LUCKY_LOSER.
            case 6:
                return JalvedorType.GROUP_COMBI;
            case 7:
                return JalvedorType.LEG_COMBI;
            case 8:
                return JalvedorType.FALC;
            case 9:
                return JalvedorType.LUCKY_LOSER;
            case 10:
                return JalvedorType.PROFI;
            default:
                // A mode whose table entry is 0 throws here instead of getting a default type,
                // unlike toTicketStatus, which falls back to REJECTED.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final TicketKind toTicketKind(Product product) {
        if (product == null) {
            return TicketKind.MAIN;
        }
        // Example: LIVE has entry 1 and gives LIVE, and IVG has entry 2 and gives EGAMES. Any
        // other product, including one left at 0, gives MAIN, the same as null.
        int productCase = WhenMappings.productMapping[product.ordinal()];
        return productCase != 1 ? productCase != 2 ? TicketKind.MAIN : TicketKind.EGAMES : TicketKind.LIVE;
    }
}
