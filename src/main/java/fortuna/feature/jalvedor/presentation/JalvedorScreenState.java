/*
 * Holds what the jalvedor screen renders in each of its three phases. Data carries everything for
 * the loaded screen: a loading flag, the leg visibility mode, header, message pager, leg items, a
 * footer that may be null, the empty state and a tap-outside action. Error pairs a message with a
 * retry button, and Loading2 carries nothing. Data and Error are value classes: equals, hashCode
 * and toString cover every field, and Data changes only by copy building a new instance.
 */
package fortuna.feature.jalvedor.presentation;

import fortuna.core.compose.ui.ods.ButtonState;
import fortuna.core.compose.ui.ods.FtnIconButton;

import melnotro.action.ClickAction;
import melnotro.betslipstate.EmptyState;
import melnotro.jalvedor4.HeaderState;
import melnotro.jalvedor.footer.JalvedorMessagePagerState;
import melnotro.jalvedor.footer.CombinedJalvedorFooterState;
import melnotro.legs.JalvedorLegItems;
import melnotro.uw.m;

/**
 * Screen state for the jalvedor: full Data, an Error with a retry action, or the Loading2
 * singleton.
 */
public interface JalvedorScreenState {

    public static final class Data implements JalvedorScreenState {
        public static final int $stable;
        public final EmptyState empty;
        public final CombinedJalvedorFooterState footer;
        public final HeaderState header;
        public final boolean isLoading;
        public final JalvedorLegItems items;
        public final LegVisibilityMode legVisibilityMode;
        public final JalvedorMessagePagerState messages;
        public final ClickAction onTapOutside;

        static {
            // Combines CombinedJalvedorFooterState.$stable and FtnIconButton.State.$stable with
            // bitwise OR, once, when Data loads.
            int i = CombinedJalvedorFooterState.$stable;
            int i2 = FtnIconButton.State.$stable;
            $stable = i | i2 | i2 | i2;
        }

        /**
         * footer is the only reference parameter not passed to m.l, and it may be stored as null;
         * hashCode and toString handle that case.
         */
        public Data(boolean z, LegVisibilityMode legVisibilityMode, HeaderState headerState, JalvedorMessagePagerState jalvedorMessagePagerState, JalvedorLegItems jalvedorLegItems, CombinedJalvedorFooterState combinedJalvedorFooterState, EmptyState emptyState, ClickAction clickAction) {
            m.l(legVisibilityMode, "legVisibilityMode");
            m.l(headerState, "header");
            m.l(jalvedorMessagePagerState, "messages");
            m.l(jalvedorLegItems, "items");
            m.l(emptyState, "empty");
            m.l(clickAction, "onTapOutside");
            this.isLoading = z;
            this.legVisibilityMode = legVisibilityMode;
            this.header = headerState;
            this.messages = jalvedorMessagePagerState;
            this.items = jalvedorLegItems;
            this.footer = combinedJalvedorFooterState;
            this.empty = emptyState;
            this.onTapOutside = clickAction;
        }

        /**
         * Bit layout: 1 isLoading, 2 legVisibilityMode, 4 header, 8 messages, 0x10 items, 0x20
         * footer, 0x40 empty, 0x80 onTapOutside; a set bit takes that value from data instead of
         * from the argument. Mask 0xFE keeps every field except isLoading, which comes from the
         * argument. obj is never read.
         */
        public static Data copy$default(Data data, boolean z, LegVisibilityMode legVisibilityMode, HeaderState headerState, JalvedorMessagePagerState jalvedorMessagePagerState, JalvedorLegItems jalvedorLegItems, CombinedJalvedorFooterState combinedJalvedorFooterState, EmptyState emptyState, ClickAction clickAction, int i, Object obj) {
            if ((i & 1) != 0) {
                z = data.isLoading;
            }
            if ((i & 2) != 0) {
                legVisibilityMode = data.legVisibilityMode;
            }
            if ((i & 4) != 0) {
                headerState = data.header;
            }
            if ((i & 8) != 0) {
                jalvedorMessagePagerState = data.messages;
            }
            if ((i & 0x10) != 0) {
                jalvedorLegItems = data.items;
            }
            if ((i & 0x20) != 0) {
                combinedJalvedorFooterState = data.footer;
            }
            if ((i & 0x40) != 0) {
                emptyState = data.empty;
            }
            if ((i & 0x80) != 0) {
                clickAction = data.onTapOutside;
            }
            // Ends in copy, so every chosen value passes through the same m.l calls as a direct
            // copy.
            return data.copy(z, legVisibilityMode, headerState, jalvedorMessagePagerState, jalvedorLegItems, combinedJalvedorFooterState, emptyState, clickAction);
        }

