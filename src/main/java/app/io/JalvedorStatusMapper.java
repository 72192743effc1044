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
     * Tables from enum ordinal to a fixed case number used by the switches below, so reordering
     * the enums leaves the mapping unchanged. A slot left at 0 falls through to the default
     * branch.
     */
    public static final class WhenMappings {

        public static final int[] productMapping;

        public static final int[] jalvedorResultMapping;

        public static final int[] jalvedorStateMapping;

        public static final int[] ticketModeMapping;

        static {
            int[] iArr0 = new int[Product.values().length];
            // A constant missing at run time raises NoSuchFieldError. It is swallowed so the
            // remaining slots still fill and that constant takes the default branch.
            try {
                iArr0[Product.LIVE.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr0[Product.IVG.ordinal()] = 2;
            } catch (NoSuchFieldError unused) {
            }
            productMapping = iArr0;
            int[] iArr = new int[JalvedorResult.values().length];
            try {
                iArr[JalvedorResult.LOSING.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[JalvedorResult.UNKNOWN.ordinal()] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            try {
                iArr[JalvedorResult.VOIDED.ordinal()] = 3;
            } catch (NoSuchFieldError unused3) {
            }
            try {
                iArr[JalvedorResult.WINNING.ordinal()] = 4;
            } catch (NoSuchFieldError unused4) {
            }
            try {
                iArr[JalvedorResult.ALT_WINNING.ordinal()] = 5;
            } catch (NoSuchFieldError unused5) {
            }
            jalvedorResultMapping = iArr;
            int[] iArr2 = new int[JalvedorState.values().length];
            try {
                iArr2[JalvedorState.PENDING.ordinal()] = 1;
            } catch (NoSuchFieldError unused6) {
            }
            try {
                iArr2[JalvedorState.ACCEPTED.ordinal()] = 2;
            } catch (NoSuchFieldError unused7) {
            }
            try {
                iArr2[JalvedorState.PARTIALLY_SETTLED.ordinal()] = 3;
            } catch (NoSuchFieldError unused8) {
            }
            try {
                iArr2[JalvedorState.CANCELLED.ordinal()] = 4;
            } catch (NoSuchFieldError unused9) {
            }
            try {
                iArr2[JalvedorState.CASHED_OUT.ordinal()] = 5;
            } catch (NoSuchFieldError unused10) {
            }
            try {
                iArr2[JalvedorState.FULLY_SETTLED.ordinal()] = 6;
            } catch (NoSuchFieldError unused11) {
            }
            try {
                iArr2[JalvedorState.LOCKED.ordinal()] = 7;
            } catch (NoSuchFieldError unused12) {
            }
            try {
                iArr2[JalvedorState.STORED.ordinal()] = 8;
            } catch (NoSuchFieldError unused13) {
            }
            try {
                iArr2[JalvedorState.REVERSIBLE.ordinal()] = 9;
            } catch (NoSuchFieldError unused14) {
            }
            try {
                iArr2[JalvedorState.INTERRUPTED.ordinal()] = 10;
            } catch (NoSuchFieldError unused15) {
            }
            jalvedorStateMapping = iArr2;
            int[] iArr3 = new int[TicketMode.values().length];
            try {
                iArr3[TicketMode.NONE.ordinal()] = 1;
            } catch (NoSuchFieldError unused16) {
            }
            try {
                iArr3[TicketMode.SOLO.ordinal()] = 2;
            } catch (NoSuchFieldError unused17) {
            }
            try {
                iArr3[TicketMode.AKO.ordinal()] = 3;
            } catch (NoSuchFieldError unused18) {
            }
            try {
                iArr3[TicketMode.SIMPLE.ordinal()] = 4;
            } catch (NoSuchFieldError unused19) {
            }
            try {
                iArr3[TicketMode.EXPERT.ordinal()] = 5;
            } catch (NoSuchFieldError unused20) {
            }
            try {
                iArr3[TicketMode.COMBI.ordinal()] = 6;
            } catch (NoSuchFieldError unused21) {
            }
            try {
                iArr3[TicketMode.SYSTEM.ordinal()] = 7;
            } catch (NoSuchFieldError unused22) {
            }
            try {
                iArr3[TicketMode.FALC.ordinal()] = 8;
            } catch (NoSuchFieldError unused23) {
            }
            try {
                iArr3[TicketMode.BACK_PASSING.ordinal()] = 9;
            } catch (NoSuchFieldError unused24) {
            }
            try {
                iArr3[TicketMode.PROFI.ordinal()] = 10;
            } catch (NoSuchFieldError unused25) {
            }
            ticketModeMapping = iArr3;
        }
    }

    /**
     * A null state, or a state with no table entry, gives REJECTED.
     */
    public static final TicketStatus toTicketStatus(JalvedorResult jalvedorResult, JalvedorState jalvedorState) {
        TicketStatus ticketStatus;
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
                switch (jalvedorResult == null ? -1 : WhenMappings.jalvedorResultMapping[jalvedorResult.ordinal()]) {
                    case 1:
                        ticketStatus = TicketStatus.NON_WINNING;
                        break;
                    case 2:
                        ticketStatus = TicketStatus.UNRESOLVED;
                        break;
                    // A voided result shows as INTERRUPTED, the same status as the INTERRUPTED
                    // state.
                    case 3:
                        ticketStatus = TicketStatus.INTERRUPTED;
                        break;
                    // ALT_WINNING counts as WINNING.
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
                ticketStatus = TicketStatus.REJECTED;
                break;
        }
        return ticketStatus;
    }

    public static final JalvedorType toJalvedorType(TicketMode ticketMode) {
        Intrinsics.checkNotNullParameter(ticketMode, "<this>");
        // A null or unmapped mode reaches the default branch and throws
        // NoWhenBranchMatchedException instead of returning a fallback.
        switch (ticketMode == null ? -1 : WhenMappings.ticketModeMapping[ticketMode.ordinal()]) {
            case 1:
                return JalvedorType.NONE;
            case 2:
                return JalvedorType.SOLO;
            // SIMPLE and AKO both become AKO.
            case 3:
            case 4:
                return JalvedorType.AKO;
            case 5:
                return JalvedorType.EXPERT;
            // Names differ between the enums: COMBI becomes GROUP_COMBI, SYSTEM becomes LEG_COMBI
            // and BACK_PASSING becomes LUCKY_LOSER.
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
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Null, or any product other than LIVE and IVG, gives MAIN. IVG maps to EGAMES.
     */
    public static final TicketKind toTicketKind(Product product) {
        if (product == null) {
            return TicketKind.MAIN;
        }
        int i = WhenMappings.productMapping[product.ordinal()];
        return i != 1 ? i != 2 ? TicketKind.MAIN : TicketKind.EGAMES : TicketKind.LIVE;
    }
}
