/*
 * Describes the three states of the jalvedor result view behind one interface. The interface
 * exposes a title, a cancel callback and a cancel animation duration in milliseconds.
 * JalvedorResultDefaults supplies null for the last two: LoadingState uses it for both, ErrorState
 * only for the duration, and SuccessState returns its own fields. Each state is an immutable value
 * whose equals and hashCode cover all constructor arguments.
 */
package fortuna.feature.jalvedor.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of the jalvedor result view: loading, error or success. getOnCancelClick and
 * getCancelAnimationDurationMs may return null, and callers must handle that.
 */
public interface JalvedorResultState {
    // Defaults for states without a cancel action or cancel animation.
    public abstract class JalvedorResultDefaults {
        /**
         * Returns null whatever state it is given. States that delegate here report no callback
         * from getOnCancelClick.
         */
        public static Function0 defaultOnCancelClick(JalvedorResultState resultState) {
            return null;
        }

        /**
         * Null means no duration. Only SuccessState can report a non-null value, and that value
         * comes from its constructor.
         */
        public static Integer defaultCancelAnimationDurationMs(JalvedorResultState resultState) {
            return null;
        }
    }

    /**
     * Failure state with a title, snackbar text and a required cancel callback. Its animation
     * duration is always null through the defaults.
     */
    public static final class ErrorState implements JalvedorResultState {

        public final String title;

        public final String snackbar;

        public final Function0 onCancelClick;

        public ErrorState(String title, String snackbar, Function0 onCancelClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(snackbar, "snackbar");
            // onCancelClick is checked non-null here, so getOnCancelClick on an ErrorState never
            // returns null even though the interface allows it.
            Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
            this.title = title;
            this.snackbar = snackbar;
            this.onCancelClick = onCancelClick;
        }

        @Override
        public Integer getCancelAnimationDurationMs() {
            return JalvedorResultState.JalvedorResultDefaults.defaultCancelAnimationDurationMs(this);
        }

        public Function0 getOnCancelClick() {
            return this.onCancelClick;
        }

