/*
 * Declares the contract for a Jalvedor and its ticket: operations that add, move and remove bets,
 * set stakes, bonuses and settings, submit, cancel or share the ticket, plus streams that report
 * the results. Most operations take a Continuation and return Object, which is the Java form of a
 * Kotlin suspend function. Current values are read through StateFlow getters, and changes are
 * followed through Flow observers. The JalvedorDefaults bridges fill in the default arguments of
 * addBet and removeBet before calling the interface method. The nested enums and JalvedorStatus
 * supply the fixed outcome and status values that callers compare against.
 */
package fortuna.core.jalvedor.domain;

import fortuna.core.jalvedor.data.TerminalChannel;
import fortuna.core.jalvedor.model.ChangesHandlingType;
import fortuna.core.jalvedor.model.TicketTaskState;
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;
import fortuna.core.jalvedor.model.jalvedor.JalvedorType;
import fortuna.core.odds.data.SupportableMarket;
import fortuna.core.ticket.data.ChampionshipType;
import fortuna.core.ticket.data.PaymentKind;
import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketKind;
import fortuna.core.ticket.data.TicketMode;
import fortuna.core.ticket.data.TicketSource;

import melnotro.jalvedor3.JalvedorTemplateData;
import melnotro.jalvedor3.BonusManagementRequest;
import melnotro.jalvedor3.CombinedJalvedorSettingsData;
import melnotro.jalvedor3.OveraskData;
import kotlin.coroutines.Continuation;
import melnotro.enums.EnumEntries;
import melnotro.flow.Flow;
import melnotro.flow.StateFlow;
import melnotro.internal.DefaultConstructorMarker;

import java.util.Map;

import kotlin.enums.EnumEntriesKt;

public interface JalvedorRepository {

    // Bridges for the Kotlin default arguments of addBet and removeBet.
    public static abstract class JalvedorDefaults {
        /**
         * Calls addBet with the omitted arguments filled in. defaultsMask sets one bit per
         * parameter in declaration order, and only the bits for extras (8) and supportableMarket
         * (16) are read. The continuation is passed through unchanged, and addBet's own return
         * value is returned as it is, whether that is a result or the suspension marker.
         */
        public static Object addBetWithDefaults(JalvedorRepository jalvedorRepository, double odds, int eventId, int oddsId, Map extras, SupportableMarket supportableMarket, Continuation continuation, int defaultsMask, Object superCall) {
            // A non-null superCall asks for a super call with defaults, which this bridge rejects
            // by throwing UnsupportedOperationException before addBet runs.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addBet");
            }
            // Example: mask 24 is 8 plus 16, so extras and supportableMarket both become null
            // whatever was passed. Mask 8 clears only extras, and a mask with neither bit set
            // keeps both arguments.
            if ((defaultsMask & 8) != 0) {
                extras = null;
            }
            if ((defaultsMask & 16) != 0) {
                supportableMarket = null;
            }
            return jalvedorRepository.addBet(odds, eventId, oddsId, extras, supportableMarket, continuation);
        }

