/*
 * Declares a competition source whose state is observed as a flow and renewed by a separate
 * suspending request. The state is either the shared Initial object or Loaded with a list of
 * competitions. CompetitionStateObserver and CompetitionRefresher each use one of these two roles.
 */
package home.domain;

import java.util.List;

import fortuna.feature.home.model.Competition;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface CompetitionRepository {

    /**
     * Only Initial and Loaded extend this type here, and both call the marker constructor with
     * null.
     */
    public static abstract class CompetitionState {

        public static final class Initial extends CompetitionState {
            /**
             * Initial does not override equals, so only this very instance equals INSTANCE.
             */
            public static final Initial INSTANCE = new Initial();

            public Initial() {
                super(null);
            }
        }

        public static final class Loaded extends CompetitionState {
            public final List<Competition> competitions;

            public Loaded(List<Competition> competitions) {
                super(null);
                // A null list is rejected here, which lets hashCode call competitions.hashCode()
                // without a null check.
                Intrinsics.checkNotNullParameter(competitions, "competitions");
                this.competitions = competitions;
            }

            public final List<Competition> getCompetitions() {
                return this.competitions;
            }

            @Override
            public boolean equals(Object obj) {
                // Two Loaded states are equal when their lists are equal element by element, even
                // if they are different list objects.
                if (this != obj) {
                    if (!(obj instanceof Loaded)) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.competitions, ((Loaded) obj).competitions)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.competitions.hashCode();
            }

            @Override
            public String toString() {
                return "Loaded(competitions=" + this.competitions + ")";
            }
        }

        public CompetitionState() {
        }

        /**
         * Subclass constructors call this overload; the marker argument is ignored and the
         * no-argument constructor runs.
         */
        public CompetitionState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public Flow<CompetitionState> observe();

    /**
     * The result type is Unit, so any loaded data is not returned by this call.
     */
    public Object request(Continuation<? super Unit> continuation);
}
