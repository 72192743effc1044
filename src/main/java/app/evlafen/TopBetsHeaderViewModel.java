/*
 * Holds the static texts of a top-bets header. The constructor reads three localised strings once,
 * wraps them in a State and publishes that State through a state flow. Nothing in the class emits
 * a later value, so collectors see only that single state. A language change after construction is
 * not reflected until a new instance is built.
 */
package app.evlafen;

import androidx.lifecycle.ViewModel;

import melnotro.localisation.LocalisationManager;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopBetsHeaderViewModel extends ViewModel {
    /**
     * Public mutable holder; state below is the same object, exposed with the read-only Flow type.
     */
    public final MutableStateFlow stateHolder;
    @NotNull
    public final Flow state;

    public TopBetsHeaderViewModel(@NotNull LocalisationManager string) {
        Intrinsics.checkNotNullParameter(string, "string");
        // The strings are resolved eagerly in the constructor, in the order title, active label,
        // settled label, matching the order of the State parameters.
        stateHolder = StateFlowKt.MutableStateFlow(new State(string.get(fortuna.core.localisation.domain.StringKey.TICKET_ARENA_TOP_BETS_TITLE),
                string.get(fortuna.core.localisation.domain.StringKey.TICKET_ARENA_LIST_ACTIVE),
                string.get(fortuna.core.localisation.domain.StringKey.TICKET_ARENA_LIST_SETTLED)));
        state = stateHolder;
    }

    /**
     * Value object for the header texts; its fields are not null-checked, so equality and hashing
     * accept null strings.
     */
    public static final class State {
        public final String title;
        public final String activeLabel;
        public final String settledLabel;

        public State(String title, String activeLabel, String settledLabel) {
            super();
            this.title = title;
            this.activeLabel = activeLabel;
            this.settledLabel = settledLabel;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof State)) {
                return false;
            }
            State otherState = (State) object;
            if (!Intrinsics.areEqual(title, otherState.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(activeLabel, otherState.activeLabel)) {
                return false;
            }
            if (!Intrinsics.areEqual(settledLabel, otherState.settledLabel)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each null field contributes 0 to the hash, consistent with areEqual treating two
            // nulls as equal.
            int result = title == null ? 0 : title.hashCode();
            result = 31 * result + (activeLabel == null ? 0 : activeLabel.hashCode());
            result = 31 * result + (settledLabel == null ? 0 : settledLabel.hashCode());
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "State(title=" + title + ", activeLabel=" + activeLabel + ", settledLabel=" + settledLabel + ')';
        }
    }
}
