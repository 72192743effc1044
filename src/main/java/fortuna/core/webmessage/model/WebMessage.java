/*
 * Immutable value for one web message: an integer id, an occurrence id, a type and the text. The
 * constructor rejects null for every reference argument, and equals, hashCode and toString cover
 * all four fields, so two messages are equal only when id, occurrence, type and text all match.
 * The type alone decides how WebMessageMappersKt styles and titles the message.
 */
package fortuna.core.webmessage.model;

import kotlin.jvm.internal.Intrinsics;

public final class WebMessage {
    public static final int DEFAULT_VALUE = 0;

    public final String contents;
    public final Id id;
    public final String occurrenceId;
    public final Type type;

    /**
     * Wraps the int so that equality and hashing go by the number: hashCode returns value itself,
     * so Id(7) hashes to 7 and equals any other Id(7).
     */
    public static final class Id {
        public final int value;

        public Id(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Id)) return false;
            Id other = (Id) o;
            return value == other.value;
        }

        @Override
        public int hashCode() {
            return value;
        }

        @Override
        public String toString() {
            return "Id(value=" + value + ")";
        }
    }

    public enum Type {
        EMERGENCY,
        CRITICAL_ERROR,
        ERROR,
        INFO,
        MARKETING;

        /**
         * Built once when the enum loads, holding the constants in declaration order, from
         * EMERGENCY to MARKETING.
         */
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return entries;
        }
    }

    /**
     * Parameters arrive as id, occurrence, type, text; occurrence is stored as occurrenceId and
     * text as contents, and the null-check messages use the field names.
     */
    public WebMessage(Id id, String occurrence, Type type, String text) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(occurrence, "occurrenceId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "contents");
        this.id = id;
        this.occurrenceId = occurrence;
        this.type = type;
        this.contents = text;
    }

    public final String getContents() {
        return this.contents;
    }

    public final Id getId() {
        return this.id;
    }

    public final String getOccurrenceId() {
        return this.occurrenceId;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WebMessage)) return false;
        WebMessage webMessage = (WebMessage) obj;
        return Intrinsics.areEqual(this.id, webMessage.id)
                && Intrinsics.areEqual(this.occurrenceId, webMessage.occurrenceId)
                && this.type == webMessage.type
                && Intrinsics.areEqual(this.contents, webMessage.contents);
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in the same order that equals compares
        // them.
        return ((((this.id.hashCode() * 31) + this.occurrenceId.hashCode()) * 31)
                        + this.type.hashCode())
                * 31
                + this.contents.hashCode();
    }

    @Override
    public String toString() {
        return "WebMessage(id=" + this.id + ", occurrenceId=" + this.occurrenceId + ", type=" + this.type + ", contents="
                + this.contents + ")";
    }
}
