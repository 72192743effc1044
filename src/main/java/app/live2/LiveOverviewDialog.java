/*
 * Dialog models for the live overview screen that share the dismiss handling of DismissHandler.
 * LeaguesFilter carries a sport id and a close callback, and its onDismiss forwards to
 * DefaultImpls, which in turn returns DismissHandler's default result for the dialog.
 */
package app.live2;

import app.dialog.DismissHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface LiveOverviewDialog extends DismissHandler {

    public static final class LeaguesFilter implements LiveOverviewDialog {
        public final Function0 onClose;
        public final String sportId;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LeaguesFilter)) {
                return false;
            }
            LeaguesFilter leaguesFilter = (LeaguesFilter) other;
            // Equal only when both sportId and the onClose callback are equal by their own equals;
            // hashCode mixes the same two fields.
            return Intrinsics.areEqual(this.sportId, leaguesFilter.sportId) && Intrinsics.areEqual(this.onClose, leaguesFilter.onClose);
        }

        public final Function0 getOnClose() {
            return this.onClose;
        }

        public final String getSportId() {
            return this.sportId;
        }

        @Override
        public int hashCode() {
            return (this.sportId.hashCode() * 31) + this.onClose.hashCode();
        }

        @Override
        public a_2 onDismiss() {
            return LiveOverviewDialog.DefaultImpls.onDismiss(this);
        }

        @Override
        public String toString() {
            return "LeaguesFilter(sportId=" + this.sportId + ", onClose=" + this.onClose + ")";
        }

        /**
         * Both arguments are required; a null sportId or onClose throws before any field is set.
         */
        public LeaguesFilter(String sportId, Function0 onClose) {
            Intrinsics.checkNotNullParameter(sportId, "sportId");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.sportId = sportId;
            this.onClose = onClose;
        }
    }

    // Default dismiss behaviour inherited from DismissHandler.
    abstract class DefaultImpls {
        /**
         * Static so implementing classes can reuse it from their own onDismiss; passes the dialog
         * straight to DismissHandler's default.
         */
        public static a_2 onDismiss(LiveOverviewDialog dialog) {
            return DismissHandler.DefaultImpls.onDismiss(dialog);
        }
    }
}
