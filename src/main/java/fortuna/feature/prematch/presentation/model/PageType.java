/*
 * Lists page kinds, each tied to a distinct integer view-type code from 0 to 5, and maps codes
 * back to pages. The lookup is the Companion's linear scan, which toPageType exposes as a static
 * call.
 */
package fortuna.feature.prematch.presentation.model;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntriesKt;

public enum PageType {
    MARKETS(0),
    GENERIC_STATS(1),
    UFC_STATS(2),
    ANALYSIS(3),
    BET_BUILDER(4),
    STAKE_SPLIT(5);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed for each constant; fromViewTypeCode relies on the codes being distinct.
     */
    private final int viewTypeCode;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans values() in declaration order and returns the first page whose code matches; since
         * the codes are unique, 3 gives ANALYSIS, while 6 or -1 gives null.
         */
        public final PageType fromViewTypeCode(final int i) {
            for (PageType type : PageType.values()) {
                if (type.getViewTypeCode() == i) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The page of a view type code, null for a code without a page.
     */
    public static PageType toPageType(final int viewTypeCode) {
        return Companion.fromViewTypeCode(viewTypeCode);
    }

    PageType(final int i) {
        this.viewTypeCode = i;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getViewTypeCode() {
        return viewTypeCode;
    }
}
