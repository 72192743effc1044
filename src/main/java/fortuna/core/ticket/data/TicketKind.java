/*
 * Ticket kinds with lookups by first letter or by name, reached through static methods that
 * forward to a singleton Companion. The letter lookup matches one kind per letter because the
 * first letters M, L, E and C are distinct. Lookups that find nothing return null, and one
 * overload substitutes a caller-supplied fallback instead.
 */
package fortuna.core.ticket.data;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Locale;

import kotlin.enums.EnumEntriesKt;

public enum TicketKind {
    MAIN, LIVE, EGAMES, COMBINED;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion;

    /**
     * Same letter that byFirstLetter compares against, so byFirstLetter(kind.getFirstLetter())
     * returns kind.
     */
    public final char getFirstLetter() {
        return this.name().charAt(0);
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Forwards to the Companion so Java callers need no Companion reference.
     */
    public static TicketKind byFirstLetter(Character letter) {
        return Companion.byFirstLetter(letter);
    }

    public static TicketKind byName(String name) {
        return Companion.byName(name);
    }

    public static final class Companion {
        private Companion() {
        }

        // Finds the kind whose name starts with the given letter; a null letter matches nothing.
        public final TicketKind byFirstLetter(Character letter) {
            // Scans in declaration order and returns on the first match; the comparison is
            // case-sensitive, so 'L' gives LIVE but 'l' gives null.
            for (TicketKind kind : TicketKind.values()) {
                char firstLetter = kind.name().charAt(0);
                if (letter != null && letter.charValue() == firstLetter) {
                    return kind;
                }
            }
            return null;
        }

        // Case-insensitive lookup by constant name.
        public final TicketKind byName(String name) {
            // Locale.ROOT keeps upper-casing independent of the device language, so "live" and
            // "Live" both match LIVE; any other string returns null. A null name throws
            // NullPointerException here.
            String upperName = name.toUpperCase(Locale.ROOT);
            for (TicketKind kind : TicketKind.values()) {
                String kindName = kind.name().toUpperCase(Locale.ROOT);
                if (upperName.equals(kindName)) {
                    return kind;
                }
            }
            return null;
        }

        /**
         * Example: byFirstLetter('X', MAIN) finds no kind and returns MAIN, while
         * byFirstLetter('E', MAIN) returns EGAMES.
         */
        public final TicketKind byFirstLetter(Character letter, TicketKind orThis) {
            TicketKind kind = this.byFirstLetter(letter);
            return kind == null ? orThis : kind;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
