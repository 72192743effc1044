/*
 * Maps the string codes of notification types to enum constants. Lookup is a linear, exact,
 * case-sensitive scan over values(). A code that matches nothing gives null rather than an
 * exception.
 */
package cz.pelvalin.fortuna.model.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum TypeNotification {

    TICKET("ticket"),
    APP_UPDATE("update"),
    TICKET_CHANGE("ticketchange"),
    EVENT_START("eventstart"),
    IN_PLAY("inplay");

    /**
     * Built once, when the class is loaded, from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final String code;

    TypeNotification(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stops at the first constant whose code equals the string. For example, "inplay" gives
         * IN_PLAY, but "InPlay" or null gives null, because no code is null.
         */
        public final TypeNotification fromCode(String str) {
            TypeNotification typeNotification;
            TypeNotification[] values = TypeNotification.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    typeNotification = null;
                    break;
                }
                TypeNotification candidate = values[i];
                if (Intrinsics.areEqual(candidate.getCode(), str)) {
                    typeNotification = candidate;
                    break;
                }
                i++;
            }
            return typeNotification;
        }
    }

    /** The companion's lookup, as Kotlin callers name it on the type. */
    public static TypeNotification fromCode(String code) {
        return Companion.fromCode(code);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