        public final String getSnackbar() {
            return this.snackbar;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ErrorState)) return false;
            ErrorState errorState = (ErrorState) other;
            if (!Intrinsics.areEqual(this.title, errorState.title)) return false;
            if (!Intrinsics.areEqual(this.snackbar, errorState.snackbar)) return false;
            if (!Intrinsics.areEqual(this.onCancelClick, errorState.onCancelClick))
                return false;
            return true;
        }

        public int hashCode() {
            // Combines the three fields left to right. For a title hash of 1, a snackbar hash of 2
            // and a cancel hash of 3, the result is (1*31+2)*31+3 = 1026.
            return (this.title.hashCode() * 31 + this.snackbar.hashCode()) * 31
                    + this.onCancelClick.hashCode();
        }

        public String toString() {
            String titleText = this.title;
            String snackbarText = this.snackbar;
            Function0 cancelAction = this.onCancelClick;
            return ((("Error(title=" + titleText + ", snackbar=" + snackbarText + ", onCancelClick=" + cancelAction) + ")"));
        }
    }

    /**
     * In-progress state carrying only a title. Both the cancel callback and the animation duration
     * come back null through the defaults.
     */
    public static final class LoadingState implements JalvedorResultState {
        public final String title;

        public LoadingState(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        @Override
        public Integer getCancelAnimationDurationMs() {
            return JalvedorResultState.JalvedorResultDefaults.defaultCancelAnimationDurationMs(this);
        }

        @Override
        public Function0 getOnCancelClick() {
            return JalvedorResultState.JalvedorResultDefaults.defaultOnCancelClick(this);
        }

        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LoadingState)) return false;
            JalvedorResultState.LoadingState loadingState = (JalvedorResultState.LoadingState) other;
            if (!Intrinsics.areEqual(this.title, loadingState.title))
                return false;
            return true;
        }

        public int hashCode() {
            return this.title.hashCode();
        }

        public String toString() {
            String titleText = this.title;
            return ((("Loading(title=" + titleText) + ")"));
        }
    }

    /**
     * Completed state with a snackbar, a list of row buttons, a cancel callback and an optional
     * cancel animation duration.
     */
    public static final class SuccessState implements JalvedorResultState {
        public final String title;
        public final JalvedorResultSuccessSnackbarState snackbar;
        public final kotlinx.collections.immutable.ImmutableList rowButtons;
        public final Integer cancelAnimationDurationMs;
        public final Function0 onCancelClick;

        public SuccessState(
                String title,
                JalvedorResultSuccessSnackbarState snackbar,
                kotlinx.collections.immutable.ImmutableList rowButtons,
                Integer cancelAnimationDurationMs,
                Function0 onCancelClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(snackbar, "snackbar");
            Intrinsics.checkNotNullParameter(rowButtons, "rowButtons");
            // cancelAnimationDurationMs is the one argument not checked, so null is accepted and
            // returned unchanged by getCancelAnimationDurationMs.
            Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
            this.title = title;
            this.snackbar = snackbar;
            this.rowButtons = rowButtons;
            this.cancelAnimationDurationMs = cancelAnimationDurationMs;
            this.onCancelClick = onCancelClick;
        }

        @Override
        public Integer getCancelAnimationDurationMs() {
            return this.cancelAnimationDurationMs;
        }

        public Function0 getOnCancelClick() {
            return this.onCancelClick;
        }

        public final kotlinx.collections.immutable.ImmutableList getRowButtons() {
            return this.rowButtons;
        }

        public final JalvedorResultSuccessSnackbarState getSnackbar() {
            return this.snackbar;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SuccessState)) return false;
            JalvedorResultState.SuccessState successState = (JalvedorResultState.SuccessState) other;
            if (!Intrinsics.areEqual(this.title, successState.title))
                return false;
            if (!Intrinsics.areEqual(this.snackbar, successState.snackbar))
                return false;
            if (!Intrinsics.areEqual(this.rowButtons, successState.rowButtons))
                return false;
            // Compared with the null-safe areEqual, so two states whose durations are both null
            // are equal on this field.
            if (!Intrinsics.areEqual(this.cancelAnimationDurationMs, successState.cancelAnimationDurationMs))
                return false;
            if (!Intrinsics.areEqual(this.onCancelClick, successState.onCancelClick))
                return false;
            return true;
        }

        public int hashCode() {
            int partialHash = (this.title.hashCode() * 31 + this.snackbar.hashCode()) * 31
                    + this.rowButtons.hashCode();
            Integer durationMs = this.cancelAnimationDurationMs;
            // A null duration contributes 0. With a partialHash of 10 and an onCancelClick hash of
            // 7, a null duration gives (10*31+0)*31+7 = 9617. A duration of 100, whose Integer
            // hash is 100, gives (310+100)*31+7 = 12717.
            return ((partialHash * 31 + (durationMs == null ? 0 : durationMs.hashCode())) * 31)
                    + this.onCancelClick.hashCode();
        }

        public String toString() {
            String titleText = this.title;
            JalvedorResultSuccessSnackbarState snackbarState =
                    this.snackbar;
            kotlinx.collections.immutable.ImmutableList buttons = this.rowButtons;
            Integer durationMs = this.cancelAnimationDurationMs;
            Function0 cancelAction = this.onCancelClick;
            return ((("Success(title=" + titleText + ", snackbar=" + snackbarState
                    + ", rowButtons=" + buttons + ", cancelAnimationDurationMs="
                    + durationMs) + ", onCancelClick=" + cancelAction) + ")");
        }
    }

    /**
     * Duration in milliseconds, or null when none is set. Of the states shown, only a SuccessState
     * built with a value returns non-null.
     */
    Integer getCancelAnimationDurationMs();

    Function0 getOnCancelClick();

    String getTitle();
}