        /**
         * Uses the same scheme as addBetWithDefaults, but removeBet has only one parameter with a
         * default. Bit 4 stands for the third parameter, so mask 4 passes null as
         * supportableMarket and mask 0 passes the given argument through.
         */
        public static Object removeBetWithDefaults(JalvedorRepository jalvedorRepository, int eventId, int oddsId, SupportableMarket supportableMarket, Continuation continuation, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeBet");
            }
            if ((defaultsMask & 4) != 0) {
                supportableMarket = null;
            }
            return jalvedorRepository.removeBet(eventId, oddsId, supportableMarket, continuation);
        }
    }

    public enum JalvedorCancellationResult {
        SUCCESS,
        ERROR,
        ERROR_PART_OF_MARATHON;

        /**
         * $ENTRIES is computed once when the enum initialises, so every getEntries call returns
         * the same list in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public enum JalvedorErrorResult {
        IMPORT_TICKET_NOT_ACTIVE;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Status with three singleton states: Failed, Idle and Ready. None of them overrides equals,
     * so values compare by identity. Use each INSTANCE rather than new, because a freshly built
     * Ready is not equal to Ready.INSTANCE.
     */
    public static abstract class JalvedorStatus {

        public static final class Failed extends JalvedorStatus {
            public static final Failed INSTANCE = new Failed();

            public Failed() {
                super(null);
            }
        }

        public static final class Idle extends JalvedorStatus {
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }
        }

        public static final class Ready extends JalvedorStatus {
            public static final Ready INSTANCE = new Ready();

            public Ready() {
                super(null);
            }
        }

        public JalvedorStatus() {
        }

        /**
         * Subclasses select this constructor by calling super(null). The marker is never read, and
         * the call only delegates to the no-argument constructor.
         */
        public JalvedorStatus(DefaultConstructorMarker marker) {
            this();
        }
    }

    Flow observeJalvedor();

    Object loadJalvedor(Continuation continuation);

    Object applyOverask(OveraskData overaskData, Continuation continuation);

    Object setTicketSource(TicketSource ticketSource, Continuation continuation);

    Object importTicket(String first, String second, Continuation continuation);

    Object loadTicket(String value, Continuation continuation);

    Object setFixedBet(String value, boolean enabled, Continuation continuation);

    Object moveBet(String value, int from, int to, Continuation continuation);

    /**
     * Call through JalvedorDefaults.removeBetWithDefaults to get null as the default
     * supportableMarket.
     */
    Object removeBet(int eventId, int oddsId, SupportableMarket supportableMarket, Continuation continuation);

    void resetJalvedor();

    StateFlow getJalvedorState();

    Object clearJalvedor(Continuation continuation);

    Object setStake(double stake, Continuation continuation);

    StateFlow getStakeState();

    Object setJalvedorType(JalvedorType jalvedorType, Continuation continuation);

    StateFlow getBalanceState();

    Object refreshJalvedor(Continuation continuation);

    Object setPaymentKind(PaymentKind paymentKind, Continuation continuation);

    Flow observeMessages();

    /**
     * Unlike addBet, this takes a TicketKind and has no defaults bridge, so every caller must pass
     * extras explicitly.
     */
    Object addBetToTicket(double odds, int eventId, int oddsId, Map extras, TicketKind ticketKind, Continuation continuation);

    Object copyTicket(String first, String second, Continuation continuation);

    StateFlow getTicketState();

    TicketKind getTicketKind();

    Object selectBonus(String value, Continuation continuation);

    StateFlow getSubmitState();

    Object setBetStake(double stake, int index, Continuation continuation);

    /**
     * Returns a plain boolean with no Continuation, so it cannot suspend and can be called outside
     * a coroutine.
     */
    boolean hasBet(int id);

    Flow observeTicketKind();

    Object setCombinationStake(double stake, int index, Continuation continuation);

    Object saveTemplate(JalvedorTemplateData templateData, Continuation continuation);

    Object loadTicketKind(TicketKind ticketKind, String value, Continuation continuation);

    /**
     * Call through JalvedorDefaults.addBetWithDefaults to get null defaults for extras and
     * supportableMarket.
     */
    Object addBet(double odds, int eventId, int oddsId, Map extras, SupportableMarket supportableMarket, Continuation continuation);

    Object submitTicket(Continuation continuation);

    Object applyPromoCode(String value, Continuation continuation);

    Object cancelTicket(Continuation continuation);

    Object clearMessages(Continuation continuation);

    Object setAcceptChanges(boolean accept, Continuation continuation);

    Object loadBonuses(Continuation continuation);

    Object setBetValue(String first, String second, Continuation continuation);

    Object getShop58Bonuses(Continuation continuation);

    Flow observeBalance();

    Object setBonusCode(String first, String second, Continuation continuation);

    Object setChampionshipType(ChampionshipType championshipType, Continuation continuation);

    Object shareTicket(String first, String second, Continuation continuation);

    Object switchTicketKind(TicketKind ticketKind, String value, Continuation continuation);

    Object recreateJalvedor(Continuation continuation);

    /**
     * Like setChangesHandlingType, setLoading, clearErrors and clearState, this has no
     * Continuation, so it completes on the caller's thread without suspending.
     */
    void setTaskState(TicketTaskState ticketTaskState);

    Ticket getTicket();

    String getTicketId();

    Flow observeTicket();

    Object loadBalances(Continuation continuation);

    Object showMessage(JalvedorMessage jalvedorMessage, Continuation continuation);

    Object removeBonus(String value, Continuation continuation);

    Object applyTemplate(JalvedorTemplateData templateData, Continuation continuation);

    void setChangesHandlingType(ChangesHandlingType changesHandlingType);

    void clearState();

    Object addBetByCode(String value, Continuation continuation);

    Object updateSettings(CombinedJalvedorSettingsData settingsData, Continuation continuation);

    Object setTerminalChannel(TerminalChannel terminalChannel, Continuation continuation);

    Object setNote(String value, Continuation continuation);

    ChangesHandlingType getChangesHandlingType();

    Object setCombination(TicketKind ticketKind, int size, boolean enabled, Continuation continuation);

    Object renameTicket(String first, String second, Continuation continuation);

    Object setShop58Bonuses(BonusManagementRequest bonusRequest, Continuation continuation);

    Object setTotalStake(double stake, Continuation continuation);

    Object setGroupSelected(boolean selected, int group, Continuation continuation);

    void clearErrors();

    Object validateJalvedor(Continuation continuation);

    Object setTicketMode(TicketMode ticketMode, Continuation continuation);

    Object deleteTicket(String value, Continuation continuation);

    Object setSystemStake(double stake, int index, boolean enabled, Continuation continuation);

    void setLoading(boolean loading);

    Object setBonusSelected(String value, boolean selected, Continuation continuation);
}