        /**
         * Builds a new Data from the given values; the receiver is only the call target, and none
         * of its fields are read.
         */
        public final Data copy(boolean z, LegVisibilityMode legVisibilityMode, HeaderState headerState, JalvedorMessagePagerState jalvedorMessagePagerState, JalvedorLegItems jalvedorLegItems, CombinedJalvedorFooterState combinedJalvedorFooterState, EmptyState emptyState, ClickAction clickAction) {
            m.l(legVisibilityMode, "legVisibilityMode");
            m.l(headerState, "header");
            m.l(jalvedorMessagePagerState, "messages");
            m.l(jalvedorLegItems, "items");
            m.l(emptyState, "empty");
            m.l(clickAction, "onTapOutside");
            return new Data(z, legVisibilityMode, headerState, jalvedorMessagePagerState, jalvedorLegItems, combinedJalvedorFooterState, emptyState, clickAction);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            // isLoading and the enum legVisibilityMode are compared with ==; the remaining six
            // fields, footer included, go through m.g.
            return this.isLoading == data.isLoading && this.legVisibilityMode == data.legVisibilityMode && m.g(this.header, data.header) && m.g(this.messages, data.messages) && m.g(this.items, data.items) && m.g(this.footer, data.footer) && m.g(this.empty, data.empty) && m.g(this.onTapOutside, data.onTapOutside);
        }

        public final EmptyState getEmpty() {
            return this.empty;
        }

        public final CombinedJalvedorFooterState getFooter() {
            return this.footer;
        }

        public final HeaderState getHeader() {
            return this.header;
        }

        public final JalvedorLegItems getItems() {
            return this.items;
        }

        public final JalvedorMessagePagerState getMessages() {
            return this.messages;
        }

        public final ClickAction getOnTapOutside() {
            return this.onTapOutside;
        }

        @Override
        public int hashCode() {
            // Field order matches equals; the boolean counts as 1 or 0 before the 31-multiplier
            // fold.
            int iHashCode = (((((((((this.isLoading ? 1 : 0) * 31) + this.legVisibilityMode.hashCode()) * 31) + this.header.hashCode()) * 31) + this.messages.hashCode()) * 31) + this.items.hashCode()) * 31;
            CombinedJalvedorFooterState combinedJalvedorFooterState = this.footer;
            // A null footer contributes 0, so hashing never calls a method on it.
            return ((((iHashCode + (combinedJalvedorFooterState == null ? 0 : combinedJalvedorFooterState.hashCode())) * 31) + this.empty.hashCode()) * 31) + this.onTapOutside.hashCode();
        }

        @Override
        public String toString() {
            // A null footer prints as null.
            return "Data(isLoading=" + this.isLoading + ", legVisibilityMode=" + this.legVisibilityMode + ", header=" + this.header + ", messages=" + this.messages + ", items=" + this.items + ", footer=" + this.footer + ", empty=" + this.empty + ", onTapOutside=" + this.onTapOutside + ")";
        }
    }

    /**
     * Screen state for a failed load: the message text plus the retry button state, both required
     * and both compared and hashed in that order.
     */
    public static final class Error implements JalvedorScreenState {
        public final String message;
        public final ButtonState retry;

        public Error(String str, ButtonState buttonState) {
            m.l(str, "message");
            m.l(buttonState, "retry");
            this.message = str;
            this.retry = buttonState;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            return m.g(this.message, error.message) && m.g(this.retry, error.retry);
        }

        public final String getMessage() {
            return this.message;
        }

        public final ButtonState getRetry() {
            return this.retry;
        }

        @Override
        public int hashCode() {
            // Folds message and then retry with multiplier 31, the same order that equals compares
            // them.
            return (this.message.hashCode() * 31) + this.retry.hashCode();
        }

        @Override
        public String toString() {
            return "Error(message=" + this.message + ", retry=" + this.retry + ")";
        }
    }

    /**
     * Keeps Object's identity-based equals and hashCode, so a separately constructed Loading2
     * would not equal INSTANCE; comparisons rely on the shared instance.
     */
    public static final class Loading2 implements JalvedorScreenState {
        public static final Loading2 INSTANCE = new Loading2();
    }
}
