/*
 * Defines the kinds of row a jalvedor info list can hold: a titled description, a key/value pair,
 * a titled list of DetailCondition requirements, plain text, and an empty placeholder. Each row is
 * an immutable value whose equals and hashCode cover all its fields, so rows built from equal
 * strings or lists compare equal. Empty has no fields and is reached through its INSTANCE.
 */
package fortuna.feature.jalvedor.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import melnotro.payment.DetailCondition;

/**
 * One row of jalvedor info. Every constructor argument is required, so no field is ever null.
 */
public interface JalvedorInfoItem {
    /**
     * Row with a title and a value string. With a title hash of 3 and a value hash of 4, hashCode
     * gives 3*31+4 = 97.
     */
    public static final class Description implements JalvedorInfoItem {

        public final String title;

        public final String value;

        public Description(String title, String value) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            this.title = title;
            this.value = value;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getValue() {
            return this.value;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Description)) return false;
            Description description = (Description) other;
            if (!Intrinsics.areEqual(this.title, description.title)) return false;
            if (!Intrinsics.areEqual(this.value, description.value)) return false;
            return true;
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.value.hashCode();
        }

        public String toString() {
            String titleText = this.title;
            String valueText = this.value;
            return ((("Description(title=" + titleText + ", value=" + valueText) + ")"));
        }

    }

    /**
     * Field-less placeholder row. It does not override equals, so comparisons are by identity and
     * match only when every user refers to INSTANCE rather than constructing a new Empty.
     */
    public static final class Empty implements JalvedorInfoItem {
        public static final Empty INSTANCE = new Empty();
    }

    /**
     * Row pairing a key with a value, with the same checks, equality and hash scheme as
     * Description.
     */
    public static final class KeyValue implements JalvedorInfoItem {

        public final String key;

        public final String value;

        public KeyValue(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            this.key = key;
            this.value = value;
        }

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof KeyValue)) return false;
            KeyValue keyValue = (KeyValue) other;
            if (!Intrinsics.areEqual(this.key, keyValue.key)) return false;
            if (!Intrinsics.areEqual(this.value, keyValue.value)) return false;
            return true;
        }

        public int hashCode() {
            return (this.key.hashCode() * 31) + this.value.hashCode();
        }

        public String toString() {
            String keyText = this.key;
            String valueText = this.value;
            return ((("KeyValue(key=" + keyText + ", value=" + valueText) + ")"));
        }

    }

    /**
     * Row with a title string and a list of DetailCondition entries.
     */
    public static final class Requirements implements JalvedorInfoItem {

        public final String title;

        public final List<DetailCondition> conditions;

        public Requirements(String title, List<DetailCondition> conditions) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(conditions, "conditions");
            this.title = title;
            // The list is stored as passed, not copied, so a later change to the caller's list
            // also changes this row's equality and hash.
            this.conditions = conditions;
        }

        public final List<DetailCondition> getConditions() {
            return this.conditions;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Requirements)) return false;
            Requirements requirements = (Requirements) other;
            if (!Intrinsics.areEqual(this.title, requirements.title)) return false;
            // By the List contract, list equality is element by element in order. The same
            // conditions in another order make two rows unequal.
            if (!Intrinsics.areEqual(this.conditions, requirements.conditions)) return false;
            return true;
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.conditions.hashCode();
        }

        public String toString() {
            String titleText = this.title;
            List list = this.conditions;
            return ((("Requirements(title=" + titleText + ", conditions=" + list) + ")"));
        }

    }

    /**
     * Row holding a single string. Its hash equals the string's own hash.
     */
    public static final class Text implements JalvedorInfoItem {

        public final String value;

        public Text(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Text)) return false;
            Text text = (Text) other;
            if (!Intrinsics.areEqual(this.value, text.value)) return false;
            return true;
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            String valueText = this.value;
            return ((("Text(value=" + valueText) + ")"));
        }

    }

}
