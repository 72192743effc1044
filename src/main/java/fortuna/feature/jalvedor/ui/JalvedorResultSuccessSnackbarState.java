/*
 * Holds the snackbar shown with a successful jalvedor result: a required title and a Mode that is
 * either POSITIVE or POSITIVE_QR. It is an immutable value whose equals and hashCode cover both
 * fields.
 */
package fortuna.feature.jalvedor.ui;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorResultSuccessSnackbarState {
    public final String title;
    public final JalvedorResultSuccessSnackbarState.Mode mode;

    public JalvedorResultSuccessSnackbarState(String title, Mode mode) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.title = title;
        this.mode = mode;
    }

    public final Mode getMode() {
        return this.mode;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JalvedorResultSuccessSnackbarState)) return false;
        JalvedorResultSuccessSnackbarState jalvedorResultSuccessSnackbarState = (JalvedorResultSuccessSnackbarState) other;
        if (!Intrinsics.areEqual(this.title, jalvedorResultSuccessSnackbarState.title))
            return false;
        // Enum constants are singletons, so comparing mode by reference gives the same answer as
        // equals.
        if (this.mode != jalvedorResultSuccessSnackbarState.mode) return false;
        return true;
    }

    public int hashCode() {
        return (this.title.hashCode() * 31) + this.mode.hashCode();
    }

    public String toString() {
        String titleText = this.title;
        Mode currentMode = this.mode;
        return ((("JalvedorResultSuccessSnackbarState(title=" + titleText + ", mode=" + currentMode) + ")"));
    }

    public static enum Mode {
        POSITIVE,
        POSITIVE_QR;

        private static final EnumEntries $ENTRIES;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        static {
            // Built once when Mode is initialised, listing the constants in declaration order, so
            // getEntries returns POSITIVE then POSITIVE_QR. A new constant must be added to this
            // array as well as to the declaration.
            $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(
                    new JalvedorResultSuccessSnackbarState.Mode[]{JalvedorResultSuccessSnackbarState.Mode.POSITIVE, JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR});
        }
    }

}
